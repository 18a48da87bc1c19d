package com.mm.michat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.faceunity.entity.MyBeautyParameterModel;
import com.faceunity.nama.FURenderer;
import com.faceunity.ui.BeautySettingActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.mitera.lvzhou.activity.HomePageActivity;
import com.mitera.lvzhou.activity.LvzhouChatActivity;
import com.mitera.lvzhou.activity.LvzhouChooseSexActivity;
import com.mitera.lvzhou.activity.LvzhouQuickSetUserInfoBySelfActivity2;
import com.mm.michat.personal.ui.activity.SetUserLabelActivity;
import com.mitera.lvzhou.activity.MyselfUserInfoActivityforLvzhou;
import com.mitera.lvzhou.dialog.CustomHeartDialog;
import com.mitera.lvzhou.fragment.DivinePeachFragment;
import com.mitera.lvzhou.fragment.MessageFragment;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.common.activity.VideoPlayer2;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.fragment.PersonalFragment2;
import com.mm.michat.impush.IMEventService;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.personal.ui.activity.SetUserInfoActivity;
import com.mm.michat.shortvideo.entity.VideoPlayInfo;
import com.mm.michat.shortvideo.ui.activity.AddShortVideoActivity;
import com.mm.michat.shortvideo.ui.activity.MyShortVideoActivity;
import com.mm.michat.shortvideo.ui.activity.RecommendedVideoCasesActivity;
import com.mm.michat.shortvideo.ui.activity.ShortVideoListActivity;
import com.mm.michat.shortvideo.ui.activity.ShortVideoPlayerActivity;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import stubserver.StubServer;
import unnamed.ActivityEvents;
import unnamed.ActivityNavigator2;
import unnamed.AppUtils;
import unnamed.BackgroundFlag;
import unnamed.ChatMessage3;
import unnamed.ChatMessageAdapter2;
import unnamed.ChatService;
import unnamed.ConstantValues;
import unnamed.DataCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.PictureResultParser;
import unnamed.RandomUserRequest;
import unnamed.TimMessageDispatcher;
import unnamed.UserSession;
import unnamed.VideoPlayInfoHolder;
import unnamed.VideoRecordActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Short video feed and player, beauty settings and the lvzhou screens, through the app's own screens and the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHostApplication.class)
public class MediaTest {
    private StubServer server;
    private String me;
    private StubServer.User author;

    @Before
    public void registerThroughTheSplash() throws Exception {
        server = new StubServer().start();
        me = AppLauncher.registerThroughTheSplash();
        for (StubServer.User u : server.allUsers()) {
            if (!u.id.equals(me) && "阿杰".equals(u.p.get("nickname"))) author = u;
        }
        assertNotNull(author);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens home on its short-video tab, as the "location" extra does. */
    private Activity openShortVideoTab() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("location", "shortvideo");
        Activity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        AppLauncher.settle(2000);
        return home;
    }

    private static View find(Activity screen, String text) {
        View v = AppLauncher.find(screen.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, v);
        return v;
    }

    /** The item view of the video whose author's name shows. */
    private static View videoItem(Activity screen, String nickname) {
        View v = find(screen, nickname);
        while (v.findViewById(R.id.sb_evaluationok) == null) v = (View) v.getParent();
        return v;
    }

