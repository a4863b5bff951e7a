/*
 * Feeds the chapter reader's RecyclerView from a list of DetailItem rows, using each item's type
 * as its view type. onCreateViewHolder inflates the ad layout for type 1 and the image layout for
 * any other type. onBindViewHolder either loads the page with Glide or fetches and renders an
 * express ad into the row. Taps and long taps go to the optional ItemClickListener with the row's
 * position at tap time. All ad rows share the one TTAdNative made in the constructor.
 */
package com.example.cartoon360;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.example.cartoon360.http.DetailItem;
import com.tongyangsheng.pangolin.TTAdManagerHolder;

import java.util.List;

/**
 * Rows of the chapter reader: type 0 shows a page image, type 1 an info-flow ad.
 */
public class ChapterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callbacks for taps on any row; the position is the holder's adapter position at the moment
     * of the tap.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private Context context;
    private List<DetailItem> items;
    private ItemClickListener itemClickListener;
    private TTAdNative adNative;

    public ChapterAdapter(Context context, List<DetailItem> items) {
        this.context = context;
        this.items = items;
        adNative = TTAdManagerHolder.get().createAdNative(context);
    }

    /**
     * The list is held as given, not copied, so changes made to it elsewhere show only after a
     * notify call.
     */
    public void setData(List<DetailItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than 1 gets the image layout, so the casts in onBindViewHolder rely on
        // item_chapter_ad having a FrameLayout root and item_chapter_image an ImageView root.
        int layout = viewType == 1 ? R.layout.item_chapter_ad : R.layout.item_chapter_image;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        DetailItem item = items.get(position);
        if (item.getType() == 1) {
            loadInfoFlowAd((FrameLayout) holder.itemView);
        } else {
            Glide.with(context).load(item.getUrl()).into((ImageView) holder.itemView);
        }
        // Listeners are set again on every bind; they read getAdapterPosition at tap time, so a
        // row moved by later changes still reports its current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemLongClick(v, holder.getAdapterPosition());
                }
                // The long tap is always consumed, even with no listener set, so no plain click
                // follows it.
                return true;
            }
        });
    }

    private void loadInfoFlowAd(final FrameLayout container) {
        // A recycled ad row is emptied first, so it does not show the ad of the row it held before
        // while the new one loads.
        container.removeAllViews();
        // One ad is asked for, at an express size of 350 by 200, which is why only the first of
        // the returned list is used.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_INFO_FLOW_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, 200)
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Clearing again before adding keeps at most one ad view in the container.
                        container.removeAllViews();
                        container.addView(view);
                    }
                });
                ad.render();
            }
        });
    }
}
