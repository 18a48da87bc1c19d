/*
 * Drives the screens reached from another user's profile inside Robolectric and checks both what
 * each screen shows and what the StubServer stored. A new server is started for every test. Each
 * test then builds activities itself from the intents the previous screen started, because
 * Robolectric records started intents instead of launching them. Server replies arrive
 * asynchronously, so most steps poll with AppLauncher.settle up to 50 rounds of 100 ms (about five
 * seconds) until a screen text or a server query changes, and only then assert. Setup registers
 * the current user, picks another user who has a nickname, and stores both in fields every test
 * reads.
 */
package com.mm.michat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.home.ui.activity.OtherUserGiftsActivity;
import com.mm.michat.personal.ui.activity.TrendsActivity;
import com.mm.michat.shortvideo.ui.activity.ShortVideoListActivity;
import com.mm.michat.home.ui.activity.OtherUserHonorsActivity;
import com.mm.michat.home.ui.activity.OtherUserInfoActivity;
import com.mm.michat.home.ui.activity.OtherUserPhotoActivity;
import com.mm.michat.home.ui.activity.PhotoPreViewActivity2;
import com.mm.michat.personal.model.PhotoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import unnamed.AccountApi;
import unnamed.DataCallback;
import unnamed.RechargeHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pages another user's profile opens (remark name, album, photo preview), against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHostApplication.class)
public class UserPagesTest {
    /**
     * Started in setup and stopped after each test, so every server query below sees only this
     * test's reports, photos, follows and settings.
     */
    private StubServer server;
    /**
     * Id returned by the registration. It is the acting user in every server query such as
     * memoNameOf, reportsBy and blocked.
     */
    private String me;
    /**
     * A seeded user other than me with a non-empty nickname, so a profile can be recognised by
     * finding that nickname on screen.
     */
    private StubServer.User other;

    @Before
    public void registerThroughTheSplash() throws Exception {
        // The server is started before registration so the splash's requests reach it.
        server = new StubServer().start();
        me = AppLauncher.registerThroughTheSplash();
        // The last matching user in allUsers order is kept, not the first. The assertion fails
        // setup if no other user has a nickname.
        for (StubServer.User u : server.allUsers()) {
            String nick = u.p.get("nickname");
            if (!u.id.equals(me) && nick != null && !nick.isEmpty()) other = u;
        }
        assertNotNull(other);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds a new OtherUserInfoActivity for other on every call, so a second call gets an
     * instance that loads again from the server. It idles the main looper two seconds, then polls
     * for other's nickname. It returns even if the nickname never appears, leaving the check to
     * the caller.
     */
    private Activity openProfile() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserInfoActivity.class).putExtra("userid", other.id);
        Activity profile = Robolectric.buildActivity(OtherUserInfoActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        for (int i = 0; i < 50 && AppLauncher.find(profile.getWindow().getDecorView(), other.p.get("nickname")) == null; i++) AppLauncher.settle(100);
        return profile;
    }

