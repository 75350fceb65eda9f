/*
 * Connects MainFragment's eight operation layouts, four text views and the ViewPager to views
 * looked up by id in the inflated layout, and nulls the same thirteen fields on unbind. The target
 * reference is cleared before the fields, so a repeated unbind fails with IllegalStateException
 * instead of running twice.
 */
package com.ellatro.bank_hamrah.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellatro.bank_hamrah.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it becomes null once unbind has run.
   */
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // The eight operation fields map one to one to the ids layout_operation1 to layout_operation8,
    // and each lookup fails with an exception if its view is missing.
    target.layout_operation1 = Utils.findRequiredViewAsType(source, R.id.layout_operation1, "field 'layout_operation1'", LinearLayout.class);
    target.layout_operation2 = Utils.findRequiredViewAsType(source, R.id.layout_operation2, "field 'layout_operation2'", LinearLayout.class);
    target.layout_operation3 = Utils.findRequiredViewAsType(source, R.id.layout_operation3, "field 'layout_operation3'", LinearLayout.class);
    target.layout_operation4 = Utils.findRequiredViewAsType(source, R.id.layout_operation4, "field 'layout_operation4'", LinearLayout.class);
    target.layout_operation5 = Utils.findRequiredViewAsType(source, R.id.layout_operation5, "field 'layout_operation5'", LinearLayout.class);
    target.layout_operation6 = Utils.findRequiredViewAsType(source, R.id.layout_operation6, "field 'layout_operation6'", LinearLayout.class);
    target.layout_operation7 = Utils.findRequiredViewAsType(source, R.id.layout_operation7, "field 'layout_operation7'", LinearLayout.class);
    target.layout_operation8 = Utils.findRequiredViewAsType(source, R.id.layout_operation8, "field 'layout_operation8'", LinearLayout.class);
    target.txt_card_messages = Utils.findRequiredViewAsType(source, R.id.txt_card_messages, "field 'txt_card_messages'", TextView.class);
    target.txt_main_bank_name = Utils.findRequiredViewAsType(source, R.id.txt_main_bank_name, "field 'txt_main_bank_name'", TextView.class);
    target.txt_main_card_action = Utils.findRequiredViewAsType(source, R.id.txt_main_card_action, "field 'txt_main_card_action'", TextView.class);
    target.txt_main_app_name = Utils.findRequiredViewAsType(source, R.id.txt_main_app_name, "field 'txt_main_app_name'", TextView.class);
    // The pager field is bound from the id viewPager, so here the id and the field name differ.
    target.pager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fields set in the constructor are cleared, so the fragment does not keep the
    // old views alive.
    target.layout_operation1 = null;
    target.layout_operation2 = null;
    target.layout_operation3 = null;
    target.layout_operation4 = null;
    target.layout_operation5 = null;
    target.layout_operation6 = null;
    target.layout_operation7 = null;
    target.layout_operation8 = null;
    target.txt_card_messages = null;
    target.txt_main_bank_name = null;
    target.txt_main_card_action = null;
    target.txt_main_app_name = null;
    target.pager = null;
  }
}
