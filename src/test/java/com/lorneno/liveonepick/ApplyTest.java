/*
 * Drives the merchant application screen and the back-office sign-in under Robolectric, against a
 * stub server that Fixture.reset rebuilds before each test so every test starts from the seeded
 * store. Tests reach the screens through the Mine tab's apply entry and fill the form. Child
 * screens started for a result are answered through answer. ID photos go through photo, which
 * waits until the stub's file map has grown by one and the loading dialog has closed. Checks then
 * read the stub store directly (the saved application, issued biz tokens) alongside the text the
 * screens show, including on a later visit.
 */
package com.lorneno.liveonepick;

import static com.lorneno.liveonepick.Fixture.click;
import static com.lorneno.liveonepick.Fixture.mine;
import static com.lorneno.liveonepick.Fixture.tapDialogButton;
import static com.lorneno.liveonepick.Fixture.text;
import static com.lorneno.liveonepick.Fixture.toast;
import static com.lorneno.liveonepick.Fixture.type;
import static com.lorneno.liveonepick.ProfileTest.pickerRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorneno.liveonepick.adapter.AttAdapter;
import com.lorneno.liveonepick.ui.AccountActivity;
import com.lorneno.liveonepick.ui.AddDesActivity;
import com.lorneno.liveonepick.ui.AddFansActivity;
import com.lorneno.liveonepick.ui.ApplyActivity;
import com.lorneno.liveonepick.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import stub.AuthApi;
import stub.StubServer;

