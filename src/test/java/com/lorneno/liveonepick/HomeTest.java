/*
 * Robolectric tests that drive the home screen, its bottom tabs, the in-app web and text pages and
 * the search screen against a StubServer, and compare what the views show with the server's store.
 * Each test starts from a fresh server made in setUp. Most tests begin with main(), which signs in
 * as user 1 and waits for the feed's first page, so later steps can read shown ids at once. Taps
 * are checked through started or Fixture.next, which pick up the intent or activity a tap
 * launched. Most waits use Wait.untilWithClock. The notice rotation runs on a real-time interval,
 * so that part uses Wait.until and a Thread.sleep instead.
 */
package com.lorneno.liveonepick;

import static com.lorneno.liveonepick.Fixture.assertPage;
import static com.lorneno.liveonepick.Fixture.click;
import static com.lorneno.liveonepick.Fixture.shownIds;
import static com.lorneno.liveonepick.Fixture.started;
import static com.lorneno.liveonepick.Fixture.tapRow;
import static com.lorneno.liveonepick.Fixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorneno.liveonepick.entity.Idol;
import com.lorneno.liveonepick.entity.Product;
import com.lorneno.liveonepick.ui.DetailActivity;
import com.lorneno.liveonepick.ui.FansHomeActivity;
import com.lorneno.liveonepick.ui.IdolAttActivity;
import com.lorneno.liveonepick.ui.LoginActivity;
import com.lorneno.liveonepick.ui.MainAttFragment;
import com.lorneno.liveonepick.ui.MainHomeFragment;
import com.lorneno.liveonepick.ui.PayResultActivity;
import com.lorneno.liveonepick.ui.ProfileFragment;
import com.lorneno.liveonepick.ui.SearchResultActivity;
import com.lorneno.liveonepick.ui.SearchResultClubFragment;
import com.lorneno.liveonepick.ui.SearchResultIdolFragment;
import com.lorneno.liveonepick.ui.SearchResultProductFragment;
import com.lorneno.liveonepick.ui.SplashActivity;
import com.lorneno.liveonepick.ui.TextActivity;
import com.lorneno.liveonepick.ui.WebActivity;
import com.lorneno.liveonepick.view.PriDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stub.StubServer;