    @Test
    public void theRemarkItemSavesARemarkName() throws Exception {
        Activity profile = openProfile();
        // iv_more opens the menu as a dialog. ShadowDialog.getLatestDialog returns the most
        // recently shown dialog, so each lookup reads whatever the previous click opened.
        profile.findViewById(R.id.iv_more).performClick();
        AppLauncher.settle(100);
        View item = AppLauncher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设置备注及标签");
        assertNotNull("no remark item in the menu", item);
        item.performClick();
        AppLauncher.settle(300);
        Dialog remark = ShadowDialog.getLatestDialog();
        View root = remark.getWindow().getDecorView();
        // The remark dialog starts from the nickname the server holds for other.
        assertEquals(other.p.get("nickname"), ((TextView) root.findViewById(R.id.tv_nickname)).getText().toString());
        ((EditText) root.findViewById(R.id.et_memoname)).setText("老同学");
        // the dialog is as wide as its layout (300dp), so each of its three buttons is wide enough for a finger
        assertTrue("remark buttons too narrow", root.findViewById(R.id.rb_commit).getWidth() >= 48);
        AppLauncher.tap(root.findViewById(R.id.rb_commit), root);
        // The save is judged by the server's stored memo name, not by the dialog closing.
        for (int i = 0; i < 50 && server.memoNameOf(me, other.id) == null; i++) AppLauncher.settle(100);
        assertEquals("老同学", server.memoNameOf(me, other.id));
        AppLauncher.settle(100);
        // The already open profile must show the remark in place of the nickname without being
        // reopened.
        assertEquals("老同学", ((TextView) profile.findViewById(R.id.tvnickname)).getText().toString());

        // home's card shows the remark, and so does the profile its tap opens anew
        Activity home = Robolectric.buildActivity(com.mm.michat.home.ui.activity.HomeActivity.class).setup().get();
        View name = null;
        // Each round settles, then scrolls the card list 200 px so cards below the first screen
        // get laid out. The loop ends when a view with the remark text exists.
        for (int i = 0; i < 50 && (name = AppLauncher.find(home.getWindow().getDecorView(), "老同学")) == null; i++) {
            AppLauncher.settle(100);
            View cards = home.findViewById(R.id.person_face);  // the list scrolled down to the cards below
            while (cards != null && !(cards instanceof RecyclerView)) cards = (View) cards.getParent();
            if (cards != null) cards.scrollBy(0, 200);
        }
        assertNotNull("home's card shows no remark", name);
        View card = name;
        while (card.findViewById(R.id.person_face) == null) card = (View) card.getParent();
        AppLauncher.tap(card.findViewById(R.id.person_face), card);
        // Home can start other activities during its setup, so started intents are drained until
        // the profile's appears.
        Intent next = shadowOf(home).getNextStartedActivity();
        while (!OtherUserInfoActivity.class.getName().equals(next.getComponent().getClassName())) next = shadowOf(home).getNextStartedActivity();
        // Built from home's intent, so the userid extra comes from the card, not from openProfile.
        TextView again = Robolectric.buildActivity(OtherUserInfoActivity.class, next).setup().get().findViewById(R.id.tvnickname);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        for (int i = 0; i < 50 && !"老同学".contentEquals(again.getText()); i++) AppLauncher.settle(100);
        assertEquals("老同学", again.getText().toString());
    }

