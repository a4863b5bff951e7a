/*
 * Exercises MainActivity's Flutter method channel under Robolectric. The engine's DartExecutor
 * plays the Dart side: sendMethodCall hands a call to the app's handler and returns a Reply, and
 * getCallsToDart lists the calls the app sent back. setUp resets the CartoonServer, builds the
 * activity and registers a collector for AppEvents; tearDown unregisters it before destroying the
 * activity. The tests check each method's answer and effect, the 404 for unknown methods, what
 * absent arguments do, which EventBus events reach Flutter, and that both platform views attach
 * and load their lists.
 */
package com.example.cartoon360;

import static com.example.cartoon360.AppTestSupport.idle;
import static com.example.cartoon360.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.component.dly.xzzq_ywsdk.YwSDK;
import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity;
import com.example.cartoon360.user.UserManager;
import com.example.cartoon360.util.DeviceInfo;
import com.umeng.analytics.MobclickAgent;

import cn.jpush.android.api.JPushInterface;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.platform.PlatformView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Channel name the Dart side uses for both directions in these tests.
     */
    private static final String CHANNEL = "com.flutter.cartoon.native";

    public static class Posted {
        final List<AppEvent> events = new ArrayList<>();

        @Subscribe
        public void on(AppEvent event) {
            events.add(event);
        }
    }

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private DartExecutor dart;
    private final Posted posted = new Posted();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        dart = activity.getFlutterEngine().getDartExecutor();
        // Registering after setup means only events from the test body are collected.
        EventBus.getDefault().register(posted);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(posted);
        controller.destroy();
    }

    /**
     * Pairs the arguments as key, value, key, value; call("um_e", "eventID", "t4_event") sends
     * {eventID=t4_event}, and an odd count throws ArrayIndexOutOfBoundsException.
     */
    private DartExecutor.Reply call(String method, Object... keyValues) {
        Map<String, Object> args = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            args.put((String) keyValues[i], keyValues[i + 1]);
        }
        return dart.sendMethodCall(CHANNEL, method, args);
    }

    private static void assertSuccess(DartExecutor.Reply reply, Object result) {
        assertEquals("success", reply.status);
        assertEquals(result, reply.result);
    }

    /**
     * commit() writes synchronously, so the oaid is in the "jfqoaid" preferences before
     * refreshOAid or the refresh_oaid event reads it.
     */
    private void saveOaid(String oaid) {
        activity.getSharedPreferences("jfqoaid", Context.MODE_PRIVATE).edit().putString("oaid", oaid).commit();
    }

    @Test
    public void channelMethodsAnswerAndAct() throws Exception {
        saveOaid("oaid-41");
        assertSuccess(call("refreshOAid"), "success");
        assertEquals("oaid-41", YwSDK.getOaid());

        assertSuccess(call("registerJpush", "deviceID", "dev-4-x"), "success");
        assertEquals("dev-4-x", MobclickAgent.getProfileId());
        // The alias is set asynchronously from the device id with dashes turned into underscores,
        // so "dev-4-x" becomes "dev_4_x".
        waitUntil(() -> "dev_4_x".equals(JPushInterface.getAlias()));

        assertSuccess(call("refreshMediaUserId", "mediaUserId", "media-4"), "success");
        assertEquals("media-4", YwSDK.getMediaUserId());

        assertSuccess(call("to_cartoon_detail", "chapterId", 101, "title", "第一话", "uniqueId", "u-101"), "success");
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CartoonDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, detail.getIntExtra("chapterId", -1));
        assertEquals("第一话", detail.getStringExtra("title"));
        assertEquals("u-101", detail.getStringExtra("uniqueId"));

        assertFalse(UserManager.getInstance().isLoggedIn());
        // A token logs the user in, stores it in DeviceInfo and posts one login_wx_callback event
        // carrying it.
        assertSuccess(call("wx_login_callback", "token", "token-alice"), "success");
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertEquals("token-alice", DeviceInfo.getString("token"));
        assertEquals(1, posted.events.size());
        assertEquals("login_wx_callback", posted.events.get(0).getName());
        assertEquals("token-alice", posted.events.get(0).getToken());
        // No log line of any tag may contain the token.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("token-alice"));
        }

        // The integer stageId arrives as the string extra "7", and detailType is passed on as the
        // int extra "type".
        assertSuccess(call("YwSDK_WebActivity_Open_Detail", "stageId", 7, "detailType", 2), "success");
        Intent stage = shadowOf(activity).getNextStartedActivity();
        assertEquals(YwSDK_WebActivity.class.getName(), stage.getComponent().getClassName());
        assertEquals("7", stage.getStringExtra("stageId"));
        assertEquals(2, stage.getIntExtra("type", -1));
        assertSuccess(call("YwSDK_WebActivity_Open_Home"), "success");
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(YwSDK_WebActivity.class.getName(), home.getComponent().getClassName());
        // The home page opens the same activity with no stageId.
        assertNull(home.getStringExtra("stageId"));

        int before = MobclickAgent.getEvents().size();
        assertSuccess(call("um_e", "eventID", "t4_event"), "success");
        assertEquals(before + 1, MobclickAgent.getEvents().size());
        assertEquals("t4_event", MobclickAgent.getEvents().get(before));

        assertSuccess(call("envType"), "2");
    }

    @Test
    public void unknownMethodIs404AndMissingArgumentsDoNothing() throws Exception {
        // An unknown method gets error code "404" and a message naming the method.
        DartExecutor.Reply unknown = call("no_such_method");
        assertEquals("error", unknown.status);
        assertEquals("404", unknown.errorCode);
        assertTrue(unknown.errorMessage.contains("no_such_method"));

        // With no oaid saved, refreshOAid leaves the previous value in place and still answers
        // success.
        String oaid = YwSDK.getOaid();
        assertSuccess(call("refreshOAid"), "success");
        assertEquals(oaid, YwSDK.getOaid());

        String profile = MobclickAgent.getProfileId();
        String alias = JPushInterface.getAlias();
        assertSuccess(call("registerJpush"), "success");
        // The alias change is asynchronous, so 300 ms of real time pass before checking that
        // nothing changed.
        Thread.sleep(300);
        assertEquals(profile, MobclickAgent.getProfileId());
        assertEquals(alias, JPushInterface.getAlias());

        // With no token, the user stays logged out, yet one event is still posted, with a null
        // token.
        assertSuccess(call("wx_login_callback"), "success");
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals(1, posted.events.size());
        assertNull(posted.events.get(0).getToken());

        int before = MobclickAgent.getEvents().size();
        assertSuccess(call("um_e"), "success");
        assertEquals(before, MobclickAgent.getEvents().size());

        // A missing chapterId fails before the activity starts.
        assertThrows(NullPointerException.class, () -> call("to_cartoon_detail", "title", "t", "uniqueId", "u"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void appEventsReachFlutter() throws Exception {
        AppEvent detail = new AppEvent("to_flutter_detail_page");
        detail.setId("103");
        // Of the six events posted, the first five are forwarded to Dart in order as methods of
        // the same name, and "other" is not.
        for (AppEvent event : new AppEvent[] {new AppEvent("login_wx"), new AppEvent("to_flutter_logout"), detail,
                new AppEvent("to_flutter_bar_page"), new AppEvent("to_flutter_welfare_page"), new AppEvent("other")}) {
            EventBus.getDefault().post(event);
        }
        saveOaid("oaid-43");
        // refresh_oaid re-reads the saved oaid natively and sends nothing to Dart.
        EventBus.getDefault().post(new AppEvent("refresh_oaid"));
        idle();

        List<MethodCall> calls = dart.getCallsToDart(CHANNEL);
        String[] expected = {"login_wx", "to_flutter_logout", "to_flutter_detail_page", "to_flutter_bar_page",
                "to_flutter_welfare_page"};
        assertEquals(expected.length, calls.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], calls.get(i).method);
        }
        // An event without data is sent with "" as its arguments; the detail-page call carries the
        // event's id.
        assertEquals("", calls.get(0).arguments);
        assertEquals("103", calls.get(2).argument("id"));
        assertEquals("oaid-43", YwSDK.getOaid());
    }

    @Test
    public void bothPlatformViewsOpen() throws Exception {
        FlutterEngine engine = activity.getFlutterEngine();
        ViewGroup flutterView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        // Creates each view type through the engine's controller with ids 1 and 2; both views must
        // sit in the Flutter view, the content's first child.
        PlatformView home = engine.getPlatformViewsController().createView("com.rinfon.k2/mainview", 1, null);
        PlatformView community = engine.getPlatformViewsController().createView("plugins.sample.example/myview", 2, null);
        assertSame(flutterView, home.getView().getParent());
        assertSame(flutterView, community.getView().getParent());
        RecyclerView homeList = home.getView().findViewById(R.id.recyclerView);
        RecyclerView posts = community.getView().findViewById(R.id.rv_cartoonbars);
        waitUntil(() -> homeList.getAdapter() != null && homeList.getAdapter().getItemCount() > 0
                && posts.getAdapter().getItemCount() > 0);

        // The per-view channel has a handler, which never answers.
        DartExecutor.Reply reply = dart.sendMethodCall("plugins.sample.example/myview_2", "onCreate", null);
        assertNull(reply.status);
        // The community view has id 2, which its channel name ends in, so only "_2" has its
        // handler and the "_1" channel answers notImplemented.
        assertEquals("notImplemented", dart.sendMethodCall("plugins.sample.example/myview_1", "onCreate", null).status);
    }
}
