/*
 * Robolectric tests that drive the price screen, the me tab, the follow and intimate-friend lists,
 * the intimacy dialog and the video chat hall against a StubServer, then check the user fields and
 * settings the server stored. Each test gets a new StubServer and a user registered through
 * AppLauncher, so server state starts fresh every time. UI work finishes asynchronously, so most
 * checks poll: up to 50 rounds of AppLauncher.settle(100) until the server or a view shows the
 * wanted value, then an assert that fails with the last seen state. priceList and rowOf open a
 * screen and wait until its content has arrived.
 */
package com.mm.michat;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.mm.framework.base.BaseHintActivity;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.home.ui.fragment.FollowFragment;
import com.mm.michat.home.ui.fragment.RelieveFriendlyDialog;
import com.mm.michat.home.ui.fragment.TalkFriendFragment;
import com.mm.michat.personal.ui.activity.SetUserInfoActivity;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.ui.activity.BlinddateVideoChatActivity;
import com.mm.michat.home.ui.activity.SetUserPriceActivity;
import com.mm.michat.home.ui.fragment.PersonalFragment2;
import com.mm.michat.home.ui.fragment.SetUserPriceFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.DataCallback;
import unnamed.FriendInfo2;
import unnamed.GiftApi2;
import unnamed.PickerDialogFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "me" tab, the price settings and the friend lists, as the home screens open them, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHostApplication.class)
public class MeAndFriendsTest {
    /**
     * Started before and stopped after every test; tests read and seed its users directly.
     */
    private StubServer server;
    /**
     * Id of the user registered in setup; every server lookup for "my" data goes through it.
     */
    private String me;

