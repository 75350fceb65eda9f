/*
 * Shows a calendar screen whose only action is a back image that swaps the activity's main
 * container to OtherFragment. The layout is inflated and bound with ButterKnife in onCreateView,
 * and the listener and font are set in onViewCreated, once the bound fields exist.
 */
package com.ellatro.bank_hamrah.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellatro.bank_hamrah.R;
import com.ellatro.bank_hamrah.activity.MainActivity;
import com.ellatro.bank_hamrah.utils.AppFont;

public class CalendarFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.imageView1)
    ImageView img_back;

    @BindView(R.id.textView1)
    TextView txt_page_help;


    /**
     * Stores index in the arguments bundle, but the fragment itself never reads it.
     */
    public static CalendarFragment newInstance(int index) {
        CalendarFragment fragment = new CalendarFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        ButterKnife.bind(this, view);
        return view;

    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        img_back.setOnClickListener(this);
        // Applies the medium font, taken from an AppFont built from the host activity, to the help
        // text.
        txt_page_help.setTypeface(new AppFont(getActivity()).getFontMedium());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView1:
                // The host must be a MainActivity, or this cast throws ClassCastException when the
                // back image is clicked.
                MainActivity ref = ((MainActivity)(getActivity()));
                FragmentTransaction transaction = ref.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_fragment_containers, new OtherFragment());
                transaction.commit();
                break;
        }
    }
}
