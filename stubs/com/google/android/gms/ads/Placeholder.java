/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads): what the stand-in ads show, a
 * plain grey block with the word "Ad", and the full-screen dialog of interstitial and rewarded ads.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class Placeholder {
    private Placeholder() {
    }

    static TextView view(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setTextColor(Color.BLACK);
        return view;
    }

    /**
     * Shows a full-screen ad on an activity; a click on it runs onClicked (if any) and closes it,
     * and onClosed runs when it is dismissed.
     */
    public static void showFullScreen(Context context, final Runnable onClicked, final Runnable onClosed) {
        if (!(context instanceof Activity)) {
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView ad = view(context);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClicked != null) {
                    onClicked.run();
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(ad);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                onClosed.run();
            }
        });
        dialog.show();
    }
}
