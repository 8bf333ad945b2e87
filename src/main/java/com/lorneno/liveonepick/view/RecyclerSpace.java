package com.lorneno.liveonepick.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts space (in px) between the items of a linear list or a grid, not before the first item or
 * around the outside. In a grid the columns keep equal widths and rows are spaced vertically.
 */
public class RecyclerSpace extends RecyclerView.ItemDecoration {

    private int space;

    public RecyclerSpace(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has no adapter position, so it keeps zero offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so this check must come first. Any other
        // manager gets no offsets.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            int spanCount = grid.getSpanCount();
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanIndex = lp.getSpanIndex();
            int spanSize = lp.getSpanSize();
            // Each column gives up the same width in total, so the columns stay equal.
            outRect.left = spanIndex * space / spanCount;
            // With space 30 and 3 columns, left/right are 0/20, 10/10 and 20/0. Each gap is 30 and
            // each column loses 20. Uneven division truncates.
            outRect.right = space - (spanIndex + spanSize) * space / spanCount;
            // Only rows after the first get a top gap.
            if (grid.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) > 0) {
                outRect.top = space;
            }
        } else if (manager instanceof LinearLayoutManager) {
            if (position > 0) {
                if (((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL) {
                    outRect.left = space;
                } else {
                    outRect.top = space;
                }
            }
        }
    }
}
