/*
 * Remembers the direction of the latest movement in onScrolled, and when scrolling stops,
 * onScrollStateChanged checks whether the last item is completely visible; only then is onLoadMore
 * called. Subclasses supply onLoadMore.
 */
package com.quavavo.edu.weight;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore() when a list scrolled towards its end comes to rest with its last item fully
 * shown (works for horizontal and vertical LinearLayoutManagers).
 */
public abstract class OnLoadMoreListeners extends RecyclerView.OnScrollListener {

    private boolean towardsEnd = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Coming to rest after a scroll back towards the start, or before any scroll has happened,
        // never loads more.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !towardsEnd) {
            return;
        }
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int last = manager.findLastCompletelyVisibleItemPosition();
            // With no items, getItemCount() - 1 is also -1, so the NO_POSITION check prevents a
            // call on an empty list. With 20 items and item 19 fully shown, it fires.
            if (last != RecyclerView.NO_POSITION && last == manager.getItemCount() - 1) {
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A zero delta, as after a layout pass, keeps the previous direction instead of resetting
        // it.
        if (dx != 0 || dy != 0) {
            towardsEnd = dx > 0 || dy > 0;
        }
    }

    public abstract void onLoadMore();
}
