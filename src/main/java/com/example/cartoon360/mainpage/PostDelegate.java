/*
 * Binds a post row that spans the full width. It shows the post's text content and its first
 * picture, loaded by Glide with 5 dp rounded corners, or the icon drawable when the post has no
 * picture URLs.
 */
package com.example.cartoon360.mainpage;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.app_cartoon.CartoonApplication;
import com.example.cartoon360.R;
import com.example.cartoon360.http.CartoonHomePageResponse;
import com.example.cartoon360.util.DisplayUtil;

import common.list.adapter.base.CommonViewHolder;
import common.list.adapter.base.ItemViewDelegate;

/**
 * Post cell, two to a row: the first picture plus the post's text content.
 */
public class PostDelegate extends ItemViewDelegate<CartoonHomePageResponse.DataDTO.TieZiDTO> {
    private RoundedCorners roundedTransform = new RoundedCorners(DisplayUtil.dpToPx(5.0F));
    /**
     * Built once and reused by every bind; it carries only the corner transform.
     */
    private RequestOptions requestOptions = RequestOptions.bitmapTransform(roundedTransform);

    @Override
    public int getLayoutId() {
        return R.layout.item_post;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Under a staggered grid the post row spans every column.
        if (lp != null && (lp instanceof StaggeredGridLayoutManager.LayoutParams)) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    @Override
    public void convert(CommonViewHolder holder, CartoonHomePageResponse.DataDTO.TieZiDTO item, int position) {
        // Only the first URL is shown.
        if (item.getImageUrls() != null && item.getImageUrls().size() > 0) {
            // The load follows the application's lifecycle rather than the screen's.
            Glide.with(CartoonApplication.Companion.getApplication())
                    .load(item.getImageUrls().get(0))
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.drawable.icon)
                    .apply(requestOptions)
                    .into((ImageView) holder.itemView.findViewById(R.id.image_view));
        } else {
            // A null or empty URL list lands here and shows the same icon used as the load
            // placeholder.
            holder.setImageResource(R.id.image_view, R.drawable.icon);
        }
        // The text is set whether or not a picture was found.
        holder.setText(R.id.content_view, item.getContent());
    }
}
