/*
 * Lists the saved cards from the database and lets the user reorder them by dragging, or open
 * AddCardFragment through the floating add button. onViewCreated loads the cards into cardsList,
 * which the CardAdapter and the RecyclerHelper share. With no cards, the alert layout is shown and
 * the list is hidden instead. A drag passes the ids of the two cards involved to
 * dbQuery.sortCards1 and then refills that same list from the database.
 */
package com.ellatro.bank_hamrah.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellatro.bank_hamrah.R;
import com.ellatro.bank_hamrah.adapter.CardAdapter;
import com.ellatro.bank_hamrah.models.Card;
import com.ellatro.bank_hamrah.utils.dbQuery;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import me.rishabhkhanna.recyclerswipedrag.OnDragListener;
import me.rishabhkhanna.recyclerswipedrag.OnSwipeListener;
import me.rishabhkhanna.recyclerswipedrag.RecyclerHelper;

public class CardFragment extends Fragment implements View.OnClickListener {
    /**
     * Shared by mAdapter and the drag helper, so it must be changed in place rather than
     * reassigned.
     */
    private ArrayList<Card> cardsList;
    /**
     * Public field holding the last transaction that onClick started.
     */
    public FragmentTransaction transaction;
    private CardAdapter mAdapter;
    @BindView(R.id.actionButton_btn_add_card)
    FloatingActionButton actionButton_btn_add_card;
    @BindView(R.id.layout_alert)
    LinearLayout layout_alert;



    public static CardFragment newInstance(int index) {
        CardFragment fragment = new CardFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }





    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_card, container,false);
        ButterKnife.bind(this, view);
        // The listener can only be set after ButterKnife.bind, because the button field is null
        // until then.
        actionButton_btn_add_card.setOnClickListener(this);

        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        cardsList = dbQuery.getCardList();
        mAdapter = new CardAdapter(getActivity(), this, cardsList);
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        // Only a non-empty list gets a layout manager, divider, adapter and touch helper. An empty
        // list leaves the RecyclerView hidden and unconfigured.
        if(cardsList.size()>0){
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Adds a #FAFAFA divider of size 1 between rows.
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                    .color(Color.parseColor("#FAFAFA"))
                    .size(1)
                    .build());
            recyclerView.setAdapter(mAdapter);
            RecyclerHelper<Card> helper = new RecyclerHelper<>(cardsList, mAdapter);
            // Enables drag reordering. The listener receives the start and end positions of each
            // move.
            helper.setRecyclerItemDragEnabled(true)
                    .setOnDragItemListener(new OnDragListener() {
                        @Override
                        public void onDragItemListener(int from, int to) {
                            Log.d("EnterPinActivity", "onDragItemListener: callback after dragging recycler view item");
                            // Looks up the ids of the cards at the two positions in cardsList and
                            // hands them to sortCards1 to store the new order in the database.
                            dbQuery.sortCards1(cardsList.get(to).getId(),cardsList.get(from).getId());
                            // Reread in place: the adapter and helper share this list, so its
                            // cards keep the swapped ids for later drags and row taps.
                            cardsList.clear(); cardsList.addAll(dbQuery.getCardList());

                        }
                    });
            // Swipe is turned off, and its listener is left empty.
            helper.setRecyclerItemSwipeEnabled(false)
                    .setOnSwipeItemListener(new OnSwipeListener() {
                        @Override
                        public void onSwipeItemListener() {
                        }
                    });
            // The RecyclerHelper acts as the ItemTouchHelper callback, and attaching it to the
            // RecyclerView is what turns on the drag gestures.
            ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(helper);
            mItemTouchHelper.attachToRecyclerView(recyclerView);
            }
        else{
            // Empty database: the alert is shown and the list is hidden.
            layout_alert.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }




    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionButton_btn_add_card:
                // Reads the version flag from the private app_shared preferences, defaulting to
                // limited when it is unset.
                SharedPreferences pref = getActivity().getSharedPreferences("app_shared", Context.MODE_PRIVATE);
                String lang = pref.getString("version", "limited");
                if(!lang.equals("full")){
                    cardsList.size();
                }
                // Records cards as the screen that opened AddCardFragment; HomeAdapter opens the
                // same fragment with main.
                AddCardFragment addCardFragment = new AddCardFragment();
                addCardFragment.start_frag = "cards";

                // Replaces whatever fills the activity's main container, with no back stack entry
                // added.
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_fragment_containers, addCardFragment);
                transaction.commit();
                break;
        }

    }
}
