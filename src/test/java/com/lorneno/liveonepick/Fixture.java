package com.lorneno.liveonepick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.lorneno.liveonepick.common.retrofit.OkHttpProvider;
import com.lorneno.liveonepick.entity.User;
import com.lorneno.liveonepick.ui.SplashActivity;
import com.lorneno.liveonepick.util.SpUtil;
import com.lorneno.liveonepick.util.UserUtil;

import androidx.core.content.FileProvider;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.UUID;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/**
 * Test support: the stub server back in its seed state and the app's process-wide statics cleared (Robolectric
 * keeps a class's statics from one test to the next), a signed-in user, and the screens the app starts.
 */
/* Not named TestApp: Robolectric would take a class of that name as the Application. */
final class Fixture {
    private Fixture() {
    }

    /** Call first in each test: before any app class reads ServerUris.BASE_URL. */
    static StubServer reset() throws Exception {
        StubServer server = StubServer.get().reset();
        // Replies to the calls of the test before may still be on their way to the main looper: let them land here,
        // then clear what they left (the user they saved, a dialog or toast they showed).
        OkHttpClient client = OkHttpProvider.okHttpClient();
        for (int i = 0, quiet = 0; i < 400 && quiet < 3; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            quiet = client.dispatcher().runningCallsCount() == 0 ? quiet + 1 : 0;
        }
        SpUtil.getDefualt().edit().clear().commit();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowDialog.reset();
        ShadowToast.reset();
        Field temp = UserUtil.class.getDeclaredField("temp");
        temp.setAccessible(true);
        temp.set(null, null);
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
        return server;
    }

    /** As an earlier sign-in leaves it: consent given, the user with a token the server knows. */
    static String signIn(String userId) {
        JsonObject user = StubServer.get().store().find("users", "id", userId);
        String token = UUID.randomUUID().toString();
        StubServer.get().store().sessions.put(token, user);
        SpUtil.saveBoolean("is_first", true);
        User saved = new User();
        saved.setToken(token);
        saved.setUserId(userId);
        saved.setMobile(user.get("mobile").getAsString());
        UserUtil.save(saved);
        return token;
    }

    /** The launcher activity, created, started and resumed. */
    static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** The activity that from started last, of the class expected, set up with that intent. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
