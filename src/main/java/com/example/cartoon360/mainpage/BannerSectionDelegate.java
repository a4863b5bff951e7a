/*
 * Binds the banner row for the home list. Each bind points the row's inner horizontal RecyclerView
 * at the shared BannerAdapter with a page snap helper, then restarts a loop that smooth-scrolls to
 * the next banner every five seconds. The loop counts through currentPosition, which keeps its
 * value from one bind to the next. Every bind and every attach first clears all pending posts on
 * the handler, so only one loop is queued at a time.
 */
package com.example.cartoon360.mainpage;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.cartoon360.R;
import com.example.cartoon360.util.DisplayUtil;

import common.list.adapter.base.CommonViewHolder;
import common.list.adapter.base.ItemViewDelegate;

import java.util.ArrayList;

/**
 * Banner row, across the whole grid. One BannerAdapter and one Handler are shared by every bind of this
 * delegate.
 */
public class BannerSectionDelegate extends ItemViewDelegate<BannerListData> {
    private BannerAdapter bannerAdapter;
    private final PagerSnapHelper snapHelper;
    private RoundedCorners imageTransform = new RoundedCorners(DisplayUtil.dpToPx(4.0F));
    /**
     * Starts at -1, so the first tick after construction yields destination -1, which the range
     * check skips. Later ticks scroll to 0, 1, 2 and so on, wrapping by the list size.
     */
    private int currentPosition = -1;
    private Handler handler;
    /**
     * The auto-scroll loop of the last bind. It ends while the banner is off the window, and
     * onViewAttachedToWindow starts it again.
     */
    private Runnable autoScroll;
    int itemWidth;
    private Context context;

    public BannerSectionDelegate(Context context) {
        RequestOptions.bitmapTransform(imageTransform);
        itemWidth = DisplayUtil.getScreenWidth(context) + 5;
        bannerAdapter = new BannerAdapter(context, new ArrayList<BannerItem>());
        this.context = context;
        snapHelper = new PagerSnapHelper();
        handler = new Handler();
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_banner_section;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Under a staggered grid the banner spans every column; other layout managers leave the
        // params untouched.
        if (lp != null && (lp instanceof StaggeredGridLayoutManager.LayoutParams)) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
        if (autoScroll != null) {
            // Clearing first keeps a reattach from leaving two copies of the loop queued.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(autoScroll, 5000);
        }
    }

    @Override
    public void convert(CommonViewHolder holder, BannerListData data, int position) {
        final RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.banner_list);
        // A snap helper serves one RecyclerView at a time: attaching moves it from any earlier
        // list, and attaching again to the same list has no effect.
        snapHelper.attachToRecyclerView(recyclerView);

        if (recyclerView.getLayoutParams().width != itemWidth) {
            ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
            lp.width = itemWidth;
        }

        // Auto-scrolls the banner every five seconds.
        handler.removeCallbacksAndMessages(null);
        autoScroll = new Runnable() {
            @Override
            public void run() {
                if (!recyclerView.isAttachedToWindow()) {
                    return;
                }
                if (data.getBanners() != null && !data.getBanners().isEmpty()) {
                    // Example with three banners: currentPosition 4 gives destination 4 % 3 = 1
                    // and leaves currentPosition at 5.
                    int destination = (currentPosition++) % data.getBanners().size();
                    if (destination >= 0 && destination < data.getBanners().size()) {
                        recyclerView.smoothScrollToPosition(destination);
                    }
                }
                handler.postDelayed(this, 5000);
            }
        };
        handler.postDelayed(autoScroll, 5000);

        // A null banner list is replaced by an empty one so that the adapter's getItemCount always
        // has a size to read.
        bannerAdapter.setItems(data.getBanners() != null ? data.getBanners() : new ArrayList<BannerItem>());
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Setting the adapter again after setItems makes the inner list rebuild from the new
        // items, because setItems sends no change notice.
        recyclerView.setAdapter(bannerAdapter);
    }
}
