package com.mm.michat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.ui.activity.MatchVideoCallReadyActivity;
import com.mm.michat.home.ui.activity.BlinddateLiveVideoActivity;
import com.mm.michat.home.ui.activity.BlinddateVideoChatActivity;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.ui.activity.OtherUserInfoActivity;
import com.mm.michat.home.ui.activity.RandSendUserActivity;
import com.mm.michat.home.ui.fragment.RecommendFragment;
import com.mm.michat.login.ui.activity.RegisterUserActivity4;
import com.mm.michat.personal.ui.activity.MyKnapsack;
import com.mm.michat.trtc.callvideo.ui.TRTCVideoCallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import unnamed.BaseRecyclerAdapter;
import unnamed.BlindDateInfoViewHolder;
import unnamed.ChatConstants;
import unnamed.HostConfig;
import unnamed.PreferenceStore;
import unnamed.UpdateDialogManager;
import unnamed.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's own jobs (tabs, guest mode, links), as the splash opens it, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHostApplication.class)
public class HomeTest {
    private StubServer server;
    private String me;

    @Before
    public void registerThroughTheSplash() throws Exception {
        server = new StubServer().start();
        me = AppLauncher.registerThroughTheSplash();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private HomeActivity openHome() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        for (int i = 0; i < 50 && AppLauncher.find(home.getWindow().getDecorView(), "我") == null; i++) AppLauncher.settle(100);
        return home;
    }

    /** The clickable tab cell around the tab's title. */
    private static View tab(Activity home, String title) {
        View v = AppLauncher.find(home.getWindow().getDecorView(), title);
        assertNotNull("no tab " + title, v);
        while (!v.isClickable()) v = (View) v.getParent();
        return v;
    }

    @Test
    public void aTabTapShowsThatSection() throws Exception {
        HomeActivity home = openHome();
        int first = home.viewPger.getCurrentItem();
        tab(home, "我").performClick();
        AppLauncher.settle(200);
        int me = home.viewPger.getCurrentItem();
        assertEquals(home.viewPger.getAdapter().getCount() - 1, me);
        tab(home, "首页").performClick();
        AppLauncher.settle(200);
        assertEquals(first, home.viewPger.getCurrentItem());
    }

    @Test
    public void aGuestCannotSwitchTabsAndIsAskedToLogIn() throws Exception {
        HomeActivity home = openHome();
        int first = home.viewPger.getCurrentItem();
        String mode = UserSession.getLoginMode();
        UserSession.setLoginMode("3");
        try {
            tab(home, "我").performClick();
            AppLauncher.settle(200);
        } finally {
            UserSession.setLoginMode(mode);
        }
        assertEquals(first, home.viewPger.getCurrentItem());
        Intent next = shadowOf(home).getNextStartedActivity();
        while (next != null && !RegisterUserActivity4.class.getName().equals(next.getComponent().getClassName())) next = shadowOf(home).getNextStartedActivity();
        assertNotNull("no login page", next);
    }

    @Test
    public void aSchemeLinkOpensItsPageWhenHomeStarts() throws Exception {
        MiChatApplication.schemeUri = "in://supreme_knapsack";
        HomeActivity home = openHome();
        Intent next = shadowOf(home).getNextStartedActivity();
        while (next != null && !MyKnapsack.class.getName().equals(next.getComponent().getClassName())) next = shadowOf(home).getNextStartedActivity();
        assertNotNull("the link was not opened", next);
        assertEquals("", MiChatApplication.schemeUri);
    }

