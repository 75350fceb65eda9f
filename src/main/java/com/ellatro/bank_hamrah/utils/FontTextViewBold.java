/*
 * A text view that swaps its typeface for the Vazir-Medium font from the app's assets in each of
 * its three constructors, so the font applies whether it is inflated from XML or built in code.
 */
package com.ellatro.bank_hamrah.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class FontTextViewBold extends AppCompatTextView {

    public FontTextViewBold(Context context) {
        super(context);

        // createFromAsset throws if the asset path is missing, and every view instance loads its
        // own Typeface.
        Typeface tf = Typeface.createFromAsset(context.getAssets(),"fonts/Vazir-Medium.ttf");
        this.setTypeface(tf);
    }

    public FontTextViewBold(Context context,AttributeSet attrs)
    {
        super(context,attrs);
        Typeface tf = Typeface.createFromAsset(context.getAssets(),"fonts/Vazir-Medium.ttf");
        this.setTypeface(tf);
    }

    public FontTextViewBold(Context context,AttributeSet attrs,int defStyle)
    {

        super(context,attrs,defStyle);
        Typeface tf = Typeface.createFromAsset(context.getAssets(),"fonts/Vazir-Medium.ttf");
        this.setTypeface(tf);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

}
