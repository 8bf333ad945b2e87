package com.lorneno.liveonepick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorneno.liveonepick.base.BaseRecycleViewAdapter;
import com.lorneno.liveonepick.common.retrofit.OkHttpProvider;
import com.lorneno.liveonepick.entity.Product;
import com.lorneno.liveonepick.entity.User;
import com.lorneno.liveonepick.ui.LoginActivity;
import com.lorneno.liveonepick.ui.SplashActivity;
import com.lorneno.liveonepick.ui.WebActivity;
import com.lorneno.liveonepick.util.SpUtil;
import com.lorneno.liveonepick.util.UserUtil;
import com.lorneno.liveonepick.view.PriDialog;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/**
 * Test support: the stub server back in its seed state and the app's process-wide statics cleared (Robolectric
 * keeps a class's statics from one test to the next), a signed-in user, the screens the app starts, and the small
 * steps the test classes share.
 */
/* Not named TestApp: Robolectric would take a class of that name as the Application. */
final class Fixture {
    /**
     * Static helpers only; never instantiated.
     */
    private Fixture() {
    }

    /** Call first in each test: before any app class reads ServerUris.BASE_URL. */
    static StubServer reset() throws Exception {
        StubServer server = StubServer.get().reset();
        // Replies to the calls of the test before may still be on their way to the main looper: let them land here,
        // then clear what they left (the user they saved, a dialog or toast they showed).
        OkHttpClient client = OkHttpProvider.okHttpClient();
        // This waits at most 400 × 25 ms = 10 s. It stops once the app's client has shown no
        // running call on 3 checks in a row, about 75 ms of quiet.
        for (int i = 0, quiet = 0; i < 400 && quiet < 3; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            quiet = client.dispatcher().runningCallsCount() == 0 ? quiet + 1 : 0;
        }
        // commit, not apply, so the clear is written before the next read.
        SpUtil.getDefualt().edit().clear().commit();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowDialog.reset();
        ShadowToast.reset();
        // UserUtil keeps the user in a static field; setting it to null makes the next get read
        // storage again.
        Field cached = UserUtil.class.getDeclaredField("cached");
        cached.setAccessible(true);
        cached.set(null, null);
        App.activities.clear();
        App.sel.clear();
        // ButterKnife debounces clicks with a static flag that a posted runnable sets back: a test that ended before
        // the looper ran it would leave every later click ignored.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // FileProvider caches its roots per authority, and each test has a data directory of its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // This is the same server the store calls elsewhere reach through StubServer.get().
        return server;
    }

    /** As an earlier sign-in leaves it: consent given, the user with a token the server knows. */
    static String signIn(String userId) {
        JsonObject user = StubServer.get().store().find("users", "id", userId);
        // A fresh token per sign-in, so a session saved in one test never matches another's.
        String token = UUID.randomUUID().toString();
        StubServer.get().store().sessions.put(token, user);
        // is_first true is what a launch after consent finds.
        SpUtil.saveBoolean("is_first", true);
        User saved = new User();
        saved.setToken(token);
        saved.setUserId(userId);
        saved.setMobile(user.get("mobile").getAsString());
        // The birthday is stored because the app judges minors by it.
        saved.setBirthday(user.get("birthday").getAsString());
        UserUtil.save(saved);
        return token;
    }

    /** The launcher activity, created, started and resumed. */
    static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Signed in as userId, from the launcher to the main screen. */
    static MainActivity main(String userId) {
        signIn(userId);
        SplashActivity splash = launch();
        click(splash, R.id.ll_skip);
        return next(splash, MainActivity.class);
    }

    /** main(userId), once Main's own profile fetch has been handled, on its Mine tab. */
    static MainActivity mine(String userId) throws InterruptedException {
        MainActivity main = main(userId);
        // signIn saved no nickname, so a non-null one means Main's profile reply has been saved.
        // Waiting for it keeps that reply from landing later and overwriting what a test sets.
        Wait.until("Main's profile fetch", 5000, () -> UserUtil.get().getNickName() != null);
        click(main, R.id.rb_mine);
        // fgs index 2 is the Mine tab's fragment.
        Wait.until("the Mine tab", 3000, () -> main.fgs.get(2).getView() != null && main.fgs.get(2).isResumed());
        return main;
    }

    /** The launcher after an earlier consent, skipped to the sign-in screen. */
    static LoginActivity login() {
        SpUtil.saveBoolean("is_first", true);
        SplashActivity splash = launch();
        click(splash, R.id.ll_skip);
        return next(splash, LoginActivity.class);
    }

    /** The privacy dialog of a first launch, showing. */
    static PriDialog consentDialog() {
        // The dialog is posted with a delay, so the clock is advanced 250 ms rather than just
        // idled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the privacy dialog shows on the first launch", dialog instanceof PriDialog && dialog.isShowing());
        return (PriDialog) dialog;
    }

