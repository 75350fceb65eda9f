package com.ellatro.bank_hamrah.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellatro.bank_hamrah.R;
import com.suke.widget.SwitchButton;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    target.switch_protect_message = Utils.findRequiredViewAsType(source, R.id.switch_protect_message, "field 'switch_protect_message'", SwitchButton.class);
    target.switch_show_notification = Utils.findRequiredViewAsType(source, R.id.switch_show_notification, "field 'switch_show_notification'", SwitchButton.class);
    target.layout_change_pass = Utils.findRequiredViewAsType(source, R.id.layout_change_pass, "field 'layout_change_pass'", LinearLayout.class);
    target.layout_backup = Utils.findRequiredViewAsType(source, R.id.layout_backup, "field 'layout_backup'", LinearLayout.class);
    target.layout_restore = Utils.findRequiredViewAsType(source, R.id.layout_restore, "field 'layout_restore'", LinearLayout.class);
    target.layout_protect_delete = Utils.findRequiredViewAsType(source, R.id.layout_protect_delete, "field 'layout_protect_delete'", LinearLayout.class);
    target.txt_delete_protect = Utils.findRequiredViewAsType(source, R.id.txt_delete_protect, "field 'txt_delete_protect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switch_protect_message = null;
    target.switch_show_notification = null;
    target.layout_change_pass = null;
    target.layout_backup = null;
    target.layout_restore = null;
    target.layout_protect_delete = null;
    target.txt_delete_protect = null;
  }
}