    @Test
    public void theAlbumOpensAPhotoThatCanBeLiked() throws Exception {
        // The photo is seeded before the profile opens so its load includes it. The returned id is
        // later used to read the photo's server state.
        String photo = server.addPhotoAs(other.id);
        Activity profile = openProfile();
        profile.findViewById(R.id.stv_morepho).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(OtherUserPhotoActivity.class.getName(), next.getComponent().getClassName());
        Activity album = Robolectric.buildActivity(OtherUserPhotoActivity.class, next).setup().get();
        RecyclerView grid = ((com.mm.framework.easyrecyclerview.EasyRecyclerView) album.findViewById(R.id.easyrectclerview)).getRecyclerView();
        // The adapter fills after the server reply. Exactly one item means only the seeded photo
        // is listed.
        for (int i = 0; i < 50 && grid.getAdapter().getItemCount() == 0; i++) AppLauncher.settle(100);
        assertEquals(1, grid.getAdapter().getItemCount());
        // The grid is measured and laid out by hand at 1080×1920 so a child view exists before
        // getChildAt(0) reads it.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).findViewById(R.id.iv_photo).performClick();

        Intent preview = shadowOf(album).getNextStartedActivity();
        assertEquals(PhotoPreViewActivity2.class.getName(), preview.getComponent().getClassName());
        Activity viewer = Robolectric.buildActivity(PhotoPreViewActivity2.class, preview).setup().get();
        // On another user's photo the viewer shows iv_topaccusationuser.
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.iv_topaccusationuser).getVisibility());
        AppLauncher.tap(viewer.findViewById(R.id.tv_evaluationok), viewer.getWindow().getDecorView());
        // likes holds user ids. The loop waits until the list is non-empty, then me must be in it.
        for (int i = 0; i < 50 && ((List<?>) server.photoState(photo).get("likes")).isEmpty(); i++) AppLauncher.settle(100);
        assertTrue(((List<?>) server.photoState(photo).get("likes")).contains(me));
        TextView count = viewer.findViewById(R.id.tv_evaluationok);
        // The like button's own text must then read "1".
        for (int i = 0; i < 50 && !"1".contentEquals(count.getText()); i++) AppLauncher.settle(100);
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void myOwnPhotoCanBeMadeTheCoverAndDeleted() throws Exception {
        // Two photos are seeded so that after one is deleted the pager keeps one page and the
        // other photo still exists on the server.
        String first = server.addPhotoAs(me);
        String second = server.addPhotoAs(me);
        // A one-element array lets the anonymous callback hand back the list. onFail leaves it
        // null, so the loop runs all 50 rounds.
        final List<PhotoModel>[] mine = new List[1];
        new AccountApi().fetchPhotos(new DataCallback<List<PhotoModel>>() {
            @Override public void onSuccess(List<PhotoModel> data) { mine[0] = data; }
            @Override public void onFail(int errno, String msg) { }
        });
        for (int i = 0; i < 50 && mine[0] == null; i++) AppLauncher.settle(100);
        assertEquals(2, mine[0].size());
        // A bare Activity only hosts RechargeHelper.open. The viewer is built from the intent that
        // call starts.
        Activity album = Robolectric.buildActivity(Activity.class).setup().get();
        RechargeHelper.open(album, me, mine[0], 0, true);
        Activity viewer = Robolectric.buildActivity(PhotoPreViewActivity2.class, shadowOf(album).getNextStartedActivity()).setup().get();
        // The entry at index 0 of the list passed in is taken as the photo the viewer shows first.
        String shown = mine[0].get(0).id;

        viewer.findViewById(R.id.iv_topmore).performClick();
        AppLauncher.settle(100);
        AppLauncher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设为个人资料封面图").performClick();
        // cover is read as a Boolean. The loop ends once the server marks the shown photo as the
        // cover.
        for (int i = 0; i < 50 && !(Boolean) server.photoState(shown).get("cover"); i++) AppLauncher.settle(100);
        assertTrue((Boolean) server.photoState(shown).get("cover"));

        viewer.findViewById(R.id.iv_topmore).performClick();
        AppLauncher.settle(100);
        AppLauncher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除该照片").performClick();
        AppLauncher.settle(100);
        // 删除该照片 opens a confirmation dialog, and its 删除 button performs the deletion, so two
        // lookups are needed.
        AppLauncher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        // The page count falls from 2 to 1 once the viewer drops the deleted page.
        for (int i = 0; i < 50 && pager.getAdapter().getCount() == 2; i++) AppLauncher.settle(100);
        assertEquals(1, pager.getAdapter().getCount());
        // photoState returns null for the deleted photo. Whichever of the two ids was shown, the
        // other must remain.
        assertEquals(null, server.photoState(shown));
        assertNotNull(server.photoState(shown.equals(first) ? second : first));
    }

    @Test
    public void theReportItemReportsTheUser() throws Exception {
        Activity profile = openProfile();
        profile.findViewById(R.id.iv_more).performClick();
        AppLauncher.settle(100);
        // 举报 opens a second dialog listing the reasons.
        AppLauncher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报").performClick();
        AppLauncher.settle(300);
        View reason = AppLauncher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "诈骗");
        assertNotNull("no report reasons", reason);
        // The report dialog's content view must be exactly 300 px wide.
        assertEquals("report dialog not as wide as its layout", 300, ShadowDialog.getLatestDialog().findViewById(android.R.id.content).getWidth());
        AppLauncher.tap(reason, ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (int i = 0; i < 50 && server.reportsBy(me).isEmpty(); i++) AppLauncher.settle(100);
        // The recorded report is "user", then other's id twice, then the reason, separated by
        // spaces.
        assertEquals("user " + other.id + " " + other.id + " 诈骗", server.reportsBy(me).get(0));
    }

    @Test
    public void takingTheUserOffTheBlacklistOnTheProfileHidesTheOpenChatsBlackHint() throws Exception {
        // The chat receives the other user as an OtherUserInfoReqParam extra with only userid set.
        com.mm.michat.home.params.OtherUserInfoReqParam param = new com.mm.michat.home.params.OtherUserInfoReqParam();
        param.userid = other.id;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.mitera.lvzhou.activity.LvzhouChatActivity.class).putExtra("personal_info", param);
        com.mitera.lvzhou.activity.LvzhouChatActivity chat = Robolectric.buildActivity(com.mitera.lvzhou.activity.LvzhouChatActivity.class, intent).setup().get();
        AppLauncher.settle(500);
        // as the chat's own 拉黑 leaves it
        new unnamed.RandomUserRequest().requestAddToBlacklist(other.id, new DataCallback<String>() {
            @Override public void onSuccess(String data) { }
            @Override public void onFail(int errno, String msg) { }
        });
        for (int i = 0; i < 50 && !server.blocked(me, other.id); i++) AppLauncher.settle(100);
        chat.setBlackState(true);

        Activity profile = openProfile();
        // The longer settle lets the profile load its blacklist state, so the menu offers 取消黑名单.
        AppLauncher.settle(1000);
        profile.findViewById(R.id.iv_more).performClick();
        AppLauncher.settle(100);
        AppLauncher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消黑名单").performClick();
        // Waits until the server no longer holds the block.
        for (int i = 0; i < 50 && server.blocked(me, other.id); i++) AppLauncher.settle(100);
        AppLauncher.settle(100);
        // The chat built earlier is still alive. Its hint must be hidden by the unblock made on
        // the profile.
        assertEquals(View.GONE, chat.llHintcontent.getVisibility());
    }

    @Test
    public void theProfilesMoreLinksOpenTheUsersListPages() throws Exception {
        Activity profile = openProfile();
        View gifts = profile.findViewById(R.id.stv_moregifts);  // a user without gifts: the row keeps its title
        assertNotNull("the gift row has no title", AppLauncher.find(gifts, "礼物"));
        // The gift row is first tapped as a finger would, then the loop below repeats it with
        // performClick together with the other rows.
        AppLauncher.tap(gifts, profile.getWindow().getDecorView());
        assertEquals(OtherUserGiftsActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        // links and pages are paired by index, so a new row needs an entry at the same position in
        // both arrays.
        int[] links = {R.id.stv_morethends, R.id.stv_shortvideo, R.id.stv_moregifts, R.id.stv_morehonors};
        Class<?>[] pages = {TrendsActivity.class, ShortVideoListActivity.class, OtherUserGiftsActivity.class, OtherUserHonorsActivity.class};
        for (int k = 0; k < links.length; k++) {
            profile.findViewById(links[k]).performClick();
            Intent next = shadowOf(profile).getNextStartedActivity();
            assertEquals(pages[k].getName(), next.getComponent().getClassName());
            // Each list page must receive the profile's user id in its userid extra.
            assertEquals(other.id, next.getStringExtra("userid"));
            Activity page = Robolectric.buildActivity(pages[k].asSubclass(Activity.class), next).setup().get();
            AppLauncher.settle(500);
            // Each page must still be open half a second after setup.
            assertTrue(pages[k].getSimpleName() + " closed", !page.isFinishing());
        }
    }

    @Test
    public void myVideosPlayerOffersItsDeletion() throws Exception {
        // The video is seeded for me before MyShortVideoActivity loads its list.
        server.addVideo(me, "我的视频");
        Activity mine = Robolectric.buildActivity(com.mm.michat.shortvideo.ui.activity.MyShortVideoActivity.class).setup().get();
        RecyclerView grid = null;
        for (int i = 0; i < 50 && (grid == null || grid.getChildCount() == 0); i++) {
            AppLauncher.settle(100);
            // The page holds several fragments. The grid is taken from the visible one that has a
            // view, and it is read again each round until it has a child.
            for (Fragment f : ((FragmentActivity) mine).getSupportFragmentManager().getFragments()) {
                if (f.getUserVisibleHint() && f.getView() != null) grid = ((com.mm.framework.easyrecyclerview.EasyRecyclerView) f.getView().findViewById(R.id.recyclerView)).getRecyclerView();
            }
        }
        grid.getChildAt(0).performClick();
        // The player is built from the intent that the row click started.
        Activity player = Robolectric.buildActivity(com.mm.michat.shortvideo.ui.activity.ShortVideoPlayerActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        AppLauncher.settle(500);
        View more = player.findViewById(R.id.ll_videomore);
        // The more button must be visible on my own video.
        assertEquals("no more button on my own video", View.VISIBLE, more.getVisibility());
        more.performClick();
        AppLauncher.settle(300);
        ((View) AppLauncher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").getParent()).performClick();
        AppLauncher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        // Waits until the server holds no videos for me.
        for (int i = 0; i < 50 && !server.videosOf(me).isEmpty(); i++) AppLauncher.settle(100);
        assertTrue(server.videosOf(me).isEmpty());
    }

    /** Taps the list row at this view as a finger would; the user id of the profile it opened, or null. */
    private static String tapRowOpeningProfile(Activity page, View inRow) {
        View row = inRow;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        AppLauncher.tap(inRow, row);
        for (Intent next = shadowOf(page).getNextStartedActivity(); next != null; next = shadowOf(page).getNextStartedActivity()) {
            if (OtherUserInfoActivity.class.getName().equals(next.getComponent().getClassName())) return next.getStringExtra("userid");
        }
        return null;
    }

    /** 粉丝 keeps a fan not followed back as it comes into view. */
    @Test
    public void theFriendsPageShowsMyFriendsAndMyFans() throws Exception {
        StubServer.User friend = null;
        // Picks the last user who is neither me nor other and has sex "1". friend stays null if
        // there is none.
        for (StubServer.User u : server.allUsers()) if (!u.id.equals(me) && u != other && "1".equals(u.p.get("sex"))) friend = u;
        // Only me follows friend, and only other follows me, so other is a fan who is not followed
        // back.
        server.followAs(me, friend.id);
        server.followAs(other.id, me);
        Activity page = Robolectric.buildActivity(com.mm.michat.home.ui.activity.FriendActivityforhuliao.class).setup().get();
        ViewPager pager = page.findViewById(R.id.viewPager);
        // Pager child 0 is the friends tab. The loop waits for friend's nickname to appear there.
        for (int i = 0; i < 50 && AppLauncher.find(pager.getChildAt(0), friend.p.get("nickname")) == null; i++) AppLauncher.settle(100);
        assertNotNull("the friends tab lists no friend", AppLauncher.find(pager.getChildAt(0), friend.p.get("nickname")));
        View row = AppLauncher.find(pager.getChildAt(0), friend.p.get("nickname"));
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The row's button reads 显示关系 before the tap. The tap must store friendhide.<id> = "1" in
        // my server settings and switch the button to 隐藏关系.
        assertEquals("显示关系", ((TextView) row.findViewById(R.id.btn_follow)).getText().toString());
        AppLauncher.tap(row.findViewById(R.id.btn_follow), row);
        for (int i = 0; i < 50 && AppLauncher.find(pager.getChildAt(0), "隐藏关系") == null; i++) AppLauncher.settle(100);
        assertEquals("1", server.user(me).settings.get("friendhide." + friend.id));
        assertNotNull("the hidden relation is not shown", AppLauncher.find(pager.getChildAt(0), "隐藏关系"));
        // After the toggle, the row must still open the friend's profile.
        assertEquals("a tap on a friend's row opened no profile", friend.id, tapRowOpeningProfile(page, AppLauncher.find(pager.getChildAt(0), friend.p.get("nickname"))));

        // Tabs are chosen by their text in rank_magic_indicator. Pager child 1 holds the 关注 list.
        AppLauncher.find(page.findViewById(R.id.rank_magic_indicator), "关注").performClick();
        AppLauncher.settle(500);
        assertEquals("a tap on a followed user's row opened no profile", friend.id, tapRowOpeningProfile(page, AppLauncher.find(pager.getChildAt(1), friend.p.get("nickname"))));

        AppLauncher.find(page.findViewById(R.id.rank_magic_indicator), "粉丝").performClick();
        AppLauncher.settle(500);
        // 粉丝 is page index 2. other must be listed there even though me does not follow back.
        assertEquals(2, pager.getCurrentItem());
        assertNotNull("the fans tab dropped a fan not followed back", AppLauncher.find(pager.getChildAt(2), other.p.get("nickname")));
    }

    /** Runs a home second-level menu item as its tap does (UpdateDialogManager.handleMenuClick) and opens the screen it starts. */
    private static <A extends Activity> A openMenuItem(String key, Class<A> screen) {
        // A new HomeActivity hosts the call, and its started intents are read below.
        Activity home = Robolectric.buildActivity(com.mm.michat.home.ui.activity.HomeActivity.class).setup().get();
        // Only key is set on the menu item, and handleMenuClick chooses what to start from it.
        com.mm.michat.personal.model.SysParamBean.MenuBean.SecondMenu item = new com.mm.michat.personal.model.SysParamBean.MenuBean.SecondMenu();
        item.key = key;
        unnamed.UpdateDialogManager.getInstance().handleMenuClick(item, home);
        Intent next = shadowOf(home).getNextStartedActivity();
        while (next != null && !screen.getName().equals(next.getComponent().getClassName())) next = shadowOf(home).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " not started", next);
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void theWaitingRoomOpensAndItsStartButtonShowsTheRoom() throws Exception {
        // Camera permission is granted before the room is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        com.mm.michat.home.ui.activity.BlinddateLiveVideoActivity room = openMenuItem("swait", com.mm.michat.home.ui.activity.BlinddateLiveVideoActivity.class);
        AppLauncher.settle(500);
        // The prepare panel shows until start. After start the panel hides and txt_start_tips
        // shows.
        assertEquals(View.VISIBLE, room.findViewById(R.id.rl_videochatprepare).getVisibility());
        room.findViewById(R.id.btn_start).performClick();
        AppLauncher.settle(500);
        assertEquals(View.GONE, room.findViewById(R.id.rl_videochatprepare).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.txt_start_tips).getVisibility());
        room.findViewById(R.id.iv_closevidechat).performClick();
        AppLauncher.settle(300);
        // The close button must finish the room.
        assertTrue(room.isFinishing());
    }

    @Test
    public void theBlinddateShortVideoFeedShowsTheServersVideo() throws Exception {
        // The video is seeded under other, so the feed is checked by finding other's nickname.
        server.addVideo(other.id, "周末打球");
        Activity feed = openMenuItem("shortvideo", com.mm.michat.home.ui.activity.BlinddateShortVideoActivity.class);
        View shown = null;
        for (int i = 0; i < 50 && (shown = AppLauncher.find(feed.getWindow().getDecorView(), other.p.get("nickname"))) == null; i++) AppLauncher.settle(100);
        assertNotNull("no video in the feed", shown);
    }

    @Test
    public void hidingMyRelationOnAProfileIsStoredOnTheServer() throws Exception {
        Activity profile = openProfile();
        // dcb_myselfstate toggles the hidden relation. The first click must store "1" under
        // friendhide.<other id>.
        profile.findViewById(R.id.dcb_myselfstate).performClick();
        for (int i = 0; i < 50 && !"1".equals(server.user(me).settings.get("friendhide." + other.id)); i++) AppLauncher.settle(100);
        assertEquals("1", server.user(me).settings.get("friendhide." + other.id));
        TextView state = profile.findViewById(R.id.dcb_myselfstate);
        for (int i = 0; i < 50 && !"已现身".contentEquals(state.getText()); i++) AppLauncher.settle(100); // the reply reaches the page after the server stored it
        assertEquals("已现身", state.getText().toString());
    }

    @Test
    public void aHiddenRelationIsReadBackWhenTheProfileOpensAgain() throws Exception {
        Activity profile = openProfile();
        profile.findViewById(R.id.dcb_myselfstate).performClick();
        for (int i = 0; i < 50 && !"1".equals(server.user(me).settings.get("friendhide." + other.id)); i++) AppLauncher.settle(100);

        // The second openProfile builds a new instance. It must read the stored "1" back and show
        // 已现身 without any click.
        profile = openProfile();
        TextView state = profile.findViewById(R.id.dcb_myselfstate);
        for (int i = 0; i < 50 && !"已现身".contentEquals(state.getText()); i++) AppLauncher.settle(100);
        assertEquals("已现身", state.getText().toString());
        // Clicking again flips the setting, which must be stored as "0".
        state.performClick();
        for (int i = 0; i < 50 && !"0".equals(server.user(me).settings.get("friendhide." + other.id)); i++) AppLauncher.settle(100);
        assertEquals("0", server.user(me).settings.get("friendhide." + other.id));
    }

    @Test
    public void theShareItemOpensTheShareSheetWithTheProfilesLink() throws Exception {
        FragmentActivity profile = (FragmentActivity) openProfile();
        profile.findViewById(R.id.iv_more).performClick();
        AppLauncher.settle(100);
        AppLauncher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享").performClick();
        AppLauncher.settle(300);
        ShareBottomDialog sheet = null;
        // The share sheet is a fragment, so it is looked up among the profile's support fragments,
        // not through ShadowDialog.
        for (Fragment f : profile.getSupportFragmentManager().getFragments()) if (f instanceof ShareBottomDialog) sheet = (ShareBottomDialog) f;
        assertNotNull("no share sheet", sheet);
        assertTrue(sheet.getDialog().isShowing());
        // The texts AppLauncher.texts collects from the sheet must include the five targets and 取消
        // in this order.
        assertTrue(AppLauncher.texts(sheet.getDialog().getWindow().getDecorView()).contains("QQ|QQ空间|微信|微博|朋友圈|取消|"));
    }

    @Test
    public void aReportedUserCanHaveTheReportWithdrawn() throws Exception {
        Activity profile = openProfile();
        profile.findViewById(R.id.iv_more).performClick();
        AppLauncher.settle(100);
        AppLauncher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报").performClick();
        AppLauncher.settle(300);
        // Here the reason is clicked directly, while theReportItemReportsTheUser taps it through
        // AppLauncher.tap.
        AppLauncher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "诈骗").performClick();
        for (int i = 0; i < 50 && server.reportsBy(me).isEmpty(); i++) AppLauncher.settle(100);
        assertEquals(1, server.reportsBy(me).size());

        // Reopened so that the menu is built with the report already known. The longer settle lets
        // that state load before iv_more is clicked.
        profile = openProfile();
        AppLauncher.settle(1000);
        profile.findViewById(R.id.iv_more).performClick();
        AppLauncher.settle(100);
        View withdraw = AppLauncher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "撤销举报");
        assertNotNull("the menu offers no withdrawal", withdraw);
        withdraw.performClick();
        // Withdrawal counts once the server list of my reports is empty.
        for (int i = 0; i < 50 && !server.reportsBy(me).isEmpty(); i++) AppLauncher.settle(100);
        assertTrue(server.reportsBy(me).isEmpty());
    }

    @Test
    public void aFastpayLinkOpensTheQuickTopUpWithItsProducts() throws Exception {
        Activity home = Robolectric.buildActivity(com.mm.michat.home.ui.activity.HomeActivity.class).setup().get();
        AppLauncher.settle(1000);
        // One product is URL-encoded as JSON into the data parameter. Both its name and the title
        // 余额不足 must show on the top-up page.
        String products = java.net.URLEncoder.encode("[{\"productid\":\"1\",\"name\":\"60聊币\",\"price\":\"6\",\"pro_modes\":\"1\"}]", "UTF-8");
        unnamed.UrlHandler.handleUrl("in://fastpay?title=余额不足&data=" + products, home);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(com.mm.michat.home.ui.activity.FastActivity.class.getName(), next.getComponent().getClassName());
        Activity topUp = Robolectric.buildActivity(com.mm.michat.home.ui.activity.FastActivity.class, next).setup().get();
        AppLauncher.settle(300);
        assertNotNull("the product is not offered", AppLauncher.find(topUp.getWindow().getDecorView(), "60聊币"));
        assertNotNull(AppLauncher.find(topUp.getWindow().getDecorView(), "余额不足"));
    }

    /** A phone-code login from home's 绑定手机号 bar: the login page's LoginModeHolder reaches home, which drops the bar. */
    @Test
    public void aPhoneCodeLoginRefreshesHomeAndDropsItsBindPhoneBar() throws Exception {
        Activity home = Robolectric.buildActivity(com.mm.michat.home.ui.activity.HomeActivity.class).setup().get();
        AppLauncher.settle(1000);
        View bar = home.findViewById(R.id.ll_bindphonehint);
        // Right after registration through the splash, home shows the bind-phone bar.
        assertEquals(View.VISIBLE, bar.getVisibility());

        // Empty strings are passed as they stand. Intents started before the login page are
        // skipped below.
        unnamed.UserInfoNavigator.openLoginPage(home, "", "");
        Intent next = shadowOf(home).getNextStartedActivity();
        while (next != null && !com.mm.michat.login.ui.activity.RegisterUserActivity4.class.getName().equals(next.getComponent().getClassName())) next = shadowOf(home).getNextStartedActivity();
        Activity login = Robolectric.buildActivity(com.mm.michat.login.ui.activity.RegisterUserActivity4.class, next).setup().get();
        // The agreement box is checked before the code request.
        login.findViewById(R.id.cb_useragreement).performClick();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13812345678");
        login.findViewById(R.id.tv_getauthcode).performClick();
        // lastSmsCode is looked up by the encrypted request body. The test therefore builds it
        // from the same phone, "+86", device udid, session token and cryptoParam, and a change to
        // any of these leaves the loop waiting all 50 rounds.
        String request = unnamed.CryptoUtils.encrypt(new com.google.gson.Gson().toJson(new unnamed.AccountInfo("13812345678", "+86", unnamed.DeviceUtils.getDeviceUdid()), unnamed.AccountInfo.class),
                com.mm.michat.app.MiChatApplication.sessionToken, unnamed.PackageConfig.cryptoParam);
        for (int i = 0; i < 50 && server.lastSmsCode(request) == null; i++) AppLauncher.settle(100);
        AppLauncher.settle(300);
        ((EditText) login.findViewById(R.id.et_authcode)).setText(server.lastSmsCode(request));
        login.findViewById(R.id.tv_commit).performClick();
        // The login page finishing marks a completed login. The bar is then checked on the
        // original home instance, which must hide it without being rebuilt.
        for (int i = 0; i < 50 && !login.isFinishing(); i++) AppLauncher.settle(100);
        assertTrue("the login page stays", login.isFinishing());
        AppLauncher.settle(300);
        assertEquals(View.GONE, bar.getVisibility());
    }
}
