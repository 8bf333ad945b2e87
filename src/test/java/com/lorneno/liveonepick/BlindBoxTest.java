/*
 * Checks the blind-box screens, reached from the Mine tab's service entry, against a store that is
 * reset before each test and signed in as user 1. openBoxes waits for the three seeded boxes. The
 * tests then open boxes, pay postage through the checkout helpers shared with CheckoutTest, and
 * read the records screen, checking both the screens and the store's boxes, prizes, openRecords
 * and orders. The last test calls the endpoints directly with the signed-in token and never shows
 * a screen.
 */
package com.lorneno.liveonepick;

import static com.lorneno.liveonepick.CheckoutTest.str;
import static com.lorneno.liveonepick.Fixture.call;
import static com.lorneno.liveonepick.Fixture.click;
import static com.lorneno.liveonepick.Fixture.row;
import static com.lorneno.liveonepick.Fixture.started;
import static com.lorneno.liveonepick.Fixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.ui.BoxListActivity;
import com.lorneno.liveonepick.ui.OpenActivity;
import com.lorneno.liveonepick.ui.OpenRecordActivity;
import com.lorneno.liveonepick.ui.OrderConfirmActivity;
import com.lorneno.liveonepick.ui.PayResultActivity;
import com.lorneno.liveonepick.view.OpenDailog;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.CheckoutApi;
import stub.Store;

