package com.lorneno.liveonepick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorneno.liveonepick.ui.LoginActivity;
import com.lorneno.liveonepick.ui.SplashActivity;
import com.lorneno.liveonepick.util.SpUtil;
import com.lorneno.liveonepick.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** Sign-in, registration, password reset, third-party sign-in, the follow onboarding and session expiry. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Fixture.reset();
    }

    /** The launcher after an earlier consent, skipped to the sign-in screen. */
    private LoginActivity login() {
        SpUtil.saveBoolean("is_first", true);
        SplashActivity splash = Fixture.launch();
        splash.findViewById(R.id.ll_skip).performClick();
        return Fixture.next(splash, LoginActivity.class);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void toast(String text) throws InterruptedException {
        Wait.until("the toast " + text, 5000, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until from has started an activity, and returns that intent (left in the queue). */
    private static Intent started(Activity from) throws InterruptedException {
        Wait.until("a screen started from " + from.getClass().getSimpleName(), 5000,
                () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).peekNextStartedActivity();
    }

    /** The signed-in user on the server, from the token the app saved. */
    private JsonObject signedIn() {
        String token = UserUtil.get().getToken();
        assertNotNull(token);
        return server.store().sessions.get(token);
    }

    @Test
    public void passwordSignInOfAUserWithIdolsOpensMain() throws Exception {
        LoginActivity login = login();
        type(login, R.id.et_num, "13800000001");
        type(login, R.id.et_pwd, "abc12345");
        login.findViewById(R.id.tv_login).performClick();
        toast("请先同意隐私条款和用户协议");

        ((CheckBox) login.findViewById(R.id.cb_pri)).setChecked(true);
        type(login, R.id.et_pwd, "abc99999");
        login.findViewById(R.id.tv_login).performClick();
        toast("用户名或密码错误");

        type(login, R.id.et_pwd, "abc12345");
        login.findViewById(R.id.tv_login).performClick();
        Intent main = started(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertSame(server.store().find("users", "id", "1"), signedIn());
        assertEquals("13800000001", UserUtil.get().getMobile());
        assertEquals("小星星", UserUtil.get().getNickName());
    }
}
