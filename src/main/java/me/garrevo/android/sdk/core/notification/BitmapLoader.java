/*
 * Downloads a set of images on its own thread and reports them all in a single callback. run walks
 * the key-to-URL map, decodes each URL's stream into a bitmap stored under the same key, and then
 * passes the map and request id to the callback. The callback therefore runs on this worker
 * thread, not on the thread that started the loader.
 */
package me.garrevo.android.sdk.core.notification;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class BitmapLoader extends Thread {
    private BitmapCallback callback;
    private final int requestId;
    private WeakHashMap<String, String> urls;

    BitmapLoader(int requestId, WeakHashMap<String, String> urls, BitmapCallback callback) {
        this.callback = callback;
        this.urls = urls;
        this.requestId = requestId;
    }

    private Bitmap downloadBitmap(String url) throws IOException {
        try (InputStream stream = new URL(url).openStream()) {
            // decodeStream returns null when the data is not an image, and that null is still
            // stored under the key.
            return BitmapFactory.decodeStream(stream);
        }
    }

    private void notifyCallback(WeakHashMap<String, Bitmap> bitmaps) {
        if (callback != null) {
            callback.onBitmapsLoaded(requestId, bitmaps);
        }
    }

    @Override
    public void run() {
        WeakHashMap<String, Bitmap> bitmaps = new WeakHashMap<>();
        for (Map.Entry<String, String> entry : urls.entrySet()) {
            try {
                // A failed download skips only that key, so the result can hold fewer entries than
                // urls, or none.
                bitmaps.put(entry.getKey(), downloadBitmap(entry.getValue()));
            } catch (Exception e) {
                // do nothing
            }
        }

        // The callback fires even when every download failed, in which case it receives an empty
        // map.
        notifyCallback(bitmaps);
    }
}