    @Before
    public void registerThroughTheSplash() throws Exception {
        // The server has to be running before registration, because registering goes through the
        // app's network calls.
        server = new StubServer().start();
        me = AppLauncher.registerThroughTheSplash();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aVoicePriceTierIsSavedAndReadBack() throws Exception {
        // Marks the user as an anchor on the server before the price screen loads.
        server.user(me).anchor = true;
        RecyclerView list = priceList("sound");
        View tier = null;
        // Scans the visible rows and keeps the last one that contains the text "20"; tiers outside
        // the laid-out children are not searched.
        for (int i = 0; i < list.getChildCount(); i++) if (AppLauncher.find(list.getChildAt(i), "20") != null) tier = list.getChildAt(i);
        assertNotNull("no 20 coin tier", tier);
        tier.performClick();
        // Polls until the server stores soundprice "20" or 50 rounds pass; the assert below then
        // reports whatever was stored.
        for (int i = 0; i < 50 && !"20".equals(server.user(me).p.get("soundprice")); i++) AppLauncher.settle(100);
        assertEquals("20", server.user(me).p.get("soundprice"));
        // Setting the voice tier must leave the separate videoprice field at "0".
        assertEquals("0", server.user(me).p.get("videoprice"));
        // A new price screen is opened so the selection is read back from the server rather than
        // from the row clicked above.
        list = priceList("sound");
        View again = null;
        for (int i = 0; i < list.getChildCount(); i++) if (AppLauncher.find(list.getChildAt(i), "20") != null) again = list.getChildAt(i);
        // The reopened "20" row's iv_isselected image must have been created from icon_normal_s.
        assertEquals(R.drawable.icon_normal_s, org.robolectric.Shadows.shadowOf(((android.widget.ImageView) again.findViewById(R.id.iv_isselected)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aNewVoicePriceShowsOnTheMeTabsVoiceRow() throws Exception {
        server.user(me).anchor = true;
        // A bare BaseHintActivity hosts the tab so PersonalFragment2 can run without the home
        // screen.
        BaseHintActivity host = Robolectric.buildActivity(BaseHintActivity.class).setup().get();
        PersonalFragment2 tab = PersonalFragment2.newInstance(0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Lets the tab's first load finish before its rows are read.
        AppLauncher.settle(1500);
        // The video row text before any change; both later checks compare against it to prove
        // other prices don't overwrite it.
        String video = tab.tvVideoprice.getText().toString();
        RecyclerView list = priceList("sound");
        View tier = null;
        for (int i = 0; i < list.getChildCount(); i++) if (AppLauncher.find(list.getChildAt(i), "20") != null) tier = list.getChildAt(i);
        tier.performClick();
        for (int i = 0; i < 50 && !"20".equals(server.user(me).p.get("soundprice")); i++) AppLauncher.settle(100);
        // The extra settle gives the tab time to redraw after the server has the value.
        AppLauncher.settle(200);
        assertEquals("20", tab.tvSoundprice.getText().toString());
        assertEquals(video, tab.tvVideoprice.getText().toString());

        // a 消息价格 leaves the video row to the video price
        list = priceList("chat");
        for (int i = 0; i < list.getChildCount(); i++) if (AppLauncher.find(list.getChildAt(i), "30") != null) tier = list.getChildAt(i);
        AppLauncher.tap(tier, list);
        for (int i = 0; i < 50 && !"30".equals(server.user(me).p.get("chatprice")); i++) AppLauncher.settle(100);
        AppLauncher.settle(200);
        assertEquals("30", server.user(me).p.get("chatprice"));
        assertEquals(video, tab.tvVideoprice.getText().toString());
    }

    @Test
    public void aTierAboveTheUsersLevelIsRefused() throws Exception {
        RecyclerView list = priceList("video");
        View tier = null;
        for (int i = 0; i < list.getChildCount(); i++) if (AppLauncher.find(list.getChildAt(i), "50") != null) tier = list.getChildAt(i);
        tier.performClick();
        AppLauncher.settle(500);
        assertNotNull("no toast", AppLauncher.find(ShadowToast.getLatestToast().getView(), "平均通话时长不足，无法设置该阶段价格"));
        assertEquals("0", server.user(me).p.get("videoprice"));
    }

    @Test
    public void theMeTabsSwitchesReachTheServer() throws Exception {
        BaseHintActivity host = Robolectric.buildActivity(BaseHintActivity.class).setup().get();
        PersonalFragment2 tab = PersonalFragment2.newInstance(0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        AppLauncher.settle(1500);
        SwitchButton video = tab.sbVideopricecid;
        video.setChecked(!video.isChecked());
        // Read after the toggle, so it follows the new state whichever way the switch started:
        // unchecked becomes checked and expects "1".
        String wanted = video.isChecked() ? "1" : "0";
        for (int i = 0; i < 50 && !wanted.equals(server.user(me).p.get("canvideo")); i++) AppLauncher.settle(100);
        assertEquals(wanted, server.user(me).p.get("canvideo"));
        // Setting the charge switch to true must send ischarcharge "1".
        tab.sbCharpricecid.setChecked(true);
        for (int i = 0; i < 50 && !"1".equals(server.user(me).p.get("ischarcharge")); i++) AppLauncher.settle(100);
        assertEquals("1", server.user(me).p.get("ischarcharge"));
    }

    @Test
    public void theMeTabOpensMyProfileAndTheVideoPrice() throws Exception {
        BaseHintActivity host = Robolectric.buildActivity(BaseHintActivity.class).setup().get();
        PersonalFragment2 tab = PersonalFragment2.newInstance(0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        AppLauncher.settle(1500);
        // AppLauncher.texts ends each view's text with "|", so this pins the exact labels of both
        // hint views in order.
        assertEquals("视频接听|语音接听|", AppLauncher.texts(tab.videohinttext) + AppLauncher.texts(tab.soundhinttext));
        host.findViewById(R.id.lluserinfo).performClick();
        AppLauncher.settle(100);
        // getNextStartedActivity returns the intent the row click started; the editor is then
        // built from that same intent so it gets the userid extra.
        Intent profile = shadowOf(host).getNextStartedActivity();
        assertEquals(SetUserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(me, profile.getStringExtra("userid"));
        SetUserInfoActivity editor = Robolectric.buildActivity(SetUserInfoActivity.class, profile).setup().get();
        AppLauncher.settle(500);
        // A drawable must be present even for a user with no head photo.
        assertNotNull("the head of a user without a head photo shows nothing", editor.ivHeadpho.getDrawable());
        AppLauncher.tap(editor.ivHeadpho, editor.getWindow().getDecorView());
        // Tapping the head image starts the single-photo preview.
        assertEquals(com.mm.michat.personal.ui.activity.SingleHeadPhoPreviewActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.ll_videopricesetting).performClick();
        AppLauncher.settle(100);
        Intent price = shadowOf(host).getNextStartedActivity();
        assertEquals(SetUserPriceActivity.class.getName(), price.getComponent().getClassName());
        // The video price row opens the price screen on its "video" tab.
        assertEquals("video", price.getStringExtra("type"));
    }

    @Test
    public void aFollowerIsFollowedBackAndThenUnfollowedFromTheLists() throws Exception {
        StubServer.User other = null;
        // Takes the last seeded user that is not me; at least one other seeded user is needed or
        // other stays null.
        for (StubServer.User u : server.allUsers()) if (!u.id.equals(me)) other = u;
        // The other user follows me, so they appear in my follower list with a follow-back button.
        server.followAs(other.id, me);
        View row = rowOf(FollowFragment.newInstance("follower"), other.p.get("nickname"));
        assertEquals("关注", ((TextView) row.findViewById(R.id.tv_follow)).getText().toString());
        row.findViewById(R.id.ll_follow).performClick();
        for (int i = 0; i < 50 && !server.follows(me, other.id); i++) AppLauncher.settle(100);
        assertTrue(server.follows(me, other.id));

        // A new following list, loaded after the follow-back, must show the other user with the
        // followed label, and a click there unfollows.
        row = rowOf(FollowFragment.newInstance("follow"), other.p.get("nickname"));
        assertEquals("已关注", ((TextView) row.findViewById(R.id.tv_follow)).getText().toString());
        row.findViewById(R.id.ll_follow).performClick();
        for (int i = 0; i < 50 && server.follows(me, other.id); i++) AppLauncher.settle(100);
        assertFalse(server.follows(me, other.id));
        AppLauncher.settle(300);
        // The last toast must carry the unfollow success text.
        assertNotNull("no toast", AppLauncher.find(ShadowToast.getLatestToast().getView(), "取消关注成功"));
    }

    /** Guess: the intimate-friends page is made with type "friend" (its host is not in the tree); the server lists mutual follows for it. */
    @Test
    public void anIntimateRelationIsShownAndHidden() throws Exception {
        StubServer.User her = null;
        // Picks the last other user whose sex field is "2".
        for (StubServer.User u : server.allUsers()) if (!u.id.equals(me) && "2".equals(u.p.get("sex"))) her = u;
        // Follows are made both ways so she is a mutual follow.
        server.followAs(me, her.id);
        server.followAs(her.id, me);
        View row = rowOf(TalkFriendFragment.newInstance("friend"), her.p.get("nickname"));
        TextView button = row.findViewById(R.id.btn_follow);
        assertEquals("显示关系", button.getText().toString());
        // Later searches start from the window root, not this row, so they find the new label
        // wherever the list redraws it.
        View root = row.getRootView();
        button.performClick();
        // The server stores the hide flag per friend under "friendhide." plus her id.
        for (int i = 0; i < 50 && !"1".equals(server.user(me).settings.get("friendhide." + her.id)); i++) AppLauncher.settle(100);
        assertEquals("1", server.user(me).settings.get("friendhide." + her.id));
        // After the server has the flag, waits until some view in the window shows the other
        // label.
        for (int i = 0; i < 30 && AppLauncher.find(root, "隐藏关系") == null; i++) AppLauncher.settle(100);
        assertNotNull("the row still offers to show the relation", AppLauncher.find(root, "隐藏关系"));
    }

    @Test
    public void anIntimacyIsDissolvedAfterConfirming() throws Exception {
        StubServer.User her = null;
        for (StubServer.User u : server.allUsers()) if (!u.id.equals(me)) her = u;
        // Gives me enough coins that the gift below is not refused for balance.
        server.credit(me, 1000);
        // The callbacks ignore the result; success is judged only by the intimacy value on the
        // server.
        new GiftApi2().sendGiftRecord(me, her.id, "3", "10", "1", PickerDialogFactory.messageType, "", new DataCallback<SendGiftBean>() {
            public void onSuccess(SendGiftBean sent) {
            }

            public void onFail(int code, String message) {
            }
        });
        for (int i = 0; i < 50 && server.intimacy(me, her.id) == 0; i++) AppLauncher.settle(100);
        // Intimacy must be above zero here, or dissolving it would prove nothing.
        assertTrue("no intimacy to dissolve", server.intimacy(me, her.id) > 0);

        // The dialog needs only the friend's id and nickname.
        FriendInfo2 friend = new FriendInfo2();
        friend.userid = her.id;
        friend.nickname = her.p.get("nickname");
        BaseHintActivity list = Robolectric.buildActivity(BaseHintActivity.class).setup().get();
        RelieveFriendlyDialog dialog = new RelieveFriendlyDialog(friend);
        dialog.show(list.getSupportFragmentManager(), "relieve");
        AppLauncher.settle(300);
        // The relieve choice opens a second confirmation dialog, which getLatestDialog below
        // returns.
        dialog.rbRelieve.performClick();
        AppLauncher.settle(300);
        AppLauncher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        // Polls until the server's intimacy between us drops back to 0.
        for (int i = 0; i < 50 && server.intimacy(me, her.id) > 0; i++) AppLauncher.settle(100);
        assertEquals(0, server.intimacy(me, her.id));
    }

    @Test
    public void theVideoChatHallShowsASeatedHost() throws Exception {
        StubServer.User host = null;
        for (StubServer.User u : server.allUsers()) if (!u.id.equals(me)) host = u;
        // Seats the other user in the video chat hall on the server before the hall activity
        // loads.
        server.seatVideoChatAs(host.id);
        BlinddateVideoChatActivity hall = Robolectric.buildActivity(BlinddateVideoChatActivity.class).setup().get();
        AppLauncher.settle(500);
        android.view.ViewGroup decor = (android.view.ViewGroup) hall.getWindow().getDecorView();
        View guide = decor.getChildAt(decor.getChildCount() - 1);  // the first visit's guide, over the hall
        AppLauncher.tap(guide.findViewById(R.id.btn_guide_start), decor);
        // The tap must detach the guide from the window, which leaves its parent null.
        assertEquals("a finger did not close the guide", null, guide.getParent());
        // Starting the hall makes it fetch the seated host; the loop then waits until the host's
        // nickname appears.
        AppLauncher.tap(hall.findViewById(R.id.btn_start), decor);
        View name = null;
        for (int i = 0; i < 50 && name == null; i++) {
            AppLauncher.settle(100);
            name = AppLauncher.find(hall.getWindow().getDecorView(), host.p.get("nickname"));
        }
        assertNotNull("the seated host is not shown", name);
    }

    /** A friends-page list shown in its host; the row of the user with this nickname. */
    private View rowOf(Fragment list, String nickname) throws Exception {
        // Each call builds its own host, so two rowOf calls show the list in separate activities.
        BaseHintActivity host = Robolectric.buildActivity(BaseHintActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view exists before polling starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        View name = null;
        for (int i = 0; i < 50 && name == null; i++) {
            AppLauncher.settle(100);
            name = AppLauncher.find(host.getWindow().getDecorView(), nickname);
        }
        assertNotNull(nickname + " is not listed", name);
        View row = name;
        while (row.findViewById(R.id.ll_follow) == null && row.findViewById(R.id.btn_follow) == null) row = (View) row.getParent();
        return row;
    }

    /** The price screen opened on one tab, once its page's tiers have come. */
    private RecyclerView priceList(String type) throws Exception {
        // The "type" extra chooses which tab the price screen opens on, e.g. "sound", "video" or
        // "chat".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetUserPriceActivity.class).putExtra("type", type);
        SetUserPriceActivity screen = Robolectric.buildActivity(SetUserPriceActivity.class, intent).setup().get();
        assertNotNull("the back button shows nothing", screen.ivTopback.getDrawable());
        ViewPager pages = screen.vpPricecontent;
        // Asks the pager's adapter for the fragment of the current item, the page showing the
        // requested type.
        SetUserPriceFragment page = (SetUserPriceFragment) pages.getAdapter().instantiateItem(pages, pages.getCurrentItem());
        RecyclerView list = null;
        // Loops until the page's list view exists and has laid out at least one tier;
        // easyrectclerview stays null until the page has built its view.
        for (int i = 0; i < 50 && (list == null || list.getChildCount() == 0); i++) {
            AppLauncher.settle(100);
            if (page.easyrectclerview != null) list = page.easyrectclerview.getRecyclerView();
        }
        assertTrue("no price tiers", list != null && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void openingTheMeTabLoadsMyNameIdAndBalanceAndComingBackLoadsItAgain() throws Exception {
        // Seeds a balance of 120 for the first load to show.
        server.user(me).money = 120;
        com.mm.michat.home.ui.activity.HomeActivity home = Robolectric.buildActivity(com.mm.michat.home.ui.activity.HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.mm.michat.home.ui.activity.HomeActivity.class)).setup().get();
        // Waits until the bottom bar shows its "我" label.
        for (int i = 0; i < 50 && AppLauncher.find(home.getWindow().getDecorView(), "我") == null; i++) AppLauncher.settle(100);
        View tab = AppLauncher.find(home.getWindow().getDecorView(), "我");
        while (!tab.isClickable()) tab = (View) tab.getParent();
        tab.performClick();
        View page = null;
        // Finds the fragment the tab click showed in the home activity's fragment manager.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof PersonalFragment2) page = f.getView();
        TextView nickname = page.findViewById(R.id.tv_nickname);
        String expected = server.user(me).p.get("nickname");
        // contentEquals compares with the CharSequence from getText without converting it first.
        for (int i = 0; i < 50 && !expected.contentEquals(nickname.getText()); i++) AppLauncher.settle(100);
        assertEquals(expected, nickname.getText().toString());
        // The id row joins the "ID:" prefix with the server's num field.
        assertEquals("ID:" + server.user(me).num, ((TextView) page.findViewById(R.id.tv_usernum)).getText().toString());
        assertEquals("120", ((TextView) page.findViewById(R.id.tv_rechargemoney)).getText().toString());

        // coming back to the tab from another one loads it again
        server.user(me).money = 300;
        // Keeps the same view, so the later check assumes the tab's view is reused when the tab is
        // shown again.
        TextView balance = page.findViewById(R.id.tv_rechargemoney);
        View trends = AppLauncher.find(home.getWindow().getDecorView(), "动态");
        while (!trends.isClickable()) trends = (View) trends.getParent();
        // Switching to the "动态" tab and back is what must trigger the reload.
        trends.performClick();
        AppLauncher.settle(300);
        tab.performClick();
        // Polls until the kept balance view shows the new 300.
        for (int i = 0; i < 50 && !"300".contentEquals(balance.getText()); i++) AppLauncher.settle(100);
        assertEquals("300", balance.getText().toString());
    }

    @Test
    public void theLoadedMeTabsBalanceRowSwitchesAndMenuRowsOpenTheirPages() throws Exception {
        com.mm.michat.home.ui.activity.HomeActivity home = Robolectric.buildActivity(com.mm.michat.home.ui.activity.HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.mm.michat.home.ui.activity.HomeActivity.class)).setup().get();
        for (int i = 0; i < 50 && AppLauncher.find(home.getWindow().getDecorView(), "我") == null; i++) AppLauncher.settle(100);
        View tab = AppLauncher.find(home.getWindow().getDecorView(), "我");
        while (!tab.isClickable()) tab = (View) tab.getParent();
        tab.performClick();
        PersonalFragment2 page = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof PersonalFragment2) page = (PersonalFragment2) f;
        for (int i = 0; i < 50 && AppLauncher.find(page.getView(), "我的相册") == null; i++) AppLauncher.settle(100);
        // Drains every intent already started, so each getNextStartedActivity below sees only the
        // one its own click started.
        while (shadowOf(home).getNextStartedActivity() != null) { }

        page.getView().findViewById(R.id.ll_yuebiyue).performClick();
        // The balance row must open the wallet page.
        assertEquals(com.mm.michat.personal.ui.activity.PayMoneyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.ll_yuebiyue).getVisibility());
        // For this user the earned-money layout is hidden while the balance row shows.
        assertEquals(View.GONE, page.getView().findViewById(R.id.layout_earnedmoney).getVisibility());

        assertEquals(View.VISIBLE, page.sbSoundpricecid.getVisibility());
        assertEquals(View.VISIBLE, page.sbVideopricecid.getVisibility());
        page.sbSoundpricecid.setChecked(!page.sbSoundpricecid.isChecked());
        // Worked out after the toggle, so it matches the new state: checked expects canvoice "1",
        // unchecked "0".
        String wanted = page.sbSoundpricecid.isChecked() ? "1" : "0";
        for (int i = 0; i < 50 && !wanted.equals(server.user(me).p.get("canvoice")); i++) AppLauncher.settle(100);
        assertEquals(wanted, server.user(me).p.get("canvoice"));

        // Each pair is a menu label and the class name of the activity its row must start.
        String[][] rows = {{"我的钱包", "com.mm.michat.personal.ui.activity.PayMoneyActivity"},
                {"我的相册", "com.mm.michat.personal.ui.activity.MyPhotoActivity"},
                {"谁看过我", "com.mm.michat.personal.ui.activity.MyAccessActivity"},
                {"会员中心", "com.mm.michat.personal.ui.activity.VipActivity"},
                {"认证中心", "com.mm.michat.personal.ui.activity.verifynew.AnchorCenterActivity"},
                {"设置", "com.mm.michat.personal.ui.activity.SystemSettingActivity2"}};
        for (String[] row : rows) {
            View cell = null;
            // A menu label can sit in the box menu or the line menu, so both are searched; the
            // last one that holds it wins.
            for (int id : new int[]{R.id.rl_boxmenu, R.id.rl_linemenu}) {
                View found = AppLauncher.find(page.getView().findViewById(id), row[0]);
                if (found != null) cell = found;
            }
            assertNotNull("no menu row " + row[0], cell);
            while (!cell.isClickable()) cell = (View) cell.getParent();
            cell.performClick();
            // getNextStartedActivity removes the intent it returns, so each round checks only the
            // row it just clicked.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertNotNull(row[0] + " opened nothing", next);
            assertEquals(row[1], next.getComponent().getClassName());
        }
    }
}
