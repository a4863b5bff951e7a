/*
 * Shows one community post, picked by the pid extra, and lets the user like it and follow its
 * author. onCreate binds the views, gives the picture gallery an adapter over imageUrls and calls
 * loadDetail, whose reply fills the views and sets userId, likeFlag and followed. The like and
 * follow taps send requests, change that state only on a code 1 reply, then redraw with showLike
 * or showFollow. Each follow change is also posted on EventBus as a FollowEvent.
 */
package com.example.cartoon360.detail;

import android.app.Activity;
import android.os.Bundle;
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
import com.example.cartoon360.http.CartoonBarDetail;
import com.example.cartoon360.manba.BasePostResponse;
import com.example.cartoon360.manba.CartoonBarPostResponse;
import com.example.cartoon360.manba.CountFlag;
import com.example.cartoon360.manba.FollowEvent;
import com.example.cartoon360.ui.GalleryLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One community post (extra "pid"): author, text, its pictures in a gallery, like and follow.
 */
public class CartoonBarDetailActivity extends Activity {

    /**
     * Post id from the intent; 0 when the extra is missing.
     */
    private int pid;
    /**
     * The author's id, known only after loadDetail's reply; follow and unfollow send whatever it
     * holds at the time.
     */
    private int userId;
    /**
     * Picks between follow and unfollow on a tap, and picks the label in showFollow.
     */
    private boolean followed;
    /**
     * Like count and liked state; it starts at 0 and not liked until the detail reply replaces it.
     */
    private CountFlag likeFlag = new CountFlag(0, false);
    /**
     * Backing list of the gallery adapter, filled by loadDetail.
     */
    private List<String> imageUrls = new ArrayList<>();

    private ImageView avatarView;
    private TextView nameView;
    private TextView followView;
    private TextView contentView;
    private TextView likeView;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon_bar_detail);
        pid = getIntent().getIntExtra("pid", 0);
        avatarView = findViewById(R.id.iv_avatar);
        nameView = findViewById(R.id.tv_name);
        followView = findViewById(R.id.tv_follow);
        contentView = findViewById(R.id.tv_content);
        likeView = findViewById(R.id.tv_like);

        RecyclerView imagesView = findViewById(R.id.rv_images);
        imagesView.setLayoutManager(new GalleryLayoutManager());
        imageAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cartoon_bar_image, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // ic_no_image shows while a picture loads.
                Glide.with(CartoonBarDetailActivity.this).load(imageUrls.get(position)).placeholder(R.drawable.ic_no_image).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return imageUrls.size();
            }
        };
        imagesView.setAdapter(imageAdapter);

        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                like();
            }
        });
        followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state known at the tap picks the call; it changes only when a reply arrives.
                if (followed) {
                    unfollow();
                } else {
                    follow();
                }
            }
        });
        loadDetail();
    }

    private void loadDetail() {
        ApiClient.getInstance().getCartoonBarDetail(pid, new Callback<CartoonBarDetail>() {
            @Override
            public void onResponse(Call<CartoonBarDetail> call, Response<CartoonBarDetail> response) {
                // A reply without a body or data leaves every view empty and the state at its
                // defaults.
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }
                CartoonBarPostResponse.DataDTO.TieZiDTO.RecordsDTO data = response.body().getData();
                userId = data.getUserId();
                Glide.with(CartoonBarDetailActivity.this).load(data.getHeadImageUrl()).placeholder(R.drawable.icon_user)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(avatarView);
                nameView.setText(data.getName());
                contentView.setText(data.getContent());
                if (data.getImageUrls() != null) {
                    // Added, not replaced; loadDetail runs once per page, so the list starts
                    // empty.
                    imageUrls.addAll(data.getImageUrls());
                    imageAdapter.notifyDataSetChanged();
                }
                // The detail reply's count and its hasDianZan flag become the like state that
                // showLike draws.
                likeFlag = new CountFlag(data.getLoveCount(), data.isHasDianZan());
                followed = data.isHasGuanZhu();
                showLike();
                showFollow();
            }

            @Override
            public void onFailure(Call<CartoonBarDetail> call, Throwable t) {
            }
        });
    }

    /**
     * Type 1 likes and 0 unlikes; the count moves only when the server accepts it.
     */
    private void like() {
        // The state is read at the tap and kept for the callback, so the request type and the
        // later update agree even if likeFlag changes in between.
        final boolean liked = likeFlag.enabled;
        ApiClient.getInstance().likeBarPost(pid, liked ? 0 : 1, new Callback<BasePostResponse>() {
            @Override
            public void onResponse(Call<BasePostResponse> call, Response<BasePostResponse> response) {
                if (response.body() != null && response.body().getCode() == 1) {
                    // For example, a post at 5 likes and not liked sends type 1; on success the
                    // state becomes 6 and liked, and a second tap sends 0 and goes back to 5.
                    likeFlag = new CountFlag(likeFlag.getCount() + (liked ? -1 : 1), !liked);
                    showLike();
                }
            }

            @Override
            public void onFailure(Call<BasePostResponse> call, Throwable t) {
            }
        });
    }

    private void follow() {
        // 1 asks to follow the author; a code 1 reply marks the page as following.
        ApiClient.getInstance().setAttention(userId, 1, new Callback<BasePostResponse>() {
            @Override
            public void onResponse(Call<BasePostResponse> call, Response<BasePostResponse> response) {
                if (response.body() != null && response.body().getCode() == 1) {
                    setFollowed(true);
                }
            }

            @Override
            public void onFailure(Call<BasePostResponse> call, Throwable t) {
            }
        });
    }

    /**
     * The unfollow reply carries the follow state after it, which the page takes as is.
     */
    private void unfollow() {
        ApiClient.getInstance().getAttentionInfo(userId, 0, new Callback<AttentionInfo>() {
            @Override
            public void onResponse(Call<AttentionInfo> call, Response<AttentionInfo> response) {
                if (response.body() != null && response.body().getCode() == 1 && response.body().getData() != null) {
                    setFollowed(response.body().getData().isHasGuanZhu());
                }
            }

            @Override
            public void onFailure(Call<AttentionInfo> call, Throwable t) {
            }
        });
    }

    /**
     * Keeps the field, the label and other pages in step; the posted FollowEvent carries the post
     * id and the new state.
     */
    private void setFollowed(boolean followed) {
        this.followed = followed;
        showFollow();
        EventBus.getDefault().post(new FollowEvent(pid, followed));
    }

    private void showLike() {
        // The label is the liked or not-liked word, a space and the count, such as "赞 5".
        likeView.setText((likeFlag.enabled ? "已赞 " : "赞 ") + likeFlag.getCount());
    }

    private void showFollow() {
        followView.setText(followed ? "已关注" : "关注");
    }
}
