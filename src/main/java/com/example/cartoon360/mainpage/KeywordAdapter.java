/*
 * Fills a grid of keyword cells, each with an icon loaded by Glide and a title. Tapping either the
 * icon or the title starts CartoonSearchResultActivity with the keyword's title and id and a type
 * of 1, using the context given at construction. The list is held by reference and swapped by
 * setKeywords.
 */
package com.example.cartoon360.mainpage;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.example.app_cartoon.CartoonApplication;
import com.example.cartoon360.CartoonSearchResultActivity;
import com.example.cartoon360.R;

import java.util.ArrayList;
import java.util.List;

public class KeywordAdapter extends RecyclerView.Adapter<KeywordAdapter.KeywordViewHolder> {
    private Context context;
    private List<CartoonClassifyItem> keywords = new ArrayList<>();

    public KeywordAdapter(Context context, List<CartoonClassifyItem> keywords) {
        this.context = context;
        this.keywords = keywords;
    }

    /**
     * Builds an explicit intent for the search result screen. Its extras carry type 1 plus the
     * title and classify id of the item at pos.
     */
    private void openSearchResult(int pos) {
        Intent intent = new Intent();
        intent.putExtra("type", 1);
        intent.putExtra("keyword", keywords.get(pos).getTitle());
        intent.putExtra("classifyID", keywords.get(pos).getId());
        intent.setClass(context, CartoonSearchResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(@NonNull KeywordAdapter.KeywordViewHolder holder, int position) {
        // The load follows the application's lifecycle rather than the screen's. The icon drawable
        // shows until the picture arrives.
        Glide.with(CartoonApplication.Companion.getApplication())
                .load(keywords.get(position).getImageUrl())
                .priority(Priority.IMMEDIATE)
                .placeholder(R.drawable.icon)
                .into(holder.imageView);

        holder.titleView.setText(keywords.get(position).getTitle());

        // Both listeners open the same entry.

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time, so a tap opens whatever item sat
                // at that index when the cell was last bound.
                openSearchResult(position);
            }
        });

        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearchResult(position);
            }
        });
    }

    @NonNull
    @Override
    public KeywordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new KeywordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_keyword, parent, false));
    }

    /**
     * Replaces the list without notifying observers. Must not be null, since getItemCount reads its
     * size.
     */
    public void setKeywords(List<CartoonClassifyItem> keywords) {
        this.keywords = keywords;
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }

    class KeywordViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView titleView;

        public KeywordViewHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.keyword_icon);
            titleView = view.findViewById(R.id.keyword_title);
        }
    }
}
