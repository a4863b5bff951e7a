/*
 * Shows BridgeMessage items with code 0 as a header row that spans the full width, using the
 * message name as the header title.
 */
package com.example.cartoon360.mainpage;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.cartoon360.R;
import com.example.cartoon360.util.DisplayUtil;

import common.list.adapter.base.CommonViewHolder;
import common.list.adapter.base.ItemViewDelegate;

public class HeaderDelegate extends ItemViewDelegate<BridgeMessage> {
    private RoundedCorners roundedTransform = new RoundedCorners(DisplayUtil.dpToPx(4.0F));

    public HeaderDelegate() {
        RequestOptions.bitmapTransform(roundedTransform);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_header;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Under a staggered grid the header spans every column, so it sits on a line of its own.
        if (lp != null && (lp instanceof StaggeredGridLayoutManager.LayoutParams)) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    @Override
    public boolean isForViewType(BridgeMessage item, int position) {
        // Any other code, including the 1 that CountdownDelegate claims, is left to other
        // delegates.
        if (0 == item.getCode()) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(CommonViewHolder holder, BridgeMessage item, int position) {
        // Only the name is shown; no other BridgeMessage field is read here.
        holder.setText(R.id.header_title, item.getName());
    }
}
