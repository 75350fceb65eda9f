/*
 * Supplies spinner rows with a text and an icon, using one row builder for both the closed spinner
 * and its drop-down. Each call inflates a fresh row. The first four positions get fixed text
 * colours, and later positions keep the layout's colour. imageArray is indexed by the same
 * position as contentArray, so it must be at least as long.
 */
package com.ellatro.bank_hamrah.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellatro.bank_hamrah.R;

public class SpinnerAdapter extends ArrayAdapter<String>{
    private Context ctx;
    private int[] imageArray;
    private String[] contentArray;


    public SpinnerAdapter(android.content.Context context,String[] contentArray, int[] imageArray) {
        // ArrayAdapter gets the same array and text view id, so its count and getItem follow
        // contentArray.
        super(context, R.layout.spinner_value_layout, R.id.spinnerTextView, contentArray);

        ctx = context;
        this.contentArray = contentArray;
        this.imageArray = imageArray;
    }


    @Override
    public View getDropDownView(int position, View convertView,ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.spinner_value_layout, parent,
                false);
        TextView label = (TextView) row.findViewById(R.id.spinnerTextView);
        label.setText(contentArray[position]);

        // Colours are set only for positions 0 to 3; with no default case, position 4 and beyond
        // keep the layout's text colour.
        switch (position){
            case 0:
                label.setTextColor(Color.parseColor("#FFA000"));
                break;
            case 1:
                label.setTextColor(Color.parseColor("#00E5FF"));
                break;
            case 2:
                label.setTextColor(Color.parseColor("#AD1457"));
                break;
            case 3:
                label.setTextColor(Color.parseColor("#e53935"));
                break;
        }

        ImageView icon = (ImageView) row.findViewById(R.id.spinnerImages);
        // Throws ArrayIndexOutOfBoundsException if imageArray is shorter than contentArray at this
        // position.
        icon.setImageResource(imageArray[position]);

        return row;
    }



}
