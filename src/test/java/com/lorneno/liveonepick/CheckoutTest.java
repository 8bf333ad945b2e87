/*
 * Exercises the cart, the order confirm screen and the pay dialog against the stub server, whose
 * store is reset before each test. Cart lines and addresses are written straight into the store,
 * while buyNow fills App.sel before building the confirm screen. The address and identity pickers
 * are answered by delivering a result with the chosen bean. payWith drives the PayDialog and
 * returns whatever the confirm screen started. The tests then compare the new orders, payments and
 * cart lines in the store. The static helpers are shared with the blind-box tests.
 */
package com.lorneno.liveonepick;

import static com.lorneno.liveonepick.Fixture.click;
import static com.lorneno.liveonepick.Fixture.row;
import static com.lorneno.liveonepick.Fixture.started;
import static com.lorneno.liveonepick.Fixture.tapDialogButton;
import static com.lorneno.liveonepick.Fixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorneno.liveonepick.entity.AddressRes;
import com.lorneno.liveonepick.entity.CarListResponse;
import com.lorneno.liveonepick.entity.InfoRes;
import com.lorneno.liveonepick.ui.AddressManageActivity;
import com.lorneno.liveonepick.ui.BuyCarActivity;
import com.lorneno.liveonepick.ui.InfoManageActivity;
import com.lorneno.liveonepick.ui.OrderConfirmActivity;
import com.lorneno.liveonepick.ui.PayResultActivity;
import com.lorneno.liveonepick.ui.WebActivity;
import com.lorneno.liveonepick.view.InputDailog;
import com.lorneno.liveonepick.view.PayDialog;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.CheckoutApi;
import stub.StubServer;
import stub.Store;

