/*
 * Robolectric tests that drive the address and buyer-identity screens against StubServer. Each
 * test opens activities by clicking, types into fields and confirms dialogs, then checks both the
 * screen and the records the server stored. The helpers at the end wrap the click, open and wait
 * steps. The seed data gives user "1" two addresses and two identities, including a default
 * identity, and gives user "2" no identity.
 */
package com.lorneno.liveonepick;

import static com.lorneno.liveonepick.Fixture.call;
import static com.lorneno.liveonepick.Fixture.click;
import static com.lorneno.liveonepick.Fixture.tapDialogButton;
import static com.lorneno.liveonepick.Fixture.text;
import static com.lorneno.liveonepick.Fixture.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.entity.AddressRes;
import com.lorneno.liveonepick.ui.AddAddressActivity;
import com.lorneno.liveonepick.ui.AddressManageActivity;
import com.lorneno.liveonepick.ui.InfoActivity;
import com.lorneno.liveonepick.ui.InfoManageActivity;
import com.lorneno.liveonepick.ui.SettingActivity;
import com.lorneno.liveonepick.util.CityUtil;
import com.lorneno.liveonepick.util.SpUtil;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** Issue 5: shipping addresses with the region picker, and buyer identity info with the start prompt. */
@RunWith(RobolectricTestRunner.class)
public class AddressInfoTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server and store, so seed counts such as user 1's two addresses
        // hold in every test.
        server = Fixture.reset();
    }

    @Test
    public void addAnAddressFromSettingsWithTheRegionPicker() throws Exception {
        // Reaches address management through the mine tab and then settings, which is the route
        // where a tap on a row edits it instead of picking it.
        AddressManageActivity manage = open(settings("1"), R.id.tv_address_manage, AddressManageActivity.class);
        ListView list = manage.findViewById(R.id.list_view);
        rows(list, 2);
        // A row's name text joins province, city, district and detail with no separators.
        assertEquals("北京市北京市朝阳区建国路88号1单元101", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("浙江省杭州市西湖区文三路20号3幢502", text(list.getChildAt(1), R.id.tv_name));

        AddAddressActivity add = open(manage, R.id.iv_right, AddAddressActivity.class);
        type(add, R.id.et_name, "周同学");
        type(add, R.id.et_phone, "13700000003");
        type(add, R.id.et_address, "科技园路1号");
        // Saving without a region is refused with a toast, and the screen stays open.
        click(add, R.id.tv_save);
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        click(add, R.id.tv_area);
        // The region is chosen in three dialogs, one per level; each pick confirms the latest
        // dialog, which then opens the next level.
        pick("广东省");
        pick("深圳市");
        pick("南山区");
        assertEquals("广东省深圳市南山区", text(add, R.id.tv_area));
        click(add, R.id.ll_set_default);
        click(add, R.id.tv_save);
        Wait.until("the address saved", 5000, add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // The new record is the third of user 1's. The server stores the district code for the
        // picked district and the city name.
        List<JsonObject> mine = server.store().findAll("addresses", "userId", "1");
        assertEquals(3, mine.size());
        JsonObject added = mine.get(2);
        assertEquals("周同学", added.get("realName").getAsString());
        assertEquals("440305", added.get("districtCode").getAsString());
        assertEquals("深圳市", added.get("city").getAsString());
        assertTrue(added.get("defaultFlag").getAsBoolean());
        // Each user keeps one default, so saving the new one as default clears the old default's
        // flag.
        assertFalse(mine.get(0).get("defaultFlag").getAsBoolean());

        // Sends the editor's result back to the manage screen, which reloads its list; the new
        // default now comes first.
        shadowOf(manage).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        rows(list, 3);
        assertEquals("广东省深圳市南山区科技园路1号", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("周同学13700000003", text(list.getChildAt(0), R.id.tv_info));
    }

    @Test
    public void editMakeDefaultAndDeleteAnAddress() throws Exception {
        AddressManageActivity manage = open(settings("1"), R.id.tv_address_manage, AddressManageActivity.class);
        ListView list = manage.findViewById(R.id.list_view);
        rows(list, 2);

        // Row 1 is the second seed address; in this mode a tap opens the editor filled with its
        // data.
        list.performItemClick(list.getChildAt(1), 1, 1);
        AddAddressActivity edit = Fixture.next(manage, AddAddressActivity.class);
        assertEquals("林妈妈", text(edit, R.id.et_name));
        assertEquals("浙江省杭州市西湖区", text(edit, R.id.tv_area));
        type(edit, R.id.et_address, "文三路21号");
        click(edit, R.id.tv_save);
        Wait.until("the address updated", 5000, edit::isFinishing);
        JsonObject second = server.store().find("addresses", "id", "2");
        assertEquals("文三路21号", second.get("detailedAddress").getAsString());
        // Only the detail line changed, so the district code is kept.
        assertEquals("330106", second.get("districtCode").getAsString());
        shadowOf(manage).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        Wait.untilWithClock("the edited row", 5000, () -> list.getChildCount() == 2
                && "浙江省杭州市西湖区文三路21号".equals(text(list.getChildAt(1), R.id.tv_name)));

        // The row's default switch asks for confirmation before anything is sent.
        click(list.getChildAt(1).findViewById(R.id.ll_def));
        confirm("将此地址设置为默认收货地址？");
        // The list orders the default first, so address 2 moves to row 0 and the old default moves
        // to row 1.
        Wait.untilWithClock("the new default first", 5000, () -> list.getChildCount() == 2
                && text(list.getChildAt(0), R.id.tv_name).startsWith("浙江省"));
        assertTrue(server.store().find("addresses", "id", "2").get("defaultFlag").getAsBoolean());
        assertFalse(server.store().find("addresses", "id", "1").get("defaultFlag").getAsBoolean());

        // After the reorder, row 1 is address 1, which is the one deleted here.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        confirm("确定删除此地址吗？");
        Wait.untilWithClock("the row removed", 5000, () -> list.getChildCount() == 1);
        assertNull(server.store().find("addresses", "id", "1"));
        assertEquals(1, server.store().findAll("addresses", "userId", "1").size());
    }

    @Test
    public void pickingHandsTheAddressBackAndTheServerKeepsItsRules() throws Exception {
        // User 1's token is used later for direct calls to the server.
        String token = Fixture.signIn("1");
        // As checkout and order detail open it: no "data", so a tap picks.
        AddressManageActivity picker = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        ListView list = picker.findViewById(R.id.list_view);
        rows(list, 2);
        // Opened with no extras, a tap ends the activity and returns the row's bean under "data".
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        AddressRes.ResultObjectBean picked = (AddressRes.ResultObjectBean)
                shadowOf(picker).getResultIntent().getSerializableExtra("data");
        assertEquals("2", picked.getId());
        assertEquals("文三路20号3幢502", picked.getDetailedAddress());

        // Ownership is checked: user 2 cannot delete user 1's address, gets a not-found message,
        // and nothing is removed.
        String other = Fixture.signIn("2");
        JsonObject reply = call(other, ServerUris.DELETEADDRESS + "1", "{}");
        assertEquals("收货地址不存在", reply.get("errorMessage").getAsString());
        assertEquals(2, server.store().findAll("addresses", "userId", "1").size());
        // The region codes sent here do not form a valid chain, so the add is refused and nothing
        // is stored.
        reply = call(token, ServerUris.ADDRESS_ADD, "{\"realName\":\"王\",\"phone\":\"1\",\"provinceCode\":\"440000\","
                + "\"cityCode\":\"440100\",\"districtCode\":\"440305\",\"detailedAddress\":\"x\",\"defaultFlag\":false}");
        assertEquals("所在地区有误", reply.get("errorMessage").getAsString());
        // A call with no token gets a non-success code instead of a list.
        reply = call(null, ServerUris.ADDRESS_LIST, "{}");
        assertEquals(10086, reply.get("code").getAsInt());
        assertEquals(2, server.store().findAll("addresses", "userId", "1").size());
    }

    @Test
    public void theRegionTreeFetchedFromTheServerIsTheBundledOne() throws Exception {
        // CityUtil asks the server only when the bundled tree is missing; its fetch is run directly here.
        Method fetch = CityUtil.class.getDeclaredMethod("getCityData",
                com.lorneno.liveonepick.entity.City.ResultObjectBean.class);
        fetch.setAccessible(true);
        // the class keeps its statics from one test to the next: the fetched provinces start empty
        java.lang.reflect.Field back = CityUtil.class.getDeclaredField("mProvinceListDataBack");
        // Cleared because, as noted above, the class keeps its statics across tests and leftovers
        // would join the fetched tree.
        back.setAccessible(true);
        ((List<?>) back.get(null)).clear();
        // the last province has no cities yet: the tree is saved all the same, that province last
        JsonObject empty = new JsonObject();
        empty.addProperty("code", "990000");
        empty.addProperty("name", "新区");
        // An empty parentCode puts this region at the top level as a province with no children.
        empty.addProperty("parentCode", "");
        server.store().add("regions", empty);
        fetch.invoke(null, (Object) null);
        // The fetch saves asynchronously, so the test polls the stored CITY string until it is
        // non-empty.
        Wait.until("the fetched tree saved", 10000, () -> !SpUtil.getString(SpUtil.Key.CITY, "").isEmpty());
        JsonArray saved = JsonParser.parseString(SpUtil.getString(SpUtil.Key.CITY, "")).getAsJsonArray();
        // Strips the added province, which is saved last, so that what remains must equal the
        // bundled tree exactly.
        assertEquals("新区", saved.remove(saved.size() - 1).getAsJsonObject().get("name").getAsString());
        assertEquals(JsonParser.parseString(CommonUtil.getCitys()), saved);
    }

    @Test
    public void theStartPromptLeadsToAddingAnIdentity() throws Exception {
        // User 2 has no identity, so opening the main screen shows the prompt.
        MainActivity main = Fixture.main("2");
        Wait.until("the prompt", 5000, () -> ShadowDialog.getLatestDialog() != null);
        confirm("您还没有填写任何身份资料，填写之后可以极大的节省下单时间，十分方便，赶快填写吧。");
        // Confirming the prompt opens the identity editor.
        InfoActivity info = Fixture.next(main, InfoActivity.class);
        type(info, R.id.et_name, "周同学");
        type(info, R.id.et_num, "440305200001010021");
        click(info, R.id.tv_save);
        // Email is required; a name and ID number alone are refused and the editor stays open.
        assertEquals("请输入电子邮箱", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());

        type(info, R.id.et_email, "zhou@mail.example");
        type(info, R.id.et_qq, "20002");
        click(info, R.id.tv_save);
        Wait.until("the identity saved", 5000, info::isFinishing);
        List<JsonObject> mine = server.store().findAll("buyers", "userId", "2");
        assertEquals(1, mine.size());
        assertEquals("440305200001010021", mine.get(0).get("idCardNo").getAsString());
        assertEquals("20002", mine.get(0).get("qq").getAsString());
        // The first identity a user saves becomes the default.
        assertTrue(mine.get(0).get("defaultFlag").getAsBoolean());
        // the cached default ("ifs") now holds it
        Wait.until("the cached default", 5000, () -> SpUtil.getString("ifs").contains("周同学"));
    }

    @Test
    public void manageIdentitiesFromSettings() throws Exception {
        MainActivity main = Fixture.main("1");
        // User 1's default identity is cached at start-up, so no prompt appears.
        Wait.until("the cached default", 5000, () -> SpUtil.getString("ifs").contains("林小星"));
        assertNull("no prompt with a default identity", ShadowDialog.getLatestDialog());
        click(main, R.id.rb_mine);
        SettingActivity settings = open(main, R.id.iv_setting, SettingActivity.class);
        InfoManageActivity manage = open(settings, R.id.tv_info_manage, InfoManageActivity.class);
        ListView list = manage.findViewById(R.id.list_view);
        rows(list, 2);
        assertEquals("林小星", text(list.getChildAt(0), R.id.tv_name));

        InfoActivity add = open(manage, R.id.iv_right, InfoActivity.class);
        type(add, R.id.et_name, "林爸爸");
        type(add, R.id.et_num, "330106196801010031");
        type(add, R.id.et_email, "linbaba@mail.example");
        // A new entry starts checked as the default; this click unchecks it.
        click(add, R.id.iv_sel); // a new entry starts as the default: not this one
        click(add, R.id.tv_save);
        Wait.until("the identity added", 5000, add::isFinishing);
        shadowOf(manage).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        rows(list, 3);
        // A non-default identity is listed after the existing ones, here in row 2.
        assertEquals("林爸爸", text(list.getChildAt(2), R.id.tv_name));
        assertEquals(3, server.store().findAll("buyers", "userId", "1").size());
        assertFalse(server.store().find("buyers", "idCardName", "林爸爸").get("defaultFlag").getAsBoolean());

        // Opens the second seed identity for editing; only its email changes.
        list.performItemClick(list.getChildAt(1), 1, 1);
        InfoActivity edit = Fixture.next(manage, InfoActivity.class);
        assertEquals("林妈妈", text(edit, R.id.et_name));
        type(edit, R.id.et_email, "mama@mail.example");
        click(edit, R.id.tv_save);
        Wait.until("the identity updated", 5000, edit::isFinishing);
        assertEquals("mama@mail.example", server.store().find("buyers", "id", "2").get("email").getAsString());
        shadowOf(manage).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        Wait.untilWithClock("the edited row", 5000, () -> list.getChildCount() == 3
                && "mama@mail.example".equals(text(list.getChildAt(1), R.id.tv_info)));

        // Makes the newly added identity the default, after a confirmation dialog.
        click(list.getChildAt(2).findViewById(R.id.ll_def));
        confirm("将此身份资料设置为默认身份资料？");
        // The new default moves to row 0; the old default loses its flag, and the cache follows
        // the new one.
        Wait.untilWithClock("the new default first", 5000, () -> list.getChildCount() == 3
                && "林爸爸".equals(text(list.getChildAt(0), R.id.tv_name)));
        assertFalse(server.store().find("buyers", "id", "1").get("defaultFlag").getAsBoolean());
        Wait.until("the cached default", 5000, () -> SpUtil.getString("ifs").contains("林爸爸"));

        // After the reorder, row 1 holds identity 1, which is the one deleted.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        confirm("确定删除此身份资料吗？");
        Wait.untilWithClock("the row removed", 5000, () -> list.getChildCount() == 2);
        assertEquals(2, server.store().findAll("buyers", "userId", "1").size());
        assertNull(server.store().find("buyers", "id", "1"));
    }

    /** The main screen's "mine" tab, then its settings button. */
    private static SettingActivity settings(String userId) throws Exception {
        return open(Fixture.mine(userId), R.id.iv_setting, SettingActivity.class);
    }

    /**
     * Clicks the view and returns the activity it started, which must be of the expected class.
     */
    private static <T extends Activity> T open(Activity from, int viewId, Class<T> expected) {
        click(from, viewId);
        return Fixture.next(from, expected);
    }

    private static void rows(ListView list, int count) throws InterruptedException {
        // Waits on both the adapter count and the laid-out child count, because the asserts read
        // rows through getChildAt.
        Wait.untilWithClock(count + " rows", 5000, () -> list.getAdapter().getCount() == count
                && list.getChildCount() == count);
    }

    /** The showing tip dialog has this message; its positive button is pressed. */
    private static void confirm(String message) {
        // Assumes the latest dialog shown is the tip dialog being checked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reads the standard AlertDialog message view, so the tip must use setMessage for this
        // lookup to work.
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** The region picker's wheel set to name, then confirmed. */
    private static void pick(String name) {
        // The latest dialog must be the picker's AlertDialog, or the cast fails.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        NumberPicker wheel = wheel(dialog.getWindow().getDecorView());
        // Treats the position in the displayed names as the wheel value, which holds when the
        // wheel's minimum is 0.
        int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(name);
        assertTrue(name + " on the wheel", index >= 0);
        wheel.setValue(index);
        // Confirming reads the wheel's current value, then the next level's dialog, if any,
        // becomes the latest.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static NumberPicker wheel(View view) {
        // Searches depth-first and returns the first visible NumberPicker, skipping hidden ones.
        if (view instanceof NumberPicker && view.getVisibility() == View.VISIBLE) return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

}
