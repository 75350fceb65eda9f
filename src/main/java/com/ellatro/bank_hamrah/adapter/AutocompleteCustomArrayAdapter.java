/*
 * Lists the third column of each row of a two-dimensional string table, which callers pass to
 * ArrayAdapter as its list; count and items come from that list, so the inherited filter narrows
 * what is shown.
 */
package com.ellatro.bank_hamrah.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ellatro.bank_hamrah.R;

public class AutocompleteCustomArrayAdapter extends ArrayAdapter<String> {
    private String type;
    private Context mcontext;


    public AutocompleteCustomArrayAdapter(Context context, String[] object,String[][] data,String type_) {
        super(context, 0,object);
        this.mcontext=context;
        this.type=type_;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row view is inflated on every call; convertView is not reused.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.autocomplete_layout, parent, false);
        TextView txt=itemView.findViewById(R.id.txt);
        txt.setText(getItem(position));

        return itemView;
    }



}
