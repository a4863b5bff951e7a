/*
 * Gives grid cells spacing above and below, and picks the side gaps from the cell's layout
 * position modulo spanCount. Remainder 0 gets no left gap, remainder 2 no right gap, and any other
 * remainder gets both.
 */
package com.example.cartoon360.mainpage;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;

    public GridSpacingDecoration(int spacing, int spanCount) {
        super();
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);

        // With spanCount 3, positions 0 and 3 sit flush left, 2 and 5 flush right, and 1 and 4 get
        // both gaps; with spanCount 4, position 3 gets both.
        if (position % spanCount == 0) {
            outRect.top = spacing;
            outRect.bottom = spacing;
            outRect.left = 0;
            outRect.right = spacing;
        } else if (position % spanCount == 2) {
            outRect.top = spacing;
            outRect.bottom = spacing;
            outRect.left = spacing;
            outRect.right = 0;
        } else {
            outRect.top = spacing;
            outRect.bottom = spacing;
            outRect.left = spacing;
            outRect.right = spacing;
        }

    }
}
