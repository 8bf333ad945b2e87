package com.lorneno.liveonepick.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spacing (in px) for the two-column staggered product grids: space on the outer edges, between
 * the columns and below every card, and above the first row.
 */
public class RecyclerSpaceMain extends RecyclerView.ItemDecoration {

    private int space;

    public RecyclerSpaceMain(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast only holds under a StaggeredGridLayoutManager. Any span index but 0 is treated
        // as the right of two columns.
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        // Half the gap on each inner side, so the middle gap equals the outer ones.
        if (lp.getSpanIndex() == 0) {
            outRect.left = space;
            outRect.right = space / 2;
        } else {
            outRect.left = space / 2;
            outRect.right = space;
        }
        int position = parent.getChildAdapterPosition(view);
        // Positions 0 and 1 are taken as the first row. NO_POSITION (-1) gets no top gap.
        if (position >= 0 && position < 2) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
