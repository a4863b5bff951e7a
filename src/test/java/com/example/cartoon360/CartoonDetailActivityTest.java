/*
 * Drives CartoonDetailActivity under Robolectric against the CartoonServer, which setUp resets
 * before each test, and opens chapters with the same intent extras other screens send. The helpers
 * read the activity's state from its views: the adapter's row view types as a digit string, the
 * Glide request tagged on an image row, the title text and the banner placeholder's label. The
 * tests cover how chapter pages become rows, neighbour navigation with its end toasts and reward
 * video, the coin claim at a chapter's end, the coin dialog's lifetime and banner rotation by
 * stored show counts. Analytics are checked by counting ids in MobclickAgent.getEvents().
 */
package com.example.cartoon360;

import static com.example.cartoon360.AppTestSupport.idle;
import static com.example.cartoon360.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cartoon360.detail.AdObject;
import com.example.cartoon360.server.CartoonServer;
import com.example.cartoon360.util.DeviceInfo;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CartoonDetailActivityTest {
    /**
     * Each banner ad id is this prefix plus an index, and the placeholder reads "AD " plus the id,
     * so the first banner is "AD YOUR_BANNER_CODE_ID_0".
     */
    private static final String BANNER = "YOUR_BANNER_CODE_ID_";

    public static class Bus {
        final List<String> names = new ArrayList<>();

        @Subscribe
        public void on(AppEvent event) {
            names.add(event.getName());
        }
    }

    private CartoonServer server;

    @Before
    public void setUp() throws Exception {
        // Resetting before each test keeps a change such as removing the "ad" setting from
        // reaching later tests.
        server = AppTestSupport.server();
    }

    // As the home page / search / Flutter's to_cartoon_detail start it; waits for the first rows.
    private static ActivityController<CartoonDetailActivity> open(int chapterId, String title) throws Exception {
        // chapterId picks the chapter, and title is the comic name that the title bar shows before
        // "-" and the chapter name, as in 星际猎人-第1话.
        Intent intent = new Intent().putExtra("chapterId", chapterId).putExtra("title", title).putExtra("uniqueId", "dev");
        ActivityController<CartoonDetailActivity> c = Robolectric.buildActivity(CartoonDetailActivity.class, intent).setup();
        // Rows arrive asynchronously, so this idles until the adapter has at least one row,
        // failing after AppTestSupport's 250 rounds.
        waitUntil(() -> list(c.get()).getAdapter().getItemCount() > 0);
        return c;
    }

    private static RecyclerView list(CartoonDetailActivity a) {
        return a.findViewById(R.id.recycler_view);
    }

    // Row view types in order: 0 image, 1 info-flow ad.
    private static String types(CartoonDetailActivity a) {
        // Appends each row's view type, so image, ad, image, ad, image, image reads "010100"; the
        // string's length is the row count.
        RecyclerView.Adapter<?> adapter = list(a).getAdapter();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            s.append(adapter.getItemViewType(i));
        }
        return s.toString();
    }

    // The image URL Glide has loaded into the row at position (its request is the view's tag);
    // the row must be on screen.
    private static String url(CartoonDetailActivity a, int position) throws Exception {
        RecyclerView rv = list(a);
        // Only a laid-out row has a holder, and its drawable is set only when Glide finishes, so
        // both are awaited before the tag is read; a row that never comes on screen fails the
        // wait.
        waitUntil(() -> {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
            return holder != null && ((ImageView) holder.itemView).getDrawable() != null;
        });
        // String.valueOf of the Glide request stored under this tag is what callers search for the
        // image URL with contains().
        return String.valueOf(rv.findViewHolderForAdapterPosition(position).itemView
                .getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    private static String title(CartoonDetailActivity a) {
        return ((TextView) a.findViewById(R.id.title_view)).getText().toString();
    }

    // Label of the banner placeholder shown: "AD <request_id>", or null when none.
    private static String banner(CartoonDetailActivity a) {
        ViewGroup box = a.findViewById(R.id.ad_container);
        // A hidden or empty container counts as no banner; the ads-off chapter and every wait for
        // a first banner depend on this.
        if (box.getVisibility() != View.VISIBLE || box.getChildCount() == 0) {
            return null;
        }
        return ((TextView) ((ViewGroup) box.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    // Clicks a nav button and waits until the loaded chapter has put up a new banner.
    private static String click(CartoonDetailActivity a, int button) throws Exception {
        ViewGroup box = a.findViewById(R.id.ad_container);
        // The old banner view is kept so that the wait below needs a newly placed banner; a wait
        // for a non-empty container alone would pass at once.
        View old = box.getChildAt(0);
        a.findViewById(button).performClick();
        // A click that loads no chapter never replaces the banner and would fail this wait, so the
        // end-toast cases call performClick directly.
        waitUntil(() -> box.getChildCount() > 0 && box.getChildAt(0) != old);
        return banner(a);
    }

    /**
     * Moves only the main looper's clock, without AppTestSupport.idle's real-time sleep, so timed
     * posts can be stepped by exact amounts.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static int events(String id) {
        return Collections.frequency(MobclickAgent.getEvents(), id);
    }

    /**
     * A 4000dp-tall screen lays out every row of these chapters at once, so url() can reach
     * positions as far down as 5.
     */
    @Test
    @Config(qualifiers = "h4000dp")
    public void channel0ChapterShowsImagesAdRowsTitleAndBanner() throws Exception {
        ActivityController<CartoonDetailActivity> c = open(1011, "星际猎人");
        CartoonDetailActivity a = c.get();
        // 4 images, info-flow slots at 1 and 3 as the server sends them
        assertEquals("010100", types(a));
        assertEquals("星际猎人-第1话", title(a));
        assertTrue(url(a, 0).contains("img/c1011-1.png"));
        // The ad rows at 1 and 3 push the fourth image down to position 5.
        assertTrue(url(a, 5).contains("img/c1011-4.png"));
        waitUntil(() -> banner(a) != null);
        // With no shows counted yet, the first banner uses ad index 0.
        assertEquals("AD " + BANNER + "0", banner(a));
        c.destroy();

        // ads off: no ad rows, no banner
        ActivityController<CartoonDetailActivity> off = open(1041, "星光偶像");
        // One idle gives a banner time to appear, so the null check below is not just early.
        idle();
        assertEquals("00", types(off.get()));
        assertNull(banner(off.get()));
        off.destroy();
    }

    @Test
    @Config(qualifiers = "h4000dp")
    public void channel3And4ChaptersAreScrapedFromTheirPages() throws Exception {
        // channel 3: one page, appendAdUrl last, info-flow slot placed at 1 for 4 rows
        ActivityController<CartoonDetailActivity> c3 = open(1021, "江湖夜雨");
        CartoonDetailActivity a3 = c3.get();
        // Three page images plus the appended ad image make four image rows; the slot at 1 gives
        // image 1, ad, image 2, image 3, appended image.
        assertEquals("01000", types(a3));
        assertEquals("江湖夜雨-第1话", title(a3));
        assertTrue(url(a3, 0).contains("img/c1021-1.png"));
        assertTrue(url(a3, 3).contains("img/c1021-3.png"));
        assertTrue(url(a3, 4).contains("img/append-ad.png"));
        c3.destroy();

        // channel 4: 1031.html, 1031-2.html, 1031-3.html hold 2+2+1 images, 1031-4.html none;
        // the slot for 5 images is at 4
        ActivityController<CartoonDetailActivity> c4 = open(1031, "樱花信笺");
        CartoonDetailActivity a4 = c4.get();
        // Images 1 to 4 fill positions 0 to 3, the slot takes 4 and image 5 lands at 5.
        assertEquals("000010", types(a4));
        assertTrue(url(a4, 0).contains("img/c1031-1.png"));
        assertTrue(url(a4, 5).contains("img/c1031-5.png"));
        waitUntil(() -> banner(a4) != null);
        c4.destroy();

        // 2+1 images: a refresh at 3 goes out mid-walk, the end rebuilds the list (slot now at 0)
        ActivityController<CartoonDetailActivity> mid = open(1032, "樱花信笺");
        // Waits for the final layout, ad then images 1 to 3; the ten idles after it check that no
        // late refresh changes the layout back.
        waitUntil(() -> "1000".equals(types(mid.get())));
        for (int i = 0; i < 10; i++) {
            idle();
        }
        assertEquals("1000", types(mid.get()));
        // With the slot at 0, each image moves down one, so image 3 sits at position 3.
        assertTrue(url(mid.get(), 3).contains("img/c1032-3.png"));
        mid.destroy();

        // without ad config: the images and the appended ad image only
        server.settings().remove("ad");
        ActivityController<CartoonDetailActivity> plain = open(1021, "江湖夜雨");
        assertEquals("0000", types(plain.get()));
        plain.destroy();
    }

    @Test
    public void nextAndPrevLoadNeighbourChaptersWithEndToasts() throws Exception {
        ActivityController<CartoonDetailActivity> c = open(1011, "星际猎人");
        CartoonDetailActivity a = c.get();
        waitUntil(() -> banner(a) != null);
        // Chapter 1 has no previous chapter, so prev only shows a toast and loads nothing.
        a.findViewById(R.id.prev_button).performClick();
        assertEquals("这是第一章哦，继续往下看吧！", ShadowToast.getTextOfLatestToast());

        // Counting first means the wait below sees exactly the one reward-video show that chapter
        // 2 triggers.
        int videos = events("detail_videoadshow");
        a.findViewById(R.id.next_button).performClick();
        // the preloaded next chapter is up before the server answers
        assertEquals("星际猎人-第2话", title(a));
        assertEquals("010100", types(a));
        // The chapter ids here run 1011, 1012, 1013, so the next chapter's images carry 1012.
        assertTrue(url(a, 0).contains("img/c1012-1.png"));
        // its ad asks for the reward video
        waitUntil(() -> events("detail_videoadshow") == videos + 1);
        // The reward video is the latest dialog, and the test waits for it to close without any
        // input.
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        waitUntil(() -> !video.isShowing());

        click(a, R.id.next_button);
        assertEquals("星际猎人-第3话", title(a));
        assertTrue(url(a, 0).contains("img/c1013-1.png"));
        a.findViewById(R.id.next_button).performClick();
        assertEquals("这是最后一章了哦，去看看其它漫画吧！", ShadowToast.getTextOfLatestToast());
        click(a, R.id.prev_button);
        assertEquals("星际猎人-第2话", title(a));
        assertTrue(url(a, 0).contains("img/c1012-1.png"));
        c.destroy();

        // a next chapter with the video off loads no video
        ActivityController<CartoonDetailActivity> off = open(1041, "星光偶像");
        // Chapter 1041 has the video off; ten idles after chapter 2 appears give a video time to
        // be counted, and none may be.
        int before = events("detail_videoadshow");
        off.get().findViewById(R.id.next_button).performClick();
        waitUntil(() -> "星光偶像-第2话".equals(title(off.get())));
        for (int i = 0; i < 10; i++) {
            idle();
        }
        assertEquals(before, events("detail_videoadshow"));
        off.destroy();
    }

    @Test
    public void scrollClaimsCoinsOnceNavFollowsAndLeavingRefreshesMain() throws Exception {
        Bus bus = new Bus();
        EventBus.getDefault().register(bus);
        try {
            ActivityController<CartoonDetailActivity> c = open(1011, "星际猎人");
            CartoonDetailActivity a = c.get();
            RecyclerView rv = list(a);
            View nav = a.findViewById(R.id.nav_layout);
            waitUntil(() -> rv.getChildCount() > 0);
            // Scrolling down hides the nav bar, and tapping a row shows it. Scrolling down again
            // hides it, and any upward scroll, here 20 px, shows it again.
            rv.scrollBy(0, 50);
            assertEquals(View.GONE, nav.getVisibility());
            rv.getChildAt(0).performClick();
            assertEquals(View.VISIBLE, nav.getVisibility());
            rv.scrollBy(0, 50);
            assertEquals(View.GONE, nav.getVisibility());
            rv.scrollBy(0, -20);
            assertEquals(View.VISIBLE, nav.getVisibility());

            int gold = events("detail_goldshow");
            // Scrolling far past the end reaches the chapter end. This leaves the nav bar visible
            // and makes one coin claim, shown as a dialog with "+10".
            rv.scrollBy(0, 100000);
            assertEquals(View.VISIBLE, nav.getVisibility());
            waitUntil(() -> events("detail_goldshow") == gold + 1);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("+10", ((TextView) dialog.findViewById(R.id.desc)).getText().toString());

            // the server would pay again after a reset; the chapter still claims only once
            AppTestSupport.server();
            // Scrolling up 300 px and back down reaches the end a second time; twenty idles, about
            // 400 ms of looper time, give a second claim the chance to show.
            rv.scrollBy(0, -300);
            rv.scrollBy(0, 100000);
            for (int i = 0; i < 20; i++) {
                idle();
            }
            assertEquals(gold + 1, events("detail_goldshow"));

            // The catalog button only finishes the activity; main_refresh is posted when the
            // activity is destroyed, not at finish.
            a.findViewById(R.id.catalog_button).performClick();
            assertTrue(a.isFinishing());
            assertFalse(bus.names.contains("main_refresh"));
            c.destroy();
            // Exactly one event was posted over the whole session, despite the scrolling and coin
            // claim before it.
            assertEquals(Collections.singletonList("main_refresh"), bus.names);

            ActivityController<CartoonDetailActivity> b = open(1041, "星光偶像");
            b.get().findViewById(R.id.back_button).performClick();
            assertTrue(b.get().isFinishing());
            b.destroy();
        } finally {
            EventBus.getDefault().unregister(bus);
        }
    }

    @Test
    public void eachCoinToastStaysThreeSecondsAndGoesWithTheScreen() throws Exception {
        ActivityController<CartoonDetailActivity> c = open(1012, "星际猎人");
        CartoonDetailActivity a = c.get();
        RecyclerView rv = list(a);
        int gold = events("detail_goldshow");
        rv.scrollBy(0, 100000);
        waitUntil(() -> events("detail_goldshow") == gold + 1);
        long first = SystemClock.uptimeMillis();
        Dialog toast = ShadowDialog.getLatestDialog();
        // One second later the screen moves back to chapter 1, so the second claim comes about a
        // second after the first.
        idleFor(1000);
        a.findViewById(R.id.prev_button).performClick();
        waitUntil(() -> "星际猎人-第1话".equals(title(a)));
        rv.scrollBy(0, -300);
        rv.scrollBy(0, 100000);
        waitUntil(() -> events("detail_goldshow") == gold + 2);
        // the first toast's three seconds are over, the second's are not
        idleFor(first + 3100 - SystemClock.uptimeMillis());
        assertTrue(toast.isShowing());
        c.destroy();
        // Destroying the activity takes the dialog down before its time is up.
        assertFalse(toast.isShowing());
        // Lets any three-second timer still queued on the main looper fire after the activity is
        // gone.
        idleFor(3000);
    }

    @Test
    public void bannerPicksAdsUnderThreeShowsAndKeepsCounts() throws Exception {
        ActivityController<CartoonDetailActivity> c = open(1011, "星际猎人");
        CartoonDetailActivity a = c.get();
        waitUntil(() -> banner(a) != null);
        List<String> shown = new ArrayList<>();
        shown.add(banner(a));
        // Six clicks after the first load give seven banners: two nexts to chapter 3, two prevs
        // back to 1, then two nexts again.
        int[] buttons = {R.id.next_button, R.id.next_button, R.id.prev_button, R.id.prev_button,
                R.id.next_button, R.id.next_button};
        for (int button : buttons) {
            shown.add(click(a, button));
        }
        // 3 ads per load: each id up to 3 shows, the last one is the fallback
        List<String> expected = new ArrayList<>();
        // Ads 0 and 1 reach three shows each, so the seventh banner falls back to ad 2.
        for (String id : new String[]{"0", "0", "0", "1", "1", "1", "2"}) {
            expected.add("AD " + BANNER + id);
        }
        assertEquals(expected, shown);
        // DeviceInfo keeps the show counts under ad_info_key, keyed by ad id, updated after each
        // show.
        Map<Object, AdObject> counts = DeviceInfo.load("ad_info_key");
        assertNotNull(counts);
        assertEquals(3, counts.get(BANNER + "0").getCount());
        assertEquals(3, counts.get(BANNER + "1").getCount());
        c.destroy();

        // a new reader starts from the kept counts
        ActivityController<CartoonDetailActivity> again = open(1012, "星际猎人");
        waitUntil(() -> banner(again.get()) != null);
        assertEquals("AD " + BANNER + "2", banner(again.get()));
        again.destroy();
    }
}
