package me.rishabhkhanna.recyclerswipedrag;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for RecyclerSwipeDrag's RecyclerHelper (not served by any registry): an
 * ItemTouchHelper.Callback whose long-press drag moves the item in the list, tells the adapter
 * and the drag listener; a swipe (when enabled) removes the item and tells the swipe listener.
 */
public class RecyclerHelper<T> extends ItemTouchHelper.Callback {

    private final List<T> list;
    private final RecyclerView.Adapter adapter;
    private boolean dragEnabled, swipeEnabled;
    private OnDragListener onDragListener;
    private OnSwipeListener onSwipeListener;

    public RecyclerHelper(List<T> list, RecyclerView.Adapter adapter) {
        this.list = list;
        this.adapter = adapter;
    }

    public RecyclerHelper<T> setRecyclerItemDragEnabled(boolean enabled) {
        dragEnabled = enabled;
        return this;
    }

    public RecyclerHelper<T> setRecyclerItemSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
        return this;
    }

    public RecyclerHelper<T> setOnDragItemListener(OnDragListener listener) {
        onDragListener = listener;
        return this;
    }

    public RecyclerHelper<T> setOnSwipeItemListener(OnSwipeListener listener) {
        onSwipeListener = listener;
        return this;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        Collections.swap(list, from, to);
        adapter.notifyItemMoved(from, to);
        if (onDragListener != null)
            onDragListener.onDragItemListener(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        list.remove(position);
        adapter.notifyItemRemoved(position);
        if (onSwipeListener != null)
            onSwipeListener.onSwipeItemListener();
    }
}
