/*
 * Robolectric tests of the order center, the order detail and every action on an order, run
 * against the StubServer that Fixture.reset seeds. The UI tests sign in as user 1, open the list
 * from the Mine tab and wait for a tab's OrderFragment to fill. Each order is shown as a header
 * row, one row per item and a footer row (styleType 2). actions() reduces a footer or detail
 * screen to "status|delete button|pay button", so one string shows which actions are offered.
 * detailIntent holds the last intent started through detail() or pay(), so a test can hand a
 * result back with receiveResult. After each action the tests read the server's store directly to
 * see what changed there, and the last test calls the server with no screen at all.
 */
package com.lorneno.liveonepick;

import static com.lorneno.liveonepick.CheckoutTest.typeExtra;
import static com.lorneno.liveonepick.Fixture.call;
import static com.lorneno.liveonepick.Fixture.click;
import static com.lorneno.liveonepick.Fixture.row;
import static com.lorneno.liveonepick.Fixture.started;
import static com.lorneno.liveonepick.Fixture.tapDialogButton;
import static com.lorneno.liveonepick.Fixture.text;
import static com.lorneno.liveonepick.Fixture.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.lorneno.liveonepick.adapter.OrderCenterAdapter;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.entity.AddressRes;
import com.lorneno.liveonepick.entity.InfoRes;
import com.lorneno.liveonepick.entity.OrderList.ResultObjectBean.ListBean.DetailsBean;
import com.lorneno.liveonepick.entity.Product;
import com.lorneno.liveonepick.ui.AddressManageActivity;
import com.lorneno.liveonepick.ui.DetailActivity;
import com.lorneno.liveonepick.ui.InfoManageActivity;
import com.lorneno.liveonepick.ui.OrderCenterActivity;
import com.lorneno.liveonepick.ui.OrderDetailActivity;
import com.lorneno.liveonepick.ui.OrderFragment;
import com.lorneno.liveonepick.ui.PathActivity;
import com.lorneno.liveonepick.ui.PayResultActivity;
import com.lorneno.liveonepick.view.PayDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.CheckoutApi;
import stub.StubServer;

