/*
 * Rescales the visible items after every layout pass and every horizontal scroll, so the zoom
 * follows the list as it moves.
 */
package com.exlusoft.otoreport.library;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal LinearLayoutManager that shows the item at the centre at full size and shrinks the
 * others by their distance from it, down to SMALLEST at half the width away.
 */
public class CenterZoomLayoutManager extends LinearLayoutManager {
    private static final float SMALLEST = 0.8f;

    public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    private void scaleChildren() {
        float middle = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs(middle - (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f);
            // Scale falls linearly with distance and is clamped at the limit. For width 1000,
            // middle is 500; a child centred at 750 is 250 away, which is 0.5, so its scale is
            // 0.9; at 1000 or beyond it is 0.8. The max with 1 avoids dividing by zero before the
            // list has a width.
            float scale = 1f - (1f - SMALLEST) * Math.min(1f, distance / Math.max(middle, 1f));
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