    /** Opens a user's video list as the profile does and taps the video with this title, which opens the player. */
    private static Activity openInPlayer(String userid, String title) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoListActivity.class).putExtra("userid", userid);
        Activity list = Robolectric.buildActivity(ShortVideoListActivity.class, intent).setup().get();
        AppLauncher.settle(1500);
        View row = find(list, title);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ShortVideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        Activity player = Robolectric.buildActivity(ShortVideoPlayerActivity.class, next).setup().get();
        AppLauncher.settle(1000);
        return player;
    }

    @Test
    public void theShortVideoTabShowsTheFeedAndAHeartLikesTheVideo() throws Exception {
        String video = server.addVideo(author.id, "周末打球");
        Activity feed = openShortVideoTab();

        View item = videoItem(feed, "阿杰");
        android.widget.ImageView heart = item.findViewById(R.id.sb_evaluationok);
        assertNotNull("the heart shows no picture", heart.getDrawable());
        AppLauncher.tap(heart, feed.getWindow().getDecorView());
        for (int i = 0; i < 50 && !server.videoPraise(video).contains(me); i++) AppLauncher.settle(100);
        assertTrue(server.videoPraise(video).contains(me));
        assertEquals("1", ((TextView) item.findViewById(R.id.tv_evaluationcount)).getText().toString());
    }

    @Test
    public void theFeedReportsTheVideosWatchedWhenTheAppGoesToTheBackground() throws Exception {
        String video = server.addVideo(author.id, "周末打球");
        openShortVideoTab();
        // what the feed posts when a watched video is left (VerticalFragment.recordVideoInfo)
        VideoPlayInfo watched = new VideoPlayInfo();
        watched.setVideoId(video);
        watched.setVideoProgress(30);
        watched.setVideoDuration(150);
        EventBus.getDefault().post(new VideoPlayInfoHolder(watched));
        assertEquals(0, server.videoViews(video));

        // what ForegroundTracker posts when the last activity stops
        EventBus.getDefault().post(new BackgroundFlag(false));
        for (int i = 0; i < 50 && server.videoViews(video) == 0; i++) AppLauncher.settle(100);
        // feeds of earlier tests' home screens stay subscribed to the app-wide bus and may report it too
        assertTrue(server.videoViews(video) >= 1);
    }

    @Test
    public void theFeedsFollowButtonFollowsTheAuthor() throws Exception {
        server.addVideo(author.id, "周末打球");
        Activity feed = openShortVideoTab();

        View follow = videoItem(feed, "阿杰").findViewById(R.id.rb_follow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        for (int i = 0; i < 50 && !server.follows(me, author.id); i++) AppLauncher.settle(100);
        assertTrue(server.follows(me, author.id));
        assertEquals(View.GONE, follow.getVisibility());
    }

    @Test
    public void aUsersVideoListOpensThePlayerWhereTheHeartLikesAndTheButtonFollows() throws Exception {
        StubServer.User lady = null;
        for (StubServer.User u : server.allUsers()) {
            if (!u.id.equals(me) && u.anchor && !u.p.get("sex").equals(UserSession.getSex())) lady = u;
        }
        assertNotNull(lady);
        String video = server.addVideo(lady.id, "周末打球");
        Activity player = openInPlayer(lady.id, "周末打球");
        View item = videoItem(player, lady.p.get("nickname"));
        item.findViewById(R.id.sb_evaluationok).performClick();
        for (int i = 0; i < 50 && !server.videoPraise(video).contains(me); i++) AppLauncher.settle(100);
        assertTrue(server.videoPraise(video).contains(me));

        View follow = item.findViewById(R.id.rb_follow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        for (int i = 0; i < 50 && !server.follows(me, lady.id); i++) AppLauncher.settle(100);
        assertTrue(server.follows(me, lady.id));
        assertEquals(View.GONE, follow.getVisibility());
    }

    /** The system makes the player's share sheet again with the player (a turn of the screen): the sheet has lost its video and closes. */
    @Test
    public void aShareSheetMadeAgainWithThePlayerClosesInsteadOfCrashingOnAShareRow() throws Exception {
        server.addVideo(author.id, "周末打球");
        Activity examples = Robolectric.buildActivity(RecommendedVideoCasesActivity.class).setup().get();
        AppLauncher.settle(1000);
        View row = find(examples, "周末打球");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        ActivityController<ShortVideoPlayerActivity> player = Robolectric.buildActivity(ShortVideoPlayerActivity.class, shadowOf(examples).getNextStartedActivity()).setup();
        AppLauncher.settle(1000);
        AppLauncher.tap(videoItem(player.get(), author.p.get("nickname")).findViewById(R.id.ll_sharevideo), player.get().getWindow().getDecorView());
        assertNotNull(player.get().getSupportFragmentManager().findFragmentByTag("ShortVideoBottomDialog"));

        player.recreate();
        AppLauncher.settle(500);
        assertNull("the sheet made again has no share helpers, yet shows", player.get().getSupportFragmentManager().findFragmentByTag("ShortVideoBottomDialog"));
    }

    @Test
    public void aBeautySliderIsSavedToTheServerAndReadBackAtLogin() throws Exception {
        Activity screen = Robolectric.buildActivity(BeautySettingActivity.class).setup().get();
        AppLauncher.settle(500);
        ViewGroup smoothing = (ViewGroup) find(screen, "磨皮").getParent();
        ((SeekBar) smoothing.getChildAt(1)).setProgress(20);
        assertEquals(0.2f, (Float) FURenderer.getInstance(screen).getBeautyParameter("blur_level"), 0.001f);
        View save = screen.findViewById(R.id.arb_savebeautyparameter);
        assertEquals(View.VISIBLE, save.getVisibility());

        save.performClick();
        for (int i = 0; i < 50 && !screen.isFinishing(); i++) AppLauncher.settle(100);
        assertTrue(screen.isFinishing());
        assertTrue(server.user(me).settings.get("beauty").contains("\"blur_level\":0.2"));

        MyBeautyParameterModel saved = MyBeautyParameterModel.getCurrBeautyParameter();
        MyBeautyParameterModel.getBeautyParam();
        for (int i = 0; i < 50 && MyBeautyParameterModel.getCurrBeautyParameter() == saved; i++) AppLauncher.settle(100);
        assertNotSame(saved, MyBeautyParameterModel.getCurrBeautyParameter());
        assertEquals(0.2f, MyBeautyParameterModel.getCurrBeautyParameter().blur_level, 0.001f);
    }

    @Test
    public void theLvzhouSexChoiceSignsUpABoyWhoseHomeListsUsers() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LvzhouChooseSexActivity.class).putExtra("registerType", "new");
        Activity choose = Robolectric.buildActivity(LvzhouChooseSexActivity.class, intent).setup().get();
        choose.findViewById(R.id.ll_boy).performClick();
        AppLauncher.settle(100);
        choose.findViewById(R.id.tv_commit).performClick();
        AppLauncher.settle(100);
        Dialog agreement = ShadowDialog.getLatestDialog();
        AppLauncher.find(agreement.getWindow().getDecorView(), "确定").performClick();
        for (int i = 0; i < 50 && UserSession.getUserid().equals(me); i++) AppLauncher.settle(100);

        String boy = UserSession.getUserid();
        assertFalse(boy.equals(me));
        assertEquals("1", server.user(boy).p.get("sex"));
        Intent next = shadowOf(choose).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(HomePageActivity.class, next).setup().get();
        AppLauncher.settle(1500);
        assertNotNull("the friends tab lists no user", AppLauncher.find(home.getWindow().getDecorView(), "小雨"));
    }

    @Test
    public void aLvzhouGirlsDataPageOpensTheLvzhouHomeWhenDone() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LvzhouChooseSexActivity.class).putExtra("registerType", "new");
        Activity choose = Robolectric.buildActivity(LvzhouChooseSexActivity.class, intent).setup().get();
        choose.findViewById(R.id.ll_girl).performClick();
        AppLauncher.settle(100);
        choose.findViewById(R.id.tv_commit).performClick();
        AppLauncher.settle(100);
        AppLauncher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        for (int i = 0; i < 50 && UserSession.getUserid().equals(me); i++) AppLauncher.settle(100);
        Intent next = shadowOf(choose).getNextStartedActivity();
        assertEquals(LvzhouQuickSetUserInfoBySelfActivity2.class.getName(), next.getComponent().getClassName());
        Activity data = Robolectric.buildActivity(LvzhouQuickSetUserInfoBySelfActivity2.class, next).setup().get();
        AppLauncher.settle(500);
        AppLauncher.tap(data.findViewById(R.id.layout_label), data.findViewById(android.R.id.content));
        assertEquals(SetUserLabelActivity.class.getName(), shadowOf(data).getNextStartedActivity().getComponent().getClassName());
        ((TextView) data.findViewById(R.id.et_nickname)).setText("小鹿");
        AppLauncher.tap(data.findViewById(R.id.rb_commit), data.findViewById(android.R.id.content));
        AppLauncher.settle(1000);
        assertEquals(HomePageActivity.class.getName(), shadowOf(data).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myVideosMenuSetsItAsTheSpeedMatchVideo() throws Exception {
        String video = server.addVideo(me, "我的视频");
        Activity player = openInPlayer(me, "我的视频");
        View item = player.findViewById(R.id.ll_videomore);
        while (item.findViewById(R.id.datingvideomark) == null) item = (View) item.getParent();
        assertEquals(View.GONE, item.findViewById(R.id.datingvideomark).getVisibility());

        player.findViewById(R.id.ll_videomore).performClick();
        AppLauncher.settle(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_setdatingvideo).performClick();
        AppLauncher.settle(200);
        AppLauncher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设置").performClick();
        for (int i = 0; i < 50 && !video.equals(server.user(me).settings.get("datingvideo")); i++) AppLauncher.settle(100);
        assertEquals(video, server.user(me).settings.get("datingvideo"));
        AppLauncher.settle(300);
        assertEquals("设置成功", PayTest.toast());
        assertEquals(View.VISIBLE, item.findViewById(R.id.datingvideomark).getVisibility());
    }

    @Test
    public void myShortVideosPageShowsMyVideosUnderTheirCountedTab() throws Exception {
        server.addVideo(me, "我的视频");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyShortVideoActivity.class).putExtra("scene", "shortvideo");
        Activity page = Robolectric.buildActivity(MyShortVideoActivity.class, intent).setup().get();
        AppLauncher.settle(2000);
        find(page, "视频 1");
        find(page, "喜欢 0");
        find(page, "我的视频");
    }

    @Test
    public void aRecordedVideoIsUploadedFromMyEmptyVideoList() throws Exception {
        // reached as the user does: the Me tab, then its 我的视频 row
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        for (int i = 0; i < 50 && AppLauncher.find(root, "我") == null; i++) AppLauncher.settle(100);
        AppLauncher.tap(find(home, "我"), root);
        View row = null;
        for (int i = 0; i < 50 && row == null; i++) {
            AppLauncher.settle(100);
            for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof PersonalFragment2) row = AppLauncher.find(f.getView(), "我的视频");
        }
        assertNotNull("the Me tab has no 我的视频 row", row);
        AppLauncher.tap(row, root);
        Intent intent = shadowOf(home).getNextStartedActivity();
        while (intent != null && !MyShortVideoActivity.class.getName().equals(intent.getComponent().getClassName())) intent = shadowOf(home).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(MyShortVideoActivity.class, intent).setup().get();
        AppLauncher.settle(2000);
        find(page, "上传精彩视频").performClick();
        Intent record = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoRecordActivity.class.getName(), record.getComponent().getClassName());

        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File video = new File(dir, "clip.mp4"), cover = new File(dir, "clip.jpg");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Files.write(cover.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff});
        LocalMedia media = new LocalMedia(video.getPath(), 3000);
        media.setCoverPath(cover.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>(Collections.singletonList(media));
        shadowOf(page).receiveResult(record, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureResultParser.EXTRA_RESULT_SELECTION, picked));
        for (int i = 0; i < 50 && server.videosOf(me).isEmpty(); i++) AppLauncher.settle(100);
        assertEquals(1, server.videosOf(me).size());
    }

    @Test
    public void theAddButtonOfMyVideoListOpensTheUploadPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoListActivity.class).putExtra("userid", me);
        Activity list = Robolectric.buildActivity(ShortVideoListActivity.class, intent).setup().get();
        AppLauncher.settle(500);
        AppLauncher.tap(list.findViewById(com.mm.framework.R.id.titlebar_right_1), list.getWindow().getDecorView());
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AddShortVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("shortvideo", next.getStringExtra("scene"));
    }

    @Test
    public void theAddButtonOfMyVideosPageOpensOneRecorder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyShortVideoActivity.class).putExtra("scene", "shortvideo");
        Activity page = Robolectric.buildActivity(MyShortVideoActivity.class, intent).setup().get();
        AppLauncher.settle(2000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppLauncher.tap(page.findViewById(com.mm.framework.R.id.titlebar_right_1), page.getWindow().getDecorView());
        assertEquals(VideoRecordActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("a second recorder", null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theVideoPlayersReplayAndBackButtonsTakeAFingersTap() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayer2.class).putExtra("url", server.baseUrl() + "/files/clip.mp4").putExtra("cover", "");
        Activity player = Robolectric.buildActivity(VideoPlayer2.class, intent).setup().get();
        shadowOf((android.widget.VideoView) player.findViewById(R.id.videoview)).getOnCompletionListener().onCompletion(null);
        AppLauncher.settle(200);
        View replay = player.findViewById(R.id.iv_start);
        AppLauncher.tap(replay, player.getWindow().getDecorView());
        assertEquals(View.GONE, replay.getVisibility());
        AppLauncher.tap(player.findViewById(R.id.ib_topback), player.getWindow().getDecorView());
        assertTrue(player.isFinishing());
    }

    @Test
    public void theVideoExamplesPageShowsEachExamplesLikes() throws Exception {
        server.addVideo(author.id, "周末打球");
        Activity examples = Robolectric.buildActivity(RecommendedVideoCasesActivity.class).setup().get();
        AppLauncher.settle(1000);
        View row = find(examples, "周末打球");
        while (row.findViewById(R.id.tv_likecount) == null) row = (View) row.getParent();
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_likecount)).getText().toString());
    }

    @Test
    public void theLvzhouPeachTabOffersARandomUserAndOpensAChatWithHer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra("location", "first");
        Activity home = Robolectric.buildActivity(HomePageActivity.class, intent).setup().get();
        AppLauncher.settle(1500);
        home.findViewById(R.id.ll_taohua).performClick();
        AppLauncher.settle(500);
        home.findViewById(R.id.ll_test).performClick();
        for (int i = 0; i < 30 && !(ShadowDialog.getLatestDialog() instanceof CustomHeartDialog); i++) AppLauncher.settle(100);
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof CustomHeartDialog);
        String nickname = ((TextView) card.findViewById(R.id.tv_nichen)).getText().toString();
        AppLauncher.settle(100);
        View sure = card.findViewById(R.id.ll_sure), window = card.getWindow().getDecorView();
        int[] at = new int[2];
        sure.getLocationInWindow(at);
        assertTrue("the card's 打招呼 runs past its window", at[0] + sure.getWidth() <= window.getWidth());
        AppLauncher.tap(sure, window);

        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(LvzhouChatActivity.class.getName(), chat.getComponent().getClassName());
        String userid = ((OtherUserInfoReqParam) chat.getParcelableExtra("personal_info")).userid;
        assertEquals(nickname, server.user(userid).p.get("nickname"));
        // the chat opens on the app's own message store, which MiChatApplication opened
        LvzhouChatActivity screen = Robolectric.buildActivity(LvzhouChatActivity.class, chat).setup().get();
        AppLauncher.settle(1000);
        // the title names her; the gift button opens the gifts
        assertEquals(nickname, screen.tvNickname.getText().toString());
        AppLauncher.tap(screen.ekBar.btn_sendgifts, screen.findViewById(android.R.id.content));
        AppLauncher.settle(500);
        assertNotNull(AppLauncher.find(screen.ekBar, "咖啡"));
    }

    @Test
    public void theEditButtonOfMyLvzhouPageOpensTheDataEditor() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyselfUserInfoActivityforLvzhou.class).putExtra("userid", me);
        Activity page = Robolectric.buildActivity(MyselfUserInfoActivityforLvzhou.class, intent).setup().get();
        AppLauncher.settle(1000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppLauncher.tap(find(page, "编辑资料"), page.findViewById(android.R.id.content));
        assertEquals(SetUserInfoActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLvzhouProfileNamesTheUsersAreaAsSuch() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyselfUserInfoActivityforLvzhou.class).putExtra("userid", author.id);
        Activity page = Robolectric.buildActivity(MyselfUserInfoActivityforLvzhou.class, intent).setup().get();
        AppLauncher.settle(1000);
        assertEquals("地区|上海|", AppLauncher.texts(page.findViewById(R.id.ll_lock)));
    }

    @Test
    public void theMoreMarkOfALvzhouProfileShowsAPictureAndItsMenuFollowsTheUser() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyselfUserInfoActivityforLvzhou.class).putExtra("userid", author.id);
        MyselfUserInfoActivityforLvzhou page = Robolectric.buildActivity(MyselfUserInfoActivityforLvzhou.class, intent).setup().get();
        AppLauncher.settle(1000);
        assertNotNull("the more mark shows no picture", page.iv_more.getDrawable());
        AppLauncher.tap(page.iv_more, page.getWindow().getDecorView());
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppLauncher.tap(AppLauncher.find(sheet, "关注"), sheet);
        for (int i = 0; i < 50 && !server.follows(me, author.id); i++) AppLauncher.settle(100);
        assertTrue(server.follows(me, author.id));
    }

    @Test
    public void theLvzhouHomesTabBarShowsItsIconsFromTheStart() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra("location", "first");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, intent).setup().get();
        AppLauncher.settle(1000);
        assertNotNull("交友 shows no icon", home.iv_friend.getDrawable());
        assertNotNull("消息 shows no icon", home.iv_msg.getDrawable());
        AppLauncher.tap(home.findViewById(R.id.ll_msg), home.getWindow().getDecorView());
        assertEquals(2, home.viewPger.getCurrentItem());
    }

    @Test
    public void myHeadOnTheLvzhouPeachAndMessageTabsOpensTheSideMenu() throws Exception {
        for (Class<?> tab : new Class<?>[]{DivinePeachFragment.class, MessageFragment.class}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra("location", "first");
            HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, intent).setup().get();
            AppLauncher.settle(1000);
            final List<Integer> states = new ArrayList<>();
            home.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                @Override
                public void onDrawerStateChanged(int state) {
                    states.add(state);
                }
            });
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (tab.isInstance(f)) AppLauncher.tap(f.getView().findViewById(R.id.iv_head), f.getView());
            }
            assertTrue(tab.getSimpleName() + "'s head did not open the menu", states.contains(DrawerLayout.STATE_SETTLING));
        }
    }

    @Test
    public void theLvzhouMessageTabShowsTheUnreadCount() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra("location", "first");
        Activity home = Robolectric.buildActivity(HomePageActivity.class, intent).setup().get();
        AppLauncher.settle(1000);
        // what the session list posts with the unread total
        EventBus.getDefault().post(new RefreshUnReadEvent(3, RefreshUnReadEvent.UnReadType.CHAT_MSG));
        AppLauncher.settle(100);
        assertEquals("3|", AppLauncher.texts(home.findViewById(R.id.tv_unreader)));
    }

    @Test
    public void theLvzhouFollowListShowsAFollowedUserOnceWhenItLoadsMore() throws Exception {
        new RandomUserRequest().follow("", author.id, new DataCallback<String>() {
            @Override public void onSuccess(String data) { }
            @Override public void onFail(int code, String message) { }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra("location", "first");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, intent).setup().get();
        AppLauncher.settle(1000);
        View friends = home.findViewById(R.id.commonTabLayout);
        AppLauncher.tap(AppLauncher.find(friends, "关注"), friends);
        AppLauncher.settle(1500);
        for (Fragment f : home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if ("follow".equals(((SysParamBean.NearlistBean) f.getArguments().getParcelable("title")).key)) {
                // the end of the list asks for the next page, which has no one
                assertEquals("阿杰|30|上海|工程师|周末爱打球|没有更多了|", AppLauncher.texts(f.getView().findViewById(R.id.recyclerView)));
            }
        }
    }

    @Test
    public void theLvzhouNearbyTabListsUsersOnceTheDevicesFixIsKnown() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // the fix the michat home kept in an earlier run, as the app's start reads it back; the server has none yet
        MiChatApplication.latitude = "30.26";
        MiChatApplication.longitude = "120.16";
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra("location", "first")).setup().get();
        AppLauncher.settle(1000);
        View friends = home.findViewById(R.id.commonTabLayout);
        AppLauncher.tap(AppLauncher.find(friends, "附近"), friends);
        AppLauncher.settle(500);
        View nearby = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if ("nearlist".equals(((SysParamBean.NearlistBean) f.getArguments().getParcelable("title")).key)) {
                nearby = f.getView().findViewById(R.id.recyclerView);
            }
        }
        AppLauncher.settle(1500);
        assertNotNull("the nearby list is empty", AppLauncher.find(nearby, "小雨"));
    }

    @Test
    public void aPicturePickedInTheLvzhouChatGoesToThePeerAsItsFile() throws Exception {
        OtherUserInfoReqParam peer = new OtherUserInfoReqParam();
        peer.userid = author.id;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LvzhouChatActivity.class).putExtra("personal_info", peer);
        ActivityController<LvzhouChatActivity> screen = Robolectric.buildActivity(LvzhouChatActivity.class, intent).setup();
        AppLauncher.settle(500);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff});

        // the chat's 本地照片 opens the system picker, which hands back the picture's uri
        ActivityNavigator2.openGallery(screen.get(), 188);
        Intent gallery = shadowOf(screen.get()).getNextStartedActivity();
        shadowOf(screen.get()).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppLauncher.settle(300);
        screen.pause().stop().destroy();

        TIMMessage sent = new ChatService(author.id, TIMConversationType.C2C).getConversation().getLastMsgs(1).get(0);
        assertEquals(picture.getPath(), ((TIMImageElem) sent.getElement(0)).getPath());
    }

    @Test
    public void aGiftForTheLvzhouScreenOnTopPlaysItsAnimationThere() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LvzhouChooseSexActivity.class).putExtra("registerType", "new");
        ActivityController<LvzhouChooseSexActivity> screen = Robolectric.buildActivity(LvzhouChooseSexActivity.class, intent).setup();
        List<View> added = AppLauncher.recordAdded((ViewGroup) screen.get().findViewById(android.R.id.content));
        // what PendingGiftHelper posts once a received gift's picture is loaded: the gift for the screen on top
        Bitmap gift = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        String top = AppUtils.getTopActivityName(RuntimeEnvironment.getApplication());
        assertEquals(LvzhouChooseSexActivity.class.getName(), top);
        EventBus.getDefault().post(new ActivityEvents.GiftEvent(top, "1", gift, 1));
        AppLauncher.settle(100);
        assertEquals(1, added.size());
        assertTrue(added.get(0) instanceof ChatGiftAnimation);
        screen.pause().stop().destroy();
    }

    /** A video's author is live: the feed's "watch live" button shows and enters the author's room. */
    @Test
    public void aLiveAuthorsVideoOffersTheirRoomAndATapEntersIt() throws Exception {
        StubServer.User anchor = null;
        for (StubServer.User u : server.allUsers()) {
            if (anchor == null && u.anchor && !u.id.equals(me) && !u.p.get("sex").equals(UserSession.getSex())) anchor = u;
        }
        server.addVideo(anchor.id, "今晚唱歌");
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "/live/create_room.php").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("X-API-USERID", anchor.id);
        c.setRequestProperty("X-API-PASSWORD", anchor.pwd);
        c.getOutputStream().write(("anchor=" + anchor.num).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        Activity feed = openShortVideoTab();

        View watch = videoItem(feed, anchor.p.get("nickname")).findViewById(R.id.ll_watchlive);
        assertEquals(View.VISIBLE, watch.getVisibility());
        watch.performClick();
        Intent next = shadowOf(feed).getNextStartedActivity();
        while (next != null && !com.mm.michat.zego.ui.ZegoLiveActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(feed).getNextStartedActivity();
        }
        assertNotNull("the room did not open", next);
        assertEquals(anchor.id, ((com.mm.michat.liveroom.model.LiveListInfo) next.getParcelableExtra("LiveListInfo")).room_id);
    }

    @Test
    public void theLvzhouChatSendsOnlyWithABoundPhoneShowsTheMessageAndItsMenuRecallsIt() throws Exception {
        for (int i = 0; i < 50 && !me.equals(TIMManager.getInstance().getLoginUser()); i++) AppLauncher.settle(100);
        // the app's IM service, which stores the messages as they go out
        ServiceController<IMEventService> imService = Robolectric.buildService(IMEventService.class).create().startCommand(0, 1);
        OtherUserInfoReqParam peer = new OtherUserInfoReqParam();
        peer.userid = author.id;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LvzhouChatActivity.class).putExtra("personal_info", peer);
        ActivityController<LvzhouChatActivity> screen = Robolectric.buildActivity(LvzhouChatActivity.class, intent).setup();
        LvzhouChatActivity chat = screen.get();
        AppLauncher.settle(1000);
        TIMConversation conversation = new ChatService(author.id, TIMConversationType.C2C).getConversation();
        int sent = conversation.getLastMsgs(50).size();

        // without a bound phone the send opens the phone binding and sends nothing
        View content = chat.findViewById(android.R.id.content);
        AppLauncher.tap(chat.ekBar.btnVoice, content);
        assertEquals(View.VISIBLE, chat.ekBar.getBtnTalk().getVisibility());
        AppLauncher.tap(chat.ekBar.btnVoice, content);
        AppLauncher.tap(chat.ekBar.getEtChat(), content);
        chat.ekBar.getEtChat().setText("你好呀");
        AppLauncher.settle(100);
        AppLauncher.tap(chat.ekBar.getBtnSend(), content);
        AppLauncher.settle(300);
        assertNotNull("no phone binding offered", shadowOf(chat).getNextStartedActivity());
        assertEquals(sent, conversation.getLastMsgs(50).size());

        // the phone is bound, as the binding page records it on success
        server.user(me).phone = "13800138000";
        UserSession.saveBindPhonenumber("13800138000");
        AppLauncher.tap(chat.ekBar.getBtnSend(), content);
        for (int i = 0; i < 50 && conversation.getLastMsgs(50).size() == sent; i++) AppLauncher.settle(100);
        assertEquals("你好呀", ((TIMTextElem) conversation.getLastMsgs(1).get(0).getElement(0)).getText());
        AppLauncher.settle(500);

        // the message shows; its menu recalls it
        View bubble = find(chat, "你好呀");
        bubble.performClick();
        AppLauncher.settle(200);
        final List<String> relayed = new ArrayList<>();
        Observer observer = new Observer() {
            @Override
            public void update(Observable o, Object data) {
                TIMMessage m = (TIMMessage) data;
                if (m.getElement(0) instanceof TIMCustomElem) relayed.add(new String(((TIMCustomElem) m.getElement(0)).getData()));
            }
        };
        TimMessageDispatcher.getInstance().addObserver(observer);
        AppLauncher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "撤回").performClick();
        AppLauncher.settle(500);
        TimMessageDispatcher.getInstance().deleteObserver(observer);
        assertEquals("no recall went out", 1, relayed.size());
        assertTrue(relayed.get(0), relayed.get(0).contains("RevokeMsg"));
        imService.destroy();
        // my own screen marks the bubble recalled once the stored message is found by its id and sequence
        ChatMessage3 row = null;
        for (Object m : ((ChatMessageAdapter2<?>) chat.msg_listview.getAdapter()).getMessages()) if ("你好呀".equals(((ChatMessage3) m).getContent())) row = (ChatMessage3) m;
        assertEquals(ConstantValues.VALUE_6, row.getStatus());
        // and its row shows the recall line in place of the bubble's text
        AppLauncher.settle(200);
        View notice = AppLauncher.find(chat.msg_listview, "你撤回了一条消息");
        assertNotNull(AppLauncher.texts(chat.msg_listview), notice);
        String shown = AppLauncher.texts((View) notice.getParent());
        assertTrue(shown, shown.contains("你撤回了一条消息") && !shown.contains("你好呀"));
        // the chat opened again reads the stored row, which stays recalled
        screen.pause().stop().destroy();
        LvzhouChatActivity again = Robolectric.buildActivity(LvzhouChatActivity.class, intent).setup().get();
        AppLauncher.settle(1000);
        notice = AppLauncher.find(again.msg_listview, "你撤回了一条消息");
        assertNotNull(AppLauncher.texts(again.msg_listview), notice);
        shown = AppLauncher.texts((View) notice.getParent());
        assertTrue(shown, !shown.contains("你好呀"));
    }

    /** The examples page opens the player over several authors' videos; following one author leaves the other's follow button. */
    @Test
    public void followingOneAuthorInThePlayerLeavesAnotherAuthorsFollowButton() throws Exception {
        List<StubServer.User> ladies = new ArrayList<>();
        for (StubServer.User u : server.allUsers()) {
            if (!u.id.equals(me) && !u.p.get("sex").equals(UserSession.getSex())) ladies.add(u);
        }
        StubServer.User first = ladies.get(0), second = ladies.get(1);
        server.addVideo(first.id, "周末打球");
        server.addVideo(second.id, "海边散步");
        Activity examples = Robolectric.buildActivity(RecommendedVideoCasesActivity.class).setup().get();
        AppLauncher.settle(1000);
        View row = find(examples, "周末打球");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        ShortVideoPlayerActivity player = Robolectric.buildActivity(ShortVideoPlayerActivity.class, shadowOf(examples).getNextStartedActivity()).setup().get();
        AppLauncher.settle(1000);
        videoItem(player, first.p.get("nickname")).findViewById(R.id.rb_follow).performClick();
        for (int i = 0; i < 50 && !server.follows(me, first.id); i++) AppLauncher.settle(100);
        assertTrue(server.follows(me, first.id));

        RecyclerView pages = player.videolist.getRecyclerView();
        View other = null;
        for (int p = 0; p < pages.getAdapter().getItemCount() && other == null; p++) {
            pages.scrollToPosition(p);
            AppLauncher.settle(300);
            other = AppLauncher.find(player.getWindow().getDecorView(), second.p.get("nickname"));
        }
        assertNotNull("the player never shows the other author's video", other);
        assertEquals(View.VISIBLE, videoItem(player, second.p.get("nickname")).findViewById(R.id.rb_follow).getVisibility());
    }
}
