/*
 * Robolectric tests for the profile screens of the app: the Mine tab of MainActivity,
 * ProfileActivity, MessageActivity and CompInfoActivity, all run against a StubServer that is
 * reset before each test. Each test seeds records into server.store(), opens a screen through the
 * Fixture helpers, and waits with Wait for the asynchronous loads to land. It then checks two
 * things: what the views show and which activity each entry starts, and the records the server
 * stored along with the cached user in UserUtil. The static helpers mimic the picture picker and a
 * gallery's result, so the avatar upload can run end to end with a real JPEG file.
 */
package com.lorneno.liveonepick;

import static com.lorneno.liveonepick.Fixture.click;
import static com.lorneno.liveonepick.Fixture.mine;
import static com.lorneno.liveonepick.Fixture.row;
import static com.lorneno.liveonepick.Fixture.started;
import static com.lorneno.liveonepick.Fixture.tapDialogButton;
import static com.lorneno.liveonepick.Fixture.text;
import static com.lorneno.liveonepick.Fixture.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.lorneno.liveonepick.ui.ApplyActivity;
import com.lorneno.liveonepick.ui.BoxListActivity;
import com.lorneno.liveonepick.ui.BuyCarActivity;
import com.lorneno.liveonepick.ui.CompInfoActivity;
import com.lorneno.liveonepick.ui.LoginActivity;
import com.lorneno.liveonepick.ui.MessageActivity;
import com.lorneno.liveonepick.ui.OrderCenterActivity;
import com.lorneno.liveonepick.ui.ProfileActivity;
import com.lorneno.liveonepick.ui.SettingActivity;
import com.lorneno.liveonepick.ui.WebActivity;
import com.lorneno.liveonepick.util.UserUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** Issue 6: the Mine tab, the messages, ProfileActivity, the avatar upload and the profile save. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * The permissions the avatar flow asks for; granting all three up front lets a tap on the head
     * open the picker instead of a permission request.
     */
    static final String[] STORAGE_AND_CAMERA = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Set in setUp; tests seed and inspect this server's store directly, so every count they
     * expect is relative to it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from the store that Fixture.reset returns
        // rather than one changed by an earlier test.
        server = Fixture.reset();
    }

    /** The row of the picture picker (CommonUtil.showPicPicker) that the user taps. */
    static void pickerRow(int id) {
        // Takes the application's most recent popup; asserting it shows before the click and is
        // hidden after checks both that the picker opened and that tapping a row dismisses it.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        picker.getContentView().findViewById(id).performClick();
        assertFalse(picker.isShowing());
    }

    /** A small real JPEG, as a gallery or a camera leaves it. */
    static void writeJpeg(OutputStream out, int color) throws Exception {
        // A 64 by 48 bitmap filled with one colour; saved at JPEG quality 90 its centre stays
        // close to that colour, which the native-graphics test compares within a tolerance.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The try-with-resources closes the caller's stream, so the FileOutputStream from
        // galleryPick is flushed and closed before the file is handed to the activity.
        try (OutputStream o = out) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
    }

    /** The gallery's answer: the picked picture's file. */
    static Intent galleryPick(Activity activity, int color) throws Exception {
        // The name carries the colour in hex, e.g. 0xff3366cc gives picked_ff3366cc.jpg, so picks
        // of different colours land in separate files in the activity's cache dir.
        File file = new File(activity.getCacheDir(), "picked_" + Integer.toHexString(color) + ".jpg");
        writeJpeg(new FileOutputStream(file), color);
        // The result intent carries only the file Uri as its data, and receiveResult delivers it
        // to the activity as the gallery's answer.
        return new Intent().setData(Uri.fromFile(file));
    }

    private static void opens(Activity from, View root, int id, Class<? extends Activity> expected) {
        click(root, id);
        started(from, expected);
    }

    /** Adds n items of kind for user 1 (as other screens would) and answers how many user 1 then has. */
    private int addOwned(String kind, int n) {
        // Each record gets userId "1"; with n of 0 nothing is added and the call only reads the
        // current count.
        for (int i = 0; i < n; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("userId", "1");
            server.store().add(kind, o);
        }
        // Returns the store's total for user 1, not n, so records that were already seeded are
        // counted; tests build the expected labels from this number.
        return server.store().findAll(kind, "userId", "1").size();
    }

    @Test
    public void mineTabShowsTheUserAndItsCountsAndOpensEachEntry() throws Exception {
        // Seeded orders plus these 3 give the number the order label must show, e.g. "N个订单".
        int orders = addOwned("orders", 3);
        int cart = addOwned("cart", 2);
        // The fragment at index 2 of fgs is the tab inspected throughout this test.
        MainActivity main = mine("1");
        View mine = main.fgs.get(2).getView();
        // Only the order count is awaited; the asserts below read the other labels at once, so
        // they must be filled by the same refresh.
        Wait.until("the counts", 3000, () -> text(mine, R.id.tv_order_count).equals(orders + "个订单"));
        assertEquals("小星星", text(mine, R.id.tv_name));
        assertEquals(cart + "件商品", text(mine, R.id.tv_car_count));
        // The badge shows user 1's unread messages from the seeded store; nothing in this test
        // adds messages.
        assertEquals("2", text(mine, R.id.iv_unread));
        assertEquals(View.VISIBLE, main.findViewById(R.id.v_unread).getVisibility());
        assertEquals("成为认证的入驻商家", text(mine, R.id.tv_shop_info));
        // no avatar: the head placeholder shows; the unread badge keeps the header icons on a 320 dp screen
        assertTrue(((ImageView) mine.findViewById(R.id.iv_head)).getDrawable().getIntrinsicWidth() > 0);
        // The icon's left edge in the window plus its width must not pass the tab's width, i.e.
        // the badge must not push the icon off screen.
        int[] service = new int[2];
        mine.findViewById(R.id.iv_service).getLocationInWindow(service);
        assertTrue(service[0] + mine.findViewById(R.id.iv_service).getWidth() <= mine.getWidth());
        assertEquals("我的抽抽乐", ((TextView) ((ViewGroup) mine.findViewById(R.id.ll_service)).getChildAt(0)).getText().toString());

        // a cart item added elsewhere shows when the tab resumes
        int more = addOwned("cart", 1);
        // Calling onResume directly triggers the tab's refresh without switching tabs; the cart
        // count is rebuilt from addOwned's new total.
        main.fgs.get(2).onResume();
        Wait.until("the new cart count", 3000, () -> text(mine, R.id.tv_car_count).equals(more + "件商品"));
        // the tab's view made again (detached, then attached): its views are bound again and refreshed
        main.getSupportFragmentManager().beginTransaction().detach(main.fgs.get(2)).commitNow();
        int again = addOwned("cart", 1);
        main.getSupportFragmentManager().beginTransaction().attach(main.fgs.get(2)).commitNow();
        Wait.until("the count on the view made again", 3000, () -> text(mine, R.id.tv_car_count).equals(again + "件商品"));

        // rl_msg is opened last because opening the messages page clears both unread badges, which
        // the two asserts after it check.
        opens(main, mine, R.id.iv_setting, SettingActivity.class);
        opens(main, mine, R.id.ll_car, BuyCarActivity.class);
        opens(main, mine, R.id.ll_order, OrderCenterActivity.class);
        opens(main, mine, R.id.ll_service, BoxListActivity.class);
        opens(main, mine, R.id.iv_service, WebActivity.class);
        opens(main, mine, R.id.iv_head, CompInfoActivity.class);
        opens(main, mine, R.id.rl_msg, MessageActivity.class);
        assertEquals(View.GONE, mine.findViewById(R.id.iv_unread).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.v_unread).getVisibility());
    }

    @Test
    public void messagesPageTwentyAtATimeNewestFirstAndCountAsRead() throws Exception {
        // 3 seeded (2 unread) + 20 more, newer than the seeded ones
        for (int i = 1; i <= 20; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("userId", "1");
            m.addProperty("content", "消息" + i);
            m.addProperty("updateTime", String.format("2024-06-%02d 12:00:00", i));
            m.addProperty("read", false);
            server.store().add("messages", m);
        }
        MainActivity main = mine("1");
        View mine = main.fgs.get(2).getView();
        // 22 is the 2 seeded unread messages plus the 20 added here, all unread.
        assertEquals("22", text(mine, R.id.iv_unread));
        click(mine, R.id.rl_msg);
        MessageActivity messages = Fixture.next(main, MessageActivity.class);
        // The bottom-bar dot is cleared as soon as the page opens, before its list has loaded.
        assertEquals(View.GONE, main.findViewById(R.id.v_unread).getVisibility());

        ListView list = messages.findViewById(R.id.list_view);
        // The first page holds 20 of the 23 messages, newest first, so row 0 is 消息20.
        Wait.untilWithClock("the first page", 5000, () -> list.getAdapter() != null && list.getAdapter().getCount() == 20);
        View first = row(list, 0);
        assertEquals("消息20", text(first, R.id.tv_name));
        assertEquals("2024-06-20 12:00:00", text(first, R.id.tv_time));
        ((SmartRefreshLayout) messages.findViewById(R.id.refresh)).autoLoadMore();
        Wait.untilWithClock("the second page", 5000, () -> list.getAdapter().getCount() == 23);
        assertEquals("欢迎加入，开始关注你的偶像吧", text(row(list, 22), R.id.tv_name));

        // every message shown counts as read; user 2's is untouched
        for (JsonObject m : server.store().findAll("messages", "userId", "1")) {
            assertTrue(m.get("read").getAsBoolean());
        }
        assertFalse(server.store().find("messages", "userId", "2").get("read").getAsBoolean());
        main.fgs.get(2).onResume();
        // The refreshed profile, fetched after the reads, must report no unread messages.
        Wait.until("the fresh profile", 3000, () -> UserUtil.get().getUnRead() == 0);
    }

    @Test
    public void profileActivityShowsTheUserAndOpensTheSameEntries() throws Exception {
        // Adding 0 items just reads user 1's current cart count.
        int orders = addOwned("orders", 2);
        int cart = addOwned("cart", 0);
        mine("1");
        // An application with status 2 for user 1, which the page must treat as approved.
        JsonObject approved = new JsonObject();
        approved.addProperty("userId", "1");
        approved.addProperty("status", 2);
        server.store().add("applications", approved);

        // Built directly rather than from the Mine tab; it relies on mine("1") having signed user
        // 1 in.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        View page = profile.getWindow().getDecorView();
        assertEquals("小星星", text(page, R.id.tv_name));
        // an approved applicant no longer sees the apply entry
        Wait.until("the application state", 5000, () -> page.findViewById(R.id.ll_apply).getVisibility() == View.INVISIBLE);
        Wait.until("the counts", 5000, () -> text(page, R.id.tv_order_count).equals(orders + "个订单"));
        assertEquals(cart + "件商品", text(page, R.id.tv_car_count));

        opens(profile, page, R.id.iv_setting, SettingActivity.class);
        opens(profile, page, R.id.rl_msg, MessageActivity.class);
        opens(profile, page, R.id.iv_head, CompInfoActivity.class);
        opens(profile, page, R.id.ll_car, BuyCarActivity.class);
        opens(profile, page, R.id.ll_order, OrderCenterActivity.class);
        // Here ll_service opens WebActivity, while the same id on the Mine tab opened
        // BoxListActivity.
        opens(profile, page, R.id.ll_service, WebActivity.class);
        opens(profile, page, R.id.ll_apply, ApplyActivity.class);
        click(page, R.id.tv_back);
        assertTrue(profile.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels: the head shown is the uploaded picture
    public void editProfileFromMineWithAnUploadedAvatar() throws Exception {
        // Opened from the Mine tab, so the RESULT_OK and the tab's refresh can be checked after
        // saving.
        MainActivity main = mine("1");
        click(main.fgs.get(2).getView(), R.id.iv_head);
        CompInfoActivity info = Fixture.next(main, CompInfoActivity.class);
        View page = info.getWindow().getDecorView();
        // The placeholder shows while the user has no avatar; the upload must hide it.
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_head_d).getVisibility());

        // avatar: permissions held, the picker's "photo" row, the gallery answers request 4
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE_AND_CAMERA);
        click(page, R.id.iv_head);
        pickerRow(R.id.tv_photo);
        ShadowActivity.IntentForResult gallery = shadowOf(info).getNextStartedActivityForResult();
        // The gallery is started for a result with request code 4 and ACTION_PICK.
        assertEquals(4, gallery.requestCode);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // 0xff3366cc gives red 0x33, green 0x66, blue 0xcc, the values checked against the shown
        // head at the end.
        shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, galleryPick(info, 0xff3366cc));
        // The upload is done once the store holds one file; the loading dialog is then awaited so
        // no later click meets a busy screen.
        Wait.until("the upload", 10000, () -> server.store().files.size() == 1);
        Wait.until("the upload's end", 5000, () -> !info.getLoading().isShowing());
        String key = server.store().files.keySet().iterator().next();
        byte[] jpeg = server.store().files.get(key).data;
        // The stored bytes must start with the JPEG start-of-image marker 0xff 0xd8, i.e. the
        // picked picture was sent as a JPEG.
        assertTrue((jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);
        assertEquals(View.GONE, page.findViewById(R.id.iv_head_d).getVisibility());

        // an empty nickname is refused before any call
        type(page, R.id.et_num, "  ");
        click(page, R.id.tv_btn);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        type(page, R.id.et_num, "星河");
        // tv_girl is stored as gender 2, as asserted below.
        click(page, R.id.tv_girl);
        click(page, R.id.ll_birthday);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(1998, 7, 9);
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1998-08-09", text(page, R.id.tv_birthday));
        click(page, R.id.tv_btn);
        // The save finishes the activity on success; its result code and the stored user are
        // checked next.
        Wait.until("the save", 5000, info::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        JsonObject user = server.store().find("users", "id", "1");
        assertEquals("星河", user.get("nickName").getAsString());
        assertEquals(2, user.get("gender").getAsInt());
        assertEquals("1998-08-09", user.get("birthday").getAsString());
        // The avatar URL is the file server prefix followed by the stored upload's key.
        assertEquals("http://file.example/" + key, user.get("avatarUrl").getAsString());
        assertEquals("星河", UserUtil.get().getNickName());
        assertEquals("http://file.example/" + key, UserUtil.get().getAvatarUrl());
        // InfoChange: the Mine tab loads the new avatar
        Object load = main.fgs.get(2).getView().findViewById(R.id.iv_head).getTag(R.id.glide_custom_view_target_tag);
        assertTrue(String.valueOf(load), String.valueOf(load).contains("model=http://file.example/" + key));
        // back on the Mine tab: the new name, and the head drawn from the uploaded file
        main.fgs.get(2).onResume();
        ImageView head = main.fgs.get(2).getView().findViewById(R.id.iv_head);
        Wait.untilWithClock("the new name and head", 5000, () -> text(main.fgs.get(2).getView(), R.id.tv_name).equals("星河")
                && head.getDrawable() instanceof BitmapDrawable);
        // The head must be a BitmapDrawable here because the wait above required it before the
        // cast.
        Bitmap shown = ((BitmapDrawable) head.getDrawable()).getBitmap();
        int c = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // The sum of the absolute channel differences must stay under 16, which allows for JPEG
        // drift while still proving it is the uploaded colour.
        assertTrue(Integer.toHexString(c), Math.abs(Color.red(c) - 0x33) + Math.abs(Color.green(c) - 0x66) + Math.abs(Color.blue(c) - 0xcc) < 16);
    }

    @Test
    public void profileRulesPermissionAvatarBirthdayAndAnExpiredSession() throws Exception {
        MainActivity main = mine("1");
        click(main.fgs.get(2).getView(), R.id.iv_head);
        CompInfoActivity info = Fixture.next(main, CompInfoActivity.class);
        View page = info.getWindow().getDecorView();

        // a denied permission stops before the picker
        click(page, R.id.iv_head);
        // With no permissions granted, the tap asks for them with request code 11 and no picker.
        ShadowActivity.PermissionsRequest asked = shadowOf(info).getLastRequestedPermission();
        assertEquals(11, asked.requestCode);
        // Robolectric records a permission request as a started activity with this action, so the
        // check also consumes that intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(info).getNextStartedActivity().getAction());
        // One denied result for each permission asked, in the same order.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        info.onRequestPermissionsResult(11, asked.requestedPermissions, denied);
        // After the denial no popup was shown and nothing else was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertNull(shadowOf(info).getNextStartedActivity());

        // user 1 has no avatar yet: the save asks for one
        click(page, R.id.tv_btn);
        // User 1 has no avatar, so the save is refused for that reason before it is sent.
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        // a birthday after today is refused and the old one stays
        click(page, R.id.ll_birthday);
        // Tomorrow is taken from the current clock, so the chosen birthday is always in the future
        // whatever day the test runs.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(tomorrow.get(Calendar.YEAR),
                tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("请选择正确的生日", ShadowToast.getTextOfLatestToast());
        // The label keeps the stored birthday because the future date is rejected.
        assertEquals("1995-06-01", text(page, R.id.tv_birthday));

        // the session ends on the server: the Mine tab's refresh (token 99) offers to sign in again, from the top screen
        server.store().sessions.clear();
        main.fgs.get(2).onResume();
        Wait.until("the sign-in prompt", 5000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        // LoginActivity is started from the activity on top, and MainActivity below it is
        // finished.
        started(info, LoginActivity.class);
        assertTrue(main.isFinishing());
        // Signing out this way leaves both the token and the user id empty.
        assertEquals("", UserUtil.get().getToken());
        assertEquals("", UserUtil.get().getUserId());
    }
}
