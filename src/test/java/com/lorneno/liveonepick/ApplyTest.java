package com.lorneno.liveonepick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorneno.liveonepick.adapter.AttAdapter;
import com.lorneno.liveonepick.ui.AccountActivity;
import com.lorneno.liveonepick.ui.AddDesActivity;
import com.lorneno.liveonepick.ui.AddFansActivity;
import com.lorneno.liveonepick.ui.ApplyActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** Issue 14: the merchant application and the back-office sign-in, from the Mine tab's apply entry. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Fixture.reset();
    }

    /** Signed in as user, from the launcher to Main and its Mine tab, once Main's profile fetch has been handled. */
    private MainActivity mine(String userId) throws Exception {
        Fixture.signIn(userId);
        Activity splash = Fixture.launch();
        splash.findViewById(R.id.ll_skip).performClick();
        MainActivity main = Fixture.next(splash, MainActivity.class);
        Wait.until("Main's profile fetch", 5000, () -> UserUtil.get().getNickName() != null);
        main.findViewById(R.id.rb_mine).performClick();
        Wait.until("the Mine tab", 3000, () -> main.fgs.get(2).getView() != null && main.fgs.get(2).isResumed());
        return main;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void tap(View root, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(id).performClick();
    }

    /** A Weibo account bound to the user (what the settings' binding leaves in the store). */
    private void bindWeibo(String userId, String nick) {
        JsonObject weibo = new JsonObject();
        weibo.addProperty("thirdType", 1);
        weibo.addProperty("thirdId", "wb" + userId);
        weibo.addProperty("thirdNickName", nick);
        JsonArray thirds = new JsonArray();
        thirds.add(weibo);
        server.store().find("users", "id", userId).add("thirdAccounts", thirds);
    }

    /** An application in the given state, as the back office leaves it after review. */
    private void application(String userId, int status) {
        JsonObject apply = new JsonObject();
        apply.addProperty("userId", userId);
        apply.addProperty("fanClubName", "星光应援站");
        apply.addProperty("starInfoId", "1");
        apply.addProperty("status", status);
        server.store().add("applications", apply);
    }

    @Test
    public void anApprovedApplicantOpensTheBackOfficeWithAFreshToken() throws Exception {
        bindWeibo("1", "星光站长");
        application("1", 2);
        // a browser is installed
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browse");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);

        MainActivity main = mine("1");
        View mine = main.fgs.get(2).getView();
        assertEquals("登录后台进行管理", text(mine, R.id.tv_shop_info));
        assertEquals("管理后台", text(mine, R.id.tv_shop_status));
        tap(mine, R.id.ll_apply);
        Wait.until("the back-office token", 5000, () -> !server.store().list("bizTokens").isEmpty());
        String token = server.store().list("bizTokens").get(0).get("token").getAsString();
        Intent[] opened = new Intent[1];
        Wait.until("the browser", 3000, () -> (opened[0] = shadowOf(main).getNextStartedActivity()) != null);

        assertEquals(Intent.ACTION_CHOOSER, opened[0].getAction());
        Intent view = opened[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://biz.shop.example/#/login?token=" + token, view.getDataString());
        assertEquals("1", server.store().list("bizTokens").get(0).get("userId").getAsString());
    }

    @Test
    public void withoutWeiboTheUserIsSentToBindOneAndTheBackOfficeNeedsApproval() throws Exception {
        MainActivity main = mine("1");
        View mine = main.fgs.get(2).getView();
        assertEquals("成为认证的入驻商家", text(mine, R.id.tv_shop_info));
        tap(mine, R.id.ll_apply);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fixture.next(main, AccountActivity.class);

        // the back office answers only an approved applicant: here the approval was withdrawn after the app saw it
        bindWeibo("1", "星光站长");
        application("1", 2);
        main.fgs.get(2).onResume();
        Wait.until("the fresh profile", 5000, () -> UserUtil.get().getFanClubApplayStatus() == 2);
        assertEquals(1, UserUtil.get().getIsBoundWeibo());
        server.store().find("applications", "userId", "1").addProperty("status", 3);
        tap(mine, R.id.ll_apply);
        Wait.until("the refusal", 5000, () -> "店铺认证尚未通过".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store().list("bizTokens").isEmpty());
    }

    private static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    /** Answers the request the activity started last with what the screen it started gave back. */
    private static void answer(Activity from, Activity started) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(started.isFinishing());
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
                shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    /** A small JPEG written where the gallery or the camera would put it. */
    private static void writeJpeg(java.io.OutputStream out, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(80, 50, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (java.io.OutputStream o = out) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
    }

    /** Opens the picker for one ID-card slot and picks from the gallery (request 4) or takes a photo (67). */
    private void photo(ApplyActivity apply, int slot, boolean camera, int color) throws Exception {
        int files = server.store().files.size();
        tap(apply.getWindow().getDecorView(), slot);
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        picker.getContentView().findViewById(camera ? R.id.tv_camera : R.id.tv_photo).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(apply).getNextStartedActivityForResult();
        Intent data;
        if (camera) {
            assertEquals(67, asked.requestCode);
            Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            writeJpeg(apply.getContentResolver().openOutputStream(output), color);
            data = new Intent();
        } else {
            assertEquals(4, asked.requestCode);
            File file = new File(apply.getCacheDir(), "card_" + slot + ".jpg");
            writeJpeg(new FileOutputStream(file), color);
            data = new Intent().setData(Uri.fromFile(file));
        }
        shadowOf(apply).receiveResult(asked.intent, Activity.RESULT_OK, data);
        Wait.until("the upload", 10000, () -> server.store().files.size() == files + 1);
        Wait.until("the upload's end", 5000, () -> !apply.getLoading().isShowing());
    }

    /** The code the SMS service sent to the mobile for event 3 (what the user reads on the phone). */
    private String smsCode(String mobile) {
        for (JsonObject sent : server.store().findAll("smsCodes", "mobile", mobile)) {
            if (sent.get("eventCode").getAsInt() == 3) return sent.get("code").getAsString();
        }
        throw new AssertionError("no code sent to " + mobile);
    }

    private static String key(String url) {
        assertTrue(url, url.startsWith("http://file.media-store.example/"));
        return url.substring("http://file.media-store.example/".length());
    }

    @Test
    public void applyWithEveryFieldAndSeeItOnTheNextVisit() throws Exception {
        bindWeibo("1", "星光站长");
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity main = mine("1");
        tap(main.fgs.get(2).getView(), R.id.ll_apply);
        ApplyActivity apply = Fixture.next(main, ApplyActivity.class);
        View form = apply.getWindow().getDecorView();
        Wait.until("the application query", 5000, () -> !apply.getLoading().isShowing());
        assertEquals("星光站长", text(form, R.id.et_sina));

        type(form, R.id.et_name, "星光应援站");
        type(form, R.id.et_name_main, "张三");
        type(form, R.id.et_job, "站长");
        type(form, R.id.et_phone, "13900001111");
        type(form, R.id.et_weixin, "wx_star");
        type(form, R.id.et_card, "110101199001011234");

        // the description, written in its own screen (request 10)
        tap(form, R.id.ll_des);
        AddDesActivity des = Robolectric.buildActivity(AddDesActivity.class,
                shadowOf(apply).peekNextStartedActivityForResult().intent).setup().get();
        type(des.getWindow().getDecorView(), R.id.et_des, "林一的官方应援站，组织应援活动");
        tap(des.getWindow().getDecorView(), R.id.tv_right);
        answer(apply, des);
        assertEquals("已填写", text(form, R.id.tv_des));

        // the ID card: front from the gallery, back from the camera
        photo(apply, R.id.ll_pic_a, false, 0xffcc3333);
        assertEquals("已上传", text(form, R.id.tv_pic_a));
        photo(apply, R.id.ll_pic_b, true, 0xff3333cc);
        assertEquals("已上传", text(form, R.id.tv_pic_b));

        // the idol, a single choice among all of them
        tap(form, R.id.ll_relation);
        AddFansActivity fans = Robolectric.buildActivity(AddFansActivity.class,
                shadowOf(apply).peekNextStartedActivityForResult().intent).setup().get();
        RecyclerView idols = fans.findViewById(R.id.rcy_att);
        Wait.untilWithClock("the idols", 5000, () -> idols.getAdapter().getItemCount() == 6
                && idols.findViewHolderForAdapterPosition(2) != null);
        idols.findViewHolderForAdapterPosition(1).itemView.performClick();
        idols.findViewHolderForAdapterPosition(2).itemView.performClick();
        String picked = ((AttAdapter) idols.getAdapter()).getDatas().get(2).getId();
        tap(fans.getWindow().getDecorView(), R.id.tv_btn);
        answer(apply, fans);
        assertEquals("已关联", text(form, R.id.tv_relation_idol));

        // the SMS code for event 3
        tap(form, R.id.ll_codes);
        Wait.until("the code", 5000, () -> form.findViewById(R.id.tv_send).getVisibility() == View.VISIBLE);
        type(form, R.id.et_code, smsCode("13900001111"));

        // a missing field gets the code's message and sends nothing
        tap(form, R.id.tv_commit);
        assertEquals("请输入qq号码", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_qq, "123456789");
        tap(form, R.id.tv_commit);
        Wait.until("the application", 5000, apply::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        JsonObject saved = server.store().find("applications", "userId", "1");
        assertEquals(1, saved.get("status").getAsInt());
        assertEquals(1, saved.get("identityType").getAsInt());
        assertEquals("星光应援站", saved.get("fanClubName").getAsString());
        assertEquals("张三", saved.get("manageName").getAsString());
        assertEquals("站长", saved.get("fanClubPositionInfoId").getAsString());
        assertEquals("13900001111", saved.get("mobile").getAsString());
        assertEquals("wx_star", saved.get("wx").getAsString());
        assertEquals("123456789", saved.get("qq").getAsString());
        assertEquals("林一的官方应援站，组织应援活动", saved.get("comment").getAsString());
        assertEquals("110101199001011234", saved.get("idCardNumber").getAsString());
        assertEquals(picked, saved.get("starInfoId").getAsString());
        assertEquals("星光站长", saved.get("wb").getAsString());
        String front = key(saved.get("idCardPositivePicUrl").getAsString());
        String back = key(saved.get("idCardBackPicUrl").getAsString());
        assertTrue(server.store().files.containsKey(front) && server.store().files.containsKey(back));
        assertTrue(!front.equals(back));

        // the second visit shows it
        tap(main.fgs.get(2).getView(), R.id.ll_apply);
        ApplyActivity again = Fixture.next(main, ApplyActivity.class);
        View form2 = again.getWindow().getDecorView();
        Wait.until("the saved application", 5000, () -> text(form2, R.id.et_name).equals("星光应援站"));
        assertEquals("张三", text(form2, R.id.et_name_main));
        assertEquals("站长", text(form2, R.id.et_job));
        assertEquals("13900001111", text(form2, R.id.et_phone));
        assertEquals("wx_star", text(form2, R.id.et_weixin));
        assertEquals("123456789", text(form2, R.id.et_qq));
        assertEquals("110101199001011234", text(form2, R.id.et_card));
        assertEquals("星光站长", text(form2, R.id.et_sina));
        assertEquals("已关联", text(form2, R.id.tv_relation_idol));
        assertEquals("已填写", text(form2, R.id.tv_des));
        assertEquals("已上传", text(form2, R.id.tv_pic_a));
        assertEquals("已上传", text(form2, R.id.tv_pic_b));
    }
}
