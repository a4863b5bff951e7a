/*
 * Binds a keyword section that spans the full width. Each bind shows the section title and fills
 * the inner RecyclerView with a three-column grid backed by a new KeywordAdapter over that
 * section's keywords.
 */
package com.example.cartoon360.mainpage;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.cartoon360.R;

import common.list.adapter.base.CommonViewHolder;
import common.list.adapter.base.ItemViewDelegate;

import java.util.ArrayList;

/**
 * Each bind gets a KeywordAdapter of its own section's keywords.
 */
public class KeywordSectionDelegate extends ItemViewDelegate<KeywordSection> {
    private Context context;
    private KeywordAdapter keywordAdapter;

    public KeywordSectionDelegate(Context context) {
        this.context = context;
        keywordAdapter = new KeywordAdapter(context, new ArrayList<CartoonClassifyItem>());
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_keyword_section;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Under a staggered grid the section spans every column.
        if (lp != null && (lp instanceof StaggeredGridLayoutManager.LayoutParams)) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    @Override
    public void convert(CommonViewHolder holder, KeywordSection keywordSection, int position) {
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.section_list);

        // A new adapter for this section, attached below.
        keywordAdapter = new KeywordAdapter(context, keywordSection.getKeywords());

        // Each bind sets a new layout manager on the same inner list.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        // Kept equal to the GridLayoutManager's three columns and handed to the spacing
        // decoration.
        int spanCount = 3;
        int spacing = context.getResources().getDimensionPixelOffset(R.dimen.grid_layout_spacing);
        // Rebinding reuses the same inner RecyclerView, so without this check each bind would add
        // one more decoration.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingDecoration(spacing, spanCount));
        }

        recyclerView.setAdapter(keywordAdapter);

        holder.setText(R.id.title_view, keywordSection.getTitle());
    }
}
