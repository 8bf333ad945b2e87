/*
 * Robolectric tests that drive the product detail screen against the stub server. Each test runs
 * after Fixture.reset, which restores the server's seed data and clears the app's statics. A test
 * opens DetailActivity with an intent carrying a Product that has only its id, waits for the
 * screen to fill from the server's reply, then clicks views. It then checks the shown text, the
 * intents started, the cart rows in the server store, App.sel, and the records kept by the share
 * and chat classes. The expected values rest on the seeded products, clubs and users, some of
 * which a test edits in the store before opening the screen.
 */
package com.lorneno.liveonepick;

import static com.lorneno.liveonepick.Fixture.click;
import static com.lorneno.liveonepick.Fixture.layOut;
import static com.lorneno.liveonepick.Fixture.started;
import static com.lorneno.liveonepick.Fixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorneno.liveonepick.entity.CarListResponse;
import com.lorneno.liveonepick.entity.Cus;
import com.lorneno.liveonepick.entity.Idol;
import com.lorneno.liveonepick.entity.Product;
import com.lorneno.liveonepick.ui.BuyCarActivity;
import com.lorneno.liveonepick.ui.DetailActivity;
import com.lorneno.liveonepick.ui.FansHomeActivity;
import com.lorneno.liveonepick.ui.IdolAttActivity;
import com.lorneno.liveonepick.ui.OrderConfirmActivity;
import com.lorneno.liveonepick.ui.SelectCusActivity;
import com.lorneno.liveonepick.view.DialogFromBottom;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.model.Information;

