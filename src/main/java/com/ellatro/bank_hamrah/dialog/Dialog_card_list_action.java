/*
 * Offers edit, delete, share-as-text and copy-number actions for a card chosen from the card list
 * screen. It works like the main-screen card dialog but has no image share and is bound to a
 * CardFragment. The caller supplies the card id and fragment before showing it. After re-creation
 * the id comes from the saved bundle and the fragment from the container. Delete and edit swap the
 * container's fragment, to a new CardFragment or to AddCardFragment.
 */
package com.ellatro.bank_hamrah.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ellatro.bank_hamrah.R;
import com.ellatro.bank_hamrah.fragment.AddCardFragment;
import com.ellatro.bank_hamrah.fragment.CardFragment;
import com.ellatro.bank_hamrah.models.Card;
import com.ellatro.bank_hamrah.utils.ClipboardManager;
import com.ellatro.bank_hamrah.utils.dbQuery;

public class Dialog_card_list_action extends DialogFragment {

    private LinearLayout layout_edit, layout_delete, layout_share_info , layout_copy_number;

    private Card card;

    /**
     * Must be set with setCard_id before showing; it is written to the bundle on save and read
     * back when the system rebuilds the dialog.
     */
    private long card_id;

    /**
     * Used only by the delete confirmation to hold its transaction.
     */
    private CardFragment fragment;

    private FragmentTransaction transaction;

    public void setCard_id(long card_id) {
        this.card_id = card_id;
    }

    public void setFragment(CardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_card_list_action, null);
        builder.setCancelable(false);
        builder.setView(dialogView);

        // Re-created by the system: the card id comes from the saved state, the list from the
        // screen beneath.
        if (savedInstanceState != null) {
            card_id = savedInstanceState.getLong("card_id");
            fragment = (CardFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.frame_fragment_containers);
        }
        // The card is fetched once here by its id as a string; the copy-number action reads from
        // this object.
        card = dbQuery.getCardWithId(""+card_id);

        layout_edit = (LinearLayout) dialogView.findViewById(R.id.layout_edit);
        layout_delete = (LinearLayout) dialogView.findViewById(R.id.layout_delete);
        layout_share_info = (LinearLayout) dialogView.findViewById(R.id.layout_share_info);
        layout_copy_number = (LinearLayout) dialogView.findViewById(R.id.layout_copy_number);

        layout_edit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AddCardFragment addCardFragment = new AddCardFragment();
                // "cards" marks the list screen as where editing began; together with edit mode
                // and the card id it opens the form on this card.
                addCardFragment.start_frag = "cards";
                addCardFragment.setCard_id(""+card_id);
                addCardFragment.setFrm_mode("edit");

                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_fragment_containers,addCardFragment);
                transaction.commit();

                // dismiss comes after commit, so the replacement is already queued before the
                // dialog closes.
                dismiss();
            }
        });

        layout_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Deletion happens only when the Snackbar's action is tapped; if it times out,
                // nothing changes.
                Snackbar.make(dialogView, "برای حذف کارت اطمینان دارید؟", Snackbar.LENGTH_LONG).setAction("حذف کن", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dbQuery.deleteCard(card_id);
                        dismiss();
                        // A fresh CardFragment takes over the container so the list reloads
                        // without the deleted card, using the fragment's transaction field.
                        fragment.transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragment.transaction.replace(R.id.frame_fragment_containers, new CardFragment());
                        fragment.transaction.commit();
                    }
                }).show();

            }
        });

        layout_share_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

                // The card is re-read right before sharing, so the text carries the current stored
                // values.
                card = dbQuery.getCardWithId(""+card_id);

                // The lines run from bank name to validation code, one label and value per line,
                // with no newline after the last.
                String text = "نام بانک : " + card.getBank().getName();
                text += "\n";

                text += "شماره کارت : ";
                text += card.getCartNumber();
                text += "\n";

                text += "صاحب کارت : ";
                text += card.getPersonName();
                text += "\n";

                text += "شماره مشتری : ";
                text += card.getPersonNumber();
                text += "\n";

                text += "شماره حساب : ";
                text += card.getHesabNumber();
                text += "\n";

                text += "شماره شبا : ";
                text += card.getShebaNumber();
                text += "\n";

                text += "شعبه : ";
                text += card.getShobe();
                text += "\n";

                text += "تاریخ انقضاء : ";
                text += card.getDate();
                text += "\n";

                text += "کد اعتبارسنجی : ";
                text += card.getCvv2();

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(shareIntent, "ارسال اطلاعات کارت"));

            }
        });

        layout_copy_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The number copied is the one on the card loaded when the dialog was built, or on
                // the one reloaded by share-text if that ran earlier.
                ClipboardManager.copyToClipboard(getActivity() , card.getCartNumber());
                Toast.makeText(getActivity(), "شماره کارت کپی شد.", Toast.LENGTH_LONG).show();
            }
        });

        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the id lets onCreateDialog reload the card after the system re-creates the
        // dialog.
        outState.putLong("card_id", card_id);
    }
}
