/*
 * Binds a title row that spans the full width: the bound item is a plain String written into the
 * title view.
 */
package com.example.cartoon360.mainpage;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.cartoon360.R;

import common.list.adapter.base.CommonViewHolder;
import common.list.adapter.base.ItemViewDelegate;

public class TitleDelegate extends ItemViewDelegate<String> {
    @Override
    public int getLayoutId() {
        return R.layout.item_title;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Under a staggered grid the title spans every column, so it sits on a line of its own
        // above the cells that follow it.
        if (lp != null && (lp instanceof StaggeredGridLayoutManager.LayoutParams)) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    @Override
    public void convert(CommonViewHolder holder, String title, int position) {
        holder.setText(R.id.title_view, title);
    }
}
