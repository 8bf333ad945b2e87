/*
 * Robolectric tests for the settings screens: clearing the cache, logging out, changing the
 * password, binding and unbinding third-party accounts through ShareSDK, downloading and
 * installing an update, and the About pages. Most tests reach SettingActivity the way a user
 * would, by signing user 1 in through LoginActivity and going through the Mine tab. They then act
 * on the screens and check the toasts, labels and dialogs. They also check the records in the
 * StubServer store, the sessions the server holds, and the user cached in UserUtil. The server is
 * reset before every test, so each test seeds only what it needs, such as a version record or an
 * account bound to another user.
 */
package com.lorneno.liveonepick;

import static com.lorneno.liveonepick.Fixture.assertPage;
import static com.lorneno.liveonepick.Fixture.click;
import static com.lorneno.liveonepick.Fixture.tapDialogButton;
import static com.lorneno.liveonepick.Fixture.text;
import static com.lorneno.liveonepick.Fixture.toast;
import static com.lorneno.liveonepick.Fixture.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorneno.liveonepick.ui.AboutActivity;
import com.lorneno.liveonepick.ui.AccountActivity;
import com.lorneno.liveonepick.ui.ChangePwdActivity;
import com.lorneno.liveonepick.ui.LoginActivity;
import com.lorneno.liveonepick.ui.SettingActivity;
import com.lorneno.liveonepick.ui.WebActivity;
import com.lorneno.liveonepick.util.UserUtil;
import com.lorneno.liveonepick.util.version.DownloadDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** Issue 7: settings and logout, password change, third-account binding, version update, About. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Reset in setUp; tests add versions and third accounts to its store and read the stored user
     * back.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so the store starts with the same users, sessions and no version
        // record.
        server = Fixture.reset();
    }

    /** Signs in on the sign-in screen, which opens Main. */
    private static MainActivity signInOn(LoginActivity login, String mobile, String password) {
        ((CheckBox) login.findViewById(R.id.cb_pri)).setChecked(true);
        // The consent box is ticked first so the sign-in isn't blocked.
        type(login, R.id.et_num, mobile);
        type(login, R.id.et_pwd, password);
        click(login, R.id.tv_login);
        return Fixture.next(login, MainActivity.class);
    }

    /** User 1 signed in from the launcher (after an earlier consent) through the sign-in screen, then Settings. */
    private static SettingActivity openSettings() throws Exception {
        // These are the stored credentials of user 1, the user every Settings test works on.
        MainActivity main = signInOn(Fixture.login(), "13800000001", "abc12345");
        click(main, R.id.rb_mine);
        // The settings icon exists only once the Mine tab's view is created, so it is awaited
        // before the click.
        Wait.until("the profile tab", 3000, () -> main.findViewById(R.id.iv_setting) != null);
        click(main, R.id.iv_setting);
        return Fixture.next(main, SettingActivity.class);
    }

    private JsonObject serverUser() {
        // Reads the stored record on each call, so asserts see changes the server made since the
        // last call.
        return server.store().find("users", "id", "1");
    }

    @Test
    public void clearCacheAndLogOutThroughTheConfirmDialog() throws Exception {
        SettingActivity settings = openSettings();
        assertEquals("V1.0", text(settings, R.id.tv_version_name));

        click(settings, R.id.ll_cache);
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
        // After clearing, the size label shows 0.00M.
        assertEquals("0.00M", text(settings, R.id.tv_cache_size));

        // changing one's mind keeps the session
        click(settings, R.id.tv_login_out);
        // The negative button leaves the activity open and the token kept.
        tapDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(settings.isFinishing());
        assertFalse(UserUtil.get().getToken().isEmpty());

        click(settings, R.id.tv_login_out);
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        LoginActivity login = Fixture.next(settings, LoginActivity.class);
        // every open screen was finished; only the new login screen is left
        assertTrue(settings.isFinishing());
        // App.activities must hold only the new login screen, so every other activity was removed
        // from it.
        assertEquals(List.of(login), App.activities);
        assertEquals("", UserUtil.get().getToken());
        assertEquals("", UserUtil.get().getUserId());
        // no server call: the session is simply no longer used
        assertEquals(1, server.store().sessions.size());
    }

    @Test
    public void changePasswordChecksTheOldOneOnTheServer() throws Exception {
        SettingActivity settings = openSettings();
        click(settings, R.id.tv_safe);
        AccountActivity account = Fixture.next(settings, AccountActivity.class);
        click(account, R.id.tv_change);
        ChangePwdActivity change = Fixture.next(account, ChangePwdActivity.class);
        EditText old = change.findViewById(R.id.et_pwd);
        EditText pwd = change.findViewById(R.id.et_pwd_new);

        // Both fields empty: the missing old password is reported first.
        click(change, R.id.tv_change);
        assertEquals("请输入现在的密码", ShadowToast.getTextOfLatestToast());
        old.setText("abc12345");
        // "short7x" has 7 characters, one below the minimum of 8, so the length toast shows.
        pwd.setText("short7x");
        click(change, R.id.tv_change);
        assertEquals("密码长度只能是8-16位", ShadowToast.getTextOfLatestToast());

        // A wrong old password is refused by the server; the stored password stays and the screen
        // stays open.
        old.setText("wrong123");
        pwd.setText("newpass2024");
        click(change, R.id.tv_change);
        toast("原密码错误");
        assertFalse(change.isFinishing());
        assertEquals("abc12345", serverUser().get("password").getAsString());

        // Only the old field changes; the new field still holds newpass2024, 11 characters, within
        // 8 to 16.
        old.setText("abc12345");
        click(change, R.id.tv_change);
        toast("修改成功");
        assertTrue(change.isFinishing());
        assertEquals("newpass2024", serverUser().get("password").getAsString());

        // logged out, the old password no longer signs in; the new one does
        click(settings, R.id.tv_login_out);
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        LoginActivity login = Fixture.next(settings, LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.cb_pri)).setChecked(true);
        type(login, R.id.et_num, "13800000001");
        type(login, R.id.et_pwd, "abc12345");
        click(login, R.id.tv_login);
        // The failed attempt leaves the login screen open, so signInOn can reuse it.
        toast("用户名或密码错误");
        signInOn(login, "13800000001", "newpass2024");
        // The session of the new token must point to the very user record the store holds.
        assertSame(serverUser(), server.store().sessions.get(UserUtil.get().getToken()));
    }

    @Test
    public void bindTwoAccountsThenUnbindOne() throws Exception {
        SettingActivity settings = openSettings();
        click(settings, R.id.tv_safe);
        AccountActivity account = Fixture.next(settings, AccountActivity.class);
        assertEquals("马上绑定", text(account, R.id.tv_sina));

        // no account signed in on the platform: the stand-in reports an error, nothing is bound
        click(account, R.id.ll_sina);
        // Binding without a signed-in platform account ends in a toast containing that text, and
        // nothing is stored.
        Wait.until("the platform error", 3000, () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("no signed-in account"));
        assertEquals("马上绑定", text(account, R.id.tv_sina));
        assertEquals(0, serverUser().getAsJsonArray("thirdAccounts").size());

        // The second and third arguments become the stored thirdId and thirdNickName, as the
        // asserts below show.
        ShareSDK.setAccountForTest(SinaWeibo.NAME, new PlatformDb("t1", "wb-9001", "微博小星", "f", ""));
        click(account, R.id.ll_sina);
        Wait.until("weibo bound", 5000, () -> "已绑定".equals(text(account, R.id.tv_sina)));
        ShareSDK.setAccountForTest(QQ.NAME, new PlatformDb("t2", "qq-5150", "QQ小星", "f", ""));
        click(account, R.id.ll_qq);
        Wait.until("qq bound", 5000, () -> "已绑定".equals(text(account, R.id.tv_qq)));
        assertEquals("马上绑定", text(account, R.id.tv_wx));

        JsonArray bound = serverUser().getAsJsonArray("thirdAccounts");
        assertEquals(2, bound.size());
        // Accounts keep their binding order: the SinaWeibo one first, then QQ, stored with
        // thirdType 3.
        assertEquals("wb-9001", bound.get(0).getAsJsonObject().get("thirdId").getAsString());
        assertEquals("微博小星", bound.get(0).getAsJsonObject().get("thirdNickName").getAsString());
        assertEquals(3, bound.get(1).getAsJsonObject().get("thirdType").getAsInt());
        // The cached user is updated along with the server record.
        assertEquals(1, UserUtil.get().getIsBoundWeibo());

        // Tapping a bound entry asks for confirmation; the positive button unbinds it.
        click(account, R.id.ll_sina);
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        Wait.until("weibo unbound", 5000, () -> "马上绑定".equals(text(account, R.id.tv_sina)));
        bound = serverUser().getAsJsonArray("thirdAccounts");
        assertEquals(1, bound.size());
        assertEquals("qq-5150", bound.get(0).getAsJsonObject().get("thirdId").getAsString());
        assertEquals(0, UserUtil.get().getIsBoundWeibo());

        // the saved user shows the same state on the next visit
        account.finish();
        AccountActivity again = Robolectric.buildActivity(AccountActivity.class).setup().get();
        assertEquals("马上绑定", text(again, R.id.tv_sina));
        assertEquals("已绑定", text(again, R.id.tv_qq));
    }

    @Test
    public void bindingWithNoAccountListSavedKeepsTheFirstAccount() throws Exception {
        // With no list saved, the bind must create one holding exactly the new account.
        Fixture.signIn("1"); // the saved user has no account list yet
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        ShareSDK.setAccountForTest(SinaWeibo.NAME, new PlatformDb("t1", "wb-9001", "微博小星", "f", ""));
        click(account, R.id.ll_sina);
        Wait.until("weibo bound", 5000, () -> "已绑定".equals(text(account, R.id.tv_sina)));
        assertEquals(1, UserUtil.get().getThirdAccountList().size());
        assertEquals(1, UserUtil.get().getIsBoundWeibo());
    }

    @Test
    public void updateDownloadsWithProgressAndOpensTheInstaller() throws Exception {
        SettingActivity settings = openSettings();
        click(settings, R.id.ll_version);
        // With no version record stored, the check reports the app is current.
        toast("当前已是最新版");

        JsonObject release = new JsonObject();
        release.addProperty("version", "1.1");
        release.addProperty("downloadUrl", "/apk/update.apk");
        // isUpdate 0 marks the update as optional; version 1.1 is newer than the V1.0 shown.
        release.addProperty("isUpdate", 0);
        server.store().add("versions", release);
        click(settings, R.id.ll_version);
        Wait.until("the update dialog", 5000, () -> ShadowDialog.getLatestDialog() instanceof DownloadDialog);
        DownloadDialog dialog = (DownloadDialog) ShadowDialog.getLatestDialog();
        assertEquals("有新版本(1.1),是否要下载并安装?", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        // An optional update can be cancelled, so the cancel button shows.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancel).getVisibility());

        // storage refused: nothing is downloaded
        dialog.findViewById(R.id.commit).performClick();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(storage, shadowOf(settings).getLastRequestedPermission().requestedPermissions);
        settings.onRequestPermissionsResult(11, storage,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("请打开存储权限才能下载！", ShadowToast.getTextOfLatestToast());
        // The denial only shows a toast; the dialog stays open for another try.
        assertTrue(dialog.isShowing());

        shadowOf(settings.getApplication()).grantPermissions(storage);
        // Once permitted, the commit starts the download: the progress bar shows and cancel is
        // relabelled.
        dialog.findViewById(R.id.commit).performClick();
        ProgressBar progress = dialog.findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals("关闭窗口", ((TextView) dialog.findViewById(R.id.cancel)).getText().toString());

        // installs from unknown sources are not allowed yet: the app opens that setting first
        Wait.until("the download", 10000, () -> !dialog.isShowing());
        assertEquals(100, progress.getProgress());
        // Installing from unknown sources is not yet allowed, so the settings page is opened for a
        // result first; allowing it and returning leads to the installer.
        Intent setting = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, setting.getAction());
        shadowOf(settings.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(settings).receiveResult(setting, Activity.RESULT_OK, null);

        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is passed through the app's FileProvider authority as a content Uri.
        assertEquals("com.lorneno.liveonepick.fileprovider", install.getData().getAuthority());
        // The download goes to external storage when it is mounted, otherwise to the app's files
        // dir.
        File apk = "mounted".equals(Environment.getExternalStorageState())
                ? new File(Environment.getExternalStorageDirectory(), "qzzb/downloads/updates.apk")
                : new File(settings.getFilesDir(), "downloads/updates.apk");
        // The saved file must equal, byte for byte, the resource the server returns.
        try (InputStream served = getClass().getResourceAsStream("/apk/update.apk")) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
    }

    @Test
    public void aDownloadTheServerRefusesClosesTheDialog() throws Exception {
        SettingActivity settings = openSettings();
        JsonObject release = new JsonObject();
        release.addProperty("version", "1.1");
        // The server refuses this path, so the download fails.
        release.addProperty("downloadUrl", "/apk/gone.apk");
        release.addProperty("isUpdate", 0);
        server.store().add("versions", release);
        // Permissions are granted first so the commit starts the download without a request.
        shadowOf(settings.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(settings, R.id.ll_version);
        Wait.until("the update dialog", 5000, () -> ShadowDialog.getLatestDialog() instanceof DownloadDialog);
        DownloadDialog dialog = (DownloadDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.commit).performClick();
        // the failure callback closes the dialog (its toast needs the main looper, which Retrofit uses on a device alone)
        Wait.until("the failed download", 10000, () -> !dialog.isShowing());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheLegalPages() throws Exception {
        SettingActivity settings = openSettings();
        click(settings, R.id.tv_about);
        AboutActivity about = Fixture.next(settings, AboutActivity.class);
        assertEquals("ShopDemo v1.0 版 for android", text(about, R.id.tv_name));

        click(about, R.id.tv_user);
        assertPage(Fixture.next(about, WebActivity.class), "用户协议", "http://www.shopdemo.example/productDetail/user.html");

        click(about, R.id.tv_pri);
        assertPage(Fixture.next(about, WebActivity.class), "隐私条款", "http://www.shopdemo.example/productDetail/privacy.html");
    }

    // ---- rules and error paths ----

    @Test
    public void mainStartShowsOnlyAForcedUpdateWithoutCancel() throws Exception {
        // Signed in directly, so MainActivity's version check runs right at start.
        Fixture.signIn("1");
        JsonObject release = new JsonObject();
        release.addProperty("version", "1.2");
        release.addProperty("downloadUrl", "/apk/update.apk");
        release.addProperty("isUpdate", 0);
        server.store().add("versions", release);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The looper is idled, real time passes for the background call, then the looper is idled
        // again so posted callbacks run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("an optional update is not offered at start",
                ShadowDialog.getLatestDialog() instanceof DownloadDialog);

        // The same release is marked as forced, and a new MainActivity makes a fresh check at
        // start.
        release.addProperty("isUpdate", 1);
        main.finish();
        Robolectric.buildActivity(MainActivity.class).setup();
        Wait.until("the forced update", 5000, () -> ShadowDialog.getLatestDialog() instanceof DownloadDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A forced update can't be dismissed: cancel is GONE.
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel).getVisibility());
    }

    @Test
    public void bindRefusesAnAccountHeldByAnotherUser() throws Exception {
        // user 2 already holds this Weibo account
        Fixture.bindThird("2", 1, "wb-7777", "别人");

        SettingActivity settings = openSettings();
        click(settings, R.id.tv_safe);
        AccountActivity account = Fixture.next(settings, AccountActivity.class);
        ShareSDK.setAccountForTest(SinaWeibo.NAME, new PlatformDb("t", "wb-7777", "我", "m", ""));
        click(account, R.id.ll_sina);
        toast("该账号已绑定其他用户");
        assertEquals("马上绑定", text(account, R.id.tv_sina));
        // Nothing is added to user 1, and user 2 keeps the account.
        assertEquals(0, serverUser().getAsJsonArray("thirdAccounts").size());
        assertNotNull(server.store().find("users", "id", "2").getAsJsonArray("thirdAccounts").get(0));
    }
}
