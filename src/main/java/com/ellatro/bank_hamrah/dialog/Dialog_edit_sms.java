/*
 * Lets the user change the text of one stored Sms and write it back. The caller passes the message
 * and the MessageFragment before showing. On re-creation the message is deserialized from the
 * saved state and the fragment is found in the container. Saving builds a new Sms that copies
 * every field except the text, keeps the same id, calls dbQuery.smsUpdate, and asks the fragment
 * to refresh the list for that bank.
 */
package com.ellatro.bank_hamrah.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ellatro.bank_hamrah.R;
import com.ellatro.bank_hamrah.fragment.MessageFragment;
import com.ellatro.bank_hamrah.models.Sms;
import com.ellatro.bank_hamrah.utils.dbQuery;

public class Dialog_edit_sms extends DialogFragment {

    private Button btn_edit, btn_cancel;
    private EditText editText_sms;

    private Sms edit_sms;
    private MessageFragment fragment;

    public void setFragment(MessageFragment fragment) {
        this.fragment = fragment;
    }

    public void setSms(Sms sms){
        edit_sms = sms;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_edit_sms, null);
        builder.setCancelable(false);
        builder.setView(dialogView);

        btn_edit = (Button) dialogView.findViewById(R.id.btn_edit);
        btn_cancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        editText_sms = (EditText) dialogView.findViewById(R.id.editText_sms);

        // Re-created by the system: the message comes from the saved state, the list from the
        // screen beneath.
        if (savedInstanceState != null) {
            // The message is restored from the bundle because it was stored with putSerializable
            // in onSaveInstanceState.
            edit_sms = (Sms) savedInstanceState.getSerializable("edit_sms");
            fragment = (MessageFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.frame_fragment_containers);
        }
        // The edit box is pre-filled with the current text, so edit_sms must be set before this
        // point, either by setSms or from the saved state.
        editText_sms.setText(edit_sms.getMessage());

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a completely empty text is rejected with a toast; text of spaces alone
                // passes and is saved.
                if(editText_sms.getText().toString().equals("")){
                    Toast.makeText(getActivity(), "متن یادداشت نمیتواند خالی باشد.", Toast.LENGTH_LONG).show();
                }else{
                    Sms sms = new Sms(edit_sms.getPhoneNumber() , edit_sms.getDate() ,
                                        editText_sms.getText().toString(),
                                        edit_sms.getHesabNumber() , edit_sms.getBankId());
                    // The original id is carried over so the update refers to the message being
                    // edited rather than to a new one.
                    sms.setId(edit_sms.getId());
                    dbQuery.smsUpdate(sms);
                    // The list is refreshed for the edited message's bank before the dialog
                    // closes.
                    fragment.notifyDataSetChanged(edit_sms.getBankId());
                    dismiss();
                }

            }
        });

        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The message currently being edited is saved whole, not just its id, so the restore needs
        // no database lookup.
        outState.putSerializable("edit_sms", edit_sms);
    }

}