/** Issue 14: the merchant application and the back-office sign-in, from the Mine tab's apply entry. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest {
    /**
     * Prefix of the stored picture URLs. Stripping it leaves the key under which the stub store's
     * files map holds the upload, which the first test uses to find both ID photos.
     */
    private static final String HOST = "http://file.media-store.example/";
    /**
     * Reassigned in setUp before every test, so records added by one test are never seen by
     * another.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Fixture.reset();
    }

    /** User 1's application in the given state, as the back office leaves it after review. */
    private void application(int status) {
        // Only userId and status are set. Both tests that call this pass 2, and the third test
        // later rewrites the status of the same record through store().find.
        JsonObject apply = new JsonObject();
        apply.addProperty("userId", "1");
        apply.addProperty("status", status);
        server.store().add("applications", apply);
    }

    /** Starts a screen for the request the activity started last, lets the test act on it, answers with its result. */
    private static <T extends Activity> void answer(Activity from, Class<T> cls, Act<T> act) throws Exception {
        // peek reads the pending request without consuming it, so getNextStartedActivityForResult
        // below still finds it. The child is built from that exact intent and taken through
        // create, start and resume by setup().
        T started = Robolectric.buildActivity(cls, shadowOf(from).peekNextStartedActivityForResult().intent).setup().get();
        act.on(started);
        // Drains the main looper so work posted by the act, such as the child's setResult and
        // finish, has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The child must have finished itself. Otherwise its result code and intent would not
        // describe a completed answer.
        assertTrue(started.isFinishing());
        // Consumes the pending request and hands the child's result code and data back to the
        // parent. The parent then gets them in onActivityResult under the request code it used for
        // that intent.
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
                shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    /**
     * A consumer that may throw, because the acts call helpers such as click and type inside an
     * answer.
     */
    private interface Act<T> {
        void on(T activity) throws Exception;
    }

    /**
     * One ID-card slot: the picker, then the gallery (request 4) or the camera (67) writing where it was told; then,
     * unless 0, a tap on the slot meanwhile while the upload runs.
     */
    private void photo(ApplyActivity apply, int slot, boolean camera, int color, int meanwhile) throws Exception {
        // File count before the pick. The wait below passes only once the count is one higher, so
        // it detects exactly one new upload.
        int files = server.store().files.size();
        click(apply, slot);
        // Taps the camera or gallery row of the picker dialog that the slot click opened.
        pickerRow(camera ? R.id.tv_camera : R.id.tv_photo);
        ShadowActivity.IntentForResult asked = shadowOf(apply).getNextStartedActivityForResult();
        // The two sources use different request codes: 67 for the camera, 4 for the gallery.
        assertEquals(camera ? 67 : 4, asked.requestCode);
        Intent data = new Intent();
        if (camera) {
            // For the camera, the app supplies the target Uri in EXTRA_OUTPUT. The JPEG is written
            // there through the content resolver, and the result intent stays empty, as a camera
            // app leaves it.
            Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            ProfileTest.writeJpeg(apply.getContentResolver().openOutputStream(output), color);
        } else {
            data = ProfileTest.galleryPick(apply, color);
        }
        // Delivering the result is what starts the upload, so the extra tap below lands while it
        // runs.
        shadowOf(apply).receiveResult(asked.intent, Activity.RESULT_OK, data);
        // With meanwhile 0 there is no extra tap.
        if (meanwhile != 0) click(apply, meanwhile);
        Wait.until("the upload", 10000, () -> server.store().files.size() == files + 1);
        // Waiting for the loading dialog to close after the file arrives makes sure the slot's
        // status text has been updated before the caller reads it.
        Wait.until("the upload's end", 5000, () -> !apply.getLoading().isShowing());
    }

    @Test
    public void applyWithEveryFieldAndSeeItOnTheNextVisit() throws Exception {
        // Binding a Weibo account is what lets the form open. The bound name is what et_sina shows
        // below.
        Fixture.bindThird("1", 1, "wb1", "星光站长"); // Weibo
        // Granted in advance so that neither the gallery nor the camera path asks for permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ProfileTest.STORAGE_AND_CAMERA);
        MainActivity main = mine("1");
        // The third fragment of MainActivity is the Mine tab that holds the apply entry.
        click(main.fgs.get(2).getView(), R.id.ll_apply);
        ApplyActivity apply = Fixture.next(main, ApplyActivity.class);
        View form = apply.getWindow().getDecorView();
        // The screen queries any existing application on open. The form is only read once that
        // loading dialog has gone.
        Wait.until("the application query", 5000, () -> !apply.getLoading().isShowing());
        assertEquals("星光站长", text(form, R.id.et_sina));

        type(form, R.id.et_name, "星光应援站");
        type(form, R.id.et_name_main, "张三");
        type(form, R.id.et_job, "站长");
        type(form, R.id.et_phone, "13900001111");
        type(form, R.id.et_weixin, "wx_star");
        type(form, R.id.et_card, "110101199001011234");
        click(form, R.id.ll_des);
        answer(apply, AddDesActivity.class, des -> {
            type(des, R.id.et_des, "林一的官方应援站");
            click(des, R.id.tv_right);
        });
        assertEquals("已填写", text(form, R.id.tv_des));
        // Front and back use different colours, so their files differ, which the assertNotEquals
        // on the two keys relies on.
        photo(apply, R.id.ll_pic_a, false, 0xffcc3333, R.id.ll_pic_b); // the back slot tapped during the front's upload
        assertEquals("已上传", text(form, R.id.tv_pic_a));
        // The back slot's label stays empty: tapping it during the front's upload produced no
        // uploaded back photo.
        assertEquals("", text(form, R.id.tv_pic_b));
        photo(apply, R.id.ll_pic_b, true, 0xff3333cc, 0);
        assertEquals("已上传", text(form, R.id.tv_pic_b));

        // the idol: a single choice, the last one tapped
        String[] picked = new String[1];
        click(form, R.id.ll_relation);
        answer(apply, AddFansActivity.class, fans -> {
            RecyclerView idols = fans.findViewById(R.id.rcy_att);
            // Waits for all six idols and for row 2 to be bound, since
            // findViewHolderForAdapterPosition returns null for rows not yet laid out.
            Wait.untilWithClock("the idols", 5000, () -> idols.getAdapter().getItemCount() == 6
                    && idols.findViewHolderForAdapterPosition(2) != null);
            View second = idols.findViewHolderForAdapterPosition(1).itemView;
            View third = idols.findViewHolderForAdapterPosition(2).itemView;
            second.performClick();
            third.performClick();
            // Rows 1 then 2 are tapped. The id of row 2, the last tapped, is kept to compare with
            // the saved starInfoId.
            picked[0] = ((AttAdapter) idols.getAdapter()).getDatas().get(2).getId();
            click(fans, R.id.tv_btn);
        });
        assertEquals("已关联", text(form, R.id.tv_relation_idol));

        click(form, R.id.ll_codes);
        // tv_send turning visible marks that the code request was answered.
        Wait.until("the SMS code", 5000, () -> form.findViewById(R.id.tv_send).getVisibility() == View.VISIBLE);
        // The code typed is the one the stub issued for this phone, read from its store.
        type(form, R.id.et_code, AuthApi.lastCode(server.store(), "13900001111"));
        // a missing field gets the code's message and sends nothing
        click(form, R.id.tv_commit);
        assertEquals("请输入qq号码", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_qq, "123456789");
        click(form, R.id.tv_commit);
        // The screen finishes itself once the stub accepts the submission.
        Wait.until("the application", 5000, apply::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        JsonObject saved = server.store().find("applications", "userId", "1");
        // A fresh submission is saved with status 1, which the Mine tab shows as under review
        // below.
        assertEquals(1, saved.get("status").getAsInt());
        // Each pair is a stored field name and the value the form sent. wb comes from the Weibo
        // binding rather than from typing.
        String[][] expected = {{"fanClubName", "星光应援站"}, {"manageName", "张三"}, {"fanClubPositionInfoId", "站长"},
                {"mobile", "13900001111"}, {"wx", "wx_star"}, {"qq", "123456789"}, {"comment", "林一的官方应援站"},
                {"idCardNumber", "110101199001011234"}, {"starInfoId", picked[0]}, {"wb", "星光站长"}, {"identityType", "1"}};
        for (String[] field : expected) {
            // The field name is the assertion message, so a failure names the wrong field.
            assertEquals(field[0], field[1], saved.get(field[0]).getAsString());
        }
        String front = saved.get("idCardPositivePicUrl").getAsString().replace(HOST, "");
        String back = saved.get("idCardBackPicUrl").getAsString().replace(HOST, "");
        assertTrue(server.store().files.containsKey(front) && server.store().files.containsKey(back));
        assertNotEquals(front, back);
        // back on the Mine tab: the application is under review
        main.fgs.get(2).onResume();
        Wait.until("the status", 5000, () -> text(main.fgs.get(2).getView(), R.id.tv_shop_info).equals("您的店铺申请正在审核中"));

        // the second visit shows it
        click(main.fgs.get(2).getView(), R.id.ll_apply);
        View form2 = Fixture.next(main, ApplyActivity.class).getWindow().getDecorView();
        // The second visit fills the form from the saved application, so the wait is on a value
        // that only the server could have supplied.
        Wait.until("the saved application", 5000, () -> text(form2, R.id.et_name).equals("星光应援站"));
        assertEquals("110101199001011234", text(form2, R.id.et_card));
        assertEquals("已关联", text(form2, R.id.tv_relation_idol));
        assertEquals("已上传", text(form2, R.id.tv_pic_b));
    }

    @Test
    public void anApprovedApplicantOpensTheBackOfficeWithAFreshToken() throws Exception {
        Fixture.bindThird("1", 1, "wb1", "星光站长"); // Weibo
        // The application already has status 2, so the Mine tab shows the back-office entry
        // instead of the form.
        application(2);
        // a browser is installed
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browse");
        // A browser activity is registered for https VIEW intents, so the app has an activity to
        // resolve the back-office link to.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(browser);
        packages.addIntentFilterForActivity(browser, filter);

        MainActivity main = mine("1");
        View mine = main.fgs.get(2).getView();
        assertEquals("登录后台进行管理", text(mine, R.id.tv_shop_info));
        assertEquals("管理后台", text(mine, R.id.tv_shop_status));
        click(mine, R.id.ll_apply);
        Intent[] opened = new Intent[1];
        // The lambda stores each polled intent in opened[0]. The loop ends at the first activity
        // the Mine tab starts.
        Wait.until("the browser", 5000, () -> (opened[0] = shadowOf(main).getNextStartedActivity()) != null);

        // Tapping the entry first asks the stub for a biz token. The only token stored is user
        // 1's, and it is the one appended to the link.
        JsonObject token = server.store().list("bizTokens").get(0);
        assertEquals("1", token.get("userId").getAsString());
        // The VIEW intent is wrapped in a chooser and travels in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, opened[0].getAction());
        Intent view = opened[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://biz.shop.example/#/login?token=" + token.get("token").getAsString(), view.getDataString());
    }

    @Test
    public void withoutWeiboTheUserIsSentToBindOneAndTheBackOfficeNeedsApproval() throws Exception {
        // After the reset user 1 has no Weibo binding, which is what makes the Mine tab show the
        // merchant prompt.
        MainActivity main = mine("1");
        View mine = main.fgs.get(2).getView();
        assertEquals("成为认证的入驻商家", text(mine, R.id.tv_shop_info));
        click(mine, R.id.ll_apply);
        // Confirming the dialog sends the user to AccountActivity to bind an account.
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        Fixture.next(main, AccountActivity.class);

        // the back office answers only an approved applicant: here the approval was withdrawn after the app saw it
        Fixture.bindThird("1", 1, "wb1", "星光站长"); // Weibo
        application(2);
        // onResume refetches the profile, which updates UserUtil with the new binding and status
        // 2.
        main.fgs.get(2).onResume();
        Wait.until("the fresh profile", 5000, () -> UserUtil.get().getFanClubApplayStatus() == 2);
        assertEquals(1, UserUtil.get().getIsBoundWeibo());
        // The store moves to status 3 after the app has cached 2. The app therefore still tries
        // the back office, and the stub refuses it.
        server.store().find("applications", "userId", "1").addProperty("status", 3);
        click(mine, R.id.ll_apply);
        toast("店铺认证尚未通过");
        // The refusal issues no token.
        assertTrue(server.store().list("bizTokens").isEmpty());
    }
}
