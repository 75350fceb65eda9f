/*
 * Shows the stored SMS messages for one bank and lets the user filter them with a search box. The
 * caller sets bank_id and bank_name first. onViewCreated then restores them from saved state if
 * present, fills in the title, and loads the full list through notifyDataSetChanged(long). Typing
 * three or more characters reloads the list from dbQuery.getMessageList2 with the search text, and
 * clearing the box reloads the full list. Each reload builds a new SmsAdapter, or hides the list
 * and shows the alert when nothing matches.
 */
package com.ellatro.bank_hamrah.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellatro.bank_hamrah.R;
import com.ellatro.bank_hamrah.adapter.SmsAdapter;
import com.ellatro.bank_hamrah.models.Sms;
import com.ellatro.bank_hamrah.utils.dbQuery;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class MessageFragment extends Fragment implements View.OnClickListener {
    /**
     * Looked up with findViewById rather than ButterKnife, and set before binding so that both
     * load methods can use it.
     */
    private RecyclerView recyclerView;
    private SmsAdapter mAdapter;
    /**
     * The bank whose messages are listed; it is also written into the saved state.
     */
    private long bank_id;
    private String bank_name;
    @BindView(R.id.imageView1)
    ImageView img_back;

    @BindView(R.id.input_search)
    EditText input_search;

    @BindView(R.id.textView1)
    TextView txt_page_title;
    @BindView(R.id.layout_alert)
    LinearLayout layout_alert;




    /**
     * bank_id and bank_name must be set before the view is created; the saved state keeps them
     * when the fragment is re-created by the system.
     */
    public void setBank_id(long bank_id_) {
        this.bank_id = bank_id_;
    }
    public void setBank_name(String bank_name_) {
        this.bank_name = bank_name_;
    }







    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_message, container,false);
        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);

        ButterKnife.bind(this, view);
        return view;

    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving both values lets onViewCreated restore them after the system re-creates the
        // fragment without the setter calls.
        outState.putLong("bank_id", bank_id);
        outState.putString("bank_name", bank_name);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // The restore has to come before notifyDataSetChanged and the title replace below,
            // since both read these fields.
            bank_id = savedInstanceState.getLong("bank_id");
            bank_name = savedInstanceState.getString("bank_name");
        }
        img_back.setOnClickListener(this);
        // The first load is unfiltered.
        notifyDataSetChanged(bank_id);
        // Any [bank_name] marker in the layout's title text is swapped for the bank's name.
        String text = txt_page_title.getText().toString();
        // A null bank_name makes replace throw, so setBank_name has to be called before the view
        // is first created.
        text = text.replace("[bank_name]",bank_name);
        txt_page_title.setText(text);

        input_search.addTextChangedListener(new TextWatcher(){

            @Override
            public void afterTextChanged(Editable s) {
                // search after three characters, show the full list again when cleared
                if(s.toString().length()>2){
                    // Going from 'abc' back to 'ab' does not reload, so the list keeps the 'abc'
                    // results until the box is emptied.
                    notifyDataSetChanged(bank_id,s.toString());
                }else if(s.toString().length()==0){
                    notifyDataSetChanged(bank_id);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {}
        });
    }

    /**
     * Filtered load: the same steps as the unfiltered overload, but it reads
     * dbQuery.getMessageList2 with the search text.
     */
    public void notifyDataSetChanged(long bank_id_ ,String search){
        List<Sms> messageList = dbQuery.getMessageList2(bank_id_,search);
        if(messageList.size()>0){
            recyclerView.setVisibility(View.VISIBLE);
            layout_alert.setVisibility(View.GONE);

            // Every reload creates a new adapter, which is also given this fragment and the bank
            // id, together with a new layout manager, replacing the old ones.
            mAdapter = new SmsAdapter(getActivity(), this, messageList,bank_id_);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            // The divider is added once; later searches keep it.
            if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                    .color(Color.parseColor("#FAFAFA"))
                    .size(1)
                    .build());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            recyclerView.setAdapter(mAdapter);
        }else{
            // No matches: the alert takes the place of the list. The same happens for a bank with
            // no messages at all.
            recyclerView.setVisibility(View.GONE);
            layout_alert.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unfiltered load of all messages for the given bank through dbQuery.getMessageList.
     */
    public void notifyDataSetChanged(long bank_id_ ){
        List<Sms> messageList = dbQuery.getMessageList(bank_id_);
        if(messageList.size()>0){
            recyclerView.setVisibility(View.VISIBLE);
            layout_alert.setVisibility(View.GONE);

            mAdapter = new SmsAdapter(getActivity(), this, messageList,bank_id_);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            // Uses the same once-only divider check as the filtered load, so switching between the
            // two loads never stacks dividers.
            if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                    .color(Color.parseColor("#FAFAFA"))
                    .size(1)
                    .build());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            recyclerView.setAdapter(mAdapter);
        }else{
            recyclerView.setVisibility(View.GONE);
            layout_alert.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView1:
                // Back replaces this fragment with a new MainFragment in the container, so the
                // bank and the search text are not kept.
                MainFragment mainFragment = new MainFragment();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_fragment_containers, mainFragment);
                transaction.commit();
                break;
        }
    }
}
