/*
 * Fills CalendarFragment's back image and help text fields from the inflated layout and nulls them
 * on unbind. A second unbind throws because the target reference is cleared first.
 */
package com.ellatro.bank_hamrah.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellatro.bank_hamrah.R;

public class CalendarFragment_ViewBinding implements Unbinder {
    private CalendarFragment target;

    @UiThread
    public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
        this.target = target;

        // The back image uses id imageView1, the same id that CalendarFragment.onClick switches
        // on.
        target.img_back = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'img_back'", ImageView.class);
        target.txt_page_help = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'txt_page_help'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_back = null;
        target.txt_page_help = null;
    }
}
