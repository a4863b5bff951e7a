/*
 * Checks that ApiClient's endpoints return answers the test server works out from each request's
 * arguments and headers. Every test goes through the private call helper. It hands a Retrofit
 * Callback to one ApiClient method, waits until either side of the callback has fired, fails on
 * any transport failure and returns the parsed body. Within a test method, state carries over in
 * order: a saved token changes later answers, and repeating a sign-in or a like gives a different
 * answer. Chapter reads also change the home page's browse history.
 */
package com.example.cartoon360.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.cartoon360.AppTestSupport;
import com.example.cartoon360.BaesHttpResponse;
import com.example.cartoon360.mainpage.RelateWordResponse;
import com.example.cartoon360.mainpage.SearchResponse;
import com.example.cartoon360.mainpage.SignInResponse;
import com.example.cartoon360.manba.BasePostResponse;
import com.example.cartoon360.manba.CartoonBarPostResponse;
import com.example.cartoon360.user.UserManager;
import com.example.cartoon360.util.DeviceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * The shared singleton, fetched in each setUp after AppTestSupport.server() has run.
     */
    private ApiClient api;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
        api = ApiClient.getInstance();
    }

    /** Makes one call as the screens do and waits on the main looper for its answer. */
    private static <T> T call(Consumer<Callback<T>> request) throws InterruptedException {
        // The anonymous Callback can only write to effectively final locals, so results go through
        // these holders. Whichever one gets set ends the wait below.
        AtomicReference<Response<T>> response = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        request.accept(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> r) {
                response.set(r);
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                failure.set(t);
            }
        });
        // The wait ends on either outcome, so a failed request reaches the assertNull instead of
        // waiting for a response that never comes.
        AppTestSupport.waitUntil(() -> response.get() != null || failure.get() != null);
        assertNull(failure.get());
        // Retrofit leaves body() null for a non-2xx status, so a caller's getters would then throw
        // a NullPointerException rather than fail an assert.
        return response.get().body();
    }

    /**
     * Reduces a search answer to comic ids in server order, so the asserts check both which comics
     * match and their ranking. For example, the first word below yields [101, 105].
     */
    private List<Integer> searchIds(int type, int classifyId, String word) throws InterruptedException {
        SearchResponse r = call(cb -> api.searchCartoons(type, classifyId, word, cb));
        List<Integer> ids = new ArrayList<>();
        for (SearchResponse.DataDTO comic : r.getData()) {
            ids.add(comic.getId());
        }
        return ids;
    }

    @Test
    public void searchAndRelateWordsFollowTheWords() throws Exception {
        // With type 0 the word is matched against the catalogue. A word that matches nothing still
        // gives an empty data list rather than null, or the loop in searchIds would throw.
        assertEquals(List.of(101, 105), searchIds(0, 0, "林风"));
        assertEquals(List.of(103, 104), searchIds(0, 0, "恋爱"));
        assertEquals(List.of(), searchIds(0, 0, "没有这部"));
        // type 1 searches a classification, not the words
        assertEquals(List.of(103, 104, 106), searchIds(1, 2, null));
        RelateWordResponse star = call(cb -> api.getRelateWords("星", cb));
        assertEquals(List.of("星际猎人", "星光偶像"), star.getData());
        RelateWordResponse cat = call(cb -> api.getRelateWords("猫", cb));
        assertEquals(List.of("猫咪日记"), cat.getData());
    }

    @Test
    public void accountAnswersFollowTheTokenHeader() throws Exception {
        // With no token saved, the server still answers, with code -1, so call() returns a body
        // instead of failing.
        UserInfoResponse none = call(api::getUserInfo);
        assertEquals(-1, none.getCode());

        // The token saved here changes the very next request, so ApiClient picks up the token per
        // request and not once at creation.
        UserManager.getInstance().saveToken("token-bob");
        UserInfoResponse bob = call(api::getUserInfo);
        assertEquals(2, bob.getData().getId());
        SignInResponse bobSign = call(api::signIn);
        // Bob's sign-in reports a streak of 4 while alice's first one reports 1, so streaks are
        // kept per account.
        assertEquals(4, bobSign.getData().getContinueSignDay());

        UserManager.getInstance().saveToken("token-alice");
        UserInfoResponse alice = call(api::getUserInfo);
        assertEquals(1, alice.getCode());
        assertEquals("阿丽", alice.getData().getNickname());
        SignInResponse first = call(api::signIn);
        assertEquals(1, first.getCode());
        assertEquals(1, first.getData().getContinueSignDay());
        SignInResponse again = call(api::signIn);
        // Across these endpoints the codes read as: 1 accepted, 0 refused as a repeat, -1 not
        // logged in.
        assertEquals(0, again.getCode());

        // wxLogout ends the session: the same token is refused from then on
        BaesHttpResponse logout = call(api::logout);
        assertEquals(1, logout.getCode());
        UserInfoResponse after = call(api::getUserInfo);
        assertEquals(-1, after.getCode());
    }

    @Test
    public void postPagesDifferAndALikeCountsOnce() throws Exception {
        // The argument is a row offset: offset 0 starts at post 12 and offset 5 at post 7. Only
        // the first page carries the vote list; later pages have an empty one.
        CartoonBarPostResponse first = call(cb -> api.getCartoonBarPosts(0, cb));
        CartoonBarPostResponse next = call(cb -> api.getCartoonBarPosts(5, cb));
        assertEquals(12, first.getData().getTieZi().getRecords().get(0).getId());
        assertEquals(7, next.getData().getTieZi().getRecords().get(0).getId());
        assertEquals(5, next.getData().getTieZi().getRecords().size());
        assertEquals(1, first.getData().getVote().size());
        assertTrue(next.getData().getVote().isEmpty());

        // The detail below reads 13 likes, one more than post 12 starts with. So the logged-out
        // call and the repeated like both left the count alone.
        BasePostResponse loggedOut = call(cb -> api.likeBarPost(12, 1, cb));
        assertEquals(-1, loggedOut.getCode());
        UserManager.getInstance().saveToken("token-alice");
        BasePostResponse like = call(cb -> api.likeBarPost(12, 1, cb));
        BasePostResponse likeAgain = call(cb -> api.likeBarPost(12, 1, cb));
        assertEquals(1, like.getCode());
        assertEquals(0, likeAgain.getCode());
        CartoonBarDetail detail = call(cb -> api.getCartoonBarDetail(12, cb));
        assertEquals(13, detail.getData().getLoveCount());
        assertTrue(detail.getData().isHasDianZan());
    }

    @Test
    public void chapterNeighboursAndReadHistoryPerDevice() throws Exception {
        // Chapter 1012 has neighbours on both sides. The previous and next objects carry the same
        // ids as the prev/next fields on the current chapter.
        CartoonDetailResponse r = call(cb -> api.getChapterDetail(1012, cb));
        CartoonDetailResponse.DataDTO middle = r.getData();
        assertEquals(1012, (int) middle.getCurrent().getId());
        assertEquals(1011, (int) middle.getCurrent().getPrevChapterId());
        assertEquals(1013, (int) middle.getCurrent().getNextChapterId());
        assertEquals(1011, (int) middle.getPrevious().getId());
        assertEquals(1013, (int) middle.getNext().getId());
        r = call(cb -> api.getChapterDetail(1051, cb));
        CartoonDetailResponse.DataDTO only = r.getData();
        // A chapter with no neighbours gets -1 in both id fields, and next is an object with id -1
        // rather than null.
        assertEquals(-1, (int) only.getCurrent().getPrevChapterId());
        assertEquals(-1, (int) only.getCurrent().getNextChapterId());
        assertEquals(-1, (int) only.getNext().getId());

        // the reads above were filed under this device's deviceId header
        String device = DeviceInfo.getString("deviceId");
        CartoonHomePageResponse home = call(cb -> api.getHomePage(device, 0, cb));
        List<CartoonHomePageResponse.DataDTO.BrowseHistoryDTO> history = home.getData().getBrowseHistory();
        // History has one entry per comic, newest first. The later read puts comic 105 first, and
        // the earlier entry keeps 1012 as its current chapter.
        assertEquals(2, history.size());
        assertEquals(105, history.get(0).getId());
        assertEquals(1012, history.get(1).getCurrentReadChapterId());
        // Both the stored deviceId and the argument switch to a device with no reads, which gets
        // an empty list, not null.
        DeviceInfo.put("deviceId", "another-device");
        CartoonHomePageResponse other = call(cb -> api.getHomePage("another-device", 0, cb));
        assertTrue(other.getData().getBrowseHistory().isEmpty());
    }
}
