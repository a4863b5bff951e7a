/*
 * Drives the account flows of the home screen through Robolectric against the test server from
 * AppTestSupport. Each test opens the native home view inside MainActivity's Flutter engine, taps
 * the avatar and inspects the dialog that appears. When logged out, that dialog is an
 * AgreementDialog whose agree button asks Dart for "login_wx". When logged in, it is a
 * LogoutDialog with log-out and deletion actions. Results are checked in three places: the
 * UserManager singleton, the method names sent to Dart on "com.flutter.cartoon.native", and the
 * server's answer for the same token afterwards. setUp logs out first because the singleton
 * outlives each activity.
 */
package com.example.cartoon360.ui;

import static com.example.cartoon360.AppTestSupport.idle;
import static com.example.cartoon360.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cartoon360.AppTestSupport;
import com.example.cartoon360.MainActivity;
import com.example.cartoon360.R;
import com.example.cartoon360.server.CartoonServer;
import com.example.cartoon360.user.UserManager;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Its baseUrl() prefixes both the agreement URLs the app opens and the requests made by get().
     */
    private CartoonServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private FlutterEngine engine;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        UserManager.getInstance().logout();
        // setup() takes the activity through create, start and resume before the engine is read
        // from it.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        engine = activity.getFlutterEngine();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    @Test
    public void agreementLinksAndAgreeAskFlutterToLogIn() throws Exception {
        View home = openHome();
        // setUp logged out, so the avatar tap must show an AgreementDialog; otherwise the cast
        // fails the test.
        AgreementDialog dialog = (AgreementDialog) tapAvatar(home);
        TextView text = dialog.findViewById(R.id.tv_content);
        ClickableSpan user = link(text, "用户协议");
        user.onClick(text);
        assertNull("no URL before the server sent it", shadowOf(activity).getNextStartedActivity());
        // Clicks again on each poll until an activity is started. It uses peek so the Intent stays
        // queued for getNextStartedActivity below.
        waitUntil(() -> {
            user.onClick(text);
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(server.baseUrl() + "pages/user-agreement.html", opened.getDataString());
        // The server's URLs have arrived by now, so one click on the privacy link is enough.
        link(text, "隐私协议").onClick(text);
        assertEquals(server.baseUrl() + "pages/privacy.html", shadowOf(activity).getNextStartedActivity().getDataString());

        // Without the huawei branch below, agreeing sends login_wx to Dart at once and closes the
        // dialog.
        dialog.findViewById(R.id.iv_agree).performClick();
        assertEquals(List.of("login_wx"), callsToDart());
        assertFalse(dialog.isShowing());

        String maker = Build.MANUFACTURER;
        // MANUFACTURER is a static field of the platform, so the finally block restores it before
        // later tests read it.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "huawei");
        try {
            // A maker of "huawei" gives a dialog with a cb_agree checkbox that must be ticked
            // before agreeing counts.
            Dialog huawei = tapAvatar(home);
            CheckBox box = huawei.findViewById(R.id.cb_agree);
            huawei.findViewById(R.id.iv_agree).performClick();
            // idle() would run the whole 200 ms pulse at once: step the frames one by one
            for (int i = 0; i < 50 && box.getScaleX() <= 1f; i++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            // Unticked, agreeing only pulses the checkbox larger. The dialog stays open and no
            // second call reaches Dart, so the count is still the first login_wx.
            assertTrue(box.getScaleX() > 1f);
            assertTrue(huawei.isShowing());
            assertEquals(1, callsToDart().size());
            box.setChecked(true);
            huawei.findViewById(R.id.iv_agree).performClick();
            // Once ticked, the same click sends a second login_wx and closes the dialog.
            assertEquals(List.of("login_wx", "login_wx"), callsToDart());
            assertFalse(huawei.isShowing());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
        }
    }

    @Test
    public void loginCallbackStoresTokenAndHomeLoadsTheUser() throws Exception {
        View home = openHome();
        ImageView avatar = home.findViewById(R.id.userAvatar);
        // Plays the Dart side: sends wx_login_callback with a token to the native handler, which
        // must answer success and store the token.
        assertEquals("success", engine.getDartExecutor().sendMethodCall("com.flutter.cartoon.native",
                "wx_login_callback", Map.of("token", "token-alice")).status);
        assertTrue(UserManager.getInstance().isLoggedIn());
        // the nickname comes from userInfo/user, which only knows the user by the token header
        waitUntil(() -> "阿丽".equals(UserManager.getInstance().getNickname()));
        // The home avatar becomes a BitmapDrawable only once the user's picture has been loaded.
        waitUntil(() -> avatar.getDrawable() instanceof BitmapDrawable);

        // Now logged in, the tap shows a LogoutDialog instead; its agreement link also waits for
        // the server's URLs.
        LogoutDialog dialog = (LogoutDialog) tapAvatar(home);
        TextView links = dialog.findViewById(R.id.agreement_text);
        link(links, "用户协议").onClick(links);
        assertNull("no URL before the server sent it", shadowOf(activity).getNextStartedActivity());
        assertEquals("阿丽", ((TextView) dialog.findViewById(R.id.username_text)).getText().toString());
        ImageView image = dialog.findViewById(R.id.image_avatar);
        // The dialog loads its own avatar image, so it is awaited separately from the home one.
        waitUntil(() -> image.getDrawable() != null);
    }

    @Test
    public void logOutEndsTheSessionAndTellsFlutter() throws Exception {
        // Saving the token before opening home makes the home view load this user at start.
        // Waiting for the nickname makes sure that load finished before logging out.
        UserManager.getInstance().saveToken("token-alice");
        View home = openHome();
        waitUntil(() -> UserManager.getInstance().getNickname() != null);
        Dialog dialog = tapAvatar(home);
        dialog.findViewById(R.id.logout_layout).performClick();
        waitUntil(() -> !dialog.isShowing());
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertNull(UserManager.getInstance().getNickname());
        assertTrue(callsToDart().contains("to_flutter_logout"));
        // The server answers code -1 for the old token, so logging out ended the session on the
        // server as well as locally.
        assertTrue(get("userInfo/user", "token-alice").contains("\"code\":-1"));
    }

    @Test
    public void accountDeletionAsksFirstThenDeletesTheUser() throws Exception {
        UserManager.getInstance().saveToken("token-alice");
        // Opened directly rather than through the avatar, so only the deletion path is exercised.
        LogoutDialog dialog = showLogoutDialog();
        confirmDeletion(dialog, DialogInterface.BUTTON_NEGATIVE);
        // Ten idle passes give any request a cancelled confirmation might have sent time to finish
        // before checking that nothing changed.
        for (int i = 0; i < 10; i++) {
            idle();
        }
        assertTrue(dialog.isShowing());
        assertTrue(UserManager.getInstance().isLoggedIn());
        // Code 1 for the same token shows the server still knows the user, so cancelling deleted
        // nothing.
        assertTrue(get("userInfo/user", "token-alice").contains("\"code\":1"));

        confirmDeletion(dialog, DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> !dialog.isShowing());
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertTrue(callsToDart().contains("to_flutter_logout"));
        // the user is gone, not just the session: alice's post 12 now shows no author
        assertTrue(get("manba/detail?tieZiId=12", "").contains("已注销用户"));
    }

    @Test
    public void deletionRefusedByServerShowsItsMessage() throws Exception {
        // A token the server does not know makes it refuse the deletion.
        UserManager.getInstance().saveToken("token-unknown");
        LogoutDialog dialog = showLogoutDialog();
        confirmDeletion(dialog, DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast carries the server's refusal text, while the dialog, the local login and
        // Flutter are left as they were.
        assertEquals("登录已失效", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertFalse(callsToDart().contains("to_flutter_logout"));
    }

    @Test
    public void staleTokenLogsTheAppOut() throws Exception {
        // The server rejects this token when home loads the user. That must log the app out, tell
        // Flutter, and make the avatar show the logged-out AgreementDialog again.
        UserManager.getInstance().saveToken("token-stale");
        View home = openHome();
        waitUntil(() -> !UserManager.getInstance().isLoggedIn());
        assertTrue(callsToDart().contains("to_flutter_logout"));
        assertTrue(tapAvatar(home) instanceof AgreementDialog);
    }

    private View openHome() {
        // Creates the native home view as Flutter would: by its registered view type, with view id
        // 1 and no creation arguments.
        return engine.getPlatformViewsController().createView("com.rinfon.k2/mainview", 1, null).getView();
    }

    private static Dialog tapAvatar(View home) {
        home.findViewById(R.id.userAvatar).performClick();
        // Returns the most recently shown dialog, so the tap must show its dialog synchronously;
        // otherwise an earlier dialog would come back.
        return ShadowDialog.getLatestDialog();
    }

    private LogoutDialog showLogoutDialog() {
        LogoutDialog dialog = new LogoutDialog(activity);
        dialog.show();
        return dialog;
    }

    private static void confirmDeletion(Dialog dialog, int button) {
        // Asks to delete, then answers the confirmation AlertDialog that the click shows with the
        // given button.
        dialog.findViewById(R.id.logout_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    }

    private static ClickableSpan link(TextView text, String phrase) {
        // Finds the clickable span covering the first occurrence of phrase; exactly one must cover
        // it, or the test fails.
        int at = text.getText().toString().indexOf(phrase);
        ClickableSpan[] spans = ((Spanned) text.getText()).getSpans(at, at + phrase.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        return spans[0];
    }

    private List<String> callsToDart() {
        List<String> names = new ArrayList<>();
        // Collects the method names of all calls sent so far on the app channel; tests check
        // membership or count.
        for (MethodCall call : engine.getDartExecutor().getCallsToDart("com.flutter.cartoon.native")) {
            names.add(call.method);
        }
        return names;
    }

    private String get(String path, String token) throws Exception {
        // Plain GET carrying the token header the server uses to identify the user.
        // HttpURLConnection throws from getInputStream on an error status, so codes such as -1
        // must arrive in the body of a successful response.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestProperty("token", token);
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
