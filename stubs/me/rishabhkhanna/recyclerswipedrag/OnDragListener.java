package me.rishabhkhanna.recyclerswipedrag;

/**
 * Stand-in for RecyclerSwipeDrag's OnDragListener (not served by any registry).
 */
public interface OnDragListener {
    void onDragItemListener(int from, int to);
}
