/*
 * Builds the native home page that Flutter shows as a platform view: a pull-to-refresh grid of
 * banners, reading history, recommendation sections, a keyword section and posts, under a search
 * bar and a user avatar. The constructor wires the views and listeners, then loadHomePage fetches
 * user info and the home page. populateItems flattens the response into the shared items list,
 * which both the span lookup and the click listener index by position. Taps post AppEvents on
 * EventBus for the Flutter side and start native activities. onEvent reacts to login, logout and
 * refresh events until dispose unregisters from EventBus and clears the shared handler.
 */
package com.example.cartoon360.mainpage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.cartoon360.R;
import com.example.cartoon360.AppEvent;
import com.example.cartoon360.BaesHttpResponse;
import com.example.cartoon360.CartoonDetailActivity;
import com.example.cartoon360.CartoonSearchActivity;
import com.example.cartoon360.detail.CartoonBarDetailActivity;
import com.example.cartoon360.http.ApiClient;
import com.example.cartoon360.http.CartoonHomePageResponse;
import com.example.cartoon360.http.UserInfoResponse;
import com.example.cartoon360.ui.AgreementDialog;
import com.example.cartoon360.ui.LogoutDialog;
import com.example.cartoon360.user.UserManager;
import com.example.cartoon360.util.DeviceInfo;
import com.example.cartoon360.util.DisplayUtil;
import com.google.gson.internal.LinkedTreeMap;

