/*
 * Connects each @BindView field of WebViewActivity to its view and disconnects them again. The
 * one-argument constructor searches the activity's decor view, which is the form
 * ButterKnife.bind(activity) uses. Each lookup throws if a required id is missing or its view has
 * the wrong type, so the activity fails straight away inside onCreate. unbind nulls every field
 * and may run only once.
 */
package com.ellatro.bank_hamrah.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellatro.bank_hamrah.R;

import im.delight.android.webview.AdvancedWebView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // The decor view is the root of the whole window, so every view in the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception message when the view with this id
    // is missing or is not of the given class.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", AdvancedWebView.class);
    target.img_refresh = Utils.findRequiredViewAsType(source, R.id.imageView16, "field 'img_refresh'", ImageView.class);
    target.img_card = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'img_card'", ImageView.class);
    target.imageView_logo = Utils.findRequiredViewAsType(source, R.id.imageView_logo, "field 'imageView_logo'", ImageView.class);
    target.editText_url = Utils.findRequiredViewAsType(source, R.id.editText_url, "field 'editText_url'", EditText.class);
    target.layout_card = Utils.findRequiredViewAsType(source, R.id.layout_card, "field 'layout_card'", LinearLayout.class);
    target.layout_card_item = Utils.findRequiredViewAsType(source, R.id.layout_card_item, "field 'layout_card_item'", RelativeLayout.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.input_cart_number, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.input_person_name, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'txt3'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'txt4'", TextView.class);
    target.txt5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'txt5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws, because the first call set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so after this any access
    // through them finds null.
    target.progressBar = null;
    target.webView = null;
    target.img_refresh = null;
    target.img_card = null;
    target.imageView_logo = null;
    target.editText_url = null;
    target.layout_card = null;
    target.layout_card_item = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.txt5 = null;
  }
}
