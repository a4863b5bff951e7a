/*
 * Adds the same spacing on all four sides of every item, whatever its position or type.
 * Neighbouring items are therefore twice the spacing apart (8px gives 16px gaps), while the list
 * edges get one spacing.
 */
package com.example.cartoon360.mainpage;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class UniformSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public UniformSpacingDecoration(int spacing) {
        super();
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
    }
}