import common.list.adapter.MultiTypeAdapter;
import common.list.adapter.base.OnItemClickListener;
import common.list.adapter.wrapper.HeaderAndFooterWrapper;
import lib.analytics.core.EventTracker;
import sdk.ui.toast.ToastUtil;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartoonBarView implements PlatformView {
    private static final String TAG = "CartoonBarView";
    /**
     * Static, so every instance shares one handler. It delays the detail-page launch that follows
     * each Flutter event, and dispose clears every pending post on it, including posts queued by
     * other instances.
     */
    private static Handler mainHandler = new Handler();
    /**
     * Used for inflating, dialogs, Glide and starting activities; the factory passes its stored
     * Activity here.
     */
    Context context;

    private View rootView;
    private RecyclerView recyclerView;
    private ConstraintLayout statusBarContainer;
    private EditText searchEditText;
    private ConstraintLayout titleBar;
    /**
     * Running sum of onScrolled dy deltas. It drives the title bar alpha and goes back to 0 when a
     * reload puts the list back at the top.
     */
    int totalScrollY;
    private ImageView userAvatar;
    /**
     * One circle-crop transform, shared by every avatar load in loadUserInfo.
     */
    private CircleCrop transformation = new CircleCrop();
    private RequestOptions requestOptions = RequestOptions.bitmapTransform(transformation);
    private SwipeRefreshLayout swipeRefreshLayout;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Flat list of rows behind the adapter, replaced on each populateItems that has data; it stays
     * null until then. The span lookup and the click listener read this field by position, so they
     * follow each swap.
     */
    List<Object> items;
    /**
     * Footer wrapper, built only when a response carries a disclaimer; otherwise the bare
     * multiTypeAdapter is set on the list.
     */
    private HeaderAndFooterWrapper adapter;
    /**
     * One view reused as the footer of each new wrapper; its text comes from the disclaimer.
     */
    private TextView disclaimerView;

    /**
     * Set by populateItems from the reading-privilege time and read by loadHomePage; a value above
     * 0 on the first load shows the gift dialog.
     */
    private int countdownTime = 0;

    public CartoonBarView(Context context, BinaryMessenger messenger, int id, Map<String, Object> params) {
        super();
        this.context = context;
        EventTracker.getInstance().onEvent("home_show");
        rootView = LayoutInflater.from(context).inflate(R.layout.activity_fragment_mainpage,null);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        statusBarContainer = rootView.findViewById(R.id.statusBarContainer);
        searchEditText = rootView.findViewById(R.id.searchEditText);
        titleBar = rootView.findViewById(R.id.titleBar);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // The refresh spinner is pulled from 65dp down to 150dp, with scaling on.
        swipeRefreshLayout.setProgressViewOffset(true, DisplayUtil.dpToPx(65f), DisplayUtil.dpToPx(150f));
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(context.getResources().getColor(R.color.color_blue));
        userAvatar = rootView.findViewById(R.id.userAvatar);
        // Top padding equal to the status bar height keeps the search and avatar row out from
        // under the status bar.
        statusBarContainer.setPadding(0, DisplayUtil.getStatusBarHeight(context), 0, 0);
        multiTypeAdapter = new MultiTypeAdapter();
        disclaimerView = new TextView(context);
        disclaimerView.setGravity(Gravity.CENTER);
        disclaimerView.setTextSize(12);
        disclaimerView.setPadding(0,100,0,100);
        // 注册 string 包装类的 ItemViewDelegate
        multiTypeAdapter.register(String.class,  new TitleDelegate());
        // The class of each object in items decides which delegate draws its row.
        multiTypeAdapter.register(MainPageItem.class, new MainPageItemDelegate());
        multiTypeAdapter.register(CartoonItem.class, new CartoonItemDelegate());

        multiTypeAdapter.register(BannerListData.class, new BannerSectionDelegate(context));
        multiTypeAdapter.register(KeywordSection.class, new KeywordSectionDelegate(context));
        // Both delegates serve BridgeMessage rows. populateItems creates these with 1 for the
        // hot-recommend countdown header and with 0 for the more-posts link.
        multiTypeAdapter.register(BridgeMessage.class,  new HeaderDelegate());
        multiTypeAdapter.register(BridgeMessage.class,  new CountdownDelegate());

        // 注册 帖子 包装类的 ItemViewDelegate
        multiTypeAdapter.register(CartoonHomePageResponse.DataDTO.TieZiDTO.class, new PostDelegate());

        // 创建一个 GridLayoutManager，列数为 6
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 6);

        // 设置 SpanSizeLookup 来定义每个位置的列数
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Six columns let covers sit three per row (span 2, since 6 / 2 = 3) and posts two per
            // row (span 3).
            @Override
            public int getSpanSize(int position) {
                // 根据数据项的类型来决定每个位置的列数
                Object item = items.get(position);
                if (item instanceof MainPageItem || item instanceof CartoonItem) {
                    // 特定类型的数据项选择列数为2
                    return 2;
                } else if (item instanceof String) {
                    // 标题占满一行
                    return  6;
                } else if (item instanceof CartoonHomePageResponse.DataDTO.TieZiDTO) {
                    // 帖子每行两个
                    return 3;
                }
                // Banners, keyword sections, BridgeMessage rows and any other type take the whole
                // row.
                return 6;
            }
        });
        // 设置 GridLayoutManager
        recyclerView.setLayoutManager(gridLayoutManager);
        int spacing = context.getResources().getDimensionPixelSize(R.dimen.item_spacing); // 间距大小
        // Every cell gets spacing on all sides, sized from item_spacing.
        recyclerView.addItemDecoration(new UniformSpacingDecoration(spacing));
        // 设置适配器
        recyclerView.setAdapter(adapter);

        // The first load passes refresh 0, the only case in which the new-user gift dialog can
        // appear.
        loadHomePage(0);

        userAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog;
                // An empty saved token means logged out, so the agreement dialog is offered;
                // otherwise the logout dialog is.
                if (TextUtils.isEmpty(DeviceInfo.getString("token"))) {
                    dialog = new AgreementDialog(context);
                }  else {
                    dialog = new LogoutDialog(context);
                }
                dialog.show();
            }
        });
        // Starts fully opaque until the first scroll recomputes the alpha. mutate() gives this
        // background its own drawable state, so alpha changes don't reach other views that share
        // the drawable.
        titleBar.getBackground().mutate().setAlpha(255);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Log.i(TAG, "Y:"+CartoonBarView.this.recyclerView.getScrollY());
                // dy is positive when scrolling down, so the sum tracks how far the list has moved
                // from the top.
                totalScrollY += dy;
                if (totalScrollY <= 0) {
                    titleBar.getBackground().mutate().setAlpha(0);
                } else if (totalScrollY <= 120) {
                    // Linear fade over the first 120px: for example, totalScrollY 60 gives
                    // (int)(255 * 60 / 120) = 127.
                    titleBar.getBackground().mutate().setAlpha((int) (255.0f * totalScrollY / 120));
                } else {
                    // 滚动距离超过 120 时完全不透明
                    titleBar.getBackground().mutate().setAlpha(255);
                }
                super.onScrolled(recyclerView, dx, dy);
            }

        });

        // Returning true consumes every touch, so the field never takes focus or opens the
        // keyboard; the finger's release opens the search screen instead.
        searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Log.i(TAG, view.getId()+"点击了");
                    EventTracker.getInstance().onEvent("home_searchclick");
                    openSearch();
                }
                return true;
            }
        });

        multiTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, Object item, int position) {
                // The row is looked up in items by position; the item argument is not used.
                if (items.get(position) instanceof MainPageItem) {
                    MainPageItem mainPageItem = (MainPageItem) items.get(position);
                    // Flutter hears about the detail page first. The native detail activity
                    // follows 100ms later on mainHandler, so dispose cancels it if the view goes
                    // away within that delay.
                    AppEvent appEvent = new AppEvent("to_flutter_detail_page");
                    appEvent.setId(mainPageItem.getId()+"");
                    EventBus.getDefault().post(appEvent);

                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 打开漫画详情页
                            Intent intent = new Intent();
                            intent.setClass(context, CartoonDetailActivity.class);
                            intent.putExtra("chapterId", mainPageItem.getChapterId());
                            intent.putExtra("title", mainPageItem.getTitle());
                            // uniqueId is the stored device id, the same value sent with the home
                            // page request.
                            intent.putExtra("uniqueId", DeviceInfo.getString("deviceId"));
                            context.startActivity(intent);
                        }
                    },100);
                    // populateItems tags hot-recommend items with the section tag "hotrecommend".
                    if(mainPageItem.getSectionTag().equalsIgnoreCase("hotrecommend")){
                        EventTracker.getInstance().onEvent("home_topclick");
                    }
                } else if (items.get(position) instanceof CartoonItem) {

                    // Reading-history rows open the same detail activity at the chapter last read,
                    // but they record no tracking event.
                    CartoonItem cartoonItem = (CartoonItem) items.get(position);
                    AppEvent appEvent = new AppEvent("to_flutter_detail_page");
                    appEvent.setId(cartoonItem.getId()+"");
                    EventBus.getDefault().post(appEvent);

                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 打开漫画详情页
                            Intent intent = new Intent();
                            intent.setClass(context, CartoonDetailActivity.class);
                            intent.putExtra("chapterId", cartoonItem.getChapterId());
                            intent.putExtra("title", cartoonItem.getTitle());
                            intent.putExtra("uniqueId", DeviceInfo.getString("deviceId"));
                            context.startActivity(intent);
                        }
                    },100);
                } else if (items.get(position) instanceof CartoonHomePageResponse.DataDTO.TieZiDTO) {
                    // Posts open the native post detail screen by post id, with no Flutter event.
                    EventTracker.getInstance().onEvent("home_articleclick");
                    Intent intent = new Intent();
                    intent.setClass(context, CartoonBarDetailActivity.class);
                    intent.putExtra("pid",((CartoonHomePageResponse.DataDTO.TieZiDTO)items.get(position)).getId());
                    context.startActivity(intent);

                } else if (items.get(position) instanceof BridgeMessage) {
                    // In this listener every BridgeMessage row takes this branch, so the countdown
                    // header and the more-posts link both lead to the Flutter bar page.
                    EventBus.getDefault().post(new AppEvent("to_flutter_bar_page"));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, Object item, int position) {
                return false;
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads with refresh 1, which never shows the gift dialog;
                // loadHomePage stops the spinner on every outcome.
                loadHomePage(1);

            }
        });
        // EventBus keeps a reference to a registered subscriber and keeps delivering events to it,
        // so dispose must unregister this view.
        EventBus.getDefault().register(this);
    }



    /**
     * When logged out, shows the default icon without a request. Otherwise it fetches the user
     * info. Codes -1 and -3 log out, notify Flutter, and end the session on the server, showing
     * its message when that code is not 1. Any other code with data updates UserManager and the avatar.
     * Failures are ignored.
     */
    private void loadUserInfo() {
        if (!UserManager.getInstance().isLoggedIn()) {
            userAvatar.setImageResource(R.drawable.icon_user);
        } else {
            ApiClient.getInstance().getUserInfo(new Callback<UserInfoResponse>() {
                @Override
                public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                    UserInfoResponse userInfo = response.body();
                    if (userInfo != null) {
                        // Codes -1 and -3 end the session the same way: clear it locally, tell
                        // Flutter, then ask the server to log out.
                        if (userInfo.getCode() == -1) {
                            UserManager.getInstance().logout();
                            EventBus.getDefault().post(new AppEvent("to_flutter_logout"));
                            ApiClient.getInstance().logout(new Callback<BaesHttpResponse>() {
                                @Override
                                public void onResponse(Call<BaesHttpResponse> call, Response<BaesHttpResponse> response) {
                                    BaesHttpResponse logoutResponse = response.body();
                                    if (logoutResponse != null) {
                                        if (logoutResponse.getCode() != 1) {
                                            ToastUtil.show(logoutResponse.getMessage() + "");
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaesHttpResponse> call, Throwable t) {

                                }
                            });
                            // The return keeps the profile update below from running for a session
                            // that has just been ended.
                            return;
                        }

                        // Handled exactly like -1.
                        if (userInfo.getCode() == -3) {
                            UserManager.getInstance().logout();

                            EventBus.getDefault().post(new AppEvent("to_flutter_logout"));

                            ApiClient.getInstance().logout(new Callback<BaesHttpResponse>() {
                                @Override
                                public void onResponse(Call<BaesHttpResponse> call, Response<BaesHttpResponse> response) {
                                    BaesHttpResponse logoutResponse = response.body();
                                    if (logoutResponse != null) {
                                        if (logoutResponse.getCode() != 1) {
                                            ToastUtil.show(logoutResponse.getMessage() + "");

                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaesHttpResponse> call, Throwable t) {

                                }
                            });
                            return ;
                        }


                        // A reply with any other code but no data leaves UserManager and the
                        // avatar as they were.
                        if (userInfo.getData() != null) {
                            UserManager.getInstance().setHeadImageUrl(userInfo.getData().getHeadimageurl());
                            UserManager.getInstance().setCoin(userInfo.getData().getCoin());
                            UserManager.getInstance().setUserId(userInfo.getData().getId());
                            UserManager.getInstance().setNickname(userInfo.getData().getNickname());
                            UserManager.getInstance().setYouthModel(userInfo.getData().isYouthModel());

                            // The avatar is drawn circular through the shared requestOptions.
                            Glide.with(context)
                                    .load(userInfo.getData().getHeadimageurl())
                                    .apply(requestOptions)
                                    .into(userAvatar);

                        }
                    }
                }

                @Override
                public void onFailure(Call<UserInfoResponse> call, Throwable t) {

                }
            });
        }
    }




    /**
     * Rebuilds items in a fixed order: banners, reading history, hot recommendations, keyword
     * section, posts, girl channel, boy channel, recommendations. A null list skips its section;
     * the banner, history, keyword and post sections are also skipped when empty. It then installs
     * the adapter, resets the scroll sum and stores the gift countdown. A response without data
     * returns at once, leaving the list, the adapter and countdownTime as they were.
     */
    private void populateItems(CartoonHomePageResponse homePageResponse) {
        if (homePageResponse.getData() == null) {
            return ;
        }
        // A fresh list for each response; the span lookup and the click listener read this field,
        // so they see the new rows after the swap.
        items = new ArrayList<>();

        // All banners are packed into one BannerListData object, so they occupy a single
        // full-width row.
        if (homePageResponse.getData().getBanner() != null && homePageResponse.getData().getBanner().size() > 0) {
            BannerListData bannerListData = new BannerListData();
            ArrayList<BannerItem> banners = new ArrayList<>();
            for (CartoonHomePageResponse.DataDTO.BannerDTO dto: homePageResponse.getData().getBanner()) {
                BannerItem item  = new BannerItem();
                item.setType(dto.getType());
                item.setImageUrl(dto.getImageUrl());
                // extra is cast to Gson's LinkedTreeMap, the map type Gson produces when it parses
                // a JSON object into an untyped field.
                item.setExtras((LinkedTreeMap) dto.getExtra());
                banners.add(item);
            }
            bannerListData.setBanners(banners);
            items.add(bannerListData);
        }

        // 浏览历史
        if (homePageResponse.getData().getBrowseHistory() != null && homePageResponse.getData().getBrowseHistory().size() > 0) {
            // The section title is a plain String row, which the span lookup makes full width and
            // TitleDelegate draws.
            items.add(homePageResponse.getData().getTitles().getBrowseHistory());
            for (CartoonHomePageResponse.DataDTO.BrowseHistoryDTO dto: homePageResponse.getData().getBrowseHistory()) {
                CartoonItem item = new CartoonItem();
                item.setImageUrl(dto.getCoverImageUrl());
                item.setTitle(dto.getTitle()) ;
                item.setReserved(dto.getDescription());
                item.setId(dto.getId());
                item.setChapterId(dto.getCurrentReadChapterId());
                // The subtitle shows the part last read; for example, part 3 gives "第3话".
                item.setSubtitle( "第"+dto.getCurrentReadPartNo()+"话");

                items.add(item);
            }
        }
        // 今日热推
        if (homePageResponse.getData().getHotRecommend() != null) {
            // Unlike the history section, a non-null but empty list still adds this header row.
            // The header carries the server's remaining time under the key "countTime".
            BridgeMessage hotCountdown = new BridgeMessage(1, homePageResponse.getData().getTitles().getHotRecommend());
            hotCountdown.getParams().put("countTime", homePageResponse.getData().getRemainingTime());
            items.add(hotCountdown);

            for (CartoonHomePageResponse.DataDTO.HotRecommendDTO dto: homePageResponse.getData().getHotRecommend()) {
                MainPageItem item = new MainPageItem();
                // This tag lets the click listener record home_topclick for this section only.
                item.setSectionTag("hotrecommend");
                item.setCoverImageUrl( dto.getCoverImageUrl());
                item.setTitle(dto.getTitle()) ;
                item.setReserved(dto.getDescription());
                item.setId(dto.getId());
                item.setChapterId(dto.getCurrentReadChapterId());
                item.setSubtitle(dto.getLabel());

                items.add(item);
            }
        }
        // 关键字专区
        if (homePageResponse.getData().getCartoonClassify() != null && homePageResponse.getData().getCartoonClassify().size() > 0) {
            List<CartoonClassifyItem> cartoonClassifyItems = new ArrayList<>();
            Comparator<CartoonHomePageResponse.DataDTO.CartoonClassifyDTO> bySortComparator = (CartoonHomePageResponse.DataDTO.CartoonClassifyDTO o1, CartoonHomePageResponse.DataDTO.CartoonClassifyDTO o2) -> {
                // Sorts ascending by sort value; equal values keep their order.
                return Integer.compare(o1.getSort(), o2.getSort());
            };
            // Sorts the response's own list in place before the loop below reads it.
            Collections.sort(homePageResponse.getData().getCartoonClassify(), bySortComparator);

            for (CartoonHomePageResponse.DataDTO.CartoonClassifyDTO dto: homePageResponse.getData().getCartoonClassify()) {
                CartoonClassifyItem item = new CartoonClassifyItem();
                item.setId(dto.getId());
                item.setTitle(dto.getTitle()) ;
                item.setImageUrl(dto.getImageUrl());
                cartoonClassifyItems.add(item);
            }
            // All categories are grouped into one full-width KeywordSection row.
            KeywordSection keywordSection = new KeywordSection();
            keywordSection.setTitle(homePageResponse.getData().getTitles().getCartoonClassify());
            keywordSection.setKeywords(cartoonClassifyItems);
            items.add(keywordSection);
        }
        // 今日热帖
        if (homePageResponse.getData().getTieZi() != null && homePageResponse.getData().getTieZi().size() > 0) {
            // The post section title is fixed here instead of coming from getTitles. Posts are
            // added as the response objects themselves, and a BridgeMessage with 0 closes the
            // section as the more-posts link.
            items.add("今日热帖");
            for (CartoonHomePageResponse.DataDTO.TieZiDTO dto: homePageResponse.getData().getTieZi()) {
                items.add(dto);
            }
            items.add(new BridgeMessage(0, "查看更多"));
        }

        //女频频道
        if (homePageResponse.getData().getGirlChannel() != null) {
            // The girl, boy and recommend sections repeat the hot-recommend mapping with their own
            // tags; a non-null empty list still adds the title row.
            items.add(homePageResponse.getData().getTitles().getGirlChannel());
            for (CartoonHomePageResponse.DataDTO.GirlChannelDTO dto: homePageResponse.getData().getGirlChannel()) {
                MainPageItem item = new MainPageItem();
                item.setSectionTag("girlchannel");
                item.setCoverImageUrl( dto.getCoverImageUrl());
                item.setTitle(dto.getTitle()) ;
                item.setReserved(dto.getDescription());
                item.setId(dto.getId());
                item.setChapterId(dto.getCurrentReadChapterId());
                item.setSubtitle(dto.getLabel());
                items.add(item);
            }
        }

        if (homePageResponse.getData().getBoyChannel() != null) {
            items.add(homePageResponse.getData().getTitles().getBoyChannel());
            for (CartoonHomePageResponse.DataDTO.BoyChannelDTO dto: homePageResponse.getData().getBoyChannel()) {
                MainPageItem item = new MainPageItem();
                item.setSectionTag("boychannel");
                item.setCoverImageUrl( dto.getCoverImageUrl());
                item.setTitle(dto.getTitle()) ;
                item.setReserved(dto.getDescription());
                item.setId(dto.getId());
                item.setChapterId(dto.getCurrentReadChapterId());
                item.setSubtitle(dto.getLabel());
                items.add(item);
            }
        }

        //精品推荐
        if (homePageResponse.getData().getRecommend() != null) {
            items.add(homePageResponse.getData().getTitles().getRecommend());
            for (CartoonHomePageResponse.DataDTO.RecommendDTO dto: homePageResponse.getData().getRecommend()) {
                MainPageItem item = new MainPageItem();
                item.setSectionTag("recommend");
                item.setCoverImageUrl( dto.getCoverImageUrl());
                item.setTitle(dto.getTitle()) ;
                item.setReserved(dto.getDescription());
                item.setId(dto.getId());
                item.setChapterId(dto.getCurrentReadChapterId());
                item.setSubtitle(dto.getLabel());
                items.add(item);
            }
        }
        multiTypeAdapter.setItems(items);
        // Only the sum is reset; the title bar alpha keeps its last value until the next
        // onScrolled or login/logout event recomputes it.
        totalScrollY = 0;
        if (!TextUtils.isEmpty(homePageResponse.getData().getDisclaimer())) {
            disclaimerView.setText(homePageResponse.getData().getDisclaimer());
            // Each reload builds a new wrapper that carries the disclaimer as a footer below all
            // items.
            adapter = new HeaderAndFooterWrapper(multiTypeAdapter);
            adapter.addFootView(disclaimerView);
            multiTypeAdapter.notifyDataSetChanged();

            recyclerView.setAdapter(adapter);
        } else {
            // Without a disclaimer the bare adapter is installed, which drops any footer from an
            // earlier response.
            recyclerView.setAdapter(multiTypeAdapter);
        }
            if (homePageResponse.getData() != null) {
            // loadHomePage reads this right after populateItems returns to decide on the gift
            // dialog.
            countdownTime =homePageResponse.getData().getReadingPrivilegeAcquireTime();
        }
    }



    /**
     * Refreshes the avatar and requests the home page, with refresh 0 for the first load and 1 for
     * pull-to-refresh and main_refresh. Every outcome stops the spinner, including a non-1 code, a
     * null body and a network failure; only code 1 rebuilds the list. The gift dialog appears only
     * when refresh is 0 and countdownTime is above 0. For example, a first load with 30 shows it,
     * while a pull-down with 30 does not.
     */
    private void loadHomePage(int refresh) {
        loadUserInfo();
        ApiClient.getInstance().getHomePage(DeviceInfo.getString("deviceId"),refresh, new Callback<CartoonHomePageResponse>() {
            @Override
            public void onResponse(Call<CartoonHomePageResponse> call, Response<CartoonHomePageResponse> response) {
                CartoonHomePageResponse homePage = response.body();

                if (homePage != null) {
                    if (homePage.getCode() == 1) {
                        populateItems(homePage);

                        swipeRefreshLayout.setRefreshing(false);
                        Log.i("myMessage","myCountdown : "+countdownTime);
                        if (countdownTime > 0 && refresh == 0) {
                            NewUserGiftDialog dialog  = new NewUserGiftDialog(context, countdownTime);
                            dialog.show();
                        }
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<CartoonHomePageResponse> call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
    /**
     * Starts the native search screen from the view's context, which is the Activity passed in by
     * the factory.
     */
    private void openSearch() {
        Intent intent = new Intent();
        intent.setClass(context, CartoonSearchActivity.class);
        context.startActivity(intent);
    }



    /**
     * These four callbacks only forward to PlatformView's default implementations.
     */
    @SuppressLint("NewApi")
    @Override
    public void onFlutterViewAttached(View view) {
        PlatformView.super.onFlutterViewAttached(view);
    }


    @SuppressLint("NewApi")
    @Override
    public void onFlutterViewDetached() {
        PlatformView.super.onFlutterViewDetached();
    }

    @SuppressLint("NewApi")
    @Override
    public void onInputConnectionLocked() {
        PlatformView.super.onInputConnectionLocked();
    }

    @SuppressLint("NewApi")
    @Override
    public void onInputConnectionUnlocked() {
        PlatformView.super.onInputConnectionUnlocked();
    }

    /**
     * Unregisters from EventBus and drops pending handler posts, such as a detail launch still
     * within its 100ms delay. Because mainHandler is static, posts queued by other instances are
     * dropped too.
     */
    @Override
    public void dispose() {
        EventBus.getDefault().unregister(this);
        Log.i(TAG, "CartoonBarView dispose()");
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Flutter embeds this one inflated root; every call returns the same view.
     */
    @Override
    public View getView() {
        Log.i(TAG, "CartoonBarView getView()");
        return rootView;
    }
    /**
     * Runs on the main thread, so it can touch views. Login and logout events, matched
     * case-sensitively, refresh the avatar and reapply the title bar alpha with the same 0 and
     * 120px thresholds as onScrolled. main_refresh, matched ignoring case, reloads like a
     * pull-down and so never shows the gift dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppEvent event) {
        Log.i(TAG, event.toString());
        if (event.getName().equals("login_wx_callback") ||
                event.getName().equals("to_flutter_logout")) {
            loadUserInfo();
            if (totalScrollY <= 0) {
                titleBar.getBackground().mutate().setAlpha(0);
            } else if (totalScrollY <= 120) {
                titleBar.getBackground().mutate().setAlpha((int) (255.0f * totalScrollY / 120));
            } else {
                // 滚动距离超过 120 时完全不透明
                titleBar.getBackground().mutate().setAlpha(255);
            }
        } else if (event.getName().equalsIgnoreCase("main_refresh")) {
            loadHomePage(1);
        }
    }
}
