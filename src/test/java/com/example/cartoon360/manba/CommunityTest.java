/*
 * Exercises the community list platform view and the post detail activity under Robolectric,
 * against the test server, with alice's token saved by default. setUp creates the list through the
 * Flutter engine's platform view controller under id 1 and waits for rows. Rows are then read
 * through bind(), which builds and binds a fresh holder, so contents come out as the adapter
 * presents them wherever the row is scrolled. Tests change server state (browses, votes, likes,
 * follows). They read it back from the same list, from a second list opened under another id, or
 * from the detail page.
 */
package com.example.cartoon360.manba;

import static com.example.cartoon360.AppTestSupport.idle;
import static com.example.cartoon360.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cartoon360.AppTestSupport;
import com.example.cartoon360.MainActivity;
import com.example.cartoon360.R;
import com.example.cartoon360.detail.CartoonBarDetailActivity;
import com.example.cartoon360.ui.CartoonBarThumView;
import com.example.cartoon360.ui.GalleryLayoutManager;
import com.example.cartoon360.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Issue 10: the community list (platform view opened as Flutter does) and the post detail page.
 * Server: posts 12..1 newest first, page size 5, vote (12 / 9 tickets) at 2, info-flow ad at 4.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    private ActivityController<MainActivity> main;
    /**
     * Set only by the detail test, and null in every other test.
     */
    private ActivityController<CartoonBarDetailActivity> detail;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
        UserManager.getInstance().saveToken("token-alice");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        list = openList(1);
    }

    @After
    public void tearDown() {
        if (detail != null) {
            detail.destroy();
        }
        // The main activity goes last, after any detail activity started from it.
        main.destroy();
    }

    /**
     * Each id creates a separate view that loads from the server on its own. A second list
     * therefore shows server state, not the first list's rows held in memory.
     */
    private RecyclerView openList(int id) throws InterruptedException {
        View root = main.get().getFlutterEngine().getPlatformViewsController()
                .createView("plugins.sample.example/myview", id, null).getView();
        RecyclerView rv = root.findViewById(R.id.rv_cartoonbars);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    /** Row position as the adapter binds it. */
    @SuppressWarnings("unchecked")
    private static View bind(RecyclerView rv, int position) {
        // The holder is created and bound straight through the adapter and never attached. This
        // reaches rows outside the window, such as row 12 once page 2 is in.
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = rv.getAdapter();
        RecyclerView.ViewHolder holder = a.createViewHolder(rv, a.getItemViewType(position));
        a.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * One digit per row, using the adapter's view type: 0 for a post, 2 for the vote, 1 for the
     * ad, as the asserts below show.
     */
    private static String types(RecyclerView rv) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            s.append(rv.getAdapter().getItemViewType(i));
        }
        return s.toString();
    }

    /** The URL Glide was asked to load into the view. */
    private static String glided(View image) {
        return String.valueOf(image.getTag(R.id.glide_custom_view_target_tag));
    }

    @Test
    public void listMixesVoteAndAdAndLoadsNextPageFromServerOffset() throws Exception {
        // Page 1: posts 12..8; vote at 2, then the ad at 4 counting the vote.
        assertEquals("0020100", types(list));
        View post = bind(list, 0);
        assertEquals("阿丽", text(post, R.id.tv_name));
        assertEquals("星际猎人第三话太燃了", text(post, R.id.tv_content));
        assertEquals("浏览 40", text(post, R.id.tv_browse));
        assertEquals("赞 12", text(post, R.id.tv_like));
        assertTrue(glided(post.findViewById(R.id.iv_avatar)).contains("img/avatar1.png"));
        CartoonBarThumView thum = post.findViewById(R.id.thum_view);
        assertEquals(View.VISIBLE, thum.getVisibility());
        assertTrue(glided(thum.getThumView()).contains("img/p12-1.png"));
        // Child 1 of the thumbnail view is the "more" mask, hidden for a post with a single image.
        assertEquals(View.GONE, thum.getChildAt(1).getVisibility());
        // Post 10 has three images: the first is shown under the "more" mask; post 11 has none.
        View many = bind(list, 3);
        assertEquals("本周更新汇总", text(many, R.id.tv_content));
        assertTrue(glided(((CartoonBarThumView) many.findViewById(R.id.thum_view)).getThumView()).contains("p10-1.png"));
        assertEquals(View.VISIBLE, ((CartoonBarThumView) many.findViewById(R.id.thum_view)).getChildAt(1).getVisibility());
        assertEquals(View.GONE, bind(list, 1).findViewById(R.id.thum_view).getVisibility());
        assertEquals("你最喜欢哪部漫画？", text(bind(list, 2), R.id.tv_content));
        assertEquals("这里是一条信息流广告", text(bind(list, 4), R.id.tv_content));

        // Scrolling far past the end asks for the next page. The small step back and the second
        // trip to the bottom happen while that request is still out.
        list.scrollBy(0, 100000);
        // Reaching the bottom again before that page answers asks for no second copy of it.
        list.scrollBy(0, -10);
        list.scrollBy(0, 100000);
        // More than 7 rows only shows that some page arrived. The idle loop gives any duplicate
        // request time to land before the types are counted.
        waitUntil(() -> list.getAdapter().getItemCount() > 7);
        for (int i = 0; i < 10; i++) {
            idle();
        }
        // Page 2 starts at offset 5 (the server's size, not the 7 rows): posts 7..3, ad at 4, no vote.
        assertEquals("0020100" + "000010", types(list));
        // Row 7 is the first post of page 2, and row 12 its last, after the ad at page position 4.
        assertEquals("樱花信笺角色投票开始了", text(bind(list, 7), R.id.tv_content));
        assertEquals("分享一张同人图", text(bind(list, 12), R.id.tv_content));
    }

    @Test
    public void rowTapCountsOneBrowseAndOpensDetail() throws Exception {
        // Both taps expect 41, so only the first tap on a post adds a browse. Each tap still opens
        // the detail with pid 12.
        for (int tap = 0; tap < 2; tap++) {
            // Uses the attached holder, because a click needs a real on-screen row, unlike bind().
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertEquals("浏览 41", text(bind(list, 0), R.id.tv_browse));
            Intent open = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(CartoonBarDetailActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(12, open.getIntExtra("pid", 0));
            idle();
        }
    }

    @Test
    public void voteTapRecordsOneVoteAndShowsNewCount() throws Exception {
        View vote = bind(list, 2);
        assertEquals("星际猎人  12票", text(vote, R.id.tv_option1));
        assertEquals("樱花信笺  9票", text(vote, R.id.tv_option2));
        // Logged out the server refuses it: nothing counted.
        UserManager.getInstance().logout();
        vote.findViewById(R.id.tv_option2).performClick();
        // The idle loop gives the refused request time to answer. The count stays at 9 because
        // nothing was recorded.
        for (int i = 0; i < 15; i++) {
            idle();
        }
        assertEquals("樱花信笺  9票", text(bind(list, 2), R.id.tv_option2));

        UserManager.getInstance().saveToken("token-alice");
        vote.findViewById(R.id.tv_option2).performClick();
        // The wait ends once row 2 shows one more ticket for the option tapped: 9 becomes 10.
        waitUntil(() -> text(bind(list, 2), R.id.tv_option2).equals("樱花信笺  10票"));
        // A second vote on the same vote is refused, for either option.
        vote.findViewById(R.id.tv_option2).performClick();
        vote.findViewById(R.id.tv_option1).performClick();
        for (int i = 0; i < 15; i++) {
            idle();
        }
        View again = bind(list, 2);
        assertEquals("星际猎人  12票", text(again, R.id.tv_option1));
        assertEquals("樱花信笺  10票", text(again, R.id.tv_option2));
        // The server counted it for the option tapped.
        assertEquals("樱花信笺  10票", text(bind(openList(2), 2), R.id.tv_option2));
    }

    @Test
    public void detailShowsPostGalleryLikeAndFollowAppliedToOpenList() throws Exception {
        detail = Robolectric.buildActivity(CartoonBarDetailActivity.class,
                new Intent(main.get(), CartoonBarDetailActivity.class).putExtra("pid", 10)).setup();
        CartoonBarDetailActivity page = detail.get();
        View root = page.getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.tv_content).equals("本周更新汇总"));
        assertEquals("漫画君", text(root, R.id.tv_name));
        assertTrue(glided(page.findViewById(R.id.iv_avatar)).contains("img/avatar3.png"));
        assertEquals("赞 30", text(root, R.id.tv_like));
        assertEquals("关注", text(root, R.id.tv_follow));

        // Gallery: frames from 10% in, 70% wide, side by side; only those in the window attached.
        RecyclerView images = page.findViewById(R.id.rv_images);
        assertTrue(images.getLayoutManager() instanceof GalleryLayoutManager);
        waitUntil(() -> images.getChildCount() > 0);
        // For a 1080-pixel width: the first frame starts at 108 and is 756 wide, ending at 864.
        // The second frame starts there and runs past the edge, so the third is not attached.
        int w = images.getWidth();
        assertEquals(3, images.getAdapter().getItemCount());
        assertEquals(2, images.getChildCount());
        View first = images.getChildAt(0);
        assertEquals((int) (w * 0.1), first.getLeft());
        assertEquals(w - (int) (w * 0.3), first.getWidth());
        assertEquals(first.getRight(), images.getChildAt(1).getLeft());
        assertTrue(glided(first).contains("img/p10-1.png"));
        images.scrollBy(100000, 0);
        View last = images.getChildAt(images.getChildCount() - 1);
        assertTrue(glided(last).contains("img/p10-3.png"));
        // After scrolling to the end, the last frame's right edge sits 10% in from the right, for
        // example at 972 of 1080.
        assertEquals(w - (int) (w * 0.1), last.getRight());

        // Each tap flips the like: the count goes from 30 to 31 with the liked label, then back to
        // 30.
        page.findViewById(R.id.tv_like).performClick();
        waitUntil(() -> text(root, R.id.tv_like).equals("已赞 31"));
        page.findViewById(R.id.tv_like).performClick();
        waitUntil(() -> text(root, R.id.tv_like).equals("赞 30"));

        // Post 10 is row 3 of the open list.
        assertEquals("关注", text(bind(list, 3), R.id.tv_follow));
        // bind() reads what the open list's adapter holds now. The follow state reaches that
        // still-open list in both directions.
        page.findViewById(R.id.tv_follow).performClick();
        waitUntil(() -> text(root, R.id.tv_follow).equals("已关注"));
        assertEquals("已关注", text(bind(list, 3), R.id.tv_follow));
        page.findViewById(R.id.tv_follow).performClick();
        waitUntil(() -> text(root, R.id.tv_follow).equals("关注"));
        assertEquals("关注", text(bind(list, 3), R.id.tv_follow));
    }
}
