/*
 * Shows BridgeMessage items with code 1 as full-width rows. Each row shows the message name and,
 * when its params hold a positive countTime in seconds, starts a CountDownTimer that rewrites a
 * countdown label once a second. Every tick writes the remaining seconds back into the params map,
 * so a later rebind of the same item restarts from what is left rather than the original count.
 */
package com.example.cartoon360.mainpage;

import android.os.CountDownTimer;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.cartoon360.R;

import common.list.adapter.base.CommonViewHolder;
import common.list.adapter.base.ItemViewDelegate;

import java.util.HashMap;
import java.util.Map;

public class CountdownDelegate extends ItemViewDelegate<BridgeMessage> {
    /**
     * Keyed by adapter position. A rebind at the same position cancels the earlier timer, and a
     * timer whose holder has since been recycled or rebound elsewhere keeps counting for its item
     * but leaves the holder alone, so two timers never write to one row.
     */
    private Map<Integer, CountDownTimer> timers = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.item_countdown;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && (lp instanceof StaggeredGridLayoutManager.LayoutParams)) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    @Override
    public boolean isForViewType(BridgeMessage item, int position) {
        // Only code 1 is claimed here; HeaderDelegate takes code 0.
        if (1 == item.getCode()) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(CommonViewHolder holder, BridgeMessage item, int position) {
        holder.setText(R.id.title_view, item.getName());
        if (item.getParams() != null && item.getParams().containsKey("countTime")) {
            // The map value is cast to int, so countTime must be stored as an Integer. Null
            // params, a missing key or a count of zero or less hide the label instead.
            int seconds = (int) item.getParams().get("countTime");
            if (seconds > 0) {
                holder.setVisible(R.id.countdown_view, true);

                if (timers.get(position) != null) {
                    timers.get(position).cancel();
                }

                CountDownTimer timer = new CountDownTimer(seconds * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String text;
                        if (millisUntilFinished < 60 * 1000) {
                            // Worked formats: 45,000 ms left gives "00:45", 95,000 gives "01:35",
                            // and 3,725,000 gives "01:02:05". Hours appear only from one hour up.
                            text = String.format("00:%02d", (millisUntilFinished % (60 * 1000)) / 1000);
                        } else if (millisUntilFinished < 60 * 60 * 1000) {
                            text = String.format("%02d:%02d", millisUntilFinished / (60 * 1000), (millisUntilFinished % (60 * 1000)) / 1000);
                        } else {
                            text = String.format("%02d:%02d:%02d", millisUntilFinished / (60 * 60 * 1000), (millisUntilFinished % (60 * 60 * 1000)) / (60 * 1000), (millisUntilFinished % (60 * 1000)) / 1000);
                        }
                        // The holder may by now show another position, so the label is written
                        // only while it is still bound to this one.
                        if (holder.getBindingAdapterPosition() == position) {
                            holder.setText(R.id.countdown_view, "阅读领金币  限时" + text);
                        }
                        // Seconds are truncated, so 44,600 ms stores 44.
                        item.getParams().put("countTime", (int) (millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        if (holder.getBindingAdapterPosition() == position) {
                            holder.setVisible(R.id.countdown_view, false);
                        }
                    }
                };

                timer.start();
                timers.put(position, timer);
            } else {
                holder.setVisible(R.id.countdown_view, false);
            }
        } else {
            holder.setVisible(R.id.countdown_view, false);
        }
    }
}
