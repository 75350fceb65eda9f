/*
 * Puts an animated vector drawable into an image view and then starts it, so the animation plays
 * where it is shown.
 */
package com.quaritec.lockscreen.util;

import android.annotation.TargetApi;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.support.v7.widget.AppCompatImageView;

public class Animate {
    @TargetApi(23)
    public static void animate(AppCompatImageView imageView, AnimatedVectorDrawable drawable) {
        imageView.setImageDrawable(drawable);
        drawable.start();
    }
}
