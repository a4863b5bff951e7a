// Stand-in for a multi-type list adapter library: row click callbacks.
package common.list.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemClickListener {
    void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position);

    boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object item, int position);
}
