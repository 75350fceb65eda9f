/*
 * Links each @BindView field of GhabzActivity to its view by id and type, and clears those
 * references again on unbind. ButterKnife.bind(this) in the activity reaches this class through
 * the one-argument constructor, which searches the window's decor view. The two-argument form
 * accepts any root view. Every lookup is required, so a missing id or a view of another class
 * stops binding with an error naming the field.
 */
package com.ellatro.bank_hamrah.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellatro.bank_hamrah.R;

public class GhabzActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind; its null value is what makes a second unbind call
   * throw.
   */
  private GhabzActivity target;

  @UiThread
  public GhabzActivity_ViewBinding(GhabzActivity target) {
    // The decor view is the window's root and holds the layout from setContentView, so binding
    // before that call finds none of the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GhabzActivity_ViewBinding(GhabzActivity target, View source) {
    this.target = target;

    target.img_back = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'img_back'", ImageView.class);
    target.btn_barcode_scanner = Utils.findRequiredViewAsType(source, R.id.btn_barcode_scanner, "field 'btn_barcode_scanner'", Button.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    target.btn_prev = Utils.findRequiredViewAsType(source, R.id.btn_prev, "field 'btn_prev'", Button.class);
    target.input_ghabz_shenase = Utils.findRequiredViewAsType(source, R.id.input_ghabz_shenase, "field 'input_ghabz_shenase'", EditText.class);
    target.input_ghabz_pardakht = Utils.findRequiredViewAsType(source, R.id.input_ghabz_pardakht, "field 'input_ghabz_pardakht'", EditText.class);
    target.scrollView_step1 = Utils.findRequiredViewAsType(source, R.id.step1, "field 'scrollView_step1'", ScrollView.class);
    target.scrollView_step2 = Utils.findRequiredViewAsType(source, R.id.step2, "field 'scrollView_step2'", ScrollView.class);
    target.textView_type = Utils.findRequiredViewAsType(source, R.id.textView_type, "field 'textView_type'", TextView.class);
    target.textView_price = Utils.findRequiredViewAsType(source, R.id.textView_price, "field 'textView_price'", TextView.class);
    target.btn_offline = Utils.findRequiredViewAsType(source, R.id.btn_offline, "field 'btn_offline'", LinearLayout.class);
    target.btn_online = Utils.findRequiredViewAsType(source, R.id.btn_online, "field 'btn_online'", LinearLayout.class);
    target.img_type = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'img_type'", ImageView.class);
    target.progressBar_connecting = Utils.findRequiredViewAsType(source, R.id.progressBar_connecting, "field 'progressBar_connecting'", ProgressBar.class);
    target.textView_connecting = Utils.findRequiredViewAsType(source, R.id.textView_connecting, "field 'textView_connecting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GhabzActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the state check above already rejects any later
    // call.
    this.target = null;

    // Nulling every field drops the activity's references to its views, after which the activity
    // must not use them.
    target.img_back = null;
    target.btn_barcode_scanner = null;
    target.btn_next = null;
    target.btn_prev = null;
    target.input_ghabz_shenase = null;
    target.input_ghabz_pardakht = null;
    target.scrollView_step1 = null;
    target.scrollView_step2 = null;
    target.textView_type = null;
    target.textView_price = null;
    target.btn_offline = null;
    target.btn_online = null;
    target.img_type = null;
    target.progressBar_connecting = null;
    target.textView_connecting = null;
  }
}
