package com.ellatro.bank_hamrah.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Tells that the chosen Rightel amount has no bonus (amazing) charge; one close button.
 */
public class Dialog_charge_alert extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("برای این مبلغ از رایتل شارژ شگفت انگیز وجود ندارد.");
        builder.setPositiveButton("بستن", null);

        return builder.create();
    }
}
