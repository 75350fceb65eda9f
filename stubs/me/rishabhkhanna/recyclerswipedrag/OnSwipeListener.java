package me.rishabhkhanna.recyclerswipedrag;

/**
 * Stand-in for RecyclerSwipeDrag's OnSwipeListener (not served by any registry).
 */
public interface OnSwipeListener {
    void onSwipeItemListener();
}
