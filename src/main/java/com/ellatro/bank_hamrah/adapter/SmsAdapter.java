/*
 * Lists stored SMS messages, each with its text, a date string from DateConvertor, and delete,
 * share and edit buttons. Delete asks for confirmation in a Snackbar, then deletes the message by
 * id through dbQuery and passes bank_id to the fragment's notifyDataSetChanged. Edit opens
 * Dialog_edit_sms with the message and the fragment. Dialogs use the fragment manager of the
 * MainActivity that must serve as the context.
 */
package com.ellatro.bank_hamrah.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ellatro.bank_hamrah.R;
import com.ellatro.bank_hamrah.activity.MainActivity;
import com.ellatro.bank_hamrah.date.DateConvertor;
import com.ellatro.bank_hamrah.dialog.Dialog_edit_sms;
import com.ellatro.bank_hamrah.fragment.MessageFragment;
import com.ellatro.bank_hamrah.models.Sms;
import com.ellatro.bank_hamrah.utils.dbQuery;

import java.util.List;

public class SmsAdapter extends RecyclerView.Adapter<SmsAdapter.MyViewHolderContent1> {


    private Context context;
    private List<Sms> smsList;
    /**
     * Passed back to the fragment after a delete; the adapter uses it for nothing else.
     */
    private long bank_id;
    private MessageFragment fragment;


    /**
     * View holder class
     * */
    public class MyViewHolderContent1 extends RecyclerView.ViewHolder {
        TextView txt_message, txt_date;
        Button btn_delete;
        Button btn_share;
        Button btn_edit;

        public MyViewHolderContent1(final View convertView) {
            super(convertView);

            txt_message = (TextView) convertView.findViewById(R.id.textView12);
            txt_date = (TextView) convertView.findViewById(R.id.textView_date);
            btn_delete=convertView.findViewById(R.id.btn_delete);
            btn_edit=convertView.findViewById(R.id.btn_edit);
            btn_share=convertView.findViewById(R.id.btn_share);

            btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The delete runs only if the Snackbar action is tapped; otherwise the message
                    // stays.
                    Snackbar.make(convertView, "برای حذف پیام اطمینان دارید؟", Snackbar.LENGTH_LONG)
                            .setAction("حذف کن", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // The position is read when the action is tapped, not when the
                                    // Snackbar appeared, so it points at the row the holder shows
                                    // at that moment.
                                    int position = getAdapterPosition();

                                    // smsList is not changed here. Refreshing is left to the
                                    // fragment call that follows the database delete.
                                    dbQuery.deleteSms(smsList.get(position).getId());
                                    fragment.notifyDataSetChanged(bank_id);
                                }
                            }).show();

                }
            });

            btn_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {



                    int position = getAdapterPosition();
                    // An ACTION_SEND intent of type text/plain carries the message as EXTRA_TEXT.
                    // It is wrapped in a chooser, so the user picks the target app each time.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, smsList.get(position).getMessage());
                    context.startActivity(Intent.createChooser(sendIntent, "اشتراک گذاری"));
                }
            });

            btn_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog_edit(getAdapterPosition());
                }
            });
        }
    }


    public SmsAdapter(Context context, MessageFragment fragment, List<Sms> smsList, long bank_id) {
        // Stable ids must be switched on before the adapter is attached; the ids come from
        // getItemId.
        setHasStableIds(true);
        this.context = context;
        this.bank_id=bank_id;
        this.smsList = smsList;
        this.fragment = fragment;
    }

    @Override
    public MyViewHolderContent1 onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sms_item, parent, false);

        return new MyViewHolderContent1(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolderContent1 holder, int position) {

        holder.txt_message.setText(smsList.get(position).getMessage() );
        try {
            // getDate must hold a whole number in decimal digits, which is passed to
            // DateConvertor as milliseconds. If parsing or conversion throws, txt_date keeps
            // whatever text it had.
            long milis = Long.parseLong(smsList.get(position).getDate());

            String date = DateConvertor.garegorianTimestampToPersianDateLongText(milis);
            holder.txt_date.setText(date );
        }catch (Exception e){

        }

    }

    @Override
    public int getItemCount() {
        return smsList.size();
    }

    public void dialog_edit(int position){

        // The dialog gets the Sms object from the list and the fragment, then is shown through
        // MainActivity's fragment manager.
        Dialog_edit_sms dialog_edit_sms=new Dialog_edit_sms();
        dialog_edit_sms.setSms(smsList.get(position));
        dialog_edit_sms.setFragment(fragment);
        dialog_edit_sms.show(((MainActivity) context).getSupportFragmentManager(), "dialog_edit_sms");


    }

    @Override
    public long getItemId(int position) {
        // An item's id is its position, so with stable ids on, a message's id changes when rows
        // before it are removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }
}