/** Cart, checkout (buy now, cart) and payment (Alipay, WeChat mini program), with the pay result page. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /**
     * Reassigned before each test from the fresh stub server.
     */
    private Store store;

    @Before
    public void setUp() throws Exception {
        store = Fixture.reset().store();
    }

    @Test
    public void cartSelectsTotalsDeletesAndHandsTheSelectionToCheckout() throws Exception {
        // Four lines priced, per the totals below, at 50 for SKU 1011, 80 for 1012, 30 for 1061
        // and 70 for 1311.
        addToCart("101", "1011", 2);
        addToCart("101", "1012", 1);
        addToCart("106", "1061", 1);
        addToCart("131", "1311", 1);
        BuyCarActivity cart = openCart();
        ListView list = cart.findViewById(R.id.list_view);
        TextView amount = cart.findViewById(R.id.bottom_bar).findViewById(R.id.tv_amount); // rows have one too
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("林一后援会", text(row(list, 0), R.id.tv_idol_name));
        // The second line is of the same club as the first, so its club header is hidden.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.ll_main).getVisibility()); // same club

        // With nothing selected, delete only shows a toast and sends nothing.
        click(cart.findViewById(R.id.iv_delete));
        assertEquals("请选择需要删除的商品", ShadowToast.getTextOfLatestToast());
        click(cart.findViewById(R.id.tv_all));
        assertEquals("¥280.00", amount.getText().toString()); // 2×50 + 80 + 30 + 70
        // Tapping a selected line unselects it: 280 minus product 131's 70 gives 210.
        click(row(list, 3).findViewById(R.id.rl_info));
        assertEquals("¥210.00", amount.getText().toString());

        // long press: one item
        row(list, 3).findViewById(R.id.rl_info).performLongClick();
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        Wait.until("the cart without 131", 5000, () -> list.getAdapter().getCount() == 3);
        // delete the selected ones
        click(row(list, 2).findViewById(R.id.rl_info));
        click(cart.findViewById(R.id.iv_delete));
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        Wait.until("the cart without 106", 5000, () -> list.getAdapter().getCount() == 2);
        assertEquals("[101, 101]", store.findAll("cart", "userId", "1").stream().map(c -> str(c, "productId")).toList().toString());

        // Tapping the club's row checks every line of that club: 2×50 + 80 = 180.
        click(row(list, 0).findViewById(R.id.ll_main)); // the club's check selects its items
        assertEquals("¥180.00", amount.getText().toString());
        click(cart.findViewById(R.id.tv_btn));
        Intent next = started(cart, OrderConfirmActivity.class);
        // The confirm intent carries data 1. App.sel holds the two selected lines in list order,
        // SKU 1012 second.
        assertEquals(1, next.getIntExtra("data", 0));
        assertEquals(2, App.sel.size());
        assertEquals("1012", App.sel.get(1).getSkuId());
        // back from the confirm screen without paying, then checkout again: the same two items
        click(cart.findViewById(R.id.tv_btn));
        started(cart, OrderConfirmActivity.class);
        assertEquals(2, App.sel.size());
    }

    @Test
    public void twoProductsOfOneClubKeepTheExtraInformationTypedForEach() throws Exception {
        JsonObject field = new JsonObject(); // 102 is of 101's club and asks for a WeChat id
        field.addProperty("productId", "102");
        field.addProperty("feildName", "微信号");
        field.addProperty("fieldReg", "");
        field.addProperty("required", true);
        store.add("additionalInfoFields", field);
        addToCart("101", "1011", 1);
        addToCart("102", "1021", 1);
        BuyCarActivity cart = openCart();
        click(cart.findViewById(R.id.tv_all));
        click(cart.findViewById(R.id.tv_btn));
        OrderConfirmActivity confirm = Fixture.next(cart, OrderConfirmActivity.class);
        ListView list = confirm.findViewById(R.id.list_view);
        // Five rows for the two products of one club. Row 4 is the extra-information row for 102's
        // required field.
        Wait.until("the settlement", 5000, () -> list.getAdapter().getCount() == 5);
        pickAddress(confirm, "1");
        pickIdentity(confirm, "李四", "110101199001011234");
        typeExtra(row(list, 4), "wx_lisi");
        click(confirm.findViewById(R.id.tv_btn));
        payWith(confirm, R.id.ll_ali, total(confirm));

        List<JsonObject> orders = newest(2);
        // The identity fills the first order's infos 0 and 1. The WeChat id typed in row 4 goes
        // only to the second order, 102's.
        assertEquals("李四,110101199001011234", info(orders.get(0), 0) + "," + info(orders.get(0), 1));
        assertEquals("wx_lisi", info(orders.get(1), 0));
    }

    @Test
    public void checkoutFromTheCartCreatesAnUnpaidOrderAndPaysWithAlipay() throws Exception {
        addToCart("101", "1011", 2);
        addToCart("106", "1061", 1);
        BuyCarActivity cart = openCart();
        click(cart.findViewById(R.id.tv_all));
        click(cart.findViewById(R.id.tv_btn));
        OrderConfirmActivity confirm = Fixture.next(cart, OrderConfirmActivity.class);
        ListView list = confirm.findViewById(R.id.list_view);
        // Six rows for two clubs, one product each.
        Wait.until("the settlement", 5000, () -> list.getAdapter().getCount() == 6);
        assertEquals("¥150.00", total(confirm)); // (2×50 + 10) + (30 + 10)
        // Row 0 shows the 101 club's subtotal with its postage.
        assertEquals("¥110.00", text(row(list, 0), R.id.tv_amount_all));

        pickAddress(confirm, "1");
        assertEquals("张三  13900000009", text(confirm, R.id.tv_address_name));
        pickIdentity(confirm, "李四", "110101199001011234");
        assertEquals("李四", text(confirm, R.id.tv_info_name));

        click(confirm.findViewById(R.id.tv_btn));
        // A seeded required field asks for a WeChat id, so the submit is refused until row 4 is
        // filled.
        assertEquals("请输入微信号", ShadowToast.getTextOfLatestToast());
        typeExtra(row(list, 4), "wx_lisi");
        click(confirm.findViewById(R.id.tv_btn));
        Intent alipay = payWith(confirm, R.id.ll_ali, "¥150.00");

        List<JsonObject> orders = newest(2);
        String orderNo = str(orders.get(0), "orderNo");
        // Both orders share one orderNo, and a single payment covers their sum, 110 + 40 = 150.
        assertEquals(orderNo, str(orders.get(1), "orderNo"));
        assertEquals("110.00 40.00", str(orders.get(0), "payAmt") + " " + str(orders.get(1), "payAmt"));
        assertEquals("李四", info(orders.get(0), 0));
        assertEquals("wx_lisi", info(orders.get(1), 0));
        // The address comes from pickAddress. Orders from the cart have source 1, against 0 for
        // buy now below.
        assertEquals("文三路1号 1", str(orders.get(1), "detailedAddress") + " " + str(orders.get(1), "source"));
        // The submitted lines have left the cart.
        assertTrue(store.findAll("cart", "userId", "1").isEmpty());
        JsonObject payment = store.find("payments", "orderNo", orderNo);
        assertEquals("150.00", str(payment, "payAmt"));
        // The Alipay link carries the payment's payNo.
        assertEquals("alipays://platformapi/startapp?saId=10000007&qrcode=" + str(payment, "payNo"), alipay.getDataString());

        // back from Alipay, whatever it answered: the result page; the order stays unpaid
        shadowOf(confirm).receiveResult(alipay, Activity.RESULT_CANCELED, null);
        started(confirm, PayResultActivity.class);
        assertTrue(confirm.isFinishing());
        // Leaving for the result page clears App.sel, and neither order is marked paid.
        assertTrue(App.sel.isEmpty());
        for (JsonObject o : orders) assertEquals(0, o.get("status").getAsInt());
    }

    @Test
    public void buyNowPaysInTheWeChatMiniProgramAndTheResultPageLeadsOn() throws Exception {
        // buyNow builds the confirm screen directly, so user 1 is signed in first.
        Fixture.signIn("1");
        ActivityController<OrderConfirmActivity> controller = buyNow("131", "1312", 2);
        OrderConfirmActivity confirm = controller.get();
        Wait.until("the settlement", 5000, () -> "¥210.00".equals(total(confirm))); // 2×100 + 10
        pickAddress(confirm, "1");
        click(confirm.findViewById(R.id.tv_btn));
        assertNull(payWith(confirm, R.id.ll_weixin, "¥210.00")); // WeChat is not installed here: the SDK starts nothing

        JsonObject order = newest(1).get(0);
        // The mini-program path saves the order with source 0 and creates no payment record.
        assertEquals("source 0 payStatus 0", "source " + str(order, "source") + " payStatus " + str(order, "payStatus"));
        assertNull(store.find("payments", "orderNo", str(order, "orderNo")));
        // coming back from the mini program
        controller.pause().resume();
        PayResultActivity result = Fixture.next(confirm, PayResultActivity.class);
        assertTrue(confirm.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());

        assertEquals("联系客服", text(result, R.id.tv_other));
        // The contact button opens WebActivity and closes the result page.
        click(result.findViewById(R.id.tv_other));
        started(result, WebActivity.class);
        assertTrue(result.isFinishing());
        // Each remaining button is tried on a fresh result page, since the previous one has
        // finished.
        result = Robolectric.buildActivity(PayResultActivity.class).setup().get();
        click(result.findViewById(R.id.tv_home));
        started(result, MainActivity.class);
        result = Robolectric.buildActivity(PayResultActivity.class).setup().get();
        click(result.findViewById(R.id.tv_finish));
        assertTrue(result.isFinishing());

        CheckoutApi.markPaid(store, str(order, "orderNo")); // the payment came in
        assertEquals("status 1 payStatus 1", "status " + str(order, "status") + " payStatus " + str(order, "payStatus"));
    }

    @Test
    public void submitNeedsAnAddressAndTheExtraInformationAsItsRulesSay() throws Exception {
        // User 2 has no saved addresses, so the first submit below is refused before anything else
        // is checked.
        Fixture.signIn("2"); // no addresses
        OrderConfirmActivity confirm = buyNow("101", "1011", 1).get();
        ListView list = confirm.findViewById(R.id.list_view);
        // Three rows: the product's and, at rows 1 and 2, the identity name and number fields that
        // typeExtra edits.
        Wait.until("the settlement", 5000, () -> list.getAdapter().getCount() == 3);
        click(confirm.findViewById(R.id.tv_btn));
        assertEquals("请先选择收货地址", ShadowToast.getTextOfLatestToast());

        // Picking an address triggers a new settlement. The wait lets the list settle before the
        // identity is set.
        pickAddress(confirm, "2");
        Wait.until("the settlement again", 5000, () -> list.getAdapter().getCount() == 3);
        pickIdentity(confirm, "Li", "11010119900101123"); // a name in Latin letters, an ID one digit short
        click(confirm.findViewById(R.id.tv_btn));
        assertEquals("请输入正确的身份证姓名", ShadowToast.getTextOfLatestToast());
        // Each fix moves the refusal to the next rule: name, then ID number, then age.
        typeExtra(row(list, 1), "王五");
        click(confirm.findViewById(R.id.tv_btn));
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        typeExtra(row(list, 2), "110101201203041234"); // born 2012
        click(confirm.findViewById(R.id.tv_btn));
        assertEquals("抱歉，暂不面向未成年人销售商品", ShadowToast.getTextOfLatestToast());
        // No rule passed, so no pay dialog appeared and user 2 has no order.
        assertFalse(ShadowDialog.getLatestDialog() instanceof PayDialog);
        assertTrue(store.findAll("orders", "userId", "2").isEmpty());
    }

    @Test
    public void payingWithoutAnAddressFromTheSettlementEndsTheLoadingWithAMessage() throws Exception {
        Fixture.signIn("2"); // no addresses
        OrderConfirmActivity confirm = buyNow("131", "1311", 1).get();
        Wait.until("the settlement", 5000, () -> total(confirm).length() > 1);
        pickAddress(confirm, "1"); // user 1's: the settlement refuses it and brings no address
        click(confirm.findViewById(R.id.tv_btn));
        // Nothing is started, and the loading ends with the error toast.
        assertNull(payWith(confirm, R.id.ll_ali, total(confirm)));
        assertEquals("数据获取异常，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(store.findAll("orders", "userId", "2").isEmpty());
    }

    // --- steps shared with BlindBoxTest and OrdersTest ---

    /**
     * The address screens are another part's (not on this branch): the address goes in the store as adding it there
     * would put it, and comes back as AddressManageActivity hands it back (a result with the bean in extra "data").
     */
    static void pickAddress(OrderConfirmActivity confirm, String userId) throws Exception {
        // The id is "90" plus the user id: 901 for user 1, 902 for user 2.
        AddressRes.ResultObjectBean bean = new AddressRes.ResultObjectBean();
        bean.setId("90" + userId);
        bean.setRealName("张三");
        bean.setPhone("13900000009");
        bean.setProvince("浙江省");
        bean.setCity("杭州市");
        bean.setDistrict("西湖区");
        bean.setDetailedAddress("文三路1号");
        // Serialised with the stub server's Gson, so the stored fields carry the names the stub
        // reads.
        JsonObject a = StubServer.GSON.toJsonTree(bean).getAsJsonObject();
        // The owner is stored beside the bean's fields. The last test relies on the settlement
        // refusing another user's address.
        a.addProperty("userId", userId);
        StubServer.get().store().add("addresses", a);
        click(confirm.findViewById(R.id.rl_address));
        Intent picker = started(confirm, AddressManageActivity.class);
        // The result carries the same bean in extra "data", and the confirm screen settles again
        // for that address.
        shadowOf(confirm).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("data", bean));
        TextView address = confirm.findViewById(R.id.tv_address);
        // Both the address text and the end of the loading dialog are awaited, so the new totals
        // are in place on return.
        Wait.until("the settlement for the address", 5000, () -> "浙江省杭州市西湖区文三路1号".equals(address.getText().toString())
                && !confirm.getLoading().isShowing());
    }

    /** InfoManageActivity (another part's too) hands its pick back the same way. */
    static void pickIdentity(OrderConfirmActivity confirm, String name, String idNo) {
        click(confirm.findViewById(R.id.rl_infos));
        Intent picker = started(confirm, InfoManageActivity.class);
        InfoRes.ResultObjectBean bean = new InfoRes.ResultObjectBean();
        bean.setIdCardName(name);
        bean.setIdCardNo(idNo);
        // Nothing waits after the identity result. The callers read tv_info_name or submit
        // straight away.
        shadowOf(confirm).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("data", bean));
    }

    /** In the pay dialog (showing amount): the way, then pay; the activity it starts, if any. */
    static Intent payWith(OrderConfirmActivity confirm, int way, String amount) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must be a showing PayDialog opened by the preceding submit.
        assertTrue(dialog instanceof PayDialog && dialog.isShowing());
        assertEquals(amount, text(dialog.getWindow().getDecorView(), R.id.tv_amount));
        click(dialog.findViewById(way));
        click(dialog.findViewById(R.id.tv_btn));
        // The loading covers creating the order and the payment. It closes once both answers are
        // in.
        Wait.until("the order and its payment", 5000, () -> !confirm.getLoading().isShowing());
        // Null when the confirm screen started nothing, as on the WeChat path or after an error.
        return shadowOf(confirm).getNextStartedActivity();
    }

    /** The order's total in the bottom bar (the rows have a tv_amount too). */
    static String total(Activity a) {
        return text(a.findViewById(R.id.bottom_bar), R.id.tv_amount);
    }

    /** The orders made last (the order screens' seed may hold others). */
    static List<JsonObject> newest(int n) {
        List<JsonObject> orders = StubServer.get().store().list("orders");
        // A view of the last n stored orders. subList throws if fewer than n exist.
        return orders.subList(orders.size() - n, orders.size());
    }

    static String str(JsonObject o, String field) {
        // Throws a NullPointerException when the field is absent, failing the test there.
        return o.get(field).getAsString();
    }

    private static String info(JsonObject order, int i) {
        // Reads feildValue, spelled as the store's JSON key, from the order's i-th additionalInfos
        // entry.
        return str(order.getAsJsonArray("additionalInfos").get(i).getAsJsonObject(), "feildValue");
    }

    private void addToCart(String productId, String skuId, int num) {
        JsonObject item = new JsonObject();
        item.addProperty("userId", "1");
        // The club is copied from the product record, so the cart groups lines by club.
        item.addProperty("fanClubId", store.find("products", "id", productId).get("fanClubId").getAsString());
        item.addProperty("productId", productId);
        item.addProperty("productSkuId", skuId);
        item.addProperty("num", num);
        store.add("cart", item); // as the detail screen's add-to-cart leaves it
    }

    /** User 1 signed in: the Mine tab, then the cart. */
    private BuyCarActivity openCart() throws Exception {
        MainActivity main = Fixture.mine("1");
        // ll_car on the Mine tab opens the cart. The wait ends at the first listed line.
        click(main.findViewById(R.id.ll_car));
        BuyCarActivity cart = Fixture.next(main, BuyCarActivity.class);
        ListView list = cart.findViewById(R.id.list_view);
        Wait.until("the cart", 5000, () -> list.getAdapter().getCount() > 0);
        return cart;
    }

    /** As the detail screen's "buy now" does it: one cart-style entry in App.sel, then the confirm screen. */
    private ActivityController<OrderConfirmActivity> buyNow(String productId, String skuId, int num) {
        // The product's club and name are copied into the bean. num is set as a string, as the
        // bean's setter takes it.
        JsonObject product = store.find("products", "id", productId);
        CarListResponse.ResultObjectBean.CartProductsBean bean = new CarListResponse.ResultObjectBean.CartProductsBean();
        bean.setFanClubId(product.get("fanClubId").getAsString());
        bean.setProductId(productId);
        bean.setProductName(product.get("name").getAsString());
        bean.setSkuId(skuId);
        bean.setNum(num + "");
        // App.sel is static and shared, and the confirm screen reads it on creation, so it is
        // filled before the build.
        App.sel.add(bean);
        // A plain explicit intent with no extras, unlike the cart's checkout, which adds data 1.
        return Robolectric.buildActivity(OrderConfirmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class)).setup();
    }

    /** Types into an extra-information row through its input dialog. */
    static void typeExtra(View row, String value) {
        click(row.findViewById(R.id.et_extra_name1));
        // Tapping the row's field opens an InputDailog. The text goes into its et, and tv_admin
        // confirms it back into the row.
        InputDailog input = (InputDailog) ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et)).setText(value);
        click(input.findViewById(R.id.tv_admin));
    }
}
