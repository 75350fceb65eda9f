/*
 * Wires OtherFragment's seven LinearLayout fields to views in an inflated layout and later
 * releases them. The constructor looks each id up in source and assigns the typed view to the
 * fragment's field. unbind is meant to be called once per binding and reverses the assignments.
 */
package com.ellatro.bank_hamrah.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellatro.bank_hamrah.R;

public class OtherFragment_ViewBinding implements Unbinder {
    private OtherFragment target;

    @UiThread
    public OtherFragment_ViewBinding(OtherFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a LinearLayout; the quoted field name
        // goes into the exception message.
        target.layout_calender = Utils.findRequiredViewAsType(source, R.id.layout_calender, "field 'layout_calender'", LinearLayout.class);
        target.layout_question = Utils.findRequiredViewAsType(source, R.id.layout_question, "field 'layout_question'", LinearLayout.class);
        target.layout_support = Utils.findRequiredViewAsType(source, R.id.layout_support, "field 'layout_support'", LinearLayout.class);
        target.layout_share = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layout_share'", LinearLayout.class);
        target.layout_other_app = Utils.findRequiredViewAsType(source, R.id.layout_other_app, "field 'layout_other_app'", LinearLayout.class);
        target.layout_privacy_garrevo = Utils.findRequiredViewAsType(source, R.id.layout_privacy_garrevo, "field 'layout_privacy_garrevo'", LinearLayout.class);
        target.layout_privacy = Utils.findRequiredViewAsType(source, R.id.layout_privacy, "field 'layout_privacy'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherFragment target = this.target;
        // A second unbind finds target already null and throws. Clearing this.target first stops
        // this binding from holding the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the old view tree be garbage collected while the fragment lives
        // on; code that runs after unbind sees null here.
        target.layout_calender = null;
        target.layout_question = null;
        target.layout_support = null;
        target.layout_share = null;
        target.layout_other_app = null;
        target.layout_privacy_garrevo = null;
        target.layout_privacy = null;
    }
}
