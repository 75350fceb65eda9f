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

import com.ellatro.bank_hamrah.R;
import com.ellatro.bank_hamrah.activity.MainActivity;
import com.ellatro.bank_hamrah.utils.AppFont;

/**
 * The questions-and-answers page; its back button returns to OtherFragment.
 */
public class QuestionFragment extends Fragment implements View.OnClickListener {

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question, container, false);
        ImageView img_back = (ImageView) view.findViewById(R.id.imageView1);
        TextView txt_questions = (TextView) view.findViewById(R.id.textView1);
        img_back.setOnClickListener(this);
        txt_questions.setTypeface(new AppFont(getActivity()).getFontMedium());
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView1:
                MainActivity ref = ((MainActivity) (getActivity()));
                FragmentTransaction transaction = ref.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_fragment_containers, new OtherFragment());
                transaction.commit();
                break;
        }
    }
}