/** Blind boxes: the list, opening one, paying their postage, the prize records. */
@RunWith(RobolectricTestRunner.class)
public class BlindBoxTest {
    /**
     * Reassigned before each test, and again mid-test when the last test resets the server.
     */
    private Store store;
    /**
     * Kept for the direct endpoint calls of the last test.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        store = Fixture.reset().store();
        token = Fixture.signIn("1");
    }

    @Test
    public void theListShowsEachBoxWithItsCountsAndPostageDeadline() throws Exception {
        ListView list = openBoxes().findViewById(R.id.list_view);
        // Row 0 holds product 105, with 2 of its 3 boxes still unopened. Row 1's boxes are all
        // opened.
        View first = row(list, 0);
        assertEquals("林一后援会", text(first, R.id.tv_idol_name));
        assertEquals("未开盒数量：2件    购买总数：3件", text(first, R.id.tv_count));
        assertEquals("本盒共3款，随机开出一款", text(first, R.id.tv_type));
        assertEquals("未开盒数量：0件    购买总数：2件", text(row(list, 1), R.id.tv_count));
        // still on sale: the deadline is more than 15 days off, so the end time shows as it is
        assertEquals("补邮截至日期:2027-12-31 20:00:00 000", text(row(list, 2), R.id.tv_time_end));
    }

    @Test
    public void openingDrawsAPrizeUntilNoneAreLeft() throws Exception {
        BoxListActivity boxes = openBoxes();
        View first = row(boxes.findViewById(R.id.list_view), 0);
        assertEquals("开盒", text(first, R.id.tv_delete));
        click(first.findViewById(R.id.tv_delete));
        OpenActivity open = Fixture.next(boxes, OpenActivity.class);
        // The count shown matches the box's noOpenNum of 2.
        assertEquals("x 2", text(open, R.id.tv_see));

        click(open.findViewById(R.id.tv_open));
        Wait.until("the prize", 5000, () -> ShadowDialog.getLatestDialog() instanceof OpenDailog);
        Dialog prize = ShadowDialog.getLatestDialog();
        List<JsonObject> records = store.findAll("openRecords", "productId", "105");
        // The dialog names the prize of the newest openRecords entry for product 105, that is, the
        // one this open just drew.
        assertEquals(str(records.get(records.size() - 1), "spuName"), ((TextView) prize.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("x 1", text(open, R.id.tv_see));
        // One open takes one box off noOpenNum and one unit off the prizes' summed stock.
        assertEquals(1, box("105").get("noOpenNum").getAsInt());
        assertEquals(10, store.findAll("prizes", "productId", "105").stream().mapToInt(p -> p.get("stock").getAsInt()).sum()); // 11 before
        // tv_att is the prize dialog's button, tapped before the next open.
        click(prize.findViewById(R.id.tv_att));

        click(open.findViewById(R.id.tv_open));
        // The second dialog must be a new instance; otherwise the first one would satisfy the wait
        // at once.
        Wait.until("the second prize", 5000, () -> ShadowDialog.getLatestDialog() instanceof OpenDailog && ShadowDialog.getLatestDialog() != prize);
        assertEquals("x 0", text(open, R.id.tv_see));
        // With none left, the open is refused with a toast and the stored counts stay put.
        click(open.findViewById(R.id.tv_open));
        Fixture.toast("没有可开启的盲盒了");
        assertEquals("x 0", text(open, R.id.tv_see));
        assertEquals(0, box("105").get("noOpenNum").getAsInt());
        // Three records in all: the box already opened in the seed (3 bought, 2 unopened) and the
        // two opened here.
        assertEquals(3, store.findAll("openRecords", "productId", "105").size());
    }

    @Test
    public void postageIsPaidThroughTheCheckoutOnceTheBoxesAreOpened() throws Exception {
        BoxListActivity boxes = openBoxes();
        ListView list = boxes.findViewById(R.id.list_view);
        // Row 2's sale is still running, so its postage is refused first. Row 0 still has unopened
        // boxes, so its postage is refused for that reason.
        click(row(list, 2).findViewById(R.id.tv_pay));
        assertEquals("售卖未结束，暂时不能支付运费", ShadowToast.getTextOfLatestToast());
        click(row(list, 0).findViewById(R.id.tv_pay));
        assertEquals("存在未开启盲盒，请先开启盲盒", ShadowToast.getTextOfLatestToast());

        // Row 1 (product 110) has every box opened, so its postage goes to the confirm screen.
        click(row(list, 1).findViewById(R.id.tv_pay));
        OrderConfirmActivity confirm = Fixture.next(boxes, OrderConfirmActivity.class);
        // The list finishes itself when it hands over to checkout.
        assertTrue(boxes.isFinishing());
        // The postage alone makes the total: ¥10.00.
        Wait.until("the postage", 5000, () -> "¥10.00".equals(CheckoutTest.total(confirm)));
        CheckoutTest.pickAddress(confirm, "1");
        click(confirm.findViewById(R.id.tv_btn));
        Intent alipay = CheckoutTest.payWith(confirm, R.id.ll_ali, "¥10.00");
        assertTrue(alipay.getDataString().startsWith("alipays://platformapi/startapp?saId=10000007&qrcode="));

        JsonObject order = CheckoutTest.newest(1).get(0);
        // The postage order is saved with source 99, product 110, the postage as payAmt, and
        // status 0 until paid.
        assertEquals(99, order.get("source").getAsInt());
        assertEquals("110", str(order, "productId"));
        assertEquals("10.00", str(order, "payAmt"));
        assertEquals(0, order.get("status").getAsInt());
        // Returning from the payment app leads to the result page whatever it answered.
        shadowOf(confirm).receiveResult(alipay, Activity.RESULT_OK, null);
        started(confirm, PayResultActivity.class);

        // markPaid stands in for the payment notice. It also sets the box's postagePaid flag, so a
        // fresh list refuses a second payment.
        CheckoutApi.markPaid(store, str(order, "orderNo"));
        assertTrue(box("110").get("postagePaid").getAsBoolean());
        click(row(openBoxes().findViewById(R.id.list_view), 1).findViewById(R.id.tv_pay));
        assertEquals("已完成补邮", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRecordsListEachPrizeUnderItsFanClubNewestFirst() throws Exception {
        // The records screen opens from ll_record on the box list.
        BoxListActivity boxes = openBoxes();
        click(boxes.findViewById(R.id.ll_record));
        OpenRecordActivity records = Fixture.next(boxes, OpenRecordActivity.class);
        ListView list = records.findViewById(R.id.list_view);
        Wait.untilWithClock("the records", 5000, () -> list.getAdapter().getCount() == 3);
        assertEquals("林一后援会", text(row(list, 0), R.id.tv_idol_name));
        assertEquals("出奖结果：签名海报B款", text(row(list, 0), R.id.tv_info));
        assertEquals("周星后援会", text(row(list, 1), R.id.tv_idol_name));
        // Row 1 starts a new club after row 0 and shows its ll_top header, while row 2's header is
        // hidden.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.ll_top).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.ll_top).getVisibility());
        assertEquals("出奖结果：T恤S码", text(row(list, 2), R.id.tv_info));
    }

    @Test
    public void pagesDrawsPaidBoxOrdersAndPostageRules() throws Exception {
        // With two per page, page 2 of the three boxes holds one, product 133.
        JsonArray page2 = call(token, ServerUris.BLINDMBOXLIST + "?limit=2&currPage=2", null).getAsJsonArray("resultObject");
        assertEquals("1 133", page2.size() + " " + str(page2.get(0).getAsJsonObject(), "productId"));
        // The postage settlement for 105 is refused at the server too, with the same message the
        // list shows.
        assertEquals("存在未开启盲盒，请先开启盲盒", str(call(token, ServerUris.SETTLEMENT4POSTAGE + "105", "{}"), "errorMessage"));

        // the same seed draws the same prizes again after a reset
        String body = "{\"productId\":\"133\",\"num\":1}";
        // The draw for 133 is recorded. After a reset and a fresh sign-in, the same request must
        // give an identical response, so the stub's draw depends only on its seed.
        String drawn = call(token, ServerUris.OPEN, body).toString();
        store = Fixture.reset().store();
        token = Fixture.signIn("1");
        assertEquals(drawn, call(token, ServerUris.OPEN, body).toString());

        // a paid order of a blind-box product gives its boxes; unpaid, it gives none
        store.add("addresses", JsonParser.parseString("{\"id\":\"901\",\"userId\":\"1\"}").getAsJsonObject());
        // Two units of SKU 1331 of product 133 are submitted in one order.
        JsonObject info = call(token, ServerUris.ORDER_SUBMIT + "0", "{\"receivingAddress\":{\"id\":\"901\"},\"orders\":[{\"fanClubId\":\"17\","
                + "\"productId\":\"133\",\"details\":[{\"num\":2,\"productSkuId\":\"1331\"}]}]}");
        String orderNo = str(info.getAsJsonObject("resultObject"), "orderNo");
        assertEquals("50.00", str(info.getAsJsonObject("resultObject"), "payAmt")); // 2×20 + 10
        // Submitting alone leaves the box count at 1. Only markPaid adds the two bought boxes,
        // giving 3.
        assertEquals(1, box("133").get("num").getAsInt());
        CheckoutApi.markPaid(store, orderNo);
        assertEquals(3, box("133").get("num").getAsInt());
        assertEquals(2, box("133").get("noOpenNum").getAsInt()); // the one box was opened above
    }

    /**
     * Opens the Mine tab as user 1, taps ll_service and waits until all three seeded boxes are
     * listed.
     */
    private BoxListActivity openBoxes() throws Exception {
        MainActivity main = Fixture.mine("1");
        click(main.findViewById(R.id.ll_service));
        BoxListActivity boxes = Fixture.next(main, BoxListActivity.class);
        ListView list = boxes.findViewById(R.id.list_view);
        Wait.untilWithClock("the boxes", 5000, () -> list.getAdapter().getCount() == 3);
        return boxes;
    }

    private JsonObject box(String productId) {
        // get() throws NoSuchElementException, failing the test, when user 1 has no box of that
        // product.
        return store.findAll("boxes", "userId", "1").stream().filter(b -> str(b, "productId").equals(productId)).findFirst().get();
    }
}
