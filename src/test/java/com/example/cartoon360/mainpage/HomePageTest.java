/*
 * Drives the home platform view inside MainActivity under Robolectric, against the test server.
 * setUp first records a chapter read for this device. It then creates the view through the Flutter
 * engine's platform view controller and waits for the RecyclerView adapter to fill. Tests reach
 * rows by adapter position through at(), which lays the list out on a fixed 1080x1920 surface so
 * the holder exists. Clicks are checked either as activities started on the shadow activity or as
 * method calls sent to Dart on the native channel. Timed behaviour (banner scrolling, countdowns,
 * delayed launches) is driven by idling the main looper's clock.
 */
package com.example.cartoon360.mainpage;

import static com.example.cartoon360.AppTestSupport.idle;
import static com.example.cartoon360.AppTestSupport.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.cartoon360.AppEvent;
import com.example.cartoon360.AppTestSupport;
import com.example.cartoon360.CartoonDetailActivity;
import com.example.cartoon360.CartoonSearchActivity;
import com.example.cartoon360.CartoonSearchResultActivity;
import com.example.cartoon360.H5Activity;
import com.example.cartoon360.MainActivity;
import com.example.cartoon360.R;
import com.example.cartoon360.detail.CartoonBarDetailActivity;
import com.example.cartoon360.http.ApiClient;
import com.example.cartoon360.http.CartoonDetailResponse;
import com.example.cartoon360.http.CartoonHomePageResponse;
import com.example.cartoon360.server.CartoonServer;
import com.example.cartoon360.ui.AgreementDialog;
import com.example.cartoon360.ui.CartoonBarSignInDialog;
import com.example.cartoon360.ui.LogoutDialog;
import com.example.cartoon360.ui.MessageDialog;
import com.example.cartoon360.user.UserManager;

