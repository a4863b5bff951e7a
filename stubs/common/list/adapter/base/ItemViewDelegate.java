// Stand-in for a multi-type list adapter library: one row type of a MultiTypeAdapter.
package common.list.adapter.base;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewDelegate<T> {
    public abstract int getLayoutId();

    public abstract void convert(CommonViewHolder holder, T item, int position);

    public boolean isForViewType(T item, int position) {
        return true;
    }

    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }
}
