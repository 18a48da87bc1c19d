/*
 * Drives the search and rank screens under Robolectric against a local StubServer and checks that
 * the server's users appear on screen. Each test starts a fresh server, registers through the
 * splash and picks another named user as the search or gift target; stopServer shuts the server
 * down after every test. Screens are built directly with Robolectric. Results are polled with
 * waitFor because the replies arrive asynchronously. Taps on list rows are checked through the
 * activity's queue of started intents, which nextStarted reads.
 */
package com.mm.michat;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.ui.activity.OtherUserInfoActivity;
import com.mm.michat.home.ui.activity.RankActivity;
import com.mm.michat.home.ui.activity.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import stubserver.StubServer;
import unnamed.DataCallback;
import unnamed.GiftApi2;
import unnamed.HomeRepository;
import unnamed.UserListParams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding people: searching a user by number, and the rank lists (RankActivity, in://ranking) with a tap to a ranked profile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHostApplication.class)
public class SearchAndRankTest {
    /**
     * Started anew for each test; the tests read its users and their profile maps (p) to know what
     * the screens should show.
     */
    private StubServer server;
    private String me;
    /**
     * The user the tests search for and send a gift to; chosen in setup and never the registered
     * account itself.
     */
    private StubServer.User other;

    @Before
    public void registerThroughTheSplash() throws Exception {
        server = new StubServer().start();
        me = AppLauncher.registerThroughTheSplash();
        for (StubServer.User u : server.allUsers()) {
            String nick = u.p.get("nickname");
            // The loop keeps overwriting, so the last user who is not me and has a non-empty
            // nickname wins; a nickname is required because the tests find rows by that text.
            if (!u.id.equals(me) && nick != null && !nick.isEmpty()) other = u;
        }
        // Setup fails when the server holds no other named user, since every test below needs one.
        assertNotNull(other);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static View waitFor(View root, String text) throws InterruptedException {
        // Polls for up to sixty rounds of settle(100) and stops as soon as the text appears under
        // root; if it never appears it returns null and leaves the assertion to the caller.
        for (int i = 0; i < 60 && AppLauncher.find(root, text) == null; i++) AppLauncher.settle(100);
        return AppLauncher.find(root, text);
    }

    /** Taps the list row that holds this view, as a finger on the row would. */
    private static void tapRowOf(View inRow) {
        // Climbs to the RecyclerView's direct child, the row the adapter bound, so the click
        // reaches the row and not an inner text view; inRow must lie inside a RecyclerView row.
        View row = inRow;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
    }

    /** The next activity the screen started of this class, or null. */
    private static Intent nextStarted(Activity screen, Class<?> target) {
        // Each getNextStartedActivity call removes one intent from the queue, so intents of other
        // classes are dropped on the way and a later call won't see them; an empty queue ends the
        // loop with null.
        for (Intent next = shadowOf(screen).getNextStartedActivity(); next != null; next = shadowOf(screen).getNextStartedActivity()) {
            if (target.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }

    @Test
    public void searchingAUserNumberShowsTheUserAndATapOpensTheProfile() throws Exception {
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText(other.num);
        search.findViewById(R.id.tv_sure).performClick();

        // The result list fills only after the server replies, so it is polled for the nickname
        // instead of being checked at once.
        View name = waitFor(search.findViewById(R.id.ll_searchresult), other.p.get("nickname"));
        assertNotNull("the user is not in the result", name);
        // Once results show, the rl_saerch panel is hidden; the unknown-number test below expects
        // it to stay visible when nothing is found.
        assertEquals(View.GONE, search.findViewById(R.id.rl_saerch).getVisibility());

        // Climbs from the nickname to its layout_itme ancestor, the row that gets clicked; that id
        // must be somewhere above the name.
        View row = name;
        while (row.getId() != R.id.layout_itme) row = (View) row.getParent();
        row.performClick();
        Intent profile = nextStarted(search, OtherUserInfoActivity.class);
        assertNotNull("no profile opened", profile);
        // The profile must open for the searched user, who is passed as the userid extra.
        assertEquals(other.id, profile.getStringExtra("userid"));
    }

    @Test
    public void theSearchOpenedFromHomeShowsItsBackMarkAndATapOnItLeaves() throws Exception {
        Activity home = Robolectric.buildActivity(com.mm.michat.home.ui.activity.HomeActivity.class).setup().get();
        View open = null;
        // Waits up to 50 rounds until iv_search exists and is shown, so the tap lands on a visible
        // icon.
        for (int i = 0; i < 50 && (open == null || !open.isShown()); i++) {
            AppLauncher.settle(100);
            open = home.findViewById(R.id.iv_search);
        }
        AppLauncher.tap(open, home.getWindow().getDecorView());
        // The search page is built from the very intent that home queued, so any extras home put
        // on it reach SearchActivity.
        Activity search = Robolectric.buildActivity(SearchActivity.class, nextStarted(home, SearchActivity.class)).setup().get();
        android.widget.ImageView back = search.findViewById(R.id.iv_back);
        // A null drawable would leave the back mark blank.
        assertNotNull("the back mark shows no picture", back.getDrawable());
        AppLauncher.tap(back, search.getWindow().getDecorView());
        assertTrue("the search page stayed open", search.isFinishing());
    }

    @Test
    public void theFilterPanelFindsUsersWithTheChosenTag() throws Exception {
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The filter tags come from the server, so the tag list is polled for 旅行.
        View travel = waitFor(search.findViewById(R.id.easyrectclerview_search), "旅行");
        assertNotNull("no 旅行 tag", travel);
        tapRowOf(travel);
        search.findViewById(R.id.tv_sure).performClick();

        View result = search.findViewById(R.id.ll_searchresult);
        // Every non-system user with a label is checked both ways: a label containing 旅行 must
        // bring the nickname into the results, and any other label must keep it out; me and users
        // without a label are skipped.
        for (StubServer.User u : server.allUsers()) {
            String label = u.p.get("label");
            if (u.id.equals(me) || label == null || "Y".equals(u.p.get("issystemuser"))) continue;
            if (label.contains("旅行")) assertNotNull(u.p.get("nickname") + " is missing", waitFor(result, u.p.get("nickname")));
            else assertNull(u.p.get("nickname") + " has no 旅行 tag", AppLauncher.find(result, u.p.get("nickname")));
        }
        UserListParams more = new UserListParams();  // loading more sends the area as province+" "+city: " " when none is picked
        // Called directly with empty callbacks; its results are observed through more.users, which
        // the loop below polls until it is non-empty.
        new HomeRepository().loadUserListByFilter(more, "", "", " ", "", "", new DataCallback<UserListParams>() {
            public void onSuccess(UserListParams p) { } public void onFail(int errno, String msg) { } });
        for (int i = 0; i < 50 && more.users.isEmpty(); i++) AppLauncher.settle(100);
        assertFalse("a blank area found no one", more.users.isEmpty());
    }

    @Test
    public void theFilterPanelFindsUsersInThePickedCity() throws Exception {
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Tapping tv_province opens the picker as two AlertDialogs in turn, and each pass of the
        // loop picks from the latest one.
        AppLauncher.tap(search.findViewById(R.id.tv_province), search.getWindow().getDecorView());
        for (String place : new String[]{"浙江", "杭州市"}) {  // the picker's province list, then its city list
            android.app.AlertDialog list = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            // Scans the rows until the item equals the place name; the name must be in the list.
            int row = 0;
            while (!place.equals(list.getListView().getItemAtPosition(row))) row++;
            shadowOf(list).clickOnItem(row);
        }
        // The chosen pair is shown as province and city joined by a hyphen.
        assertEquals("浙江-杭州市", ((TextView) search.findViewById(R.id.tv_province)).getText().toString());
        search.findViewById(R.id.tv_sure).performClick();

        View result = search.findViewById(R.id.ll_searchresult);
        for (StubServer.User u : server.allUsers()) {
            if (u.id.equals(me) || "Y".equals(u.p.get("issystemuser"))) continue;
            // Users whose area is 杭州, without the 市 the picker shows, must be listed; every other
            // user with a nickname must be absent, and the absence check skips empty nicknames.
            if ("杭州".equals(u.p.get("area"))) assertNotNull(u.p.get("nickname") + " is missing", waitFor(result, u.p.get("nickname")));
            else if (!u.p.get("nickname").isEmpty()) assertNull(u.p.get("nickname") + " is not in 杭州", AppLauncher.find(result, u.p.get("nickname")));
        }
    }

    @Test
    public void aSearchedNumberStaysInTheHistoryUntilCleared() throws Exception {
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText(other.num);
        search.findViewById(R.id.tv_sure).performClick();
        // settle(500) gives the search time to be recorded before a new page is opened.
        AppLauncher.settle(500);

        // A second, separate SearchActivity shows the history, so the history outlives one
        // activity instance; tv_top1 holds the newest entry.
        Activity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_search_total).getVisibility());
        assertEquals(other.num, ((TextView) again.findViewById(R.id.tv_top1)).getText().toString());

        again.findViewById(R.id.layout_clear_searchhistory).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.ll_search_total).getVisibility());
        // A third page confirms that the clearing was stored, not just hidden on the page that
        // cleared it.
        Activity third = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(View.GONE, third.findViewById(R.id.ll_search_total).getVisibility());
    }

    @Test
    public void aSearchForAnUnknownNumberShowsTheServersMessageAndNoRow() throws Exception {
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("99999999");
        // The stub server has no user with this number, so the page keeps its search panel and
        // shows the server's message as a toast.
        search.findViewById(R.id.tv_sure).performClick();
        // settle(1500) covers the round trip before the toast is read.
        AppLauncher.settle(1500);
        assertEquals("用户不存在", TrendsTest.latestToast());
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_saerch).getVisibility());
    }

    @Test
    public void theCharmListRanksTheGiftReceiverAndATapOpensTheProfile() throws Exception {
        // a gift from me makes the other user the day's charm list entry
        server.credit(me, 100);
        // A one-slot array lets the anonymous callback store its result, because a captured local
        // must be effectively final; either the bean on success or the message on failure ends the
        // wait below.
        Object[] sent = {null};
        new GiftApi2().sendGiftRecordShort(me, other.id, "1", "3", "0", "0", new DataCallback<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean data) {
                sent[0] = data;
            }

            @Override
            public void onFail(int code, String message) {
                sent[0] = message;
            }
        });
        // Waits until either callback has run; which one ran isn't asserted, and the rank check
        // below shows whether the gift counted.
        for (int i = 0; i < 50 && sent[0] == null; i++) AppLauncher.settle(100);

        // The extras choose what RankActivity loads: nvshen for the charm list and day for the
        // day's period.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankActivity.class)
                .putExtra("datatype", "nvshen").putExtra("timetype", "day");
        Activity rank = Robolectric.buildActivity(RankActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // each list loads 400 ms after its view
        // Searches the whole window because the ranked row isn't looked up by a view id.
        View name = waitFor(rank.getWindow().getDecorView(), other.p.get("nickname"));
        assertNotNull("the receiver is not ranked", name);

        tapRowOf(name);
        // The ranked row's click must start the receiver's profile, with that user's id in the
        // userid extra.
        Intent profile = nextStarted(rank, OtherUserInfoActivity.class);
        assertNotNull("no profile opened", profile);
        assertEquals(other.id, profile.getStringExtra("userid"));
    }
}
