/*
 * Binds HighlightedTitle items into a list row: the delegate supplies the row layout, stretches
 * the row across every column when the list uses a staggered grid, and puts the item's coloured
 * spannable into the title view.
 */
package com.example.cartoon360.mainpage;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.cartoon360.R;

import common.list.adapter.base.CommonViewHolder;
import common.list.adapter.base.ItemViewDelegate;

public class HighlightAdapterDelegate extends ItemViewDelegate<HighlightedTitle> {

    @Override
    public int getLayoutId() {
        return R.layout.item_home_search_title_address;
    }

    // Lets the title row span all columns of a staggered grid.
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }
    }

    @Override
    public void convert(CommonViewHolder viewHolder, HighlightedTitle item, int position) {
        // The spannable is passed rather than getText so that the colour span on the matched query
        // reaches the view.
        viewHolder.setText(R.id.tv_item_title,item.getSpannable());
    }
}