import io.flutter.plugin.common.MethodCall;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    /**
     * Kept for its base URL and for reset(), which the refresh test calls between loads.
     */
    private CartoonServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * The view created under id 1. Tests dispose that same id to close it.
     */
    private CartoonBarView home;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // This device has read comic 102 up to chapter 1022, so the home page has a reading history.
        boolean[] read = {false};
        ApiClient.getInstance().getChapterDetail(1022, new Callback<CartoonDetailResponse>() {
            public void onResponse(Call<CartoonDetailResponse> c, Response<CartoonDetailResponse> r) {
                read[0] = true;
            }

            public void onFailure(Call<CartoonDetailResponse> c, Throwable t) {
            }
        });
        waitUntil(() -> read[0]);
        // The read must be finished before the view is created, because the view's first load
        // already lists it (C102 in the first test).
        home = (CartoonBarView) activity.getFlutterEngine().getPlatformViewsController()
                .createView("com.rinfon.k2/mainview", 1, null);
        list = home.getView().findViewById(R.id.recyclerView);
        // A non-empty adapter means the first load has answered before any test reads rows.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /**
     * scrollToPosition alone only records the target. The explicit measure and layout bind that
     * row at once, so the lookup finds it without idling. It returns null for a row that does not
     * fit in the 1920-pixel height.
     */
    private static RecyclerView.ViewHolder at(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos);
    }

    /**
     * Advances the main looper clock by ms, running every delayed post that falls due in that
     * span.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so consecutive calls check successive
     * launches. peekNextStartedActivity, used elsewhere, leaves the queue unchanged.
     */
    private Intent started(Class<?> cls) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Returns the newest call on that channel. If none has been sent yet, get(-1) throws.
     */
    private MethodCall lastCallToDart() {
        List<MethodCall> calls = activity.getFlutterEngine().getDartExecutor().getCallsToDart("com.flutter.cartoon.native");
        return calls.get(calls.size() - 1);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void loadsSectionsInOrderWithSpansAndFirstLoadGift() throws Exception {
        List<String> shown = new ArrayList<>();
        // Each item's class picks a letter so the whole section order fits in one string. Any item
        // that matches none of the checks is cast to BannerListData.
        for (Object o : home.items) {
            if (o instanceof String) {
                shown.add("T" + o);
            } else if (o instanceof MainPageItem) {
                shown.add("M" + ((MainPageItem) o).getId());
            } else if (o instanceof CartoonItem) {
                shown.add("C" + ((CartoonItem) o).getId());
            } else if (o instanceof BridgeMessage) {
                shown.add("B" + ((BridgeMessage) o).getCode() + ((BridgeMessage) o).getName());
            } else if (o instanceof KeywordSection) {
                StringBuilder k = new StringBuilder("K" + ((KeywordSection) o).getTitle());
                for (CartoonClassifyItem c : ((KeywordSection) o).getKeywords()) {
                    k.append(c.getTitle());
                }
                shown.add(k.toString());
            } else if (o instanceof CartoonHomePageResponse.DataDTO.TieZiDTO) {
                shown.add("P" + ((CartoonHomePageResponse.DataDTO.TieZiDTO) o).getId());
            } else {
                shown.add("banner" + ((BannerListData) o).getBanners().size());
            }
        }
        assertEquals("[banner4, T最近阅读, C102, B1今日热推, M101, M102, K分类热血恋爱, T今日热帖, P1, P10, P3, P7,"
                + " B0查看更多, T女频频道, M103, M104, T男频频道, M105, T精品推荐, M106]", shown.toString());
        // The disclaimer is a full-row footer after the sections.
        assertEquals(21, list.getAdapter().getItemCount());
        assertEquals("本应用内容仅供测试使用", ((TextView) at(list, 20).itemView).getText().toString());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        StringBuilder sizes = new StringBuilder();
        for (int i = 0; i < 21; i++) {
            sizes.append(spans.getSpanSize(i));
        }
        // One digit per position: full-width rows give 6, tiles and the history comic 2, and posts
        // 3. For example, positions 8 to 11 are the four posts, each 3, so two posts share a row.
        assertEquals("662622663333662262626" , sizes.toString());
        assertEquals("最近阅读", text(at(list, 1).itemView, R.id.title_view));
        assertEquals("第2话", text(at(list, 2).itemView, R.id.sub_title_view));

        // Banner pager snaps; the comic covers (rounded) load.
        RecyclerView banners = at(list, 0).itemView.findViewById(R.id.banner_list);
        assertNotNull(banners.getOnFlingListener());
        assertEquals(4, banners.getAdapter().getItemCount());
        View cover = at(list, 4).itemView.findViewById(R.id.image_view);
        // The cover loads asynchronously, so the test waits until a bitmap has replaced any
        // placeholder.
        waitUntil(() -> ((android.widget.ImageView) cover).getDrawable() instanceof BitmapDrawable);

        // First load of this device: the gift dialog counts down; its button opens the auto-closing dialog.
        Dialog gift = ShadowDialog.getLatestDialog();
        assertTrue(gift instanceof NewUserGiftDialog && gift.isShowing());
        idle();
        // The button text carries the remaining seconds. Stripping every non-digit leaves the bare
        // number, such as 1799.
        int left = Integer.parseInt(text(gift.getWindow().getDecorView(), R.id.receive_view).replaceAll("\\D", ""));
        // The upper bound is 1800 seconds. The lower bound allows up to ten seconds between the
        // dialog showing and this read.
        assertTrue(left > 1790 && left <= 1800);
        idleFor(2000);
        // 2000 ms of looper time lowers the count by 2, within a delta of 1, so it ticks once per
        // looper second.
        assertEquals(left - 2, Integer.parseInt(text(gift.getWindow().getDecorView(), R.id.receive_view).replaceAll("\\D", "")), 1);
        gift.findViewById(R.id.receive_view).performClick();
        assertFalse(gift.isShowing());
        Dialog received = ShadowDialog.getLatestDialog();
        assertTrue(received instanceof GiftAutoDismissDialog && received.isShowing());
        // No click is needed: the received dialog closes itself within 2500 ms of looper time.
        idleFor(2500);
        assertFalse(received.isShowing());
    }

    @Test
    public void tilePostAndMoreRowClicks() throws Exception {
        // Row 4 is tile M101. The tap first sends the id to Dart as a string. The activity launch
        // for its first chapter, 1011, follows only after a delay, so nothing has started until
        // 100 ms pass.
        at(list, 4).itemView.performClick();
        MethodCall call = lastCallToDart();
        assertEquals("to_flutter_detail_page", call.method);
        assertEquals("101", ((Map<?, ?>) call.arguments).get("id"));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        idleFor(100);
        assertEquals(1011, started(CartoonDetailActivity.class).getIntExtra("chapterId", 0));

        // A history tile opens the chapter read last.
        at(list, 2).itemView.performClick();
        assertEquals("102", ((Map<?, ?>) lastCallToDart().arguments).get("id"));
        idleFor(100);
        assertEquals(1022, started(CartoonDetailActivity.class).getIntExtra("chapterId", 0));

        // Row 8 is post P1, which opens the post detail directly with pid 1.
        at(list, 8).itemView.performClick();
        assertEquals(1, started(CartoonBarDetailActivity.class).getIntExtra("pid", 0));

        // Row 12 is the B0 row, handled by a Dart call rather than by an activity.
        at(list, 12).itemView.performClick();
        assertEquals("to_flutter_bar_page", lastCallToDart().method);

        // Closing the view drops a launch still waiting.
        at(list, 14).itemView.performClick();
        // Row 14 is tile M103. Its launch is still pending when view 1 is disposed, and 200 ms is
        // longer than the delay that row 4 needed.
        activity.getFlutterEngine().getPlatformViewsController().disposeView(1);
        idleFor(200);
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void bannerTapDispatchesByType() throws Exception {
        RecyclerView banners = at(list, 0).itemView.findViewById(R.id.banner_list);
        // Banner positions by type: 0 a comic, 1 sign-in, 2 a web page, 3 a post. The comic banner
        // starts the chapter at once with its title, with no Dart call or delay.
        at(banners, 0).itemView.findViewById(R.id.banner_image).performClick();
        Intent comic = started(CartoonDetailActivity.class);
        assertEquals(1011, comic.getIntExtra("chapterId", 0));
        assertEquals("星际猎人", comic.getStringExtra("title"));

        at(banners, 3).itemView.findViewById(R.id.banner_image).performClick();
        assertEquals(1, started(CartoonBarDetailActivity.class).getIntExtra("pid", 0));

        at(banners, 2).itemView.findViewById(R.id.banner_image).performClick();
        Intent h5 = started(H5Activity.class);
        // The web banner's intent carries the server's base URL plus the page path. H5Activity
        // loads that same URL into the WebView it places first in its content view.
        assertEquals(server.baseUrl() + "pages/event.html", h5.getStringExtra("url"));
        H5Activity page = Robolectric.buildActivity(H5Activity.class, h5).setup().get();
        WebView web = (WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(server.baseUrl() + "pages/event.html", shadowOf(web).getLastLoadedUrl());

        // The sign-in banner needs a token. The first tap shows the streak of 1 day with 10
        // points. The second tap gets the server's refusal, shown in a MessageDialog.
        UserManager.getInstance().saveToken("token-alice");
        View signIn = at(banners, 1).itemView.findViewById(R.id.banner_image);
        signIn.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CartoonBarSignInDialog);
        Dialog signed = ShadowDialog.getLatestDialog();
        assertEquals("已连续签到1天，获得", text(signed.getWindow().getDecorView(), R.id.tv_share_textview));
        assertEquals("10", text(signed.getWindow().getDecorView(), R.id.tv_points));
        signIn.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        assertEquals("今天已经签到了", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message_text));

        // Page codes 3 and 4 go to Flutter through MainActivity.
        Map<String, Object> extras = new HashMap<>();
        // The code is given as a Double. A fresh dispatcher is built for each call, so no state is
        // shared between the two events.
        extras.put("code", 3.0);
        new PageEventDispatcher(activity).handleEvent("to_page", extras);
        assertEquals("to_flutter_bar_page", lastCallToDart().method);
        extras.put("code", 4.0);
        new PageEventDispatcher(activity).handleEvent("to_page", extras);
        assertEquals("to_flutter_welfare_page", lastCallToDart().method);
    }

    @Test
    public void bannerAutoScrollsUntilTheViewCloses() throws Exception {
        RecyclerView banners = at(list, 0).itemView.findViewById(R.id.banner_list);
        List<Integer> scrolls = new ArrayList<>();
        // Swaps in a layout manager that records smooth-scroll targets instead of animating, so
        // the auto-scroll timer's requests can be counted.
        banners.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView rv, RecyclerView.State state, int position) {
                scrolls.add(position);
            }
        });
        idleFor(15000);
        // 15 s of looper time produces requests for 0 then 1. Once view 1 is disposed, another 15
        // s adds nothing, so the timer stops with the view.
        assertEquals(List.of(0, 1), scrolls);
        activity.getFlutterEngine().getPlatformViewsController().disposeView(1);
        idleFor(15000);
        assertEquals(List.of(0, 1), scrolls);
    }

    @Test
    public void keywordSearchBoxAndAvatar() throws Exception {
        // Row 6 is the keyword section. Its chips sit in their own inner list.
        RecyclerView keywords = at(list, 6).itemView.findViewById(R.id.section_list);
        // Classifies come sorted by their sort value: 热血 (1) first.
        at(keywords, 0).itemView.findViewById(R.id.keyword_title).performClick();
        Intent result = started(CartoonSearchResultActivity.class);
        // Type 1 is the classification search, carrying both the keyword and its classify id.
        assertEquals(1, result.getIntExtra("type", 0));
        assertEquals("热血", result.getStringExtra("keyword"));
        assertEquals(1, result.getIntExtra("classifyID", 0));

        View search = home.getView().findViewById(R.id.searchEditText);
        long t = SystemClock.uptimeMillis();
        // The search box reacts to the touch being released, not to a click. ACTION_DOWN alone
        // starts nothing, and the matching ACTION_UP at the same point opens the search screen.
        search.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        search.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        started(CartoonSearchActivity.class);

        View avatar = home.getView().findViewById(R.id.userAvatar);
        // With no token the avatar opens the agreement dialog. After saving a token, the same tap
        // opens the logout dialog.
        avatar.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AgreementDialog);
        UserManager.getInstance().saveToken("token-alice");
        avatar.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LogoutDialog);
    }

    @Test
    @Config(qualifiers = "h4000dp")
    public void refreshEventsAndCountdown() throws Exception {
        // The countdown row (kept on screen by the tall window) starts at the time left until midnight
        // and ticks down.
        View row = at(list, 3).itemView;
        // Idling lets the countdown row write its first text before it is read.
        idle();
        String first = text(row, R.id.countdown_view);
        // Worked from the local clock. The 5-second tolerance covers the time between the row's
        // first tick and this line.
        long untilMidnight = Duration.between(LocalDateTime.now(),
                LocalDateTime.now().toLocalDate().plusDays(1).atStartOfDay()).getSeconds();
        assertTrue(first, first.startsWith("阅读领金币  限时"));
        assertTrue(first, Math.abs(seconds(first) - untilMidnight) <= 5);
        idleFor(3000);
        // 3000 ms of looper time lowers the count by 3, within 1.
        assertEquals(seconds(first) - 3, seconds(text(row, R.id.countdown_view)), 1);

        // Pull to refresh reloads; after a reset the server grants the gift again, but no dialog shows.
        Dialog gift = ShadowDialog.getLatestDialog();
        gift.dismiss();
        server.reset();
        // Each reload installs a new adapter, so the wait below compares identity with the old
        // one.
        RecyclerView.Adapter<?> old = list.getAdapter();
        // The refresh layout's own listener, as a finished pull calls it (Robolectric never ends the spinner).
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(home.getView().findViewById(R.id.swipe_refresh_layout))).onRefresh();
        waitUntil(() -> list.getAdapter() != old);
        assertSame(gift, ShadowDialog.getLatestDialog());

        server.reset();
        RecyclerView.Adapter<?> refreshed = list.getAdapter();
        // Posting main_refresh on the default EventBus reloads the same way as a pull, replacing
        // the adapter again.
        EventBus.getDefault().post(new AppEvent("main_refresh"));
        waitUntil(() -> list.getAdapter() != refreshed);
        assertSame(gift, ShadowDialog.getLatestDialog());

        // Login loads the user's avatar; logout puts the default icon back.
        android.widget.ImageView avatar = home.getView().findViewById(R.id.userAvatar);
        UserManager.getInstance().saveToken("token-alice");
        EventBus.getDefault().post(new AppEvent("login_wx_callback"));
        waitUntil(() -> avatar.getDrawable() instanceof BitmapDrawable);
        UserManager.getInstance().logout();
        EventBus.getDefault().post(new AppEvent("to_flutter_logout"));
        // No wait comes before this assert, so the default icon is already set while
        // to_flutter_logout is being delivered.
        assertEquals(R.drawable.icon_user, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    /**
     * Reads the fields after the two-character marker as base-60 digits. For example, "12:03:05"
     * gives (12×60+3)×60+5 = 43385.
     */
    private static long seconds(String countdown) {
        long s = 0;
        for (String part : countdown.substring(countdown.indexOf("限时") + 2).split(":")) {
            s = s * 60 + Long.parseLong(part);
        }
        return s;
    }
}
