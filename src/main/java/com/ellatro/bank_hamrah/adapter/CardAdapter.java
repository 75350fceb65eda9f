/*
 * Shows saved cards in a RecyclerView. Each row has the holder's name, the bank logo and the card
 * number grouped with dashes. Tapping a row opens Dialog_card_list_action for that card's id and
 * hands it the owning CardFragment. The dialog is shown through the fragment manager of the
 * MainActivity that must serve as the adapter's context. The list is used as given, not copied.
 */
package com.ellatro.bank_hamrah.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellatro.bank_hamrah.R;
import com.ellatro.bank_hamrah.activity.MainActivity;
import com.ellatro.bank_hamrah.dialog.Dialog_card_list_action;
import com.ellatro.bank_hamrah.fragment.CardFragment;
import com.ellatro.bank_hamrah.models.Card;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {


    private List<Card> data;
    private Context context;
    private CardFragment fragment;

    public CardAdapter(Context context, CardFragment fragment, List<Card> data) {


        this.data = data;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mText.setText(data.get(position).getPersonName());

        // An image name with no matching drawable gives id 0, which clears the logo background.
        int id = context.getResources().getIdentifier(data.get(position).getBank().getImage(), "drawable", context.getPackageName());
        holder.imageView_logo.setBackgroundResource(id);

        // An empty number clears mText2, so a recycled row shows no other card's number. A non-empty
        // number needs at least 16 characters: 1111222233334444 becomes 1111-2222-3333-4444.
        if (!data.get(position).getCartNumber().equals("")) {
            String str1_1 = data.get(position).getCartNumber().substring(0, 4);
            String str1_2 = data.get(position).getCartNumber().substring(4, 8);
            String str1_3 = data.get(position).getCartNumber().substring(8, 12);
            String str1_4 = data.get(position).getCartNumber().substring(12, 16);
            holder.mText2.setText(str1_1 + "-" + str1_2 + "-" + str1_3 + "-" + str1_4);
        } else holder.mText2.setText("");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mText;
        TextView mText2;
        ImageView imageView_logo;

        public ViewHolder(View itemView) {
            super(itemView);
              mText = (TextView) itemView.findViewById(R.id.text);
            mText2 = (TextView) itemView.findViewById(R.id.text2);
            imageView_logo = (ImageView) itemView.findViewById(R.id.imageView_logo);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Dialog_card_list_action dialog_card_list_action = new Dialog_card_list_action();
                    // The position is read when the row is clicked, so the card id matches the row
                    // as it is laid out now, not as it was when the holder was created.
                    dialog_card_list_action.setCard_id(data.get(getAdapterPosition()).getId());
                    dialog_card_list_action.setFragment(fragment);
                    // context must be a MainActivity, or this cast throws ClassCastException.
                    dialog_card_list_action.show(((MainActivity) context).getSupportFragmentManager(), "di_card_list_action");

                }
            });


        }

    }


}
