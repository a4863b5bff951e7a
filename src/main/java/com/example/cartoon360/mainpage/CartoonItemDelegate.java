/*
 * Binds a CartoonItem into the item_cartoon cell. Glide loads the picture with 4 dp rounded
 * corners and the cartoon placeholder, and the title and subtitle fill two text views.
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
import com.example.cartoon360.util.DisplayUtil;

import common.list.adapter.base.CommonViewHolder;
import common.list.adapter.base.ItemViewDelegate;

/**
 * Cartoon cell, three to a row: picture, title and subtitle.
 */
public class CartoonItemDelegate extends ItemViewDelegate<CartoonItem> {
    private RoundedCorners roundedTransform = new RoundedCorners(DisplayUtil.dpToPx(4.0F));
    /**
     * Built once per delegate and reused by every bind; it carries only the rounded-corner
     * transform.
     */
    private RequestOptions requestOptions = RequestOptions.bitmapTransform(roundedTransform);

    @Override
    public int getLayoutId() {
        return R.layout.item_cartoon;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // When the host uses a staggered grid the cell spans every column; with any other layout
        // manager the params are left alone.
        if (lp != null && (lp instanceof StaggeredGridLayoutManager.LayoutParams)) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    @Override
    public void convert(CommonViewHolder holder, CartoonItem item, int position) {
        // The load is tied to the application context, so it is not paused or cleared along with
        // the screen's lifecycle.
        Glide.with(CartoonApplication.Companion.getApplication())
                .load(item.getImageUrl())
                .priority(Priority.IMMEDIATE)
                .placeholder(R.drawable.cartoon)
                .apply(requestOptions)
                .into((ImageView) holder.itemView.findViewById(R.id.image_view));
        holder.setText(R.id.name_view, item.getTitle());
        holder.setText(R.id.sub_title_view, item.getSubtitle());
    }
}
