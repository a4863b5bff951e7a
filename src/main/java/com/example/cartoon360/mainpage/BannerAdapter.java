/*
 * Drives a horizontal banner list. Each bind loads the banner's picture with Glide into one
 * ImageView and sets a click handler. The click logs an analytics event, then passes the banner's
 * type code and extras to a PageEventDispatcher. Items sit in a plain list that setItems swaps
 * without notifying observers, so the caller must reattach or rebind the adapter afterwards;
 * BannerSectionDelegate does this with setAdapter.
 */
package com.example.cartoon360.mainpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import lib.analytics.core.EventTracker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.example.app_cartoon.CartoonApplication;
import com.example.cartoon360.R;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {
    private Context context;
    /**
     * Replaced by the constructor and by setItems. getItemCount reads its size, so it must never
     * be set to null.
     */
    private List<BannerItem> items = new ArrayList<>();
    private PageEventDispatcher eventSender;

    public BannerAdapter(Context context, List<BannerItem> items) {
        this.context = context;
        this.items = items;
        eventSender = new PageEventDispatcher(context);
    }

    // Maps the banner's type code to the page event it triggers.
    private void dispatchEvent(int type, LinkedTreeMap extras) {
        // Codes other than 501, 502 and 503 fall through without a case, so a click on such a
        // banner only records the analytics event.
        switch (type) {
            case 501:
                eventSender.handleEvent("sign_in", extras);
                break;
            case 502:
                eventSender.handleEvent("to_page", extras);
                break;
            case 503:
                eventSender.handleEvent("to_h5", extras);
                break;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BannerAdapter.BannerViewHolder holder, final int position) {
        // The load is tied to the application context, so it follows the application's lifecycle
        // rather than the screen's. The icon drawable shows until the picture arrives.
        Glide.with(CartoonApplication.Companion.getApplication())
                .load(items.get(position).getImageUrl())
                .priority(Priority.IMMEDIATE)
                .placeholder(R.drawable.icon)
                .into(holder.imageView);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Banners are numbered from one in the event name: the banner at position 0 logs
                // "home_banner1click".
                EventTracker.getInstance().onEvent("home_banner" + (position + 1) + "click");
                // Type and extras are read from the current list at click time, at the position
                // captured when this view was last bound.
                dispatchEvent(items.get(position).getType(), items.get(position).getExtras());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_banner, parent, false));
    }

    public void setItems(List<BannerItem> items) {
        this.items = items;
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.banner_image);
        }
    }
}