    @Test
    public void aNewerBuildOnTheServerShowsTheUpdateDialog() throws Exception {
        server.offerUpgrade(999999, "发现新版本", "修复了一些问题", "1");
        HomeActivity home = openHome();
        home.rlErrorcontent.findViewById(R.id.rb_reloading).performClick();
        Dialog dialog = null;
        for (int i = 0; i < 50 && dialog == null; i++) {
            AppLauncher.settle(100);
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing() && AppLauncher.find(latest.getWindow().getDecorView(), "发现新版本") != null) dialog = latest;
        }
        assertNotNull("no update dialog", dialog);
        View root = dialog.getWindow().getDecorView();
        assertNotNull(AppLauncher.find(root, "修复了一些问题"));
        assertEquals("a forced update cannot be closed", View.GONE, root.findViewById(R.id.tv_updata_close).getVisibility());
    }

    /** The update dialog that the home page shows once it reloads the settings, with the server offering a newer build. */
    private Dialog updateDialogOn(HomeActivity home) throws InterruptedException {
        home.rlErrorcontent.findViewById(R.id.rb_reloading).performClick();
        for (int i = 0; i < 50; i++) {
            AppLauncher.settle(100);
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing() && AppLauncher.find(latest.getWindow().getDecorView(), "发现新版本") != null) return latest;
        }
        throw new AssertionError("no update dialog");
    }

    @Test
    public void aTapOnTheUpdateDialogsButtonStartsTheUpdateByAskingForStorage() throws Exception {
        server.offerUpgrade(999999, "发现新版本", "修复了一些问题", "1");
        HomeActivity home = openHome();
        View root = updateDialogOn(home).getWindow().getDecorView();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View button = AppLauncher.find(root, "立即更新");
        assertNotNull("the update button has no label", button);
        AppLauncher.tap(button, root);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void anUpdateTheServerDoesNotForceClosesWithATapOnItsCloseMark() throws Exception {
        server.offerUpgrade(999999, "发现新版本", "修复了一些问题", "0");
        Dialog dialog = updateDialogOn(openHome());
        View root = dialog.getWindow().getDecorView();
        AppLauncher.tap(root.findViewById(R.id.tv_updata_close), root);
        assertFalse("the dialog stayed open", dialog.isShowing());
    }

    /** A tap on 立即更新 with the storage permission granted and the system's download manager on. */
    private View tapUpdateNow(HomeActivity home) throws InterruptedException {
        View root = updateDialogOn(home).getWindow().getDecorView();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(home.getPackageManager()).installPackage(downloads);
        AppLauncher.tap(AppLauncher.find(root, "立即更新"), root);
        return root;
    }

    @Test
    public void anUpdateThatCannotDownloadGivesItsButtonBack() throws Exception {
        server.offerUpgrade(999999, "发现新版本", "修复了一些问题", "1");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        View root = tapUpdateNow(openHome());
        AppLauncher.settle(1000);
        assertEquals("the update button stayed hidden", View.VISIBLE, root.findViewById(R.id.rb_up).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.fl_updata_pb).getVisibility());
    }

    @Test
    public void aDownloadedUpdateOpensTheInstaller() throws Exception {
        server.offerUpgrade(999999, "发现新版本", "修复了一些问题", "1");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        HomeActivity home = openHome();
        tapUpdateNow(home);
        Intent install = null;
        for (int i = 0; i < 50 && install == null; i++) {
            AppLauncher.settle(100);
            Intent next = shadowOf(home).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) install = next;
        }
        // the manager keeps the downloaded file for the process's later dialogs: the next test starts without it
        Field kept = UpdateDialogManager.class.getDeclaredField("instance");
        kept.setAccessible(true);
        kept.set(null, null);
        assertNotNull("the installer was not opened", install);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aRecommendedUsersCardOpensTheirProfile() throws Exception {
        HomeActivity home = openHome();
        RecommendFragment list = recommendList(home.getSupportFragmentManager());
        assertNotNull("no recommended-users list on the home tab", list);
        RecyclerView cards = list.recyclerView.getRecyclerView();
        for (int i = 0; i < 50 && (cards.getAdapter() == null || cards.getAdapter().getItemCount() == 0); i++) AppLauncher.settle(100);
        assertTrue("no user cards", cards.getAdapter().getItemCount() > 0);
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 1920);
        View card = null;
        for (int i = 0; i < cards.getChildCount() && card == null; i++) {
            if (cards.getChildViewHolder(cards.getChildAt(i)) instanceof BlindDateInfoViewHolder) card = cards.getChildAt(i).findViewById(R.id.person_face);
        }
        assertNotNull("no user card laid out", card);
        card.performClick();
        AppLauncher.settle(200);
        Intent next = shadowOf(home).getNextStartedActivity();
        while (next != null && !OtherUserInfoActivity.class.getName().equals(next.getComponent().getClassName())) next = shadowOf(home).getNextStartedActivity();
        assertNotNull("the card opened no profile", next);
        assertNotNull(server.user(next.getStringExtra("userid")));
    }

    @Test
    public void aTapOnANewcomersRowOpensTheirProfile() throws Exception {
        HomeActivity home = openHome();
        tab(home, "新人").performClick();
        RecyclerView rows = null;
        for (int i = 0; i < 50 && (rows == null || rows.findViewById(R.id.tv_nichen) == null); i++) {
            AppLauncher.settle(100);
            RecommendFragment list = recommendList(home.getSupportFragmentManager());
            rows = list == null ? null : list.recyclerView.getRecyclerView();
        }
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View name = rows.findViewById(R.id.tv_nichen);
        assertNotNull("no newcomer rows", name);
        String nickname = ((android.widget.TextView) name).getText().toString();
        View row = name;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        AppLauncher.tap(name, row);
        Intent next = shadowOf(home).getNextStartedActivity();
        while (next != null && !OtherUserInfoActivity.class.getName().equals(next.getComponent().getClassName())) next = shadowOf(home).getNextStartedActivity();
        assertNotNull("the tap opened no profile", next);
        assertEquals(nickname, server.user(next.getStringExtra("userid")).p.get("nickname"));
    }

    @Test
    public void theRecommendedListOpensWithTheServersAdBanner() throws Exception {
        HomeActivity home = openHome();
        RecommendFragment list = recommendList(home.getSupportFragmentManager());
        assertNotNull("no recommended-users list on the home tab", list);
        RecyclerView cards = list.recyclerView.getRecyclerView();
        ViewPager banner = null;
        for (int i = 0; i < 50 && (banner == null || banner.getAdapter() == null); i++) {
            AppLauncher.settle(100);
            cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            cards.layout(0, 0, 1080, 1920);
            View ad = cards.findViewById(R.id.newAdLayout);
            banner = ad == null || ad.getVisibility() != View.VISIBLE ? null : (ViewPager) ad.findViewById(R.id.pager);
        }
        assertNotNull("no ad banner", banner);
        assertNotNull("no ads in the banner", banner.getAdapter());
        assertEquals(2, banner.getAdapter().getCount());
    }

    private static RecommendFragment recommendList(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof RecommendFragment && f.getUserVisibleHint()) return (RecommendFragment) f;
            RecommendFragment inner = f.isAdded() ? recommendList(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void anEmptyFollowTabSuggestsUsersToFollow() throws Exception {
        HomeActivity home = openHome();
        View followTab = AppLauncher.find(home.getWindow().getDecorView(), "关注");
        assertNotNull("no follow tab", followTab);
        while (!followTab.isClickable()) followTab = (View) followTab.getParent();
        followTab.performClick();
        RecyclerView suggestions = null;
        for (int i = 0; i < 50 && suggestions == null; i++) {
            AppLauncher.settle(100);
            for (RecommendFragment f : recommendLists(home.getSupportFragmentManager(), new ArrayList<RecommendFragment>())) {
                RecyclerView rows = f.empty_recyclerView.getRecyclerView();
                if (rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0) suggestions = rows;
            }
        }
        assertNotNull("no suggested users", suggestions);
        suggestions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        suggestions.layout(0, 0, 1080, 1920);
        View follow = suggestions.getChildAt(0).findViewById(R.id.rb_follow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        for (int i = 0; i < 50 && follow.getVisibility() == View.VISIBLE; i++) AppLauncher.settle(100);
        assertEquals(View.GONE, follow.getVisibility());
        int followed = 0;
        for (StubServer.User u : server.allUsers()) if (server.follows(me, u.id)) followed++;
        assertEquals(1, followed);
    }

    @Test
    public void homeUploadsTheDevicesIdentifiersReadable() throws Exception {
        openHome();
        for (int i = 0; i < 50 && !server.user(me).settings.containsKey("device.mac"); i++) AppLauncher.settle(100);
        assertEquals(unnamed.DeviceUtils.getMacAddress(), server.user(me).settings.get("device.mac"));
    }

    @Test
    public void aUserFollowedOnTheirProfileJoinsTheFollowTab() throws Exception {
        HomeActivity home = openHome();
        tab(home, "关注").performClick();
        AppLauncher.settle(500);
        RecommendFragment follows = null;
        for (RecommendFragment f : recommendLists(home.getSupportFragmentManager(), new ArrayList<RecommendFragment>())) {
            if ("follow".equals(((com.mm.michat.personal.model.SysParamBean.NearlistBean) f.getArguments().getParcelable(RecommendFragment.KEY_TITLE)).key)) follows = f;
        }
        BaseRecyclerAdapter<?> rows = (BaseRecyclerAdapter<?>) follows.recyclerView.getAdapter();
        assertEquals(0, rows.getCount());
        StubServer.User other = null;
        for (StubServer.User u : server.allUsers()) if (!u.id.equals(me) && !u.p.get("nickname").isEmpty()) other = u;

        Activity profile = Robolectric.buildActivity(OtherUserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OtherUserInfoActivity.class).putExtra("userid", other.id)).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppLauncher.settle(500);
        AppLauncher.tap(profile.findViewById(R.id.dcb_lady_followuser), profile.getWindow().getDecorView());
        for (int i = 0; i < 50 && rows.getCount() == 0; i++) AppLauncher.settle(100);
        assertTrue(server.follows(me, other.id));
        assertEquals("the follow tab did not take the followed user", 1, rows.getCount());
    }

    private static List<RecommendFragment> recommendLists(FragmentManager fm, List<RecommendFragment> out) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof RecommendFragment) out.add((RecommendFragment) f);
            if (f.isAdded()) recommendLists(f.getChildFragmentManager(), out);
        }
        return out;
    }

    @Test
    public void withNoSettingsCachedAndTheBackendDownHomeShowsItsErrorViewAndReloads() throws Exception {
        new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE).remove(HostConfig.SysParamUrls.SYS_PARAM_URL);
        server.stop();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        for (int i = 0; i < 50 && home.rlErrorcontent.getVisibility() != View.VISIBLE; i++) AppLauncher.settle(100);
        assertEquals("no error view", View.VISIBLE, home.rlErrorcontent.getVisibility());

        server = new StubServer().start();
        home.rlErrorcontent.findViewById(R.id.rb_reloading).performClick();
        for (int i = 0; i < 50 && AppLauncher.find(home.getWindow().getDecorView(), "我") == null; i++) AppLauncher.settle(100);
        assertEquals(View.GONE, home.rlErrorcontent.getVisibility());
        assertNotNull("no tabs after reloading", AppLauncher.find(home.getWindow().getDecorView(), "我"));
    }

    /** Lays out the visible recommended-users list and returns the second-level menu entry with this title. */
    private static View menuEntry(HomeActivity home, String title) throws InterruptedException {
        RecommendFragment list = recommendList(home.getSupportFragmentManager());
        assertNotNull("no recommended-users list on the home tab", list);
        RecyclerView cards = list.recyclerView.getRecyclerView();
        View entry = null;
        for (int i = 0; i < 50 && entry == null; i++) {
            AppLauncher.settle(100);
            cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            cards.layout(0, 0, 1080, 1920);
            entry = AppLauncher.find(cards, title);
        }
        assertNotNull("no menu entry " + title, entry);
        while (!entry.isClickable()) entry = (View) entry.getParent();
        return entry;
    }

    @Test
    public void theSecondLevelMenuShowsTheServersEntriesAndATapOpensOne() throws Exception {
        HomeActivity home = openHome();
        AppLauncher.tap(menuEntry(home, "视频聊"), recommendList(home.getSupportFragmentManager()).recyclerView.getRecyclerView());
        AppLauncher.settle(200);
        Intent next = shadowOf(home).getNextStartedActivity();
        while (next != null && !BlinddateVideoChatActivity.class.getName().equals(next.getComponent().getClassName())) next = shadowOf(home).getNextStartedActivity();
        assertNotNull("the menu entry opened no video-chat hall", next);
    }

    @Test
    public void theMenusSayHiBatchSendsItsGreetingsWithAFingerTap() throws Exception {
        HomeActivity home = openHome();
        AppLauncher.tap(menuEntry(home, "一键打招呼"), recommendList(home.getSupportFragmentManager()).recyclerView.getRecyclerView());
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            AppLauncher.settle(100);
            for (Intent n = shadowOf(home).getNextStartedActivity(); n != null; n = shadowOf(home).getNextStartedActivity()) {
                if (RandSendUserActivity.class.getName().equals(n.getComponent().getClassName())) next = n;
            }
        }
        RandSendUserActivity page = Robolectric.buildActivity(RandSendUserActivity.class, next).setup().get();
        AppLauncher.settle(300);
        AppLauncher.tap(page.findViewById(R.id.rb_sendmessage), page.getWindow().getDecorView());
        assertTrue("the greetings were not sent", page.isFinishing());
        Intent send = shadowOf(page).getNextStartedService();
        while (!com.mm.michat.chat.service.QuickSendServer.class.getName().equals(send.getComponent().getClassName())) send = shadowOf(page).getNextStartedService();
        assertFalse(send.getStringArrayListExtra(com.mm.michat.chat.service.QuickSendServer.EXTRA_QUICK_MANY_USER_LIST).isEmpty());
    }

    /** The VIP offer say-hi shows when the server answers 103 (UpdateDialogManager.showVipDialog), closed and taken by a finger. */
    @Test
    public void theSayHiVipOfferClosesAndGoesOnWithFingerTaps() throws Exception {
        HomeActivity home = openHome();
        final boolean[] goneOn = {false};
        unnamed.VipDialog vip = new unnamed.VipDialog(home, R.style.CustomDialog, R.drawable.say_hello_vip, (dlg, confirm) -> { goneOn[0] = confirm; dlg.dismiss(); });
        vip.show();
        AppLauncher.settle(100);
        View shown = vip.getWindow().getDecorView();
        AppLauncher.tap(shown.findViewById(R.id.close), shown);
        assertFalse("a finger on the close mark went on to the VIP page", goneOn[0]);
        assertFalse("a finger did not close the offer", vip.isShowing());
        vip.show();
        AppLauncher.settle(100);
        AppLauncher.tap(AppLauncher.find(shown, "开通VIP"), shown);
        assertTrue("a finger on 开通VIP did not go on", goneOn[0]);
    }

    @Test
    public void theWaitingRoomFromTheMenuStartsAndClosesWithFingerTaps() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        HomeActivity home = openHome();
        AppLauncher.tap(menuEntry(home, "等候室"), recommendList(home.getSupportFragmentManager()).recyclerView.getRecyclerView());
        Intent next = shadowOf(home).getNextStartedActivity();
        while (next != null && !BlinddateLiveVideoActivity.class.getName().equals(next.getComponent().getClassName())) next = shadowOf(home).getNextStartedActivity();
        BlinddateLiveVideoActivity room = Robolectric.buildActivity(BlinddateLiveVideoActivity.class, next).setup().get();
        AppLauncher.settle(500);
        assertFalse("the play control shows without a voice signature", room.layoutPlay.isShown());
        assertFalse("the modify mark shows beside 'add' without a voice signature", room.imgModifyVoiceMemo.isShown());
        AppLauncher.tap(room.layoutNoVoiceMemo, room.getWindow().getDecorView());  // no voice signature yet: the entry to record one
        assertTrue("a finger did not open the voice-signature recorder", ShadowDialog.getLatestDialog() instanceof com.mm.michat.liveroom.view.RecordVoiceMemoDialog);
        ShadowDialog.getLatestDialog().dismiss();
        AppLauncher.tap(room.btnStart, room.getWindow().getDecorView());
        AppLauncher.settle(500);
        assertEquals("the start tap did not start the room", View.GONE, room.findViewById(R.id.rl_videochatprepare).getVisibility());
        assertNotNull("the close mark shows no picture", ((android.widget.ImageView) room.findViewById(R.id.iv_closevidechat)).getDrawable());
        AppLauncher.tap(room.findViewById(R.id.iv_closevidechat), room.getWindow().getDecorView());
        assertTrue(room.isFinishing());
        String memo = "http://localhost/memo.mp3";  // the user has a voice signature now; home fetches the user's own info again
        server.user(me).p.put("memosound", memo);
        openHome();
        AppLauncher.settle(500);
        try {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(memo), new ShadowMediaPlayer.MediaInfo(3000, 0));
            BlinddateLiveVideoActivity again = Robolectric.buildActivity(BlinddateLiveVideoActivity.class, next).setup().get();
            AppLauncher.tap(again.layoutPlay, again.getWindow().getDecorView());
            assertTrue("a finger did not play the voice signature back", unnamed.SoundPlayer.isMediaPlaying());
            AppLauncher.tap(again.imgModifyVoiceMemo, again.getWindow().getDecorView());  // the mark beside the signature stops its playback
            assertFalse("a finger on the signature's modify mark did not stop its playback", unnamed.SoundPlayer.isMediaPlaying());
        } finally {
            unnamed.SoundPlayer.stop();
        }
    }

    @Test
    public void aWaitingRoomLeftAfterItsScreenIsGoneLeavesTheCameraOff() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        HomeActivity home = openHome();
        AppLauncher.tap(menuEntry(home, "等候室"), recommendList(home.getSupportFragmentManager()).recyclerView.getRecyclerView());
        Intent next = shadowOf(home).getNextStartedActivity();
        while (next != null && !BlinddateLiveVideoActivity.class.getName().equals(next.getComponent().getClassName())) next = shadowOf(home).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<BlinddateLiveVideoActivity> room = Robolectric.buildActivity(BlinddateLiveVideoActivity.class, next).setup();
        AppLauncher.settle(500);
        AppLauncher.tap(room.get().btnStart, room.get().getWindow().getDecorView());
        AppLauncher.settle(500);
        assertTrue("the start tap entered no room", unnamed.LiveRoomManager.getInstance().isEnterRoom());
        room.pause().stop().destroy();  // the waiting goes on without the screen
        try {
            unnamed.LiveRoomManager.getInstance().exitRoom();
            AppLauncher.settle(300);
            assertEquals("leaving the room turned the camera of the closed screen on", -1, com.tencent.ilivesdk.core.ILiveRoomManager.getInstance().getActiveCameraId());
        } finally {
            com.mm.michat.liveroom.constants.LiveConstants.isTakeTwoStarted = false;
        }
    }

    @Test
    public void aSpeedMatchLeftRunningShowsTheHomeBarAndClosingItLeavesTheQueue() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        server.user(me).p.put("sex", "2");
        server.user(me).phone = "13812345678";
        HomeActivity home = openHome();
        menuEntry(home, "视频速配").performClick();
        AppLauncher.settle(200);
        Intent next = shadowOf(home).getNextStartedActivity();
        while (next != null && !MatchVideoCallReadyActivity.class.getName().equals(next.getComponent().getClassName())) next = shadowOf(home).getNextStartedActivity();
        assertNotNull("no speed-match page", next);
        MatchVideoCallReadyActivity page = Robolectric.buildActivity(MatchVideoCallReadyActivity.class, next).setup().get();
        AppLauncher.settle(500);
        // each button tap below is followed by a second of the main looper's clock, so the buttons' debounce ends
        page.findViewById(R.id.tv_begin).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int i = 0; i < 50 && !server.inMatchQueue(me); i++) AppLauncher.settle(100);
        assertTrue("not in the match queue", server.inMatchQueue(me));

        // the bar's icon animation starts itself again at every end: with frames run at once it would spin in the looper
        ShadowChoreographer.setPaused(true);
        page.findViewById(R.id.iv_topback).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("no speed-match bar", View.VISIBLE, home.layoutMatchingcalling.getVisibility());
        home.ivClosematch.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int i = 0; i < 50 && server.inMatchQueue(me); i++) AppLauncher.settle(100);
        assertFalse("still in the match queue", server.inMatchQueue(me));
        assertEquals(View.GONE, home.layoutMatchingcalling.getVisibility());
    }

    @Test
    public void aPhoneBoundOnTheServerStaysBoundWhenHomeLoadsSoAProfileCallGoesOut() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        server.user(me).phone = "13812345678";
        server.credit(me, 10000);
        openHome();
        AppLauncher.settle(500);
        StubServer.User other = null;
        for (StubServer.User u : server.allUsers()) if (!u.id.equals(me) && !u.p.get("nickname").isEmpty()) other = u;
        Activity profile = Robolectric.buildActivity(OtherUserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OtherUserInfoActivity.class).putExtra("userid", other.id)).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        for (int i = 0; i < 50 && AppLauncher.find(profile.getWindow().getDecorView(), other.p.get("nickname")) == null; i++) AppLauncher.settle(100);
        profile.findViewById(R.id.btv_video).performClick();
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            AppLauncher.settle(100);
            for (Intent started = shadowOf(profile).getNextStartedActivity(); started != null; started = shadowOf(profile).getNextStartedActivity()) {
                if (!HomeActivity.class.getName().equals(started.getComponent().getClassName())) next = started;
            }
        }
        assertNotNull("the call button opened nothing", next);
        assertEquals(TRTCVideoCallActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theDevicesLastFixIsUploadedAndTheNearbyTabListsTheNearestUserFirst() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.26);
        fix.setLongitude(120.16);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        HomeActivity home = openHome();
        for (int i = 0; i < 50 && server.user(me).settings.getOrDefault("location.locationinfo", "").isEmpty(); i++) AppLauncher.settle(100);
        assertFalse("no location uploaded", server.user(me).settings.getOrDefault("location.locationinfo", "").isEmpty());
        assertEquals("", server.user(me).settings.get("location.errorinfo"));
        assertEquals("30.26", MiChatApplication.latitude);
        assertEquals("120.16", MiChatApplication.longitude);

        tab(home, "附近").performClick();
        RecyclerView rows = null;
        for (int i = 0; i < 50 && rows == null; i++) {
            AppLauncher.settle(100);
            RecommendFragment nearby = recommendList(home.getSupportFragmentManager());
            RecyclerView list = nearby == null ? null : nearby.recyclerView.getRecyclerView();
            if (list != null && list.getAdapter() != null && ((BaseRecyclerAdapter<?>) list.getAdapter()).getCount() > 0) rows = list;
        }
        assertNotNull("no nearby users", rows);
        assertEquals("小雨", ((UserlistInfo) ((BaseRecyclerAdapter<?>) rows.getAdapter()).getItem(0)).nickname);
    }
}
