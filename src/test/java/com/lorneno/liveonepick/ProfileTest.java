package com.lorneno.liveonepick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.google.gson.JsonObject;
import com.lorneno.liveonepick.ui.BoxListActivity;
import com.lorneno.liveonepick.ui.BuyCarActivity;
import com.lorneno.liveonepick.ui.CompInfoActivity;
import com.lorneno.liveonepick.ui.MessageActivity;
import com.lorneno.liveonepick.ui.OrderCenterActivity;
import com.lorneno.liveonepick.ui.ProfileActivity;
import com.lorneno.liveonepick.ui.ProfileFragment;
import com.lorneno.liveonepick.ui.SettingActivity;
import com.lorneno.liveonepick.ui.WebActivity;
import com.lorneno.liveonepick.util.UserUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** Issue 6: the Mine tab, the messages, ProfileActivity, the avatar upload and the profile save. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Fixture.reset();
    }

    /** Signed in as user 1, from the launcher to Main, once Main's own profile fetch has been handled. */
    private MainActivity main() throws Exception {
        Fixture.signIn("1");
        Activity splash = Fixture.launch();
        splash.findViewById(R.id.ll_skip).performClick();
        MainActivity main = Fixture.next(splash, MainActivity.class);
        Wait.until("Main's profile fetch", 5000, () -> UserUtil.get().getNickName() != null);
        return main;
    }

    private static View mineTab(MainActivity main) throws Exception {
        main.findViewById(R.id.rb_mine).performClick();
        Wait.until("the Mine tab", 3000, () -> main.fgs.get(2).getView() != null && main.fgs.get(2).isResumed());
        return main.fgs.get(2).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the view (after idling: ButterKnife lets one click through per looper turn). */
    private static void tap(View root, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(id).performClick();
    }

    private static void opens(Activity from, View root, int id, Class<? extends Activity> expected) {
        tap(root, id);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened by " + root.getResources().getResourceEntryName(id), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    private void addCounted(String kind, int n) {
        for (int i = 0; i < n; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("userId", "1");
            server.store().add(kind, o);
        }
    }

    @Test
    public void mineTabShowsTheUserAndItsCountsAndOpensEachEntry() throws Exception {
        addCounted("orders", 3);
        addCounted("cart", 2);
        MainActivity main = main();
        View mine = mineTab(main);
        Wait.until("the counts", 3000, () -> text(mine, R.id.tv_order_count).equals("3个订单"));

        assertEquals("小星星", text(mine, R.id.tv_name));
        assertEquals("2件商品", text(mine, R.id.tv_car_count));
        assertEquals("2", text(mine, R.id.iv_unread));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_unread).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.v_unread).getVisibility());
        assertEquals("成为认证的入驻商家", text(mine, R.id.tv_shop_info));

        // a cart item added elsewhere shows when the tab resumes
        addCounted("cart", 1);
        main.fgs.get(2).onResume();
        Wait.until("the new cart count", 3000, () -> text(mine, R.id.tv_car_count).equals("3件商品"));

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
        // 3 seeded + 20 more; those of 2024-06 are newer than the seeded ones of 2024-05
        for (int i = 1; i <= 20; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("userId", "1");
            m.addProperty("content", "消息" + i);
            m.addProperty("updateTime", String.format("2024-06-%02d 12:00:00", i));
            m.addProperty("read", false);
            server.store().add("messages", m);
        }
        MainActivity main = main();
        View mine = mineTab(main);
        assertEquals("22", text(mine, R.id.iv_unread));
        tap(mine, R.id.rl_msg);
        MessageActivity messages = Fixture.next(main, MessageActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.v_unread).getVisibility());

        ListView list = messages.findViewById(R.id.list_view);
        Wait.untilWithClock("the first page", 5000, () -> list.getAdapter() != null && list.getAdapter().getCount() == 20);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("消息20", text(first, R.id.tv_name));
        assertEquals("2024-06-20 12:00:00", text(first, R.id.tv_time));

        ((SmartRefreshLayout) messages.findViewById(R.id.refresh)).autoLoadMore();
        Wait.untilWithClock("the second page", 5000, () -> list.getAdapter().getCount() == 23);
        View last = list.getAdapter().getView(22, null, list);
        assertEquals("欢迎加入，开始关注你的偶像吧", text(last, R.id.tv_name));

        // every page shown counts as read; user 2's message is untouched
        for (JsonObject m : server.store().findAll("messages", "userId", "1")) {
            assertTrue(m.get("read").getAsBoolean());
        }
        assertFalse(server.store().find("messages", "userId", "2").get("read").getAsBoolean());
        main.fgs.get(2).onResume();
        Wait.until("the fresh profile", 3000, () -> UserUtil.get().getUnRead() == 0);
    }

    private static final String[] STORAGE_AND_CAMERA = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /** A picture as the gallery would hand back: a real JPEG file in the app's cache dir. */
    private static Intent galleryPick(Activity activity, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(activity.getCacheDir(), "picked_" + color + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void aDeniedPermissionStopsBeforeThePicker() throws Exception {
        MainActivity main = main();
        View mine = mineTab(main);
        tap(mine, R.id.iv_head);
        CompInfoActivity info = Fixture.next(main, CompInfoActivity.class);

        tap(info.getWindow().getDecorView(), R.id.iv_head);
        ShadowActivity.PermissionsRequest asked = shadowOf(info).getLastRequestedPermission();
        assertEquals(11, asked.requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(info).getNextStartedActivity().getAction());
        int[] denied = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
        info.onRequestPermissionsResult(11, asked.requestedPermissions, denied);

        assertNull(latestPopup());
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void editProfileFromMineWithAnUploadedAvatar() throws Exception {
        MainActivity main = main();
        View mine = mineTab(main);
        tap(mine, R.id.iv_head);
        CompInfoActivity info = Fixture.next(main, CompInfoActivity.class);
        View page = info.getWindow().getDecorView();
        assertEquals("13800000001", text(page, R.id.tv_phone));
        assertEquals("1995-06-01", text(page, R.id.tv_birthday));
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_head_d).getVisibility());

        // avatar: permissions held, the picker's "photo" row, the gallery answers request 4
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(STORAGE_AND_CAMERA);
        tap(page, R.id.iv_head);
        PopupWindow picker = latestPopup();
        assertTrue(picker.isShowing());
        picker.getContentView().findViewById(R.id.tv_photo).performClick();
        assertFalse(picker.isShowing());
        ShadowActivity.IntentForResult gallery = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(4, gallery.requestCode);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, galleryPick(info, 0xff3366cc));
        Wait.until("the upload", 10000, () -> server.store().files.size() == 1);
        Wait.until("the upload's end", 5000, () -> !info.getLoading().isShowing());
        String key = server.store().files.keySet().iterator().next();
        byte[] jpeg = server.store().files.get(key).data;
        assertTrue(jpeg.length > 0 && (jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);
        assertEquals(View.GONE, page.findViewById(R.id.iv_head_d).getVisibility());

        // an empty nickname is refused before any call
        ((TextView) page.findViewById(R.id.et_num)).setText("  ");
        tap(page, R.id.tv_btn);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        ((TextView) page.findViewById(R.id.et_num)).setText("星河");
        tap(page, R.id.tv_girl);
        tap(page, R.id.ll_birthday);
        android.app.DatePickerDialog picker2 = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker2.updateDate(1998, 7, 9);
        picker2.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1998-08-09", text(page, R.id.tv_birthday));
        tap(page, R.id.tv_btn);
        Wait.until("the save", 5000, info::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        JsonObject user = server.store().find("users", "id", "1");
        assertEquals("星河", user.get("nickName").getAsString());
        assertEquals(2, user.get("gender").getAsInt());
        assertEquals("1998-08-09", user.get("birthday").getAsString());
        assertEquals("http://file.example/" + key, user.get("avatarUrl").getAsString());
        assertEquals("星河", UserUtil.get().getNickName());
        assertEquals("http://file.example/" + key, UserUtil.get().getAvatarUrl());
    }

    @Test
    public void profileActivityShowsTheUserAndOpensTheSameEntries() throws Exception {
        addCounted("orders", 2);
        main();
        JsonObject approved = new JsonObject();
        approved.addProperty("userId", "1");
        approved.addProperty("fanClubName", "星光应援站");
        approved.addProperty("status", 2);
        server.store().add("applications", approved);

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        View page = profile.getWindow().getDecorView();
        assertEquals("小星星", text(page, R.id.tv_name));
        // an approved applicant no longer sees the apply entry
        Wait.until("the application state", 5000, () -> page.findViewById(R.id.ll_apply).getVisibility() == View.INVISIBLE);
        Wait.until("the counts", 5000, () -> text(page, R.id.tv_order_count).equals("2个订单"));
        assertEquals("0件商品", text(page, R.id.tv_car_count));

        opens(profile, page, R.id.iv_setting, SettingActivity.class);
        opens(profile, page, R.id.rl_msg, MessageActivity.class);
        opens(profile, page, R.id.iv_head, CompInfoActivity.class);
        opens(profile, page, R.id.ll_car, BuyCarActivity.class);
        opens(profile, page, R.id.ll_order, OrderCenterActivity.class);
        opens(profile, page, R.id.ll_service, WebActivity.class);
        opens(profile, page, R.id.ll_apply, com.lorneno.liveonepick.ui.ApplyActivity.class);
        tap(page, R.id.tv_back);
        assertTrue(profile.isFinishing());
    }
}
