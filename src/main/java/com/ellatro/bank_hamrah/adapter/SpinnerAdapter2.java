/*
 * Spinner adapter that shows only a text per row, inflated from spinner_value_layout_center for
 * both the closed spinner and the drop-down, with no per-position colours or images.
 */
package com.ellatro.bank_hamrah.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellatro.bank_hamrah.R;

public class SpinnerAdapter2 extends ArrayAdapter<String> {
    private Context ctx;
    private String[] contentArray;


    public SpinnerAdapter2(android.content.Context context, String[] contentArray) {
        // The layout given to ArrayAdapter differs from the one getCustomView inflates. Because
        // both view methods are overridden, rows always come from spinner_value_layout_center.
        super(context, R.layout.spinner_value_layout, R.id.spinnerTextView, contentArray);

        ctx = context;
        this.contentArray = contentArray;

    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is built on each call and convertView is ignored; the label text comes
        // straight from contentArray by position.
        View row = inflater.inflate(R.layout.spinner_value_layout_center, parent,
                false);
        TextView label = (TextView) row.findViewById(R.id.spinnerTextView);
        label.setText(contentArray[position]);

        ImageView icon = (ImageView) row.findViewById(R.id.spinnerImages);

        return row;
    }


}
