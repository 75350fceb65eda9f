package com.leo.simplearcloader;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the simplearcloader library's SimpleArcDialog (not served by any registry):
 * a non-cancelable progress dialog showing a spinner and the configured text.
 */
public class SimpleArcDialog extends Dialog {

    private final TextView textView;

    public SimpleArcDialog(Context context) {
        super(context);
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        textView = new TextView(context);
        textView.setPadding(pad, 0, pad, 0);
        layout.addView(textView);
        setContentView(layout);
    }

    public void setConfiguration(ArcConfiguration configuration) {
        textView.setText(configuration.getText());
    }
}
