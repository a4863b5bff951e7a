/*
 * Binds one search result into an item_search_result row. The title, author and source URL appear
 * as labelled text. Glide loads the cover with rounded corners and a placeholder. In a staggered
 * grid each row spans the full width.
 */
package com.example.cartoon360.mainpage;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.cartoon360.R;
import com.example.cartoon360.util.DisplayUtil;

import common.list.adapter.base.CommonViewHolder;
import common.list.adapter.base.ItemViewDelegate;

public class SearchResultAdapter extends ItemViewDelegate<SearchResponse.DataDTO> {

    /**
     * Built once per adapter and reused for every bound row, rather than allocating a
     * transformation on each bind.
     */
    private RoundedCorners roundedTransform = new RoundedCorners(DisplayUtil.dpToPx(4.0F));
    private RequestOptions requestOptions = RequestOptions.bitmapTransform(roundedTransform);

    @Override
    public int getLayoutId() {
        return R.layout.item_search_result;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Full span applies only under StaggeredGridLayoutManager; with any other layout manager
        // nothing changes.
        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }
    }

    @Override
    public void convert(CommonViewHolder holder, SearchResponse.DataDTO item, int position) {
        holder.setText(R.id.result_title, item.getTitle());
        holder.setText(R.id.author, "作者：" + item.getAuthor());
        holder.setText(R.id.origin_url, "来源：" + item.getSiteUrl());
        // Loading into the ImageView through Glide replaces any earlier request on a recycled row,
        // so a stale cover does not land on new data.
        Glide.with(holder.getView(R.id.result_cover)).load(item.getCoverImageUrl()).placeholder(R.drawable.ic_no_image).
                apply(requestOptions).into((ImageView) holder.getView(R.id.result_cover));
    }
}
