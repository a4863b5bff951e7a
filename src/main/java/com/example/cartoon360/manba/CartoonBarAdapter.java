/*
 * Holds the caller's list by reference and reads each item's view type to choose one of three
 * layouts. Binding sets avatar, name and content on every row, then fills the post part for type 0
 * or the vote part for type 2. A vote tap sends the vote through ApiClient and, when it is
 * accepted, raises the option's count on the item itself and rebinds the whole list. setData swaps
 * the list without notifying, so the caller calls notifyDataSetChanged after it.
 */
package com.example.cartoon360.manba;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.cartoon360.R;
import com.example.cartoon360.http.ApiClient;
import com.example.cartoon360.http.PostItem;
import com.example.cartoon360.ui.CartoonBarThumView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Community list rows: view type 0 post, 1 ad, 2 vote. Taps on post rows go to the listener;
 * taps on a vote option record one ticket for it.
 */
public class CartoonBarAdapter extends RecyclerView.Adapter<CartoonBarAdapter.ViewHolder> {

    /**
     * position comes from getAdapterPosition at tap time, so it can be NO_POSITION (-1) if the row
     * was just removed.
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    private Context context;
    /**
     * Not copied; accepted votes change the PostItem objects in it in place.
     */
    private List<PostItem> items;
    private OnItemClickListener listener;
    /**
     * One circle-crop option shared by every avatar load.
     */
    private RequestOptions avatarOptions = RequestOptions.bitmapTransform(new CircleCrop());

    public CartoonBarAdapter(Context context, List<PostItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setData(List<PostItem> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than 1 or 2, such as 0 or an unknown 5, gets the post layout.
        int layout = R.layout.item_cartoon_bar_post;
        if (viewType == 1) {
            layout = R.layout.item_cartoon_bar_ad;
        } else if (viewType == 2) {
            layout = R.layout.item_cartoon_bar_vote;
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final PostItem item = items.get(position);
        // Runs for every view type, so all three layouts must contain iv_avatar, tv_name and
        // tv_content or these lines throw.
        Glide.with(context).load(item.getHeadImageUrl()).placeholder(R.drawable.icon_user).apply(avatarOptions).into(holder.avatar);
        holder.name.setText(item.getName());
        holder.content.setText(item.getContent());

        if (item.getViewType() == 0) {
            // A null or empty list hides the thumbnail; with 3 URLs only the first is loaded and
            // the mask is shown.
            if (item.getImageUrls() != null && item.getImageUrls().size() > 0) {
                holder.thumView.setVisibility(View.VISIBLE);
                // The hint covers the picture when the post holds more than this one.
                holder.thumView.setMaskVisible(item.getImageUrls().size() > 1);
                Glide.with(context).load(item.getImageUrls().get(0)).placeholder(R.drawable.pre_bg).into(holder.thumView.getThumView());
            } else {
                holder.thumView.setVisibility(View.GONE);
            }
            holder.browse.setText("浏览 " + item.getBrowseCount());
            // The count follows the prefix, e.g. loveCount 7 gives the prefix then 7; which prefix
            // is used depends on isHasLiked.
            holder.like.setText((item.isHasLiked() ? "已赞 " : "赞 ") + item.getLoveCount());
            holder.follow.setText(item.isHasFollowed() ? "已关注" : "关注");
            // listener is read at tap time, so one set after binding still receives the tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });
        } else if (item.getViewType() == 2) {
            // Each option shows its content, two spaces, then its count and a fixed suffix.
            holder.option1.setText(item.getOption1Content() + "  " + item.getOption1CurrentTicket() + "票");
            holder.option2.setText(item.getOption2Content() + "  " + item.getOption2CurrentTicket() + "票");
            // Captures the item bound now; the next bind of this holder as a vote sets new
            // listeners over these.
            holder.option1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vote(item, item.getOption1Id(), true);
                }
            });
            holder.option2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vote(item, item.getOption2Id(), false);
                }
            });
        }
    }

    /**
     * first picks which counter to raise, true for option 1 and false for option 2; optionId and
     * the item's vote code go to the server.
     */
    private void vote(final PostItem item, int optionId, final boolean first) {
        ApiClient.getInstance().addVoteRecord(item.getVoteCode(), optionId, new Callback<BasePostResponse>() {
            @Override
            public void onResponse(Call<BasePostResponse> call, Response<BasePostResponse> response) {
                // Only an accepted vote (code 1) adds the ticket; a second vote is refused.
                if (response.body() != null && response.body().getCode() == 1) {
                    if (first) {
                        // e.g. 12 tickets become 13 locally, without rereading the count from the
                        // server.
                        item.setOption1CurrentTicket(item.getOption1CurrentTicket() + 1);
                    } else {
                        item.setOption2CurrentTicket(item.getOption2CurrentTicket() + 1);
                    }
                    // Rebinds all rows, which also reattaches every listener.
                    notifyDataSetChanged();
                }
            }

            // On failure nothing changes and the count stays as it was.
            @Override
            public void onFailure(Call<BasePostResponse> call, Throwable t) {
            }
        });
    }

    /**
     * One holder for all three layouts; ids absent from a layout leave null fields, and only the
     * branch for that view type uses them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;
        TextView content;
        TextView follow;
        CartoonBarThumView thumView;
        TextView browse;
        TextView like;
        TextView option1;
        TextView option2;

        ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            name = itemView.findViewById(R.id.tv_name);
            content = itemView.findViewById(R.id.tv_content);
            follow = itemView.findViewById(R.id.tv_follow);
            thumView = itemView.findViewById(R.id.thum_view);
            browse = itemView.findViewById(R.id.tv_browse);
            like = itemView.findViewById(R.id.tv_like);
            option1 = itemView.findViewById(R.id.tv_option1);
            option2 = itemView.findViewById(R.id.tv_option2);
        }
    }
}