import cn.sharesdk.onekeyshare.OnekeyShare;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/**
 * Issue 9: the product detail, sharing it, contacting the seller, adding to the cart and buying now.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /**
     * The stub server from Fixture.reset; tests edit its store to set up a case and read it back
     * to see what the app sent.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Fixture.reset must come first: it lets replies from the previous test land and then
        // clears what they left.
        server = Fixture.reset();
        // the fan rankings here come only from the paid orders that each test makes
        server.store().list("orders").clear();
    }

    /**
     * Signed in as userId, from the launcher to MainActivity, then the detail of a product as the home list
     * (MainAdapter2 via MainHomeFragment.onItemClick) opens it: an intent with the Product under "data". The home
     * list itself (RECOMMEND) is another part's endpoint, so the Product is built from the seed here.
     */
    private DetailActivity openDetail(String userId, String productId) throws Exception {
        // Fixture.main signs the user in and goes from the launcher to MainActivity; that activity
        // serves only as the context of the intent.
        MainActivity main = Fixture.main(userId);
        Product product = new Product();
        product.setId(productId);
        Intent intent = new Intent(main, DetailActivity.class);
        // Only the id is set, so the screen fetches everything else, and the wait below is what
        // proves the fetch finished.
        intent.putExtra("data", product);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.tv_name);
        // The name stays empty until the reply is bound, so a non-empty name marks a finished
        // load; the wait gives up after 5000 ms.
        Wait.until("the product detail", 5000, () -> name.getText().length() > 0);
        return detail;
    }

    /** The detail screen of a product the server does not know, left as its failed load leaves it. */
    private DetailActivity openUnknownProduct() throws Exception {
        Product gone = new Product();
        gone.setId("999");
        // Built from the application, so no sign-in or launcher step runs here; the session is
        // whatever the test set up before.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("data", gone);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // A failed load changes nothing visible to wait for, so a fixed 300 ms lets the reply
        // arrive, and idling then runs its callbacks.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    /**
     * The countdown, the fan count and the ranking all depend on the store edits made before the
     * screen opens.
     */
    @Test
    public void detailShowsPricesCountdownDescriptionRankingAndIdols() throws Exception {
        // the sale of 103 ends in two days, so the countdown shows; user 2 joined its club and paid 120
        JsonObject product = server.store().find("products", "id", "103");
        // Two days and 210 minutes ahead, so the countdown's day field reads 02 and its hour field
        // 03 (210 min = 3 h 30 min).
        long end = System.currentTimeMillis() + 2 * 86400000L + 210 * 60000L;
        // Changing the stored JSON object changes what the server replies for product 103.
        product.addProperty("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(end)));
        Fixture.join("2", "11");
        // A status-1 order of 120.00 in club 11, so user 2 ranks with that total.
        Fixture.paid("2", "11", "120.00");

        DetailActivity detail = openDetail("1", "103");

        assertEquals("林一应援棒", text(detail, R.id.tv_name));
        assertEquals("¥70.0~¥100.0", text(detail, R.id.tv_amount));
        assertEquals("已售：15件", text(detail, R.id.tv_sale));
        assertEquals("林一后援会", text(detail, R.id.tv_idol_name));
        assertEquals("2粉丝", text(detail, R.id.tv_fans_count));
        assertEquals("卖家联系方式：微博：weibo_11", text(detail, R.id.tv_shop_contact));
        assertEquals("付款之后15天内发货", text(detail, R.id.tv_f_time));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cdv_timer_d_v).getVisibility());
        // the timer's first tick is due at once (no clock advance: it ticks every millisecond)
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("02", text(detail, R.id.cdv_timer_d_v));
        assertEquals("03", text(detail, R.id.cdv_timer_o_v));
        WebView web = detail.findViewById(R.id.tv_web);
        // The page is loaded as Base64 data (flag 0 is Base64.DEFAULT), so it is decoded before
        // the text is searched.
        assertTrue(new String(android.util.Base64.decode(shadowOf(web).getLastLoadData().data, 0))
                .contains("商品详情"));

        ListView ranking = detail.findViewById(R.id.lv_idol);
        // Two ranking rows: the member who paid 120.00 ranks above the one with 0.00.
        assertEquals(2, ranking.getAdapter().getCount());
        assertEquals("新粉丝", ((Idol) ranking.getAdapter().getItem(0)).getName());
        assertEquals("120.00", ((Idol) ranking.getAdapter().getItem(0)).getTotal());
        assertEquals("0.00", ((Idol) ranking.getAdapter().getItem(1)).getTotal());

        RecyclerView idols = detail.findViewById(R.id.rcy_idol);
        assertEquals(1, idols.getAdapter().getItemCount());
        // A RecyclerView has no child views until it is measured and laid out, so the first idol
        // row would not exist to click.
        layOut(idols);
        click(idols.getChildAt(0));
        Intent star = started(detail, IdolAttActivity.class);
        // The idol is passed as a Serializable extra under "data".
        assertEquals("林一", ((Idol) star.getSerializableExtra("data")).getName());

        click(detail, R.id.cl_club);
        Intent club = started(detail, FansHomeActivity.class);
        assertEquals("11", ((Idol) club.getSerializableExtra("data")).getId());
        click(detail, R.id.iv_cart);
        started(detail, BuyCarActivity.class);
    }

    @Test
    public void shareHandsTheLinkToTheSharePanelAndCopiesIt() throws Exception {
        DetailActivity detail = openDetail("1", "102");

        click(detail, R.id.iv_share);
        // getLastShown is static and may still hold a panel from an earlier test, so the URL must
        // end with this product's id.
        Wait.untilWithClock("the share panel", 5000, () -> OnekeyShare.getLastShown() != null
                && OnekeyShare.getLastShown().getUrl().endsWith("=102"));
        OnekeyShare share = OnekeyShare.getLastShown();
        assertEquals("林一写真集", share.getTitle());
        assertEquals(share.getUrl(), share.getTitleUrl());
        assertEquals("付款之后15天内发货", share.getText());
        assertNotNull(share.getImageData());

        // Simulates tapping the custom copy-link logo; the detail then puts the link on the
        // clipboard and shows a toast.
        share.clickCustomerLogo(null);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(share.getUrl(), clipboard.getText().toString());
        assertTrue(ShadowToast.showedToast("复制成功"));
    }

    @Test
    public void contactShowsTheSellersContactsOrOpensTheChosenServiceGroup() throws Exception {
        // club 11 has no customer-service code: its contacts in a dialog
        DetailActivity plain = openDetail("1", "101");
        // Club 11 has no service code, so the button opens a plain dialog of the seller's contacts
        // and starts no screen.
        click(plain, R.id.tv_call);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("微博：weibo_11", ((TextView) tip.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(plain).getNextStartedActivity());

        // club 17 has one: pick the second group, the chat opens with it
        DetailActivity detail = openDetail("1", "131");
        click(detail, R.id.tv_call);
        // next asserts the started class and builds the picker from that same intent.
        SelectCusActivity select = Fixture.next(detail, SelectCusActivity.class);
        ListView groups = select.findViewById(R.id.lv_cus);
        assertEquals(2, groups.getAdapter().getCount());
        // Position 1 is the second group; the id passed is also 1.
        groups.performItemClick(null, 1, 1);
        assertTrue(select.isFinishing());
        Intent result = shadowOf(select).getResultIntent();
        assertEquals("售后服务", ((Cus) result.getSerializableExtra("data")).getName());

        // Peeking leaves the request recorded; receiveResult hands the picker's result to
        // DetailActivity as the system would.
        Intent request = shadowOf(detail).peekNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, result);
        // Each chat the app opens is recorded in order, so the last entry is the one just opened.
        List<Information> chats = ZCSobotApi.getOpenedChats();
        Information chat = chats.get(chats.size() - 1);
        // The app key comes from the chosen group and the customer code from club 17.
        assertEquals("g2", chat.getApp_key());
        assertEquals("cs_17", chat.getCustomer_code());
    }

    @Test
    public void addToCartPutsTheChosenSkuAndQuantityInTheCart() throws Exception {
        DetailActivity detail = openDetail("1", "104");

        click(detail, R.id.tv_car);
        // The add-to-cart button shows the SKU sheet as a DialogFromBottom.
        DialogFromBottom dialog = (DialogFromBottom) ShadowDialog.getLatestDialog();
        RecyclerView skus = dialog.findViewById(R.id.rcy_category);
        layOut(skus);
        // Product 104 is seeded with two SKUs, so the sheet makes two rows once it is laid out.
        assertEquals(2, skus.getChildCount());
        click(skus.getChildAt(1));
        // Choosing the second SKU changes the sheet's price to that SKU's price.
        assertEquals("¥110.00", text(dialog.getWindow().getDecorView(), R.id.tv_amount));
        TextView count = dialog.findViewById(R.id.tv_count);
        // An empty quantity is refused with a toast and no request is sent.
        count.setText("");
        click(dialog.findViewById(R.id.tv_btn));
        assertTrue(ShadowToast.showedToast("请输入正确的购买数量"));

        count.setText("2");
        // A quantity of 2 plus one tap on add makes 3, the num checked in the cart row.
        click(dialog.findViewById(R.id.iv_count_add));
        click(dialog.findViewById(R.id.tv_btn));
        // The request is asynchronous, so the success toast is awaited before the store is read.
        Wait.until("the cart reply", 5000, () -> ShadowToast.showedToast("加入购物车成功"));
        List<JsonObject> cart = server.store().findAll("cart", "userId", "1");
        assertEquals(1, cart.size());
        // SKU 1042 is the row chosen; the club id is stored with the cart row.
        assertEquals("1042", cart.get(0).get("productSkuId").getAsString());
        assertEquals("11", cart.get(0).get("fanClubId").getAsString());
        assertEquals(3, cart.get(0).get("num").getAsInt());

        // buy now: the same sheet, the order confirmation with that SKU
        click(detail, R.id.tv_buy);
        // Buy now reuses the same sheet object, which still holds SKU 1042 and quantity 3.
        click(dialog.findViewById(R.id.tv_btn));
        started(detail, OrderConfirmActivity.class);
        // Buy now fills the static App.sel, not the server cart; the newest entry is last.
        CarListResponse.ResultObjectBean.CartProductsBean bought = App.sel.get(App.sel.size() - 1);
        assertEquals("1042", bought.getSkuId());
        assertEquals("3", bought.getNum());
        // back without paying, then buy now again: the order holds that one entry
        click(detail, R.id.tv_buy);
        click(dialog.findViewById(R.id.tv_btn));
        started(detail, OrderConfirmActivity.class);
        // After a second buy now, App.sel still has one entry: the repeat replaced the first
        // rather than appending.
        assertEquals(1, App.sel.size());
    }

    @Test
    public void rulesMinorsUnknownProductAndTheSameSkuAgain() throws Exception {
        // a user under 18 gets the code's message and no sheet
        DetailActivity minor = openDetail("3", "101");
        // User 3's seeded birthday makes them a minor, so the toast shows instead of the sheet.
        click(minor, R.id.tv_car);
        assertTrue(ShadowToast.showedToast("抱歉，暂不面向未成年人销售商品"));
        Dialog latest = ShadowDialog.getLatestDialog();
        // getLatestDialog may be null here, and instanceof on null is false, so this also passes
        // when no dialog showed at all.
        assertTrue(!(latest instanceof DialogFromBottom));
        assertTrue(server.store().findAll("cart", "userId", "3").isEmpty());

        // the same SKU added again adds to its quantity
        Fixture.reset();
        // The reset restores the seed and empties the cart; openDetail signs user 1 in again.
        DetailActivity detail = openDetail("1", "101");
        for (int i = 0; i < 2; i++) {
            // Cleared each round, so the wait needs the second success toast, not the first.
            ShadowToast.reset();
            click(detail, R.id.tv_car);
            // Confirming without a choice adds the sheet's default SKU, 1011, with quantity 1.
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn));
            Wait.until("the cart reply", 5000, () -> ShadowToast.showedToast("加入购物车成功"));
        }
        List<JsonObject> cart = server.store().findAll("cart", "userId", "1");
        // One row with num 2: the second add of the same SKU merged into the first.
        assertEquals(1, cart.size());
        assertEquals("1011", cart.get(0).get("productSkuId").getAsString());
        assertEquals(2, cart.get(0).get("num").getAsInt());

        // a product the server does not know: the screen stays empty, and share and add say so
        DetailActivity unknown = openUnknownProduct();
        assertEquals("", text(unknown, R.id.tv_name));
        // Share and add check that the detail loaded and refuse with different messages.
        click(unknown, R.id.iv_share);
        assertTrue(ShadowToast.showedToast("数据获取异常，请稍后再试"));
        click(unknown, R.id.tv_car);
        assertTrue(ShadowToast.showedToast("详情数据获取异常，请稍再试。"));
        // so do the club and the contact
        ShadowToast.reset();
        click(unknown, R.id.cl_club);
        assertTrue(ShadowToast.showedToast("数据获取异常，请稍后再试"));
        ShadowToast.reset();
        click(unknown, R.id.tv_call);
        assertTrue(ShadowToast.showedToast("数据获取异常，请稍后再试"));
        // None of the four actions started a screen.
        assertNull(shadowOf(unknown).getNextStartedActivity());

        // a product without SKUs: buy now has none to buy and starts no order
        server.store().find("products", "id", "102").add("skus", new JsonArray());
        // The empty skus array is set before opening, so the reply carries no SKUs.
        DetailActivity noSku = openDetail("1", "102");
        click(noSku, R.id.tv_buy);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn));
        assertNull(shadowOf(noSku).getNextStartedActivity());
        // App.sel was cleared by Fixture.reset and nothing was added to it.
        assertTrue(App.sel.isEmpty());
    }
}
