package com.ellatro.bank_hamrah.utils;

import android.content.ClipData;
import android.content.Context;

/**
 * Puts text on the system clipboard.
 */
public class ClipboardManager {

    public static void copyToClipboard(Context context, String text) {
        android.content.ClipboardManager clipboard =
                (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
