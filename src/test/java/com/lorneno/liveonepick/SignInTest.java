/*
 * Drives the sign-in screens through Robolectric against a StubServer that Fixture.reset rebuilds
 * before each test, then checks both what the screens do (toasts, started activities, finishing)
 * and what the server's store holds (users, sessions, follows, memberships, SMS codes). Tests type
 * into fields and click through Fixture helpers. nextForResult picks up each child activity a
 * screen starts for a result, and returnResult passes a finished child's OK result back up to its
 * parent, so a chain of screens can be unwound step by step to the point where LoginActivity opens
 * Main. signInRules calls the server endpoints directly to cover cases the screens cannot reach.
 */
package com.lorneno.liveonepick;

import static com.lorneno.liveonepick.Fixture.call;
import static com.lorneno.liveonepick.Fixture.click;
import static com.lorneno.liveonepick.Fixture.layOut;
import static com.lorneno.liveonepick.Fixture.login;
import static com.lorneno.liveonepick.Fixture.started;
import static com.lorneno.liveonepick.Fixture.tapDialogButton;
import static com.lorneno.liveonepick.Fixture.text;
import static com.lorneno.liveonepick.Fixture.toast;
import static com.lorneno.liveonepick.Fixture.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.JsonObject;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.ui.AddFansActivity;
import com.lorneno.liveonepick.ui.AddGroupActivity;
import com.lorneno.liveonepick.ui.BindPhoneActivity;
import com.lorneno.liveonepick.ui.CodeActivity;
import com.lorneno.liveonepick.ui.CompInfoActivity;
import com.lorneno.liveonepick.ui.ForgetActivity;
import com.lorneno.liveonepick.ui.LoginActivity;
import com.lorneno.liveonepick.ui.RegisterActivity;
import com.lorneno.liveonepick.util.UserUtil;
import com.mob.secverify.SecVerify;
import com.mob.secverify.datatype.VerifyResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.AuthApi;
import stub.StubServer;

