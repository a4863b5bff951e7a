// Stand-in for a multi-type list adapter library: a RecyclerView adapter whose rows are drawn by registered delegates.
package common.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import common.list.adapter.base.CommonViewHolder;
import common.list.adapter.base.ItemViewDelegate;
import common.list.adapter.base.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    // The view type of a row is the index of its delegate here.
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemViewDelegate<Object>> delegates = new ArrayList<>();
    private List<?> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    // A class may have several delegates; the first registered one whose isForViewType agrees draws the row.
    @SuppressWarnings("unchecked")
    public <T> void register(Class<T> clazz, ItemViewDelegate<T> delegate) {
        classes.add(clazz);
        delegates.add((ItemViewDelegate<Object>) delegate);
    }

    // Does not notify; the caller does.
    public void setItems(List<?> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (classes.get(i).isInstance(item) && delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalStateException("No delegate for " + item + " at position " + position);
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(delegates.get(viewType).getLayoutId(), parent, false);
        CommonViewHolder holder = new CommonViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getBindingAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, holder, items.get(position), position);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getBindingAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    return onItemClickListener.onItemLongClick(v, holder, items.get(position), position);
                }
                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        delegates.get(holder.getItemViewType()).convert(holder, items.get(position), position);
    }

    @Override
    public void onViewAttachedToWindow(CommonViewHolder holder) {
        delegates.get(holder.getItemViewType()).onViewAttachedToWindow(holder);
    }
}
