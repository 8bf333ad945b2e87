/*
 * Robolectric tests for the idol page, the star's profile and fan ranking, a fan club's page, the
 * follow tab and follow management, run against a StubServer. setUp resets the server and removes
 * every order, so a ranking shows only the paid orders a test adds. seedIdol builds the Idol extra
 * from a store record, and seedIds derives the expected product ids from the store, so the
 * assertions follow the seed data. Pages are opened directly through open or a built activity, or
 * by taps checked with Fixture.next and started.
 */
package com.lorneno.liveonepick;

import static com.lorneno.liveonepick.Fixture.click;
import static com.lorneno.liveonepick.Fixture.join;
import static com.lorneno.liveonepick.Fixture.layOut;
import static com.lorneno.liveonepick.Fixture.main;
import static com.lorneno.liveonepick.Fixture.paid;
import static com.lorneno.liveonepick.Fixture.row;
import static com.lorneno.liveonepick.Fixture.shownIds;
import static com.lorneno.liveonepick.Fixture.started;
import static com.lorneno.liveonepick.Fixture.tapRow;
import static com.lorneno.liveonepick.Fixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorneno.liveonepick.entity.Idol;
import com.lorneno.liveonepick.ui.AddFansActivity;
import com.lorneno.liveonepick.ui.AttManageActivity;
import com.lorneno.liveonepick.ui.FansActivity;
import com.lorneno.liveonepick.ui.FansHomeActivity;
import com.lorneno.liveonepick.ui.IdolAttActivity;
import com.lorneno.liveonepick.ui.MainAttFragment;
import com.lorneno.liveonepick.ui.ShopActivity;
import com.lorneno.liveonepick.ui.StarHomeActivity;
import com.lorneno.liveonepick.view.CommonDailog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/**
 * Issue 10: the idol page, the star's profile and fan ranking, a fan club's page with follow and unfollow, the
 * follow tab and follow management.
 */
