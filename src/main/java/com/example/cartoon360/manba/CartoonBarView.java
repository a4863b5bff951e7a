/*
 * Embeds a native, scrolling list of posts in a Flutter screen. The constructor inflates the
 * layout, binds an adapter to the shared items list and asks for the first page. Each response is
 * turned into PostItem rows, with vote and ad rows spliced in at positions the server gives, then
 * appended to items, which the adapter reads. Reaching the bottom of the list asks for the next
 * page from pageOffset. Clicks and FollowEvent updates edit items in place and redraw the list,
 * and dispose undoes the bus and channel registrations the constructor made.
 */
package com.example.cartoon360.manba;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cartoon360.R;
import com.example.cartoon360.detail.CartoonBarDetailActivity;
import com.example.cartoon360.http.ApiClient;
import com.example.cartoon360.http.PostItem;
import com.example.cartoon360.util.DisplayUtil;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;
import lib.analytics.core.EventTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Flutter platform view listing community posts, with vote and ad entries mixed in. Pages load
 * through ApiClient. It listens for FollowEvent through EventBus, and for its method channel, until
 * dispose.
 */
public class CartoonBarView  implements PlatformView, MethodChannel.MethodCallHandler {
  private static final String TAG = "CartoonBarView";

  private View rootView;
  private RecyclerView recyclerView;

  private TextView headerText;

  private CartoonBarAdapter adapter;

  /**
   * The adapter is built on this same list object. Every page is appended here, and the row
   * positions from click callbacks index into it.
   */
  private List<PostItem> items = new ArrayList<>();

  /**
   * Offset sent with the next page request. It grows by the page size the server reports, not by
   * how many rows were added, so vote and ad rows do not shift it.
   */
  private int pageOffset = 0;

  /**
   * Set while a page request is out, so scroll callbacks that come before its answer ask for no
   * second copy of the same page.
   */
  private boolean loading;

  private MethodChannel methodChannel;

  /**
   * Kept so a click can start the detail activity.
   */
  Context context;


