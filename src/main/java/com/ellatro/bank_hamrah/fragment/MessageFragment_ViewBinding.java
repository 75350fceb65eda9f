/*
 * Attaches MessageFragment's back image, alert layout, title and search box to views found by id
 * in the inflated layout, and nulls the same four fields on unbind. Because the target is cleared
 * first, a second unbind throws.
 */
package com.ellatro.bank_hamrah.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellatro.bank_hamrah.R;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    @UiThread
    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        this.target = target;

        // imageView1 is also the id that MessageFragment.onClick checks for the back action.
        target.img_back = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'img_back'", ImageView.class);
        // The RecyclerView is not part of this binding; MessageFragment looks it up itself with
        // findViewById.
        target.layout_alert = Utils.findRequiredViewAsType(source, R.id.layout_alert, "field 'layout_alert'", LinearLayout.class);
        target.txt_page_title = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'txt_page_title'", TextView.class);
        target.input_search = Utils.findRequiredViewAsType(source, R.id.input_search, "field 'input_search'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_back = null;
        target.layout_alert = null;
        target.txt_page_title = null;
        target.input_search = null;
    }
}
