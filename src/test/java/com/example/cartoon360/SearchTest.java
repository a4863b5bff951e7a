/*
 * Covers the search screens under Robolectric against the reset CartoonServer. Typing in
 * CartoonSearchActivity fetches related words and shows them with the typed part coloured; the
 * keyboard action or a tapped row opens CartoonSearchResultActivity with a keyword. The result
 * page lists matches by free text or by classify id and opens CartoonDetailActivity for a tapped
 * result. Requests and replies are counted from OkHttp log lines, which is how a test knows a
 * reply has arrived while the list must stay empty.
 */
package com.example.cartoon360;

import static com.example.cartoon360.AppTestSupport.idle;
import static com.example.cartoon360.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Holds whichever activity a test builds so that tearDown can destroy it.
     */
    private ActivityController<?> controller;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
    }

    // ApiClient's HTTP logger writes each request ("--> GET ...") and reply ("<-- 200 ...") to the log.
    private static long lines(String prefix, String path) {
        // For example, lines("<-- 200", "relateWords") counts the replies to related-word requests
        // so far.
        return ShadowLog.getLogsForTag("OkHttp").stream().filter(l -> l.msg.startsWith(prefix) && l.msg.contains(path)).count();
    }

    private static View row(Activity a, int i) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Laying the list out at 1080 by 1920 makes view holders exist for the rows on screen, so
        // the lookup below can return one.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static int count(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /**
     * Requires exactly one ForegroundColorSpan over the matched text: 星 in 星际猎人 covers 0 to 1, and
     * 偶像 in 星光偶像 covers 2 to 4.
     */
    private static void assertSpan(View row, String text, int start, int end) {
        Spanned s = (Spanned) ((TextView) row.findViewById(R.id.tv_item_title)).getText();
        assertEquals(text, s.toString());
        ForegroundColorSpan[] spans = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(start, s.getSpanStart(spans[0]));
        assertEquals(end, s.getSpanEnd(spans[0]));
    }

    private Activity result(Intent extras) {
        controller = Robolectric.buildActivity(CartoonSearchResultActivity.class, extras).setup();
        return (Activity) controller.get();
    }

    private static void assertResultIntent(Intent i, String keyword) {
        assertEquals(CartoonSearchResultActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(0, i.getIntExtra("type", -1));
        assertEquals(keyword, i.getStringExtra("keyword"));
    }

    @Test
    public void typingShowsHighlightedWordsAndOpensResults() throws Exception {
        controller = Robolectric.buildActivity(CartoonSearchActivity.class).setup();
        Activity a = (Activity) controller.get();
        EditText box = a.findViewById(R.id.searchEditText);
        // Each non-empty change sends a relateWords request, and the list fills when its reply
        // arrives.
        box.setText("星");
        waitUntil(() -> count(a) == 2);
        assertSpan(row(a, 0), "星际猎人", 0, 1);
        box.setText("偶像");
        waitUntil(() -> count(a) == 1);
        assertSpan(row(a, 0), "星光偶像", 2, 4);

        // Empty box: rows go at once, and no request is sent (also none for the empty text at start).
        box.setText("");
        // Clearing empties the list at once, without waiting for the server.
        assertEquals(0, count(a));
        // A reply for text that has since been cleared is dropped.
        box.setText("星");
        box.setText("");
        waitUntil(() -> lines("<-- 200", "relateWords") == 3);
        idle();
        idle();
        assertEquals(0, count(a));
        assertEquals(3, lines("--> GET", "relateWords"));

        // The keyboard's search action with an empty box opens nothing; with text it opens results.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(a).getNextStartedActivity());
        box.setText("江湖");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertResultIntent(shadowOf(a).getNextStartedActivity(), "江湖");

        // The typed 江湖 also yields one suggestion, and tapping it opens results for the full title
        // rather than the typed text.
        waitUntil(() -> count(a) == 1);
        row(a, 0).performClick();
        assertResultIntent(shadowOf(a).getNextStartedActivity(), "江湖夜雨");
    }

    @Test
    public void resultPageListsResultsAndOpensDetail() throws Exception {
        Activity a = result(new Intent().putExtra("type", 0).putExtra("keyword", "星"));
        assertEquals("星", ((TextView) a.findViewById(R.id.keywordView)).getText().toString());
        waitUntil(() -> count(a) == 2);
        View r = row(a, 0);
        assertEquals("星际猎人", ((TextView) r.findViewById(R.id.result_title)).getText().toString());
        assertEquals("作者：林风", ((TextView) r.findViewById(R.id.author)).getText().toString());
        assertTrue(((TextView) r.findViewById(R.id.origin_url)).getText().toString().startsWith("来源："));
        ImageView cover = r.findViewById(R.id.result_cover);
        // The cover counts as loaded once a BitmapDrawable is set on it.
        waitUntil(() -> cover.getDrawable() instanceof BitmapDrawable);

        r.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(CartoonDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1011, i.getIntExtra("chapterId", -1));
        assertEquals("星际猎人", i.getStringExtra("title"));
        // The result page supplies its own non-empty uniqueId.
        assertFalse(i.getStringExtra("uniqueId").isEmpty());
        controller.destroy();

        // No result: the list stays empty once the reply is in.
        Activity none = result(new Intent().putExtra("type", 0).putExtra("keyword", "zzzz"));
        // Two search replies are expected by now, the 星 page's and this one; after two more idles
        // the list must still be empty.
        waitUntil(() -> lines("<-- 200", "cartoon/search") == 2);
        idle();
        idle();
        assertEquals(0, count(none));
    }

    @Test
    public void classifySearchListsThatClassifysComics() throws Exception {
        // As the home page's keyword section sends it; as free text "恋爱" would match only 2.
        Activity a = result(new Intent().putExtra("type", 1).putExtra("keyword", "恋爱").putExtra("classifyID", 2));
        // Type 1 searches by classifyID 2 and yields three comics.
        waitUntil(() -> count(a) == 3);
        assertEquals("樱花信笺", ((TextView) row(a, 0).findViewById(R.id.result_title)).getText().toString());
        assertEquals("猫咪日记", ((TextView) row(a, 2).findViewById(R.id.result_title)).getText().toString());
    }
}
