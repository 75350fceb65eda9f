/*
 * Receives the bitmaps fetched for one request, keyed as in the request and tagged with that
 * request's id.
 */
package me.garrevo.android.sdk.core.notification;

import android.graphics.Bitmap;

import java.util.WeakHashMap;

public interface BitmapCallback {
    void onBitmapsLoaded(int requestId, WeakHashMap<String, Bitmap> bitmaps);
}
