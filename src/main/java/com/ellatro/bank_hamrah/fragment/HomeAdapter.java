/*
 * Pages a caller-supplied list of views in a ViewPager, adding each view to the container when it
 * is instantiated and removing it when it is destroyed. Clicking the first page opens
 * AddCardFragment in the host MainActivity's main container; other pages have no click action.
 */
package com.ellatro.bank_hamrah.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ellatro.bank_hamrah.R;
import com.ellatro.bank_hamrah.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends PagerAdapter {
    /**
     * The adapter's own copy of the pages. setData replaces its contents, so the caller's list
     * itself is not kept.
     */
    private List<View> viewList = new ArrayList<>();
    private int position;
    private Context ctx;

    HomeAdapter(Context ctx) {
        this.ctx = ctx;
    }

    public View getView(int position) {
        return viewList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        this.position  = position;
        View layout = viewList.get(position);
        // A fresh listener is set each time the page is instantiated. Here position is that page's
        // own index, so only page 0 navigates.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(position == 0){
                    AddCardFragment addCardFragment = new AddCardFragment();
                    addCardFragment.start_frag = "main";
                    // ctx must be a MainActivity, or this cast throws when the page is clicked.
                    MainActivity ref = ((MainActivity)(ctx));
                    FragmentTransaction transaction = ref.getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame_fragment_containers, addCardFragment);
                    transaction.commit();
                }
            }
        });
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    /**
     * A null or empty argument leaves no pages. notifyDataSetChanged then makes the pager rebuild.
     */
    void setData(@Nullable List<View> viewList) {
        this.viewList.clear();
        if (viewList != null && !viewList.isEmpty()) {
            this.viewList.addAll(viewList);
        }
        notifyDataSetChanged();
    }

    @NonNull
    List<View> getData() {
        if (viewList == null) {
            viewList = new ArrayList<>();
        }
        return viewList;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every existing page as removed after
        // notifyDataSetChanged, so all pages are instantiated again from the new list.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the view itself, so an identity comparison matches a page to its
        // view.
        return view == object;
    }
}