@RunWith(RobolectricTestRunner.class)
public class IdolTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh store, so joins, payments and follows do not carry over.
        server = Fixture.reset();
        // the fan rankings here come only from the paid orders that each test makes
        server.store().list("orders").clear();
    }

    /** A page that the app starts with an Idol under "data" (as DetailActivity does for a star or its club). */
    private static <T extends Activity> T open(Activity from, Class<T> cls, Idol idol) {
        // Builds the page with an intent holding the Idol under "data" and runs it through setup,
        // so it is created and resumed.
        return Robolectric.buildActivity(cls, new Intent(from, cls).putExtra("data", idol)).setup().get();
    }

    /**
     * The count comes from the caller, not the store. Picture addresses are turned into server
     * addresses with server.url.
     */
    private Idol seedIdol(String kind, String id, int count) {
        JsonObject o = server.store().find(kind, "id", id);
        Idol idol = new Idol();
        idol.setId(id);
        idol.setName(o.get("name").getAsString());
        idol.setPicUrl(server.url(o.get("picUrl").getAsString()));
        idol.setBannerPicUrl(server.url(o.get("bannerPicUrl").getAsString()));
        idol.setCount(count);
        return idol;
    }

    /** Ids of the seed's products whose field (fanClubId, or starIds which holds several) is id, in seed order. */
    private List<String> seedIds(String field, String id) {
        List<String> ids = new ArrayList<>();
        for (JsonObject p : server.store().list("products")) {
            // toString gives the field's JSON text. A string field reads "11" with its quotes, and
            // an array reads as a list such as ["1","2"]. Matching on the quoted id stops "1" from
            // matching "11".
            String value = p.get(field).toString();
            if (value.equals("\"" + id + "\"") || value.contains("\"" + id + "\"")) ids.add(p.get("id").getAsString());
        }
        return ids;
    }

    private static int mipmap(ImageView v) {
        // The resource the drawable was made from shows which follow icon is set.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** The shown AlertDialog whose message has text, or null. */
    private static AlertDialog shown(String text) {
        // getShownDialogs also returns dialogs that were dismissed, hence the isShowing check.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView message = d.findViewById(android.R.id.message);
            // Dialogs without a standard message view have a null message and are skipped.
            if (d instanceof AlertDialog && d.isShowing() && message != null
                    && message.getText().toString().contains(text)) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    @Test
    public void idolPageLeadsToTheStarsProfileClubsAndFanRanking() throws Exception {
        // user 2 joined star 1's second club (17) and paid 88 there; user 1 paid 20 in club 11
        join("2", "17");
        paid("2", "17", "88.00");
        paid("1", "11", "20.00");
        MainActivity main = main("1");
        // Star 1's count is passed as 1 to the page.
        IdolAttActivity idol = open(main, IdolAttActivity.class, seedIdol("stars", "1", 1));
        RecyclerView products = idol.findViewById(R.id.rcv_content);
        List<String> expected = seedIds("starIds", "1");
        // More than 10 products, so the comparison covers a long list, not a single row.
        assertTrue(expected.size() > 10);
        Wait.untilWithClock("the idol's products", 5000, () -> shownIds(products).equals(expected));
        assertEquals("林一", text(idol, R.id.tv_name));

        click(idol.findViewById(R.id.rl_about));
        StarHomeActivity star = Fixture.next(idol, StarHomeActivity.class);
        RecyclerView clubs = star.findViewById(R.id.lv_idol);
        RecyclerView ranking = star.findViewById(R.id.rcy_rank);
        // Both lists load asynchronously. There are two clubs, and two ranking rows for users 2
        // and 1.
        Wait.untilWithClock("the clubs and the ranking", 5000,
                () -> clubs.getAdapter().getItemCount() == 2 && ranking.getAdapter().getItemCount() == 2);
        assertEquals("一一", text(star, R.id.tv_nick));
        assertEquals("星光娱乐", text(star, R.id.tv_company));
        assertEquals("《晴天》", text(star, R.id.tv_works));
        tapRow(clubs, 1);
        Intent club = started(star, FansHomeActivity.class);
        assertEquals("林一应援站", ((Idol) club.getSerializableExtra("data")).getName());
        // Club 17's fan count, taken after user 2's join above.
        assertEquals(2, ((Idol) club.getSerializableExtra("data")).getCount());

        click(star.findViewById(R.id.tv_rank_all));
        FansActivity fans = Fixture.next(star, FansActivity.class);
        ListView list = fans.findViewById(R.id.list_view);
        Wait.untilWithClock("the whole ranking", 5000, () -> list.getAdapter().getCount() == 2);
        // The larger total comes first: 88.00 ranks above 20.00.
        assertEquals("新粉丝", ((Idol) list.getAdapter().getItem(0)).getName());
        assertEquals("88.00", ((Idol) list.getAdapter().getItem(0)).getTotal());
        assertEquals("20.00", ((Idol) list.getAdapter().getItem(1)).getTotal());
    }

    @Test
    public void starPageAddsTheNextPageOfClubsToTheFirst() throws Exception {
        for (int i = 0; i < 21; i++) { // star 1 has 23 clubs: two pages
            // deepCopy keeps the id change from altering club 11 itself. The copies get ids 100 to
            // 120.
            JsonObject club = server.store().find("fanClubs", "id", "11").deepCopy();
            club.addProperty("id", String.valueOf(100 + i));
            server.store().add("fanClubs", club);
        }
        Fixture.signIn("1");
        StarHomeActivity star = Robolectric.buildActivity(StarHomeActivity.class,
                new Intent().putExtra("data", seedIdol("stars", "1", 1))).setup().get();
        RecyclerView clubs = star.findViewById(R.id.lv_idol);
        // The first page holds 20 clubs. Load-more then adds the remaining 3.
        Wait.untilWithClock("the first page", 5000, () -> clubs.getAdapter().getItemCount() == 20);
        ((SmartRefreshLayout) star.findViewById(R.id.refresh)).autoLoadMore();
        Wait.untilWithClock("both pages", 5000, () -> clubs.getAdapter().getItemCount() == 23);
    }

    @Test
    public void fanClubPageShowsItsProductsAndFollowsAndUnfollows() throws Exception {
        MainActivity main = main("1");
        FansHomeActivity club = open(main, FansHomeActivity.class, seedIdol("fanClubs", "11", 1));
        RecyclerView products = club.findViewById(R.id.rcv_content);
        List<String> expected = seedIds("fanClubId", "11");
        Wait.untilWithClock("the club's products", 5000, () -> shownIds(products).equals(expected));
        ImageView follow = club.findViewById(R.id.tv_att);
        // Wait.until is used here rather than untilWithClock. att_sel marks a followed club.
        Wait.until("the follow state", 5000, () -> mipmap(follow) == R.mipmap.att_sel);

        click(follow);
        Wait.until("unfollowed", 5000, () -> mipmap(follow) == R.mipmap.att_nor);
        // User 1 was club 11's only member, so unfollowing leaves no member rows.
        assertTrue(server.store().findAll("fanClubMembers", "fanClubId", "11").isEmpty());
        click(follow);
        Wait.until("followed again", 5000, () -> mipmap(follow) == R.mipmap.att_sel);
        // Following again adds a member row for user 1.
        assertEquals("1", server.store().find("fanClubMembers", "fanClubId", "11").get("userId").getAsString());

        click(club.findViewById(R.id.rl_shop));
        ShopActivity shop = Fixture.next(club, ShopActivity.class);
        assertEquals("林一后援会", text(shop, R.id.tv_name));
    }

    private static MainAttFragment followTab(MainActivity main) throws Exception {
        // The follow tab's fragment can be looked up only after the tab is tapped.
        click(main.findViewById(R.id.rb_att));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainAttFragment) return (MainAttFragment) f;
        }
        throw new AssertionError("no follow tab");
    }

    @Test
    public void followTabShowsTheFollowedIdolsAndTheirProducts() throws Exception {
        // user 2 follows nobody: the tab asks to follow someone first
        MainActivity newcomer = main("2");
        followTab(newcomer);
        // User 2 follows nobody, so the tab shows a prompt instead of products.
        Wait.untilWithClock("the prompt", 5000, () -> shown("您还没有关注偶像") != null);
        // The positive button leads to AddFansActivity.
        click(shown("您还没有关注偶像").getButton(DialogInterface.BUTTON_POSITIVE));
        started(newcomer, AddFansActivity.class);

        // A second reset starts the user 1 half from the seed again.
        Fixture.reset();
        View tab = followTab(main("1")).getView();
        RecyclerView idols = tab.findViewById(R.id.rcy_idol);
        RecyclerView products = tab.findViewById(R.id.rcv_content);
        Wait.untilWithClock("林一's products", 5000, () -> shownIds(products).equals(seedIds("starIds", "1")));
        // User 1 follows two idols. The first is selected, and its products are listed.
        assertEquals(2, idols.getAdapter().getItemCount());
        assertEquals("林一", text(tab, R.id.tv_idol));

        tapRow(idols, 1);
        // Tapping the second idol replaces the product list with star 2's.
        Wait.untilWithClock("周星's products", 5000, () -> shownIds(products).equals(seedIds("starIds", "2")));
        assertEquals("周星", text(tab, R.id.tv_idol));
    }

    @Test
    public void unfollowInManagementRemovesTheIdolEverywhere() throws Exception {
        MainActivity main = main("1");
        View tab = followTab(main).getView();
        RecyclerView idols = tab.findViewById(R.id.rcy_idol);
        Wait.untilWithClock("the followed idols", 5000, () -> idols.getAdapter().getItemCount() == 2);

        // "more" lists them; "manage" opens follow management
        click(tab.findViewById(R.id.tv_more));
        // tv_more shows a CommonDailog listing the followed idols, with a management entry.
        CommonDailog more = (CommonDailog) ShadowDialog.getLatestDialog();
        assertEquals(2, ((RecyclerView) more.findViewById(R.id.rcyView)).getAdapter().getItemCount());
        assertEquals("关注管理", ((TextView) more.findViewById(R.id.tv_admin)).getText().toString());
        click(more.findViewById(R.id.tv_admin));
        AttManageActivity manage = Fixture.next(main, AttManageActivity.class);
        ListView list = manage.findViewById(R.id.list_view);
        Wait.untilWithClock("the follows", 5000, () -> list.getAdapter().getCount() == 2);

        // unfollow 林一: first think again, then confirm
        View row = row(list, 0);
        // The row must be laid out before its button has a width. The width check confirms the
        // button is really displayed.
        layOut(row);
        assertEquals("取消关注", text(row, R.id.tv_status));
        assertTrue(row.findViewById(R.id.tv_status).getWidth() > 0);
        click(row.findViewById(R.id.tv_status));
        // The negative button keeps both follows in the store.
        click(shown("确定不再关注").getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(2, server.store().findAll("follows", "userId", "1").size());
        click(row.findViewById(R.id.tv_status));
        click(shown("确定不再关注").getButton(DialogInterface.BUTTON_POSITIVE));
        // The positive button removes the row once the server replies.
        Wait.until("the row removed", 5000, () -> list.getAdapter().getCount() == 1);
        assertEquals("周星", ((Idol) list.getAdapter().getItem(0)).getName());
        List<JsonObject> follows = server.store().findAll("follows", "userId", "1");
        assertEquals(1, follows.size());
        assertEquals("2", follows.get(0).get("starId").getAsString());

        // the follow tab took in the change
        Wait.untilWithClock("the follow tab refreshed", 5000, () -> idols.getAdapter().getItemCount() == 1);
        Wait.untilWithClock("周星 selected", 5000,
                () -> "周星".equals(text(tab, R.id.tv_idol)));
    }

    @Test
    public void followSearchWorksAfterTheFirstLoadFailed() throws Exception {
        Fixture.signIn("2");
        // An empty star record makes the first, unfiltered load fail. The toast below shows that
        // failure.
        JsonObject broken = new JsonObject(); // a star that the server cannot read: the first, unfiltered load fails
        server.store().list("stars").add(broken);
        AddFansActivity fans = Robolectric.buildActivity(AddFansActivity.class, new Intent().putExtra("data", 1)).setup().get();
        Wait.until("the failure", 5000, () -> ShadowToast.getTextOfLatestToast() != null);
        // Removing the bad record lets the later search succeed.
        server.store().list("stars").remove(broken);

        RecyclerView idols = fans.findViewById(R.id.rcy_att);
        EditText box = fans.findViewById(R.id.et_search);
        box.setText("林");
        // The keyboard's search action starts the filtered load.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The loading dialog hides when the search ends, so the count can be read right after.
        Wait.until("the search's end", 5000, () -> !fans.getLoading().isShowing());
        assertEquals(1, idols.getAdapter().getItemCount());
        box.setText("");
        // Clearing the box empties the list at once, with no wait.
        assertEquals(0, idols.getAdapter().getItemCount());
    }

    @Test
    public void unfollowingTwoRowsBeforeEitherReplyRemovesBoth() throws Exception {
        Fixture.signIn("1");
        AttManageActivity manage = Robolectric.buildActivity(AttManageActivity.class).setup().get();
        ListView list = manage.findViewById(R.id.list_view);
        Wait.untilWithClock("the follows", 5000, () -> list.getAdapter().getCount() == 2);
        // both confirmed at once: the dialogs' clicks and both calls run before either reply is handled
        for (int i = 0; i < 2; i++) {
            // Each pass taps a row's button and confirms in the dialog it opens, before any reply
            // is handled.
            row(list, i).findViewById(R.id.tv_status).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        Wait.until("both rows removed", 5000, () -> list.getAdapter().getCount() == 0);
        // Both follows are removed in the store, not only the two rows.
        assertTrue(server.store().findAll("follows", "userId", "1").isEmpty());
    }
}
