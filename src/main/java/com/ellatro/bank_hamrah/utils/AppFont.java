package com.ellatro.bank_hamrah.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's typefaces, loaded from assets/fonts.
 */
public class AppFont {

    private Context context;

    public AppFont(Context context) {
        this.context = context;
    }

    public Typeface getFontMedium() {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Vazir-Medium.ttf");
    }

    public Typeface getFontCard_text() {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Vazir-Light.ttf");
    }

    public Typeface getFontCard_number() {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Vazir-Medium.ttf");
    }
}
