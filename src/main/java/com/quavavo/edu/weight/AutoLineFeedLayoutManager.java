/*
 * Computes every item's frame into frames once per layout pass and records the total content
 * height. fill then places only the items whose frames overlap the view, shifted up by
 * verticalOffset. Scrolling changes verticalOffset within 0..maxOffset() and refills without
 * measuring the items again. Auto-measure lets RecyclerView size itself from the laid-out items
 * under wrap_content.
 */
package com.quavavo.edu.weight;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out left to right and wraps onto a new line when the next item no longer fits (a
 * flow layout, for tags and labels). With a wrap_content height the list takes the height of all
 * its lines; otherwise it scrolls vertically.
 */
public class AutoLineFeedLayoutManager extends RecyclerView.LayoutManager {

    /** The frame of every item, in content coordinates (before scrolling). */
    private final List<Rect> frames = new ArrayList<>();
    /**
     * Height of all lines plus top and bottom padding; the scroll range and maxOffset() derive
     * from it.
     */
    private int totalHeight = 0;
    /**
     * How far the content is scrolled up, kept between 0 and maxOffset().
     */
    private int verticalOffset = 0;

    public AutoLineFeedLayoutManager() {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The pre-layout pass is skipped, so item animations get no predictive layout.
        if (state.isPreLayout()) {
            return;
        }
        detachAndScrapAttachedViews(recycler);
        frames.clear();
        int itemCount = getItemCount();
        int left = getPaddingLeft();
        // With an unspecified width there is no wrap limit, so all items stay on one line.
        int right = getWidthMode() == View.MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < itemCount; i++) {
            // Every item is bound and measured here, including off-screen ones, so a layout pass
            // costs work for each item.
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;
            // The x > left check puts an item wider than the line on a line of its own instead of
            // wrapping again; e.g. with right 300, x 250 and width 80 the item moves to x = left,
            // y += lineHeight.
            if (x + width > right && x > left) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            frames.add(new Rect(x, y, x + width, y + height));
            x += width;
            lineHeight = Math.max(lineHeight, height);
        }
        totalHeight = y + lineHeight + getPaddingBottom();
        // The measured views go back to scrap so fill can reuse them for just the visible
        // positions.
        detachAndScrapAttachedViews(recycler);
        // Clamping keeps the offset valid when the content became shorter since the last layout.
        verticalOffset = Math.max(0, Math.min(verticalOffset, maxOffset()));
        fill(recycler);
    }

    /** Adds and places the items that show in the visible part, for the current offset. */
    private void fill(RecyclerView.Recycler recycler) {
        // An unspecified height counts every item as visible.
        int visibleHeight = getHeightMode() == View.MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : getHeight();
        for (int i = 0; i < frames.size(); i++) {
            Rect frame = frames.get(i);
            // An item is skipped only when it ends above the top edge or starts below the bottom
            // edge.
            if (frame.bottom - verticalOffset < 0 || frame.top - verticalOffset > visibleHeight) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            layoutDecoratedWithMargins(child, frame.left, frame.top - verticalOffset,
                    frame.right, frame.bottom - verticalOffset);
        }
        // Scrapped views that were not placed again are handed back to the recycler.
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    private int maxOffset() {
        return Math.max(0, totalHeight - getHeight());
    }

    @Override
    public boolean canScrollVertically() {
        // Scrolling is offered only when the content is taller than the view.
        return totalHeight > getHeight();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // E.g. offset 100, dy 50 and maxOffset 120 give target 120 and consumed 20, which tells
        // RecyclerView how much of the scroll was used.
        int target = Math.max(0, Math.min(verticalOffset + dy, maxOffset()));
        int consumed = target - verticalOffset;
        if (consumed == 0) {
            return 0;
        }
        verticalOffset = target;
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
        return consumed;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return verticalOffset;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return Math.max(totalHeight, getHeight());
    }
}