/** Issue 12: the order list, the order detail and every action on an order (seed: orders.json). */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * The stub server returned by Fixture.reset; tests read its store to check changes, and edit
     * it to set up cases such as a deleted order.
     */
    private StubServer server;
    /**
     * Used only by refused() and ids(); set by the server test and set back to null to check the
     * unsigned call.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        server = Fixture.reset();
    }

    /** Signed in as user 1: launcher, skip, Mine tab, "my orders". */
    private static OrderCenterActivity center() throws Exception {
        MainActivity main = Fixture.mine("1");
        // The third fragment of MainActivity is the Mine tab, whose ll_order entry opens
        // OrderCenterActivity.
        click(main.fgs.get(2).getView(), R.id.ll_order);
        return Fixture.next(main, OrderCenterActivity.class);
    }

    /** The list of the tab whose filter is payStatus, once it holds rows. */
    private static ListView tab(OrderCenterActivity center, String payStatus) throws Exception {
        // A one-element array, so the polling lambda can hand the list back.
        ListView[] list = new ListView[1];
        Wait.untilWithClock("the orders of tab " + payStatus, 5000, () -> {
            for (Fragment f : center.getSupportFragmentManager().getFragments()) {
                // A tab is found by its fragment's "data" argument: "" for all orders, "0" for
                // unpaid, "1" for paid. A fragment without a view yet is skipped until a later
                // poll.
                if (f instanceof OrderFragment && payStatus.equals(f.getArguments().getString("data")) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.list_view);
                }
            }
            // Done only once the adapter has rows, so an empty tab times out instead of returning.
            return list[0] != null && list[0].getAdapter().getCount() > 0;
        });
        return list[0];
    }

    private static List<DetailsBean> rows(ListView lv) {
        // Calls getDatas on each use, so a caller holding the ListView always sees the adapter's
        // current rows after a reload, cancel or delete.
        return ((OrderCenterAdapter) lv.getAdapter()).getDatas();
    }

    private static int indexOf(ListView lv, String orderNo, int styleType) {
        for (int i = 0; i < rows(lv).size(); i++) {
            // The styleType check matters because an order's header, item and footer rows all
            // carry its order number; the tests pass 2 to get the footer.
            if (rows(lv).get(i).getStyleType() == styleType && orderNo.equals(rows(lv).get(i).getOrderNo())) return i;
        }
        throw new AssertionError("no row " + styleType + " of " + orderNo);
    }

    private static String actions(Activity a) {
        return actions(a.getWindow().getDecorView());
    }

    /** "status|delete button|pay button" of a footer or detail screen, "-" for a hidden button. */
    private static String actions(View root) {
        TextView delete = root.findViewById(R.id.tv_delete);
        TextView pay = root.findViewById(R.id.tv_pay);
        // Strips the status label prefix so a list footer and the detail screen give the same
        // form, e.g. "未支付|取消订单|去支付" for an unpaid order. A hidden button gives "-".
        return text(root, R.id.tv_status).replace("订单状态：", "") + "|"
                + (delete.getVisibility() == View.VISIBLE ? delete.getText().toString().trim() : "-") + "|"
                + (pay.getVisibility() == View.VISIBLE ? pay.getText().toString().trim() : "-");
    }

    private JsonObject order(String id) {
        // Looks the order up by id in the store's "orders" list; returns null once the order has
        // been deleted, which the delete tests assert.
        return server.store().find("orders", "id", id);
    }

    /** Taps an order's row and opens its detail, once the order has been fetched. */
    private Intent detailIntent;

    private OrderDetailActivity detail(OrderCenterActivity center, ListView lv, int position) throws Exception {
        // The intent is peeked before Fixture.next so it stays available later as detailIntent,
        // for passing the detail's result back to the center.
        lv.performItemClick(row(lv, position), position, position);
        detailIntent = shadowOf(center).peekNextStartedActivity();
        OrderDetailActivity detail = Fixture.next(center, OrderDetailActivity.class);
        // The number shows only once the detail has fetched the order, so this waits for that
        // fetch.
        Wait.until("the order", 5000, () -> text(detail, R.id.tv_s_num).startsWith("订单编号：LO"));
        return detail;
    }

    private static String infos(JsonObject order) {
        List<String> values = new ArrayList<>();
        // Reads "feildValue" as the key is spelled in the store. An empty value gives an empty
        // slot, e.g. "李小星,110101199506010011," for a blank third field.
        order.getAsJsonArray("additionalInfos").forEach(e -> values.add(e.getAsJsonObject().get("feildValue").getAsString()));
        return String.join(",", values);
    }

    @Test
    public void listShowsEachOrderAsHeaderItemsAndFooterInEachTab() throws Exception {
        OrderCenterActivity center = center();
        ListView all = tab(center, "");
        // 11 orders of user 1 (none of user 3), newest first; 2 of them with two items
        assertEquals(35, rows(all).size());
        assertEquals("林一后援会", text(row(all, 0), R.id.tv_idol_name));
        // Rows 1 and 2 are the first order's two items.
        assertEquals("林一抱枕|标准版|¥50.00|1件", item(row(all, 1)));
        assertEquals("林一抱枕|豪华版|¥80.00|2件", item(row(all, 2)));
        // Row 3 is that order's footer: goods 50×1 + 80×2 = 210.00, plus a fee of 10.00, gives the
        // total of 220.00.
        assertEquals("¥220.00 ¥210.00 ¥10.00", text(row(all, 3), R.id.tv_amount_all) + " "
                + text(row(all, 3), R.id.tv_fee_goods) + " " + text(row(all, 3), R.id.tv_fee));
        List<String> footers = new ArrayList<>();
        // Collects one action summary per footer, in list order, so the expected list names each
        // order's offered buttons.
        for (int i = 0; i < rows(all).size(); i++) {
            if (rows(all).get(i).getStyleType() == 2) footers.add(actions(row(all, i)));
        }
        assertEquals(Arrays.asList("未支付|取消订单|去支付", "未支付|取消订单|去支付", "已支付|-|申请退款", "已支付|-|-",
                "已发货|查看物流|-", "已收货|删除订单|-", "已取消|删除订单|-", "已申请退款|查看物流|申请退款", "已退款|删除订单|-",
                "已退款|删除订单|-", "发货异常（地址无法送达）|-|-"), footers);

        center.findViewById(R.id.tv_un_pay).performClick();
        // The unpaid tab holds three orders, one with two items: 3×3 + 1 = 10 rows, so row 9 is
        // the last order's footer.
        ListView unpaid = tab(center, "0");
        assertEquals(10, rows(unpaid).size());
        assertEquals("LO20240531110000", rows(unpaid).get(9).getOrderNo());
        // On the center, tv_pay selects the paid tab, the one filtered by "1".
        center.findViewById(R.id.tv_pay).performClick();
        assertEquals(25, rows(tab(center, "1")).size());
    }

    private static String item(View row) {
        return text(row, R.id.tv_name) + "|" + text(row, R.id.tv_type) + "|" + text(row, R.id.tv_amount) + "|" + text(row, R.id.tv_count);
    }

    @Test
    public void detailShowsTheOrderCopiesItsNumberAndOpensAnItem() throws Exception {
        OrderCenterActivity center = center();
        // Position 0 is the first order's header row; tapping it opens that order's detail.
        OrderDetailActivity detail = detail(center, tab(center, ""), 0);
        assertEquals("订单编号：LO20240611100001", text(detail, R.id.tv_s_num));
        assertEquals("北京市北京市朝阳区建国路88号1号楼101", text(detail, R.id.tv_address));
        assertEquals("李小星  13800000001", text(detail, R.id.tv_address_name));
        assertEquals("未支付|取消订单|去支付", actions(detail));
        ListView items = detail.findViewById(R.id.list_view);
        // The detail list has two item rows among its five, with row 3 naming an extra field.
        assertEquals(5, items.getAdapter().getCount());
        assertEquals("林一抱枕|豪华版|¥80.00|2件", item(row(items, 1)));
        assertEquals("身份证号码", text(row(items, 3), R.id.tv_extra_name1));

        detail.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("LO20240611100001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // Tapping an item row opens that product's page, with the Product under "data".
        items.performItemClick(row(items, 1), 1, 1);
        Intent open = started(detail, DetailActivity.class);
        assertEquals("101", ((Product) open.getSerializableExtra("data")).getId());
    }

    @Test
    public void detailOfAnOrderWithoutExtraInformationOrWhoseFetchFailed() throws Exception {
        order("201").add("additionalInfos", JsonNull.INSTANCE); // its product asks for none: the server sends no list
        OrderCenterActivity center = center();
        ListView all = tab(center, "");
        OrderDetailActivity detail = detail(center, all, 0);
        assertEquals("未支付|取消订单|去支付", actions(detail));
        // Only two rows remain when the order has no additional information list.
        assertEquals(2, ((ListView) detail.findViewById(R.id.list_view)).getAdapter().getCount());

        // an order deleted meanwhile (on another device): copy and contact have no order to read
        int foot = indexOf(all, "LO20240610093012", 2);
        // Removed from the store after the list was loaded, so the row is still shown but the
        // detail's fetch of the order fails.
        server.store().list("orders").remove(order("202"));
        all.performItemClick(row(all, foot), foot, foot);
        OrderDetailActivity gone = Fixture.next(center, OrderDetailActivity.class);
        // The loading dialog hiding marks the end of the failed fetch.
        Wait.until("the failed fetch", 5000, () -> !gone.getLoading().isShowing());
        click(gone, R.id.tv_copy);
        click(gone, R.id.ll_call);
        assertEquals("数据获取异常，请稍后再试", ShadowToast.getTextOfLatestToast());
        // Neither tap may start anything without a fetched order; the toast is the error the
        // screen shows instead.
        assertNull(shadowOf(gone).getNextStartedActivity());
    }

    private static DetailsBean payDialogOrder() throws Exception {
        PayDialog pay = (PayDialog) ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        // The dialog keeps the order it pays in its private field dd, read here by reflection to
        // check which order a pay button opened.
        Field dd = PayDialog.class.getDeclaredField("dd");
        dd.setAccessible(true);
        return (DetailsBean) dd.get(pay);
    }

    /** Pays with the dialog open; the payment app that CREATEPAYMENT's answer opens, and the payment made. */
    private JsonObject pay(Activity from, String orderNo, String amount) throws Exception {
        // tv_btn submits the payment: the server creates a payment record, and the answer opens
        // the payment app.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn).performClick();
        Intent[] alipay = new Intent[1];
        // The lambda both stores and tests the started intent, so the wait ends on the first
        // activity started.
        Wait.until("the payment app", 5000, () -> (alipay[0] = shadowOf(from).getNextStartedActivity()) != null);
        JsonObject payment = server.store().find("payments", "orderNo", orderNo);
        // The amount the server recorded for this order's payment must match the one shown in the
        // dialog.
        assertEquals(amount, payment.get("payAmt").getAsString());
        assertEquals("alipays://platformapi/startapp?saId=10000007&qrcode=" + payment.get("payNo").getAsString(),
                alipay[0].getDataString());
        // Kept so the test can return a result from the payment app with receiveResult.
        detailIntent = alipay[0];
        return payment;
    }

    @Test
    public void payLaterPaysForTheOrderTappedFromTheDetailAndTheList() throws Exception {
        OrderCenterActivity center = center();
        ListView all = tab(center, "");
        OrderDetailActivity detail = detail(center, all, 0);
        // Saved before pay() replaces detailIntent, so the center can later get the detail's
        // result.
        Intent opened = detailIntent;
        detail.findViewById(R.id.tv_pay).performClick();
        assertEquals("LO20240611100001", payDialogOrder().getOrderNo());
        assertEquals("¥220.00", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_amount));
        pay(detail, "LO20240611100001", "220.00");
        // creating a payment never marks an order paid; the payment coming in does
        assertEquals(0, order("201").get("status").getAsInt());
        // Marks the order paid in the store, as the payment coming in would.
        CheckoutApi.markPaid(server.store(), "LO20240611100001");
        // A RESULT_OK from the payment app opens PayResultActivity and closes the detail.
        shadowOf(detail).receiveResult(detailIntent, Activity.RESULT_OK, null);
        started(detail, PayResultActivity.class);
        assertTrue(detail.isFinishing());
        // Returning the detail's result to the center reloads its list; row 3 is the first order's
        // footer.
        shadowOf(center).receiveResult(opened, Activity.RESULT_OK, null);
        Wait.untilWithClock("the reload", 5000, () -> rows(all).get(3).getStatus() == 1);
        assertEquals("已支付|-|-", actions(row(all, 3)));

        // The second payment starts from a list footer rather than the detail, for order
        // LO20240610093012.
        row(all, indexOf(all, "LO20240610093012", 2)).findViewById(R.id.tv_pay).performClick();
        assertEquals("LO20240610093012", payDialogOrder().getOrderNo());
        assertEquals("¥40.00", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_amount));
        pay(center, "LO20240610093012", "40.00");
        shadowOf(center).receiveResult(detailIntent, Activity.RESULT_OK, null);
        started(center, PayResultActivity.class);
        // This payment is never marked paid, so order 202 stays unpaid although its result screen
        // opened.
        assertEquals(0, order("202").get("status").getAsInt());
    }

    @Test
    public void cancelThenDeleteFromTheListAndDeleteFromTheDetail() throws Exception {
        OrderCenterActivity center = center();
        ListView all = tab(center, "");
        // On an unpaid order the footer's tv_delete is the cancel button; after the cancel the
        // same button offers delete.
        row(all, indexOf(all, "LO20240610093012", 2)).findViewById(R.id.tv_delete).performClick();
        Wait.until("the cancel", 5000, () -> rows(all).get(indexOf(all, "LO20240610093012", 2)).getStatus() == -1);
        assertEquals("已取消|删除订单|-", actions(row(all, indexOf(all, "LO20240610093012", 2))));
        assertEquals(-1, order("202").get("status").getAsInt());

        row(all, indexOf(all, "LO20240610093012", 2)).findViewById(R.id.tv_delete).performClick();
        // Deleting removes the order's header, item and footer rows: 35 − 3 = 32.
        Wait.until("the delete", 5000, () -> rows(all).size() == 32);
        assertNull(order("202"));
        // The following order moves up into the removed rows' place.
        assertEquals("LO20240609150405", rows(all).get(4).getOrderNo());

        // Order 207 is seeded cancelled, so its detail offers delete.
        OrderDetailActivity detail = detail(center, all, indexOf(all, "LO20240531110000", 2));
        assertEquals("已取消|删除订单|-", actions(detail));
        detail.findViewById(R.id.tv_delete).performClick();
        toast("删除成功");
        assertTrue(detail.isFinishing());
        // The detail finishes with RESULT_OK, which is what makes the center reload.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertNull(order("207"));
        // the list reloads on the detail's result
        shadowOf(center).receiveResult(detailIntent, Activity.RESULT_OK, null);
        // A second three-row order gone: 32 − 3 = 29.
        Wait.untilWithClock("the reload", 5000, () -> rows(all).size() == 29);
        assertFalse(rows(all).stream().anyMatch(r -> "LO20240531110000".equals(r.getOrderNo())));
    }

    @Test
    public void refundWhereTheRefundFlagAllowsIt() throws Exception {
        // an order placed through checkout and paid; refunded, its logistics show no courier yet
        String orderNo = call(Fixture.signIn("1"), ServerUris.ORDER_SUBMIT + "0", "{\"receivingAddress\":{\"id\":\"1\"},\"orders\":[{"
                + "\"productId\":\"102\",\"details\":[{\"num\":1,\"productSkuId\":\"1021\"}]}]}").getAsJsonObject("resultObject").get("orderNo").getAsString();
        // markPaid makes it paid; with its refund flag the footer offers a refund on tv_pay.
        CheckoutApi.markPaid(server.store(), orderNo);
        OrderCenterActivity center = center();
        ListView all = tab(center, "");
        int foot = indexOf(all, orderNo, 2);
        row(all, foot).findViewById(R.id.tv_pay).performClick();
        // A refund request puts the order at status -4 both in the list and in the store.
        Wait.until("the refund", 5000, () -> rows(all).get(foot).getStatus() == -4);
        assertEquals("已申请退款|查看物流|申请退款", actions(row(all, foot)));
        assertEquals(-4, server.store().find("orders", "orderNo", orderNo).get("status").getAsInt());
        // On a refund-requested order tv_delete opens the logistics screen.
        row(all, foot).findViewById(R.id.tv_delete).performClick();
        ListView track = Fixture.next(center, PathActivity.class).findViewById(R.id.list_view);
        Wait.untilWithClock("the logistics", 5000, () -> track.getAdapter().getCount() > 0);
        View head = row(track, 0);
        // No courier has been assigned yet, so both labels show with empty values.
        assertEquals("快递公司：|快递单号：", text(head, R.id.tv_s_company) + "|" + text(head, R.id.tv_s_num));
        // a paid order without the flag offers no refund on its detail either
        assertEquals("已支付|-|-", actions(detail(center, all, indexOf(all, "LO20240608120000", 2))));
    }

    @Test
    public void logisticsShowsTheOrderHeaderAndItsTrackAndNoConfirmIsOffered() throws Exception {
        OrderCenterActivity center = center();
        ListView all = tab(center, "");
        int foot = indexOf(all, "LO20240605083000", 2);
        // For a shipped order the footer's tv_delete opens the logistics screen.
        row(all, foot).findViewById(R.id.tv_delete).performClick();
        PathActivity path = Fixture.next(center, PathActivity.class);
        ListView track = path.findViewById(R.id.list_view);
        // Four rows: the order header at 0 and three track entries, with the newest at 1.
        Wait.untilWithClock("the track", 5000, () -> track.getAdapter().getCount() == 4);
        View head = row(track, 0);
        assertEquals("快递公司：顺丰速运|快递单号：SF1400000000205|订单状态：已发货", text(head, R.id.tv_s_company) + "|"
                + text(head, R.id.tv_s_num) + "|" + text(head, R.id.tv_status));
        assertEquals("【北京市】快件已到达 北京朝阳营业点，正在派送 2024-06-07 09:12:00",
                text(row(track, 1), R.id.tv_name) + " " + text(row(track, 1), R.id.tv_time));
        assertEquals("【上海市】顺丰速运 已收取快件", text(row(track, 3), R.id.tv_name));
        // confirm receipt stays hidden for a shipped order, in the list and on the detail
        assertEquals("已发货|查看物流|-", actions(detail(center, all, foot)));
    }

    @Test
    public void editAddressAndIdentityThroughTheirPickersBehindConfirmDialogs() throws Exception {
        OrderCenterActivity center = center();
        OrderDetailActivity detail = detail(center, tab(center, ""), 0);
        // Editing the address asks for confirmation first; the positive button opens the address
        // picker.
        detail.findViewById(R.id.rl_address).performClick();
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent picker = started(detail, AddressManageActivity.class);
        // AddressManageActivity (the address helper's list) answers a pick as its onItemClick does:
        // RESULT_OK with the address under "data"
        AddressRes.ResultObjectBean ad = new AddressRes.ResultObjectBean();
        ad.setRealName("周小米");
        ad.setPhone("13900000009");
        ad.setProvince("广东省");
        ad.setCity("深圳市");
        ad.setDistrict("南山区");
        ad.setDistrictCode("440305");
        ad.setDetailedAddress("科技园1栋");
        // Sends the picked address back as the picker would, and the detail saves it to the order.
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("data", ad));
        toast("收货地址修改成功");
        assertEquals("广东省深圳市南山区科技园1栋", text(detail, R.id.tv_address));
        assertEquals("周小米  13900000009", text(detail, R.id.tv_address_name));
        JsonObject o = order("201");
        // The new name, district, code and street are written into the store's copy of the order.
        assertEquals("周小米 南山区 440305 科技园1栋", o.get("realName").getAsString() + " " + o.get("district").getAsString()
                + " " + o.get("districtCode").getAsString() + " " + o.get("detailedAddress").getAsString());

        // Runs the main thread's pending work before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.rl_infos).performClick();
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent infos = started(detail, InfoManageActivity.class);
        // InfoManageActivity (the address helper's) answers a pick the same way
        InfoRes.ResultObjectBean info = new InfoRes.ResultObjectBean();
        info.setIdCardName("周小米");
        info.setIdCardNo("44030519900101002X");
        info.setWeibo("xiaomi_wb");
        shadowOf(detail).receiveResult(infos, Activity.RESULT_OK, new Intent().putExtra("data", info));
        ListView items = detail.findViewById(R.id.list_view);
        // The picked weibo fills its field in the detail list.
        assertEquals("xiaomi_wb", text(row(items, 4), R.id.et_extra_name1));
        // The toast text is compared as it stands, and the wait also moves the clock.
        Wait.untilWithClock("the identity saved", 5000, () -> "身份信息修改成功修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("周小米,44030519900101002X,xiaomi_wb", infos(order("201")));
    }

    @Test
    public void editExtraFieldsThroughTheInputDialogAndRefusals() throws Exception {
        OrderCenterActivity center = center();
        ListView all = tab(center, "");
        OrderDetailActivity detail = detail(center, all, 0);
        ListView items = detail.findViewById(R.id.list_view);
        // a required field left empty is refused
        typeExtra(row(items, 2), "");
        detail.findViewById(R.id.tv_change).performClick();
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        toast("身份证姓名不能为空");
        assertEquals("李小星,110101199506010011,", infos(order("201")));

        typeExtra(row(items, 2), "李星星");
        // Row 4 is the optional third field, empty in the seed.
        typeExtra(row(items, 4), "xx_weibo");
        assertEquals("xx_weibo", text(row(items, 4), R.id.et_extra_name1));
        detail.findViewById(R.id.tv_change).performClick();
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        toast("附加信息修改成功");
        assertEquals("李星星,110101199506010011,xx_weibo", infos(order("201")));

        // a refunded order (-2) refuses every edit before any dialog
        OrderDetailActivity closed = detail(center, all, indexOf(all, "LO20240528160000", 2));
        // Remembered so the check at the end can prove that no new dialog opened.
        Dialog before = ShadowDialog.getLatestDialog();
        closed.findViewById(R.id.rl_address).performClick();
        // The refused address edit shows a toast without asking for confirmation.
        assertEquals("订单已删除，无法修改收货地址", ShadowToast.getTextOfLatestToast());
        // Runs the pending main-thread work so the next toast is the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        closed.findViewById(R.id.tv_change).performClick();
        assertEquals("订单已删除，无法修改附加信息", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    private String refused(String path, String body) throws Exception {
        // Gives "ok" for a successful answer, otherwise the server's error message, so each
        // refusal can be checked by its text.
        JsonObject reply = call(token, path, body);
        return reply.get("success").getAsBoolean() ? "ok" : reply.get("errorMessage").getAsString();
    }

    private String ids(String body) throws Exception {
        List<String> ids = new ArrayList<>();
        // The ids of the one page of ORDER_LIST that the body asks for, joined by commas in list
        // order.
        call(token, ServerUris.ORDER_LIST, body).getAsJsonObject("resultObject").getAsJsonArray("list")
                .forEach(e -> ids.add(e.getAsJsonObject().get("id").getAsString()));
        return String.join(",", ids);
    }

    @Test
    public void serverKeepsOrdersToTheirUserAndMovesStatusOnlyWhereAllowed() throws Exception {
        token = Fixture.signIn("1");
        // User 1's 11 orders in pages of 4 give pages of 4, 4 and 3, so page 3 holds the last
        // three.
        assertEquals("209,210,211", ids("{\"limit\":4,\"currPage\":3,\"payStatus\":\"\"}"));
        // The unpaid filter returns the same three orders as the unpaid tab.
        assertEquals("201,202,207", ids("{\"limit\":20,\"currPage\":1,\"payStatus\":\"0\"}"));
        // Order 212 is outside user 1's orders, so the server answers as if it did not exist.
        assertEquals("订单不存在", refused(ServerUris.ORDER_INFO + "212", ""));
        assertEquals("订单不存在", refused(ServerUris.CANCEL + "212", ""));
        assertEquals("订单当前状态无法取消", refused(ServerUris.CANCEL + "203", ""));
        assertEquals("订单当前状态无法删除", refused(ServerUris.ORDERDELETE + "201", ""));
        assertEquals("该订单不支持退款", refused(ServerUris.DRAWBACK, "{\"orderNo\":\"LO20240608120000\"}"));
        assertEquals("订单当前状态无法申请退款", refused(ServerUris.DRAWBACK, "{\"orderNo\":\"LO20240610093012\"}"));
        assertEquals("订单未发货，无法确认收货", refused(ServerUris.CONFIRM + "LO20240608120000", ""));
        assertEquals("订单已删除，无法修改收货地址", refused(ServerUris.UPDATEADDRESS + "209", "{\"realName\":\"x\"}"));
        assertEquals("身份证号码格式不正确", refused(ServerUris.UPDATEADDITIONALINFO_ORDER + "201",
                "{\"additionalInfos\":[{\"fieldName\":\"身份证号码\",\"fieldValue\":\"12345\"}]}"));
        // The refused calls leave the orders as seeded: no extra information written, 212 still 0,
        // 203 still 1.
        assertEquals("李小星,110101199506010011,", infos(order("201")));
        assertEquals(0, order("212").get("status").getAsInt());
        assertEquals(1, order("203").get("status").getAsInt());

        // confirming receipt of the shipped order makes it received
        assertEquals("ok", refused(ServerUris.CONFIRM + "LO20240605083000", ""));
        assertEquals(3, order("205").get("status").getAsInt());
        token = null;
        // With no token the list call answers with code 10086 and no orders.
        assertEquals(10086, call(token, ServerUris.ORDER_LIST, "{}").get("code").getAsInt());
    }
}
