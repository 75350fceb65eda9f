/*
 * Binds CardFragment's floating add button and its empty-list alert layout from the inflated view,
 * and clears both on unbind. A second unbind throws, because the target is nulled first.
 */
package com.ellatro.bank_hamrah.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellatro.bank_hamrah.R;

public class CardFragment_ViewBinding implements Unbinder {
    private CardFragment target;

    @UiThread
    public CardFragment_ViewBinding(CardFragment target, View source) {
        this.target = target;

        target.actionButton_btn_add_card = Utils.findRequiredViewAsType(source, R.id.actionButton_btn_add_card, "field 'actionButton_btn_add_card'", FloatingActionButton.class);
        // layout_alert is the view that CardFragment shows when the database holds no cards.
        target.layout_alert = Utils.findRequiredViewAsType(source, R.id.layout_alert, "field 'layout_alert'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionButton_btn_add_card = null;
        target.layout_alert = null;
    }
}
