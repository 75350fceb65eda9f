/*
 * Binds the views of an AddCardFragment layout into the fragment's fields and clears them again.
 * The constructor looks up each view by resource id inside the given root view and stores it, cast
 * to its type, in the matching field of the fragment. unbind later sets every one of those sixteen
 * fields to null and drops the link to the fragment, so it can run only once per binding.
 */
package com.ellatro.bank_hamrah.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellatro.bank_hamrah.R;
import com.github.pinball83.maskededittext.MaskedEditText;

public class AddCardFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It becomes null after unbind, which is how a second
     * unbind is detected.
     */
    private AddCardFragment target;

    @UiThread
    public AddCardFragment_ViewBinding(AddCardFragment target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call fails with an exception that names the quoted field if
        // the id is missing from source or the view is not of the given class.
        target.layout_card_item = Utils.findRequiredViewAsType(source, R.id.layout_card_item, "field 'layout_card_item'", RelativeLayout.class);
        // Several fields are bound from generic ids such as textView4, textView5 and imageView1,
        // so renaming those ids in the layout must be matched here.
        target.txt_cvv2_title = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'txt_cvv2_title'", TextView.class);
        target.txt_bank_name = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'txt_bank_name'", TextView.class);
        target.img_back = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'img_back'", ImageView.class);
        target.imageView_logo = Utils.findRequiredViewAsType(source, R.id.imageView_logo, "field 'imageView_logo'", ImageView.class);
        target.txt_date_title = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'txt_date_title'", TextView.class);
        target.btn_add_card = Utils.findRequiredViewAsType(source, R.id.btn_add_card, "field 'btn_add_card'", Button.class);
        target.txt_page_title = Utils.findRequiredViewAsType(source, R.id.txt_page_title, "field 'txt_page_title'", TextView.class);
        // These three inputs are bound as MaskedEditText from the external masked-edit-text
        // library, while the inputs that follow are plain EditText.
        target.input_date = Utils.findRequiredViewAsType(source, R.id.input_date, "field 'input_date'", MaskedEditText.class);
        target.input_cvv2 = Utils.findRequiredViewAsType(source, R.id.input_cvv2, "field 'input_cvv2'", MaskedEditText.class);
        target.input_cart_number = Utils.findRequiredViewAsType(source, R.id.input_cart_number, "field 'input_cart_number'", MaskedEditText.class);
        target.input_person_name = Utils.findRequiredViewAsType(source, R.id.input_person_name, "field 'input_person_name'", EditText.class);
        target.input_hesab_number = Utils.findRequiredViewAsType(source, R.id.input_hesab_number, "field 'input_hesab_number'", EditText.class);
        target.input_pesron_number = Utils.findRequiredViewAsType(source, R.id.input_pesron_number, "field 'input_pesron_number'", EditText.class);
        target.input_shaba_number = Utils.findRequiredViewAsType(source, R.id.input_shaba_number, "field 'input_shaba_number'", EditText.class);
        target.input_shobe_name = Utils.findRequiredViewAsType(source, R.id.input_shobe_name, "field 'input_shobe_name'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddCardFragment target = this.target;
        // A second unbind fails here instead of silently doing nothing, because the target is
        // cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its references to a view hierarchy that is
        // being torn down.
        target.layout_card_item = null;
        target.txt_cvv2_title = null;
        target.txt_bank_name = null;
        target.img_back = null;
        target.imageView_logo = null;
        target.txt_date_title = null;
        target.btn_add_card = null;
        target.txt_page_title = null;
        target.input_date = null;
        target.input_cvv2 = null;
        target.input_cart_number = null;
        target.input_person_name = null;
        target.input_hesab_number = null;
        target.input_pesron_number = null;
        target.input_shaba_number = null;
        target.input_shobe_name = null;
    }
}