  public CartoonBarView(Context context, BinaryMessenger messenger, int id, Map<String, Object> params) {
    this.context = context;
    Log.i(TAG, "CartoonBarView");
    LayoutInflater inflater = LayoutInflater.from(context);
    rootView = inflater.inflate(R.layout.cartoon_bar_layout, null);
    recyclerView = rootView.findViewById(R.id.rv_cartoonbars);
    headerText = rootView.findViewById(R.id.tv_headtext);
    // Top padding is the status bar height plus 27 dp, so the header text starts below the status
    // bar. Bottom padding is 25 dp.
    int topPadding = DisplayUtil.getStatusBarHeight(context);
    topPadding += DisplayUtil.dpToPx(context, 27);
    headerText.setPadding(0, topPadding,0,DisplayUtil.dpToPx(context, 25));

    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    // The adapter holds the same list as items, so appending to items and notifying the adapter is
    // enough to show new rows.
    adapter = new CartoonBarAdapter(context, items);
    recyclerView.setAdapter(adapter);
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // canScrollVertically(1) is false once the last row is fully in view, so each scroll
        // callback at the bottom calls loadData. Repeats made while a request is out return at
        // once.
        if (!recyclerView.canScrollVertically(1)) {
          loadData(pageOffset);
        }
        super.onScrolled(recyclerView, dx, dy);
      }
    });

    adapter.setOnItemClickListener(new CartoonBarAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View itemView, int position) {
        EventTracker.getInstance().onEvent("commu_listclick");
        int pid = items.get(position).getPostId();
        // The count is raised locally only the first time a post is opened from this list;
        // reopening it adds nothing. Nothing is sent to the server here.
        if (!items.get(position).isHasBrowsed()) {
          items.get(position).setBrowseCount(items.get(position).getBrowseCount() + 1);
          items.get(position).setHasBrowsed(true);
          adapter.notifyDataSetChanged();
        }
        // Opens the detail screen with the post id whether or not the count changed.
        openDetail(pid);
      }
    });

    // First page from offset 0. Later pages come from the scroll listener.
    loadData(pageOffset);

    // The channel name ends in the platform view id, so each view instance gets its own channel.
    methodChannel = new MethodChannel(messenger, "plugins.sample.example/myview_" + id);
    methodChannel.setMethodCallHandler(this);

    // Lets onEvent receive FollowEvent. It must be paired with the unregister in dispose, or the
    // default bus keeps a reference to this view.
    EventBus.getDefault().register(this);
  }

  /**
   * Requests one page starting at start, unless a request is still out. A failure is only logged
   * and leaves pageOffset as it was, so the next request asks for the same offset.
   */
  private void loadData(int start) {
    if (loading) {
      return;
    }
    loading = true;
    ApiClient.getInstance().getCartoonBarPosts(start, new Callback<CartoonBarPostResponse>() {
      @Override
      public void onFailure(Call<CartoonBarPostResponse> call, Throwable t) {
        loading = false;
        Log.i(TAG, "loadData fail()");
      }

      @Override
      public void onResponse(Call<CartoonBarPostResponse> call, Response<CartoonBarPostResponse> response) {
        // Cleared first, so a response with no usable body still lets the next scroll retry.
        loading = false;
        // A null body leaves items and pageOffset untouched.
        if (response != null && response.body() != null) {
          CartoonBarPostResponse barPostResponse = response.body();
          List<PostItem> itemList = new ArrayList<>();
          if (barPostResponse.getData() != null) {
            Log.i(TAG, "loadData success():" + barPostResponse.toString());
            if (barPostResponse.getData().getTieZi() != null && barPostResponse.getData().getTieZi().getRecords() != null) {

              // Advanced only when the records list is present. For example, offset 0 with a
              // reported size of 10 makes the next request start at 10.
              pageOffset += barPostResponse.getData().getTieZi().getSize();

              for (CartoonBarPostResponse.DataDTO.TieZiDTO.RecordsDTO recordsDTO : barPostResponse.getData().getTieZi().getRecords()) {
                // view type 0: post
                PostItem item = new PostItem(0);
                item.setId(recordsDTO.getId());
                item.setName(recordsDTO.getName());
                item.setHeadImageUrl(recordsDTO.getHeadImageUrl());
                item.setContent(recordsDTO.getContent());
                item.setBrowseCount(recordsDTO.getBrowseCount());
                item.setHasBrowsed(recordsDTO.isHasLiuLan());
                item.setHasLiked(recordsDTO.isHasDianZan());
                item.setLoveCount(recordsDTO.getLoveCount());
                item.setHasFollowed(recordsDTO.isHasGuanZhu());
                item.setUserId(recordsDTO.getUserId());
                // When the record has no image list, the item keeps whatever its constructor set.
                if (recordsDTO.getImageUrls() != null) {
                  item.setImageUrls(recordsDTO.getImageUrls());
                }
                itemList.add(item);
              }
            }

            if (barPostResponse.getData().getVote() != null) {
              for (CartoonBarPostResponse.DataDTO.VoteDTO voteDTO : barPostResponse.getData().getVote()) {
                if (voteDTO.isShowVote()) {
                  // view type 2: vote
                  PostItem item = new PostItem(2);
                  item.setName(voteDTO.getName());
                  item.setHeadImageUrl(voteDTO.getHeadImageUrl());
                  item.setContent(voteDTO.getTitle());
                  item.setVoteCode(voteDTO.getCode());
                  // Only the first two options are copied. With fewer than two, the option fields
                  // stay unset, but the vote row is still inserted.
                  if (voteDTO.getList().size() >= 2) {
                    item.setOption1Content(voteDTO.getList().get(0).getContent());
                    item.setOption1CurrentTicket(voteDTO.getList().get(0).getCurrentTicket());
                    item.setOption1TotalTicket(voteDTO.getList().get(0).getTotalTicket());
                    item.setOption1Id(voteDTO.getList().get(0).getId());
                    item.setOption2Content(voteDTO.getList().get(1).getContent());
                    item.setOption2CurrentTicket(voteDTO.getList().get(1).getCurrentTicket());
                    item.setOption2TotalTicket(voteDTO.getList().get(1).getTotalTicket());
                    item.setOption2Id(voteDTO.getList().get(1).getId());
                  }
                  // showVotePos indexes the rows built so far for this page, including earlier
                  // votes. A position not below that count drops the vote: position 10 in a page
                  // of 10 posts is not inserted.
                  if (voteDTO.getShowVotePos() < itemList.size()) {
                    itemList.add(voteDTO.getShowVotePos(), item);
                  }
                }
              }
            }

            if (barPostResponse.getData().getAd() != null && barPostResponse.getData().getAd().isShowInfoFlow() && barPostResponse.getData().getAd().getShowInfoFlowPos() != null) {
              // Positions and describes are read as parallel lists by index i. Ads go in after the
              // votes, so positions count vote rows too, and each insert pushes later rows down by
              // one.
              for (int i = 0; i < barPostResponse.getData().getAd().getShowInfoFlowPos().size(); i++) {
                // view type 1: ad
                PostItem item = new PostItem(1);
                item.setName(barPostResponse.getData().getAd().getShowInfoFlowDescribes().get(i).getName());
                item.setHeadImageUrl(barPostResponse.getData().getAd().getShowInfoFlowDescribes().get(i).getHeadImageUrl());
                item.setContent(barPostResponse.getData().getAd().getShowInfoFlowDescribes().get(i).getContent());
                // Same rule as for votes: a position at or past the current row count drops that
                // ad.
                if (barPostResponse.getData().getAd().getShowInfoFlowPos().get(i) < itemList.size()) {
                  itemList.add(barPostResponse.getData().getAd().getShowInfoFlowPos().get(i), item);
                }
              }
            }
            // The page is appended after earlier pages, so insert positions are relative to this
            // page only.
            items.addAll(itemList);
            // setData gets the list the adapter already holds, then the whole list is redrawn.
            adapter.setData(items);
            adapter.notifyDataSetChanged();
          }
        }
        Log.i(TAG, "loadData success()");
      }
    });
  }

  /**
   * Passes the post id as the int extra pid.
   */
  private void openDetail(int pid) {
    Intent intent = new Intent();
    intent.setClass(context, CartoonBarDetailActivity.class);
    intent.putExtra("pid", pid);
    context.startActivity(intent);
  }

  @Override
  public View getView() {
    Log.i(TAG, "CartoonBarView getView()");
    return rootView;
  }

  @Override
  public void dispose() {
    Log.i(TAG, "CartoonBarView dispose()");
    // Undoes the two registrations made in the constructor. items and the adapter are left as they
    // are.
    EventBus.getDefault().unregister(this);
    methodChannel.setMethodCallHandler(null);
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
    // Logs each call's method name; the two named methods take no action here.
    Log.i("APP_TEST", "Flutter 调用 Android 的方法:" + call.method);
    switch (call.method) {
      case "onCreate":

        break;
      case "addOnCameraChangeFinishListener":
        break;
    }
  }

  /**
   * Runs on the main thread, so items and the adapter change on the UI thread. Every item whose id
   * equals the event id gets the new follow state, then the whole list is redrawn.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(FollowEvent event){
    for (PostItem item : items) {
      if (item.getId() == event.getId()) {
        item.setHasFollowed(event.followed);
      }
    }
    adapter.notifyDataSetChanged();
  }
}
