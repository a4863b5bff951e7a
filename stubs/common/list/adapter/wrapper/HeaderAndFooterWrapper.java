// Stand-in for a multi-type list adapter library: wraps an adapter and shows footer views after its rows.
package common.list.adapter.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Footer view types start here, above any type the inner adapter uses.
    private static final int FOOTER_TYPE_BASE = 200000;

    private final RecyclerView.Adapter inner;
    private final List<View> footViews = new ArrayList<>();
    private GridLayoutManager.SpanSizeLookup innerLookup;
    private GridLayoutManager.SpanSizeLookup ownLookup;

    public HeaderAndFooterWrapper(RecyclerView.Adapter inner) {
        this.inner = inner;
    }

    // Only footers are kept in this stub, while the library's wrapper also takes header views,
    // which it places ahead of the inner adapter's rows.
    public void addFootView(View view) {
        footViews.add(view);
    }

    private boolean isFooter(int position) {
        return position >= inner.getItemCount();
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + footViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return FOOTER_TYPE_BASE + position - inner.getItemCount();
        }
        return inner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= FOOTER_TYPE_BASE) {
            return new RecyclerView.ViewHolder(footViews.get(viewType - FOOTER_TYPE_BASE)) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isFooter(position)) {
            inner.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() < FOOTER_TYPE_BASE) {
            inner.onViewAttachedToWindow(holder);
        }
    }

    // In a grid a footer takes the whole row; the inner rows keep the lookup the list already had.
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The inner adapter's own onAttachedToRecyclerView is not called here, while the library's
        // wrapper passes this call on to the inner adapter first.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            innerLookup = grid.getSpanSizeLookup();
            ownLookup = new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFooter(position) ? grid.getSpanCount() : innerLookup.getSpanSize(position);
                }
            };
            grid.setSpanSizeLookup(ownLookup);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            if (grid.getSpanSizeLookup() == ownLookup) {
                grid.setSpanSizeLookup(innerLookup);
            }
        }
    }
}
