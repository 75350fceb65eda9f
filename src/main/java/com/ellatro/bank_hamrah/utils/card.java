/*
 * An empty ViewGroup whose onLayout does nothing, so any children are never positioned.
 */
package com.ellatro.bank_hamrah.utils;

import android.content.Context;
import android.view.ViewGroup;

public class card extends ViewGroup {

    public card(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }
}