/**
 * Sign-in, registration, password reset, third-party sign-in and the follow onboarding (session expiry: ProfileTest's
 * rules test, through the Mine tab's refresh).
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Replaced in setUp before every test, so each test starts from the store's seeded users and
     * nothing else.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Fixture.reset();
    }

    /** The signed-in user on the server, from the token the app saved. */
    private JsonObject signedIn() {
        // The app keeps the token from the sign-in response, and the server's sessions map uses
        // that token as its key; a null token means no sign-in has happened yet.
        String token = UserUtil.get().getToken();
        assertNotNull(token);
        // Returns the store's own user object, so callers can use assertSame against find("users",
        // ...) to prove the session belongs to that exact record.
        return server.store().sessions.get(token);
    }

    @Test
    public void passwordSignInOfAUserWithIdolsOpensMain() throws Exception {
        LoginActivity login = login();
        type(login, R.id.et_num, "13800000001");
        type(login, R.id.et_pwd, "abc12345");
        click(login, R.id.tv_login);
        // The privacy box is still unchecked, so sign-in is refused before any request is sent,
        // even though the credentials are right.
        toast("请先同意隐私条款和用户协议");

        ((CheckBox) login.findViewById(R.id.cb_pri)).setChecked(true);
        // A wrong password for a seeded number is rejected by the server, and the app does not
        // move on.
        type(login, R.id.et_pwd, "abc99999");
        click(login, R.id.tv_login);
        toast("用户名或密码错误");

        type(login, R.id.et_pwd, "abc12345");
        click(login, R.id.tv_login);
        assertMainStarted(login);
        // Checks identity, not just equal content: the session must point at the seeded user with
        // id 1.
        assertSame(server.store().find("users", "id", "1"), signedIn());
        assertEquals("13800000001", UserUtil.get().getMobile());
        assertEquals("小星星", UserUtil.get().getNickName());
    }

    /** The activity that from started for a result, with that request code, set up. */
    private static <T extends Activity> T nextForResult(Activity from, Class<T> cls, int requestCode) {
        // started() has already asserted that a start of cls happened; the loop below then finds
        // that start in the for-result queue.
        started(from, cls);
        // The for-result queue also holds the plain starts (request code -1) made before.
        ShadowActivity.IntentForResult next;
        do {
            next = shadowOf(from).getNextStartedActivityForResult();
        } while (!cls.getName().equals(next.intent.getComponent().getClassName()));
        assertEquals(requestCode, next.requestCode);
        // Builds the child from the very intent the parent sent, so the child's getIntent() is the
        // same object the parent recorded, which returnResult relies on.
        return Robolectric.buildActivity(cls, next.intent).setup().get();
    }

    /** child has finished with RESULT_OK: hands its result to parent, as Android does. */
    private static void returnResult(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(child).getResultCode());
        // Robolectric matches child.getIntent() against the parent's for-result starts to recover
        // the request code, then calls the parent's onActivityResult.
        shadowOf(parent).receiveResult(child.getIntent(), Activity.RESULT_OK, shadowOf(child).getResultIntent());
    }

    private static void assertMainStarted(Activity from) {
        started(from, MainActivity.class);
        assertTrue(from.isFinishing());
    }

    private List<String> ids(String kind, String userId, String field) {
        List<String> ids = new ArrayList<>();
        // Keeps the order in which findAll returns the records, so tests that compare against a
        // List depend on that order.
        for (JsonObject o : server.store().findAll(kind, "userId", userId)) ids.add(o.get(field).getAsString());
        return ids;
    }

    @Test
    public void oneClickSignInSignsTheCarrierVerifiedNumberIn() throws Exception {
        LoginActivity login = login();
        ((CheckBox) login.findViewById(R.id.cb_pri)).setChecked(true);
        click(login, R.id.tv_login_one);
        // No verify result has been set for SecVerify, so the one-click attempt fails, and its
        // code and message come back as a toast.
        toast(SecVerify.CODE_NO_CARRIER + ":no carrier available to verify this phone number");

        // user 3 follows an idol
        AuthApi.carrierVerified(server.store(), "carrier-token-3", "CMCC", "13800000003");
        SecVerify.setResultForTest(new VerifyResult("op-token-3", "carrier-token-3", "CMCC"));
        click(login, R.id.tv_login_one);
        assertMainStarted(login);
        assertSame(server.store().find("users", "id", "3"), signedIn());
        // The store removes a carrier token once it is used, so the same token cannot sign anyone
        // in a second time.
        assertTrue("a carrier token serves once", server.store().list("carrierTokens").isEmpty());
    }

    @Test
    public void thirdPartySignInOfANewAccountBindsAPhoneAndReachesMain() throws Exception {
        LoginActivity login = login();
        ((CheckBox) login.findViewById(R.id.cb_pri)).setChecked(true);
        // Queues a Wechat account that the next showUser takes exactly once; this openId is not
        // bound to any user, so the app asks for a phone number.
        ShareSDK.setAccountForTest(Wechat.NAME, new PlatformDb("wx-token", "wx-open-77", "小鱼儿", "m", "http://icon.example/77.png"));
        click(login, R.id.iv_wechat);
        BindPhoneActivity bind = nextForResult(login, BindPhoneActivity.class, 65);

        type(bind, R.id.et_num, "1390000");
        click(bind, R.id.tv_nex);
        // The 7-digit number fails the app's own check, so no code is sent.
        toast("请输入正确的手机号");
        type(bind, R.id.et_num, "13900000077");
        click(bind, R.id.tv_nex);
        CodeActivity code = nextForResult(bind, CodeActivity.class, 65);

        String sent = AuthApi.lastCode(server.store(), "13900000077");
        // Always types a code different from the one sent: if the sent code is 000000 the test
        // types 111111, otherwise it types 000000.
        type(code, R.id.et_code, sent.equals("000000") ? "111111" : "000000");
        click(code, R.id.tv_nex);
        // CodeActivity shows no message for a failed check: only the loading goes away
        Wait.until("the check", 5000, () -> !code.getLoading().isShowing());
        // The failed check created no account for the number.
        assertNull(server.store().find("users", "mobile", "13900000077"));
        // resend: a new code to the same number, which then binds it
        ShadowToast.reset();
        click(code, R.id.iv_send);
        toast("发送验证码成功");
        type(code, R.id.et_code, AuthApi.lastCode(server.store(), "13900000077"));
        click(code, R.id.tv_nex);
        // BINDMOBILE, BASEINFO, then FOLLOW: the new user follows nobody, so the onboarding opens
        AddFansActivity fans = nextForResult(code, AddFansActivity.class, 0x41);

        JsonObject user = server.store().find("users", "mobile", "13900000077");
        assertSame(user, signedIn());
        JsonObject third = user.getAsJsonArray("thirdAccounts").get(0).getAsJsonObject();
        // The thirdType stored for the Wechat account is 2.
        assertEquals(2, third.get("thirdType").getAsInt());
        assertEquals("wx-open-77", third.get("thirdId").getAsString());
        assertEquals("小鱼儿", user.get("nickName").getAsString());
        // The gender "m" from the platform account is stored as 1.
        assertEquals(1, user.get("gender").getAsInt());
        assertEquals("http://icon.example/77.png", user.get("avatarUrl").getAsString());

        // the onboarding's OK goes back up: CodeActivity, BindPhoneActivity, then LoginActivity opens Main
        fans.setResult(Activity.RESULT_OK);
        fans.finish();
        returnResult(fans, code);
        returnResult(code, bind);
        returnResult(bind, login);
        assertMainStarted(login);
    }

    @Test
    public void registrationSendsACodeCreatesTheAccountAndCompletesTheProfile() throws Exception {
        LoginActivity login = login();
        ((CheckBox) login.findViewById(R.id.cb_pri)).setChecked(true);
        click(login, R.id.tv_register);
        RegisterActivity register = nextForResult(login, RegisterActivity.class, 65);

        // With an empty number field, no code is requested.
        click(register, R.id.ll_codes);
        toast("请输入手机号");
        type(register, R.id.et_num, "13800000002");
        // 13800000002 belongs to a seeded user, so registration refuses to send it a code.
        click(register, R.id.ll_codes);
        toast("该手机号已注册");
        type(register, R.id.et_num, "13900000088");
        click(register, R.id.ll_codes);
        View codes = register.findViewById(R.id.ll_codes);
        // Once a code has gone out, the send button stays disabled during the countdown; tv_send
        // takes the place of iv_send.
        Wait.until("the countdown", 5000, () -> !codes.isEnabled());
        assertEquals(View.VISIBLE, register.findViewById(R.id.tv_send).getVisibility());
        assertEquals(View.INVISIBLE, register.findViewById(R.id.iv_send).getVisibility());

        type(register, R.id.et_code, AuthApi.lastCode(server.store(), "13900000088"));
        type(register, R.id.et_pwd, "short");
        click(register, R.id.tv_register);
        // The app only accepts passwords of 8 to 16 characters; "short" has 5, while "newpass88"
        // below has 9.
        toast("密码长度只能是8-16位");
        type(register, R.id.et_pwd, "newpass88");
        click(register, R.id.tv_register);
        CompInfoActivity info = nextForResult(register, CompInfoActivity.class, 0x41);

        // The account exists and is signed in as soon as registration succeeds, before the profile
        // step.
        JsonObject user = server.store().find("users", "mobile", "13900000088");
        assertEquals("newpass88", user.get("password").getAsString());
        assertSame(user, signedIn());
        assertEquals("13900000088", text(info, R.id.tv_phone));

        // the profile: nickname, gender, birthday and an avatar from the gallery
        type(info, R.id.et_num, "新来的");
        click(info, R.id.tv_boy);
        click(info, R.id.ll_birthday);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2001, 4, 9);
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ProfileTest.STORAGE_AND_CAMERA);
        click(info, R.id.iv_head);
        ProfileTest.pickerRow(R.id.tv_photo);
        // The gallery start shows up in both of Robolectric's queues; the plain queue is drained
        // on the next line, and the picked image is delivered as the result.
        ShadowActivity.IntentForResult gallery = shadowOf(info).getNextStartedActivityForResult();
        shadowOf(info).getNextStartedActivity();
        shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, ProfileTest.galleryPick(info, 0xff33aa66));
        // The save button is pressed only after the upload has stored a file and the loading
        // indicator has gone, so the avatar URL is set by then.
        Wait.until("the avatar upload", 10000, () -> !server.store().files.isEmpty() && !info.getLoading().isShowing());
        click(info, R.id.tv_btn);
        AddFansActivity fans = nextForResult(info, AddFansActivity.class, 0x41);
        assertEquals("新来的", user.get("nickName").getAsString());
        assertEquals(1, user.get("gender").getAsInt());
        assertEquals("2001-05-09", user.get("birthday").getAsString());
        // The stored avatar URL points at the single file the upload put in the store.
        assertTrue(user.get("avatarUrl").getAsString().endsWith(server.store().files.keySet().iterator().next()));

        // the onboarding's OK goes back up: CompInfoActivity, RegisterActivity, then LoginActivity opens Main
        fans.setResult(Activity.RESULT_OK);
        fans.finish();
        returnResult(fans, info);
        returnResult(info, register);
        returnResult(register, login);
        assertMainStarted(login);
    }

    @Test
    public void passwordResetBySmsCodeSetsTheNewPassword() throws Exception {
        LoginActivity login = login();
        ((CheckBox) login.findViewById(R.id.cb_pri)).setChecked(true);
        click(login, R.id.tv_forget);
        ForgetActivity forget = nextForResult(login, ForgetActivity.class, 6);

        type(forget, R.id.et_num, "13900000099");
        click(forget, R.id.ll_codes);
        // A password reset code is only sent to numbers that are already registered.
        toast("该手机号未注册");
        type(forget, R.id.et_num, "13800000002");
        click(forget, R.id.ll_codes);
        View codes = forget.findViewById(R.id.ll_codes);
        Wait.until("the countdown", 5000, () -> !codes.isEnabled());

        type(forget, R.id.et_code, AuthApi.lastCode(server.store(), "13800000002"));
        // 7 characters is below the 8-character minimum; "reset2024pw" has 11, which falls within
        // 8 to 16.
        type(forget, R.id.et_pwd, "1234567");
        click(forget, R.id.tv_register);
        toast("密码长度只能是8-16位");
        type(forget, R.id.et_pwd, "reset2024pw");
        click(forget, R.id.tv_register);
        toast("修改成功，请重新登录");
        // A successful reset closes the reset screen and returns to the LoginActivity that is
        // still open.
        assertTrue(forget.isFinishing());
        assertEquals("reset2024pw", server.store().find("users", "id", "2").get("password").getAsString());

        // the old password no longer signs in, the new one does
        type(login, R.id.et_num, "13800000002");
        type(login, R.id.et_pwd, "abc12345");
        click(login, R.id.tv_login);
        toast("用户名或密码错误");
        type(login, R.id.et_pwd, "reset2024pw");
        click(login, R.id.tv_login);
        // Signing in with the new password makes the server record a session.
        Wait.until("a session", 5000, () -> !server.store().sessions.isEmpty());
    }

    @Test
    public void followOnboardingFollowsIdolsJoinsClubsAndReachesMain() throws Exception {
        LoginActivity login = login();
        ((CheckBox) login.findViewById(R.id.cb_pri)).setChecked(true);
        type(login, R.id.et_num, "13800000002");
        type(login, R.id.et_pwd, "abc12345");
        click(login, R.id.tv_login);
        // User 2 follows no idols, so signing in opens the follow onboarding instead of Main.
        AddFansActivity fans = nextForResult(login, AddFansActivity.class, 0x41);
        RecyclerView grid = fans.findViewById(R.id.rcy_att);
        Wait.until("the idols", 5000, () -> grid.getAdapter().getItemCount() == 6);

        click(fans, R.id.tv_btn);
        // Pressing the button with nothing picked is refused.
        toast("请选择偶像");
        type(fans, R.id.et_search, "周");
        click(fans, R.id.iv_search);
        // The search for that character leaves one idol; tapping it selects it.
        Wait.until("the search", 5000, () -> grid.getAdapter().getItemCount() == 1);
        tapItem(grid, 0);
        type(fans, R.id.et_search, "");
        // Clearing the search field brings back the full list of 6 at once, and the earlier
        // selection is kept, which the count of 2 below confirms.
        assertEquals(6, grid.getAdapter().getItemCount());
        tapItem(grid, 2); // 陈晨
        assertEquals("关注2位偶像", text(fans, R.id.tv_btn));
        click(fans, R.id.tv_btn);
        AddGroupActivity group = nextForResult(fans, AddGroupActivity.class, 65);
        // The follows are saved when the button is pressed, before the club screen opens.
        assertEquals(List.of("2", "3"), ids("follows", "2", "starId"));

        // 周星 and its club, 陈晨 and its club
        RecyclerView clubs = group.findViewById(R.id.rcy_att);
        // Four entries, one for each followed idol and one for each idol's club; positions 1 and 3
        // are the two clubs.
        Wait.until("the clubs", 5000, () -> clubs.getAdapter().getItemCount() == 4);
        tapItem(clubs, 1);
        tapItem(clubs, 3);
        assertEquals("关注2家店铺", text(group, R.id.tv_btn));
        click(group, R.id.tv_btn);
        // The club screen only closes after the joins have been saved, which is why the test waits
        // for it to finish before checking the store.
        Wait.until("the clubs joined", 5000, group::isFinishing);
        assertEquals(List.of("12", "13"), ids("fanClubMembers", "2", "fanClubId"));

        returnResult(group, fans);
        returnResult(fans, login);
        assertMainStarted(login);
    }

    private static void tapItem(RecyclerView list, int position) {
        // Positions that have not been laid out have no view holder, so the list is laid out
        // first.
        layOut(list);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void signInRules() throws Exception {
        // a third account bound before signs straight in
        Fixture.bindThird("1", 3, "qq-1", "星星QQ");
        LoginActivity login = login();
        ((CheckBox) login.findViewById(R.id.cb_pri)).setChecked(true);
        ShareSDK.setAccountForTest(QQ.NAME, new PlatformDb("qq-token", "qq-1", "星星QQ", "f", ""));
        click(login, R.id.iv_qq);
        assertMainStarted(login);
        assertSame(server.store().find("users", "id", "1"), signedIn());
        assertEquals(3, UserUtil.get().getThirdAccountList().get(0).getThirdType());

        // SMS codes: a malformed number gets none; a code serves once, for its own purpose
        assertEquals(400, call(null, ServerUris.SEND, "{\"eventCode\":1,\"mobile\":\"1390000\"}").get("code").getAsInt());
        assertEquals(200, call(null, ServerUris.SEND, "{\"eventCode\":4,\"mobile\":\"13900000055\"}").get("code").getAsInt());
        String code = AuthApi.lastCode(server.store(), "13900000055");
        String register = "{\"mobile\":\"13900000055\",\"password\":\"abcd1234\",\"smsCode\":\"" + code + "\"}";
        // The code was sent for eventCode 4, so registration, which needs a code for its own
        // purpose, rejects it.
        assertEquals("验证码错误", call(null, ServerUris.REGISTERMOBILE, register).get("errorMessage").getAsString());
        String bind = "{\"mobile\":\"13900000055\",\"thirdId\":\"wb-5\",\"thirdType\":\"1\",\"thirdNickName\":\"微博五\",\"smsCode\":\"" + code + "\"}";
        JsonObject bound = call(null, ServerUris.BINDMOBILE, bind);
        // Binding with the matching code succeeds; thirdType "1" is reported back as isBoundWeibo
        // 1.
        assertEquals(1, bound.getAsJsonObject("resultObject").get("isBoundWeibo").getAsInt());
        // The same code is rejected when it is used a second time.
        assertEquals("验证码错误", call(null, ServerUris.BINDMOBILE, bind).get("errorMessage").getAsString());

        // a carrier token nobody verified, an unknown third account, no session
        assertEquals(400, call(null, ServerUris.SDKCLIENTFREELOGIN, "{\"token\":\"forged\",\"operator\":\"CMCC\"}").get("code").getAsInt());
        // An unknown third account gets 101.
        assertEquals(101, call(null, ServerUris.CHECKTHIRD, "{\"thirdId\":\"wx-none\",\"thirdType\":2}").get("code").getAsInt());
        // Following without a session token gets 10086.
        assertEquals(10086, call(null, ServerUris.FOLLOW, "{}").get("code").getAsInt());
    }

}