    /** The intent that from started last, of the class expected (waited for when a reply starts it). */
    static Intent started(Activity from, Class<? extends Activity> expected) {
        // The wait runs only when nothing has started yet; a screen started by a click is already
        // there.
        if (shadowOf(from).peekNextStartedActivity() == null) {
            try {
                Wait.until("a screen started from " + from.getClass().getSimpleName(), 5000,
                        () -> shadowOf(from).peekNextStartedActivity() != null);
            } catch (InterruptedException e) {
                // Rethrown as an AssertionError so callers need not declare InterruptedException.
                throw new AssertionError(e);
            }
        }
        // This takes the intent off the queue, so a second call sees the next start, not this one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The activity that from started last, of the class expected, set up with that intent. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    /** A click, then the main looper idled (ButterKnife takes the next click only once a task it posts has run). */
    static void click(View view) {
        view.performClick();
        // The idle runs ButterKnife's posted task that lets the next click through.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View root, int id) {
        click(root.findViewById(id));
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks the row at position once the list has laid it out. */
    static void tapRow(RecyclerView list, int position) throws InterruptedException {
        // Rows appear only after a layout pass, which this wait drives with the clock.
        Wait.untilWithClock("row " + position, 3000, () -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Measures and lays out a list at a phone's width and a tall height, so that all its rows exist to be tapped. */
    static void layOut(View list) {
        // EXACTLY 1080 × 4000 px; rows that do not fit in 4000 px are still not created.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** Clicks a button of the showing AlertDialog (androidx or platform). */
    static void tapDialogButton(int which) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The app shows both androidx and platform AlertDialogs, and their getButton methods are
        // distinct.
        click(dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /** The view of a list's row as its adapter makes it. */
    static View row(ListView list, int position) {
        // With no convertView, the adapter builds a new view on each call.
        return list.getAdapter().getView(position, null, list);
    }

    /** The ids of the products a product list shows, in its order. */
    @SuppressWarnings("unchecked")
    static List<String> shownIds(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        // The cast is unchecked: only lists whose adapter extends BaseRecycleViewAdapter over
        // Product may be passed.
        for (Product p : ((BaseRecycleViewAdapter<Product, ?>) list.getAdapter()).getDatas()) ids.add(p.getId());
        return ids;
    }

    /** Waits until the latest toast says text. */
    static void toast(String text) throws InterruptedException {
        // Only the latest toast counts; one shown earlier and then covered by another never
        // matches.
        Wait.until("the toast " + text, 5000, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The page a WebActivity shows: its title and what its WebView loaded. */
    static void assertPage(WebActivity web, String title, String url) {
        assertEquals(title, text(web, R.id.tv_title));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
    }

    /** The user joins the fan club (as following it does). */
    static void join(String userId, String clubId) {
        JsonObject member = new JsonObject();
        member.addProperty("userId", userId);
        member.addProperty("fanClubId", clubId);
        StubServer.get().store().add("fanClubMembers", member);
    }

    /** A third-party account (thirdType 1 Weibo, 2 WeChat, 3 QQ) bound to the user, as binding it leaves it. */
    static void bindThird(String userId, int thirdType, String thirdId, String nickName) {
        JsonObject third = new JsonObject();
        third.addProperty("thirdType", thirdType);
        third.addProperty("thirdId", thirdId);
        third.addProperty("thirdNickName", nickName);
        // The seed user must already have a thirdAccounts array, or this throws.
        StubServer.get().store().find("users", "id", userId).getAsJsonArray("thirdAccounts").add(third);
    }

    /** A paid order (status 1) of the user in that club, as checkout leaves one. */
    static void paid(String userId, String clubId, String amount) {
        JsonObject order = new JsonObject();
        order.addProperty("userId", userId);
        order.addProperty("fanClubId", clubId);
        order.addProperty("status", 1);
        // payAmt is kept as a string, as the ranking shows it ("120.00").
        order.addProperty("payAmt", amount);
        StubServer.get().store().add("orders", order);
    }

    /** A call straight to the stub server, as the app makes it: POST of a JSON body, or GET when json is null. */
    static JsonObject call(String token, String path, String json) throws IOException {
        Request.Builder request = new Request.Builder().url(StubServer.get().url(path));
        if (token != null) request.header("token", token);
        // A body makes it a POST; with none the builder's default GET is sent.
        if (json != null) request.post(RequestBody.create(MediaType.parse("application/json"), json));
        // A client of its own, not the app's, so these calls do not count in the app's running
        // calls. try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            // A reply that is not a JSON object throws here.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