/** Issue 8: the home tab (banner, notices, the paged feed in three tabs), the in-app web pages, search, long text. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Replaced before every test. Tests read its store to derive expected ids and counts, and some
     * change the store mid-test, as with the notices and follows.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Fixture.reset hands back the server it reset, so store changes made by one test do not
        // carry into the next.
        server = Fixture.reset();
    }

    /** Signed in as user 1, from the launcher to the main screen with the home tab loaded. */
    private MainActivity main() throws Exception {
        MainActivity main = Fixture.main("1");
        // The home tab is the fragment at index 0 of main.fgs (see home).
        RecyclerView feed = home(main).getView().findViewById(R.id.rcv_content);
        // Without this wait a caller comparing shownIds could see an empty list, because the first
        // page arrives asynchronously.
        Wait.untilWithClock("the first page of the feed", 5000, () -> feed.getAdapter().getItemCount() > 0);
        return main;
    }

    private static MainHomeFragment home(MainActivity main) {
        // The cast holds only while index 0 of fgs is the home tab. Index 2 is used elsewhere for
        // the mine tab.
        return (MainHomeFragment) main.fgs.get(0);
    }

    /** The ids of the store's products of one type, in the store's order. */
    private List<String> productIds(int type) {
        List<String> ids = new ArrayList<>();
        // Keeps the store's order, which the feed assertions compare against element by element.
        // Type 1 is the recommended tab, 2 the on-sale tab and 3 the closed tab, going by the tab
        // assertions below.
        for (JsonObject p : server.store().list("products")) {
            if (p.get("type").getAsInt() == type) ids.add(p.get("id").getAsString());
        }
        return ids;
    }

    @Test
    public void feedPagesThroughItsThreeTabsAndOpensAProduct() throws Exception {
        MainActivity main = main();
        View root = home(main).getView();
        RecyclerView feed = root.findViewById(R.id.rcv_content);
        SmartRefreshLayout refresh = root.findViewById(R.id.refresh);
        List<String> recommended = productIds(1);
        // With more than 20 products the feed needs a second page. For example, 25 recommended
        // products show ids 0 to 19 first, and load-more adds 20 to 24.
        assertTrue("two pages of recommended products", recommended.size() > 20);
        // A page holds 20 items, so the first page is exactly the first 20 of the store's list.
        assertEquals(recommended.subList(0, 20), shownIds(feed));

        // load-more brings the second page, the last
        refresh.autoLoadMore();
        // Comparing with the full size treats the second page as the last one. This holds only
        // while the store has at most 40 recommended products.
        Wait.untilWithClock("the second page", 5000, () -> feed.getAdapter().getItemCount() == recommended.size());
        assertEquals(recommended, shownIds(feed));
        // The layout must be idle before the next autoLoadMore. Otherwise the following wait for a
        // state other than None could pass on this load instead of the new one.
        Wait.untilWithClock("the load-more to settle", 3000, () -> refresh.getState() == RefreshState.None);
        // a load-more past the last page adds nothing
        refresh.autoLoadMore();
        // Seeing the state leave None proves the third request began. Without it, the settle wait
        // below could pass before anything was asked.
        Wait.untilWithClock("the third page asked for", 3000, () -> refresh.getState() != RefreshState.None);
        Wait.untilWithClock("the load-more to settle", 3000, () -> refresh.getState() == RefreshState.None);
        // An empty third page appends nothing and duplicates nothing, so the list is still exactly
        // the store's recommended ids.
        assertEquals(recommended, shownIds(feed));

        click(root.findViewById(R.id.rl_on_going));
        Wait.untilWithClock("the on-sale tab", 5000, () -> shownIds(feed).equals(productIds(2)));
        Wait.untilWithClock("the refresh to settle", 3000, () -> refresh.getState() == RefreshState.None);
        // The selected tab's marker is VISIBLE and the previous one is INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, root.findViewById(R.id.v_on_going).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.v_rec).getVisibility());
        click(root.findViewById(R.id.rl_ccl));
        Wait.untilWithClock("the closed tab", 5000, () -> shownIds(feed).equals(productIds(3)));

        // a tap on a card opens its product's detail
        tapRow(feed, 1);
        Intent detail = started(main, DetailActivity.class);
        assertEquals(productIds(3).get(1), ((Product) detail.getSerializableExtra("data")).getId());
    }

    @Test
    public void bannersAndNoticesOpenTheirPages() throws Exception {
        MainActivity main = main();
        View root = home(main).getView();
        Banner<?, ?> banner = root.findViewById(R.id.banner);
        TextView notice = root.findViewById(R.id.tv_notice);
        List<JsonObject> banners = server.store().list("banners");
        // getRealCount leaves out the looping copies the banner adds, so it can equal the store's
        // banner count.
        Wait.untilWithClock("the banners", 3000, () -> banner.getRealCount() == banners.size());
        // This is the text of notice id 1, the same notice the removeIf below keeps.
        assertEquals("系统维护通知：12月20日凌晨2点至4点暂停服务", notice.getText().toString());

        // banner 1 (type 1): its web page under its title
        tapBanner(banner, 0);
        // A type 1 banner opens WebActivity with the banner's title and its page address.
        assertPage(Fixture.next(main, WebActivity.class), "新年应援季", "http://www.shop.example/activity/newyear.html");
        // banner 2 (type 2): its web page too, the banner kept in App.pro
        tapBanner(banner, 1);
        assertPage(Fixture.next(main, WebActivity.class), "林一应援站开业", "http://www.shop.example/activity/club17.html");
        // App.pro holds the last tapped type 2 banner, as its title shows.
        assertEquals("林一应援站开业", App.pro.getTitle());
        // banner 3 (type 3): the detail of its product
        tapBanner(banner, 2);
        // A type 3 banner opens DetailActivity for its product rather than a web page.
        assertEquals("107", ((Product) started(main, DetailActivity.class).getSerializableExtra("data")).getId());

        // the notice bar turns to the next notice after 5 s (real time: RxTimerUtil's interval)
        Wait.until("the next notice", 8000, () -> notice.getText().toString().contains("新年应援季开启"));
        click(root.findViewById(R.id.ll_notice));
        WebActivity page = Fixture.next(main, WebActivity.class);
        assertEquals("公告", text(page, R.id.tv_title));
        // A notice is shown as data passed to loadDataWithBaseURL, not loaded from an address.
        // ShadowWebView records that last call.
        ShadowWebView.LoadDataWithBaseURL shown = shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadDataWithBaseURL();
        assertEquals("新年应援季开启，全场包邮", shown.data);

        // a refresh that brings one notice: it stays shown, past the earlier rotation's next turn, and a tap opens it
        server.store().list("notices").removeIf(n -> !n.get("id").getAsString().equals("1"));
        ((SmartRefreshLayout) root.findViewById(R.id.refresh)).autoRefresh();
        Wait.untilWithClock("the one notice", 5000, () -> notice.getText().toString().startsWith("系统维护通知"));
        // Sleeps past the 5 s interval in real time, then idles the main looper so any posted turn
        // runs. If the old rotation were still running, the text would change.
        Thread.sleep(5500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("系统维护通知：12月20日凌晨2点至4点暂停服务", notice.getText().toString());
        click(root.findViewById(R.id.ll_notice));
        page = Fixture.next(main, WebActivity.class);
        shown = shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadDataWithBaseURL();
        assertEquals("系统维护通知：12月20日凌晨2点至4点暂停服务", shown.data);
    }

    private static void tapBanner(Banner<?, ?> banner, int real) throws Exception {
        // ViewPager2's first child is its internal RecyclerView, which holds the page views.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        int position = real + 1; // the looping banner puts a copy of the last page first
        // Passing false skips smooth scrolling, so the page is bound without an animation.
        banner.setCurrentItem(position, false);
        // The view holder exists only once the page is laid out. Clicking earlier would hit a null
        // holder.
        Wait.untilWithClock("banner page " + real, 3000, () -> pages.findViewHolderForAdapterPosition(position) != null);
        pages.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void bottomTabsSwitchBetweenHomeFollowAndMine() throws Exception {
        MainActivity main = main();
        // Each step taps a bottom tab, then checks that its fragment is shown and the one shown
        // before is hidden.
        click(main.findViewById(R.id.rb_att));
        assertTrue(visible(main, MainAttFragment.class));
        assertFalse(visible(main, MainHomeFragment.class));
        click(main.findViewById(R.id.rl_mine));
        assertTrue(visible(main, ProfileFragment.class));
        assertFalse(visible(main, MainAttFragment.class));
        click(main.findViewById(R.id.rb_home));
        assertTrue(visible(main, MainHomeFragment.class));
        assertFalse(visible(main, ProfileFragment.class));
    }

    private static boolean visible(MainActivity main, Class<? extends Fragment> type) {
        // Returns on the first fragment of that type. It counts as visible only when it is added
        // and not hidden, and the result is false when no such fragment exists yet.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.isAdded() && !f.isHidden();
        }
        return false;
    }

    @Test
    public void everyCallerOpensItsPageUnderItsTitle() throws Exception {
        // the privacy dialog's two links, on the first launch
        SplashActivity splash = Fixture.launch();
        PriDialog consent = Fixture.consentDialog();
        // In the dialog the agreement link comes before the privacy link. The sign-in screen below
        // has them in the reverse order.
        assertLinks(splash, consent.findViewById(R.id.tv_content), "用户协议", "http://www.shop.example/productDetail/user.html",
                "隐私条款", "http://www.shop.example/productDetail/privacy.html");
        // Accepting the consent dismisses the dialog so the splash screen can be used.
        click(consent.findViewById(R.id.tv_confirm));

        // the sign-in screen's two links
        click(splash.findViewById(R.id.ll_skip));
        LoginActivity login = Fixture.next(splash, LoginActivity.class);
        assertLinks(login, login.findViewById(R.id.tv_pri), "隐私条款", "http://www.shop.example/productDetail/privacy.html",
                "用户协议", "http://www.shop.example/productDetail/user.html");

        // the help centre on the mine tab and on the pay result
        MainActivity main = main();
        click(main.findViewById(R.id.rl_mine));
        // Index 2 of fgs is the mine tab after the rl_mine tap.
        click(main.fgs.get(2).getView().findViewById(R.id.iv_service));
        assertPage(Fixture.next(main, WebActivity.class), "客服中心", "http://www.shop.example/productDetail/question.html");
        // PayResultActivity is built directly, with no intent extras.
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class).setup().get();
        click(result.findViewById(R.id.tv_other));
        assertPage(Fixture.next(result, WebActivity.class), "客服中心", "http://www.shop.example/productDetail/question.html");
        // Opening the help page also finishes the pay result screen.
        assertTrue(result.isFinishing());
    }

    /** Taps each link of the text in turn: each opens its page under its title. */
    private static void assertLinks(Activity host, TextView text, String... titlesAndUrls) {
        // The cast needs the text to have been set with spans. Plain text would throw here.
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // The arguments come in title and address pairs, so four strings mean two links.
        assertEquals(titlesAndUrls.length / 2, links.length);
        for (int i = 0; i < links.length; i++) {
            // Calls the span's onClick directly rather than simulating a touch on the text.
            links[i].onClick(text);
            // Link i takes its title from index 2i and its address from 2i+1. For example, link 1
            // uses entries 2 and 3.
            assertPage(Fixture.next(host, WebActivity.class), titlesAndUrls[2 * i], titlesAndUrls[2 * i + 1]);
        }
    }

    @Test
    public void searchFindsProductsClubsAndIdolsByName() throws Exception {
        MainActivity main = main();
        click(home(main).getView().findViewById(R.id.tv_search));
        SearchResultActivity search = Fixture.next(main, SearchResultActivity.class);
        TextView box = search.findViewById(R.id.tv_search);
        // tv_all, tv_un_pay and tv_pay are the product, club and idol tab labels, as their count
        // texts show.
        TextView products = search.findViewById(R.id.tv_all);
        TextView clubs = search.findViewById(R.id.tv_un_pay);
        TextView idols = search.findViewById(R.id.tv_pay);

        // an empty keyword is refused
        click(search.findViewById(R.id.tv_right));
        // tv_right submits the box. With the box empty it only shows a toast.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        box.setText("林一");
        click(search.findViewById(R.id.tv_right));
        // Each label carries its count in full-width parentheses, and all three counts come from
        // one search.
        Wait.untilWithClock("the counts", 5000, () -> products.getText().toString().equals("商品（12）")
                && clubs.getText().toString().equals("店铺（2）") && idols.getText().toString().equals("偶像（1）"));
        RecyclerView productList = tab(search, 0).getView().findViewById(R.id.rcv_content);
        Wait.untilWithClock("the products", 3000, () -> productList.getAdapter().getItemCount() == 12);
        for (String id : shownIds(productList)) {
            // Checks each shown product against the store by id, so every hit's name contains the
            // keyword.
            assertTrue(server.store().find("products", "id", id).get("name").getAsString().contains("林一"));
        }
        tapRow(productList, 0);
        assertEquals(shownIds(productList).get(0), ((Product) started(search, DetailActivity.class).getSerializableExtra("data")).getId());

        click(clubs);
        // The club at position 1 is club 17.
        ListView clubList = listOf(search, 1, 2);
        Idol club = (Idol) clubList.getAdapter().getItem(1);
        assertEquals("林一应援站", club.getName());
        // The club's count equals its member rows in the store.
        assertEquals(server.store().findAll("fanClubMembers", "fanClubId", "17").size(), club.getCount());
        // The view argument is null, so only the list's item click listener runs.
        clubList.performItemClick(null, 1, 1);
        assertEquals("17", ((Idol) started(search, FansHomeActivity.class).getSerializableExtra("data")).getId());

        click(idols);
        ListView idolList = listOf(search, 2, 1);
        Idol star = (Idol) idolList.getAdapter().getItem(0);
        assertEquals("林一", star.getName());
        assertEquals(1, star.getCount()); // user 1 follows star 1
        idolList.performItemClick(null, 0, 0);
        assertEquals("1", ((Idol) started(search, IdolAttActivity.class).getSerializableExtra("data")).getId());

        // a keyword that matches nothing: every tab counts 0 and its list is empty
        box.setText("不存在的名字");
        click(search.findViewById(R.id.tv_right));
        Wait.untilWithClock("the empty result", 5000, () -> products.getText().toString().equals("商品（0）")
                && clubs.getText().toString().equals("店铺（0）") && idols.getText().toString().equals("偶像（0）"));
        // The empty reply also clears the lists already showing, not only the counts.
        Wait.untilWithClock("the lists emptied", 3000, () -> productList.getAdapter().getItemCount() == 0
                && clubList.getAdapter().getCount() == 0 && idolList.getAdapter().getCount() == 0);
    }

    /** The search tab of that index (0 products, 1 clubs, 2 idols). */
    private static Fragment tab(SearchResultActivity search, int index) {
        // Any index other than 0 or 1 maps to the idol tab.
        Class<?> type = index == 0 ? SearchResultProductFragment.class
                : index == 1 ? SearchResultClubFragment.class : SearchResultIdolFragment.class;
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        // Reached when the tab's fragment has not been added yet.
        throw new AssertionError("tab " + index + " not shown");
    }

    private static ListView listOf(SearchResultActivity search, int index, int count) throws Exception {
        // Idling first lets the fragment transaction from a tab tap run, so tab() finds the
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = tab(search, index).getView().findViewById(R.id.list_view);
        // Waits for an exact count. A list that has more or fewer rows times out instead.
        Wait.untilWithClock("list " + index, 5000, () -> list.getAdapter().getCount() == count);
        return list;
    }

    @Test
    public void searchCountsFansAndPagesFromTheStore() throws Exception {
        MainActivity main = main();
        click(home(main).getView().findViewById(R.id.tv_search));
        SearchResultActivity search = Fixture.next(main, SearchResultActivity.class);
        // user 2 joins club 12 and follows star 2 meanwhile
        Fixture.join("2", "12");
        JsonObject follow = new JsonObject();
        follow.addProperty("userId", "2");
        follow.addProperty("starId", "2");
        server.store().list("follows").add(follow);

        ((TextView) search.findViewById(R.id.tv_search)).setText("周星");
        click(search.findViewById(R.id.tv_right));
        click(search.findViewById(R.id.tv_pay));
        Idol star = (Idol) listOf(search, 2, 1).getAdapter().getItem(0);
        // The star's count now includes user 2's follow as well as user 1's seeded one.
        assertEquals(2, star.getCount()); // users 1 and 2
        click(search.findViewById(R.id.tv_un_pay));
        // The matching club's fan count, read after user 2 joined club 12 above.
        assertEquals(1, ((Idol) listOf(search, 1, 1).getAdapter().getItem(0)).getCount());

        // the product search pages 20 at a time: an empty keyword lists the whole catalogue
        int all = server.store().list("products").size();
        ((TextView) search.findViewById(R.id.tv_search)).setText("");
        // Tapping the product tab, unlike tv_right, runs the search with the empty keyword and
        // lists every product.
        click(search.findViewById(R.id.tv_all));
        TextView products = search.findViewById(R.id.tv_all);
        Wait.untilWithClock("the whole catalogue", 5000, () -> products.getText().toString().equals("商品（" + all + "）"));
        RecyclerView list = tab(search, 0).getView().findViewById(R.id.rcv_content);
        // The first page holds 20, as on the home feed.
        Wait.untilWithClock("the first page", 3000, () -> list.getAdapter().getItemCount() == 20);
        ((SmartRefreshLayout) tab(search, 0).getView().findViewById(R.id.refresh)).autoLoadMore();
        Wait.untilWithClock("the second page", 5000, () -> list.getAdapter().getItemCount() == 40);
        List<String> ids = new ArrayList<>();
        for (JsonObject p : server.store().list("products")) ids.add(p.get("id").getAsString());
        // subList(0, 40) needs at least 40 products in the store, or it throws.
        assertEquals(ids.subList(0, 40), shownIds(list));

        // a new keyword starts again from its first page
        ((TextView) search.findViewById(R.id.tv_search)).setText("林一");
        click(search.findViewById(R.id.tv_right));
        // A count of 12, not 40 plus 12, shows the list was replaced rather than appended to.
        Wait.untilWithClock("林一's first page", 5000, () -> products.getText().toString().equals("商品（12）")
                && list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void searchScreenIsRecreatedWithItsThreeTabs() throws Exception {
        // The search screen is built directly with only a signed-in session.
        Fixture.signIn("1");
        ActivityController<SearchResultActivity> controller = Robolectric.buildActivity(SearchResultActivity.class).setup();
        // Tapping the club and idol tabs creates their fragments before the recreation.
        click(controller.get().findViewById(R.id.tv_un_pay));
        click(controller.get().findViewById(R.id.tv_pay));
        SearchResultActivity search = controller.recreate().get();
        // With no keyword, each tab counts the whole store collection, so all three tabs loaded
        // again after recreation.
        Wait.untilWithClock("the counts", 5000, () -> text(search, R.id.tv_all).equals("商品（" + server.store().list("products").size() + "）")
                && text(search, R.id.tv_un_pay).equals("店铺（" + server.store().list("fanClubs").size() + "）")
                && text(search, R.id.tv_pay).equals("偶像（" + server.store().list("stars").size() + "）"));
    }

    @Test
    public void textActivityShowsTheTextUnderItsTitle() {
        // Setting a fresh bean lets the destroy below show it being cleared to null.
        App.pro = new com.lorneno.liveonepick.entity.Barner.ResultObjectBean();
        // launch only starts an intent. The next line takes that intent from the application to
        // build the activity.
        TextActivity.launch(RuntimeEnvironment.getApplication(), "一段很长的说明文字");
        ActivityController<TextActivity> text = Robolectric.buildActivity(TextActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        assertEquals("一段很长的说明文字", ((TextView) text.get().findViewById(R.id.tv_title)).getText().toString());
        // The view with id web is read as a TextView, and it shows the same text.
        assertEquals("一段很长的说明文字", ((TextView) text.get().findViewById(R.id.web)).getText().toString());
        text.destroy();
        assertNull("closing it clears App.pro", App.pro);
    }
}
