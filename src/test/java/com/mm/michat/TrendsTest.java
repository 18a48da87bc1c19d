package com.mm.michat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.entity.LocalMedia;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.common.share.TrendShareNewBottomDialog;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.activity.NewTrendVideoDetailActivity;
import com.mm.michat.home.ui.activity.TrendDetailActivity;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.personal.ui.activity.AddTrendsActivity;
import com.mm.michat.personal.ui.activity.TrendsActivity;
import com.mm.michat.personal.ui.activity.TopicTrendListActivity;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stubserver.StubServer;
import unnamed.BaseRecyclerAdapter;
import unnamed.PictureResultParser;
import unnamed.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The trends jobs (动态): the feed tab, publishing a photo trend, and a trend's detail page with comments and likes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHostApplication.class)
public class TrendsTest {
    private StubServer server;
    private String me;
    private StubServer.User other;

    @Before
    public void registerThroughTheSplash() throws Exception {
        server = new StubServer().start();
        me = AppLauncher.registerThroughTheSplash();
        for (StubServer.User u : server.allUsers()) {
            String nick = u.p.get("nickname");
            if (!u.id.equals(me) && nick != null && !nick.isEmpty()) other = u;
        }
        assertNotNull(other);
    }

    /** The text of the app's latest toast (ToastUtil shows it in its own text layout). */
    static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toastText)).getText().toString();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static View waitFor(View root, String text) throws InterruptedException {
        for (int i = 0; i < 60 && AppLauncher.find(root, text) == null; i++) AppLauncher.settle(100);
        return AppLauncher.find(root, text);
    }

    @Test
    public void theTrendsTabListsAnotherUsersTrendAndATapOpensItsDetail() throws Exception {
        String trendId = server.postTrendAs(other.id, "湖边散步");
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppLauncher.settle(1000);
        View tab = AppLauncher.find(home.getWindow().getDecorView(), "动态");
        assertNotNull("no trends tab", tab);
        tab.performClick();

        View title = waitFor(home.getWindow().getDecorView(), "湖边散步");
        assertNotNull("the trend is not listed", title);
        assertNotNull(AppLauncher.find(home.getWindow().getDecorView(), other.p.get("nickname")));

        View card = title;
        while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        card.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        for (int i = 0; i < 10 && next != null && !TrendDetailActivity.class.getName().equals(next.getComponent().getClassName()); i++) {
            next = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull("no detail page opened", next);
        assertEquals(trendId, next.getStringExtra("trend_id"));
    }

    @Test
    public void aFollowedAuthorsTrendShowsAsFollowedInTheFeed() throws Exception {
        server.followAs(me, other.id);
        server.postTrendAs(other.id, "湖边散步");
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppLauncher.settle(1000);
        AppLauncher.find(home.getWindow().getDecorView(), "动态").performClick();
        View card = waitFor(home.getWindow().getDecorView(), "湖边散步");
        assertNotNull("the trend is not listed", card);
        while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        assertEquals("已关注", ((TextView) card.findViewById(R.id.tv_follow)).getText().toString());
    }

    @Test
    public void aLikeOnAFeedCardCountsOnce() throws Exception {
        String trendId = server.postTrendAs(other.id, "湖边散步");
        View card = feedCard("湖边散步");
        RecyclerView list = (RecyclerView) card.getParent();
        AppLauncher.tap(card.findViewById(R.id.layout_evaluationok), card);
        for (int i = 0; i < 50 && !"点赞成功".equals(latestToast()); i++) AppLauncher.settle(100);
        card = cardAfterLayout(list, "湖边散步");
        assertEquals("1", ((TextView) card.findViewById(R.id.tv_evaluationok)).getText().toString());
    }

    /** The card of the 动态 feed that holds the text, as home shows the feed. */
    private View feedCard(String text) throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppLauncher.settle(1000);
        AppLauncher.find(home.getWindow().getDecorView(), "动态").performClick();
        View card = waitFor(home.getWindow().getDecorView(), text);
        while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        return card;
    }

    /** The list's card that holds the text, once the list is laid out again. */
    private static View cardAfterLayout(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View card = AppLauncher.find(list, text);
        while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        return card;
    }

    @Test
    public void theDetailOpenedFromTheFeedShowsItsMenuAndEmoticonMarksAndTheMenuOpensItsSheet() throws Exception {
        server.postTrendAs(other.id, "湖边散步");
        View card = feedCard("湖边散步");
        AppLauncher.tap(AppLauncher.find(card, "湖边散步"), card);
        Intent next = shadowOf((Activity) card.getContext()).getNextStartedActivity();
        while (next != null && !TrendDetailActivity.class.getName().equals(next.getComponent().getClassName())) next = shadowOf((Activity) card.getContext()).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(TrendDetailActivity.class, next).setup().get();
        waitFor(detail.getWindow().getDecorView(), "湖边散步");
        ImageView more = detail.findViewById(R.id.iv_more);
        assertNotNull("the menu mark shows no picture", more.getDrawable());
        assertNotNull("the emoticon switch shows no picture", ((ImageView) detail.findViewById(R.id.iv_emoticon)).getDrawable());
        AppLauncher.tap(detail.findViewById(R.id.iv_emoticon), detail.getWindow().getDecorView());
        GridView firstPage = ((com.mm.michat.chat.ui.keyboard.widget.EmoticonPageView) ((android.view.ViewGroup) detail.findViewById(R.id.view_epv)).getChildAt(0)).getEmoticonsGridView();
        AppLauncher.tap(firstPage.getChildAt(0), detail.getWindow().getDecorView());  // a page's first emoticon
        assertEquals("[惊讶]", ((EditText) detail.findViewById(R.id.et_chat)).getText().toString());
        AppLauncher.tap(more, detail.getWindow().getDecorView());
        AppLauncher.settle(300);
        assertNotNull("no sheet with 举报", AppLauncher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报"));
    }

    @Test
    public void aFollowOnOneCardMarksTheAuthorsOtherCardsFollowed() throws Exception {
        server.postTrendAs(other.id, "湖边散步");
        server.postTrendAs(other.id, "山顶日出");
        View card = feedCard("山顶日出");
        RecyclerView list = (RecyclerView) card.getParent();
        AppLauncher.tap(card.findViewById(R.id.ll_follow), card);
        for (int i = 0; i < 50 && !server.follows(me, other.id); i++) AppLauncher.settle(100);
        AppLauncher.settle(200);
        View older = cardAfterLayout(list, "湖边散步");
        assertEquals("已关注", ((TextView) older.findViewById(R.id.tv_follow)).getText().toString());
    }

    @Test
    public void aFollowOnTheProfileMarksTheAuthorsFeedCardFollowed() throws Exception {
        server.postTrendAs(other.id, "湖边散步");
        View card = feedCard("湖边散步");
        RecyclerView list = (RecyclerView) card.getParent();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.mm.michat.home.ui.activity.OtherUserInfoActivity.class).putExtra("userid", other.id);
        Activity profile = Robolectric.buildActivity(com.mm.michat.home.ui.activity.OtherUserInfoActivity.class, intent).setup().get();
        waitFor(profile.getWindow().getDecorView(), other.p.get("nickname"));
        AppLauncher.tap(profile.findViewById(R.id.dcb_lady_followuser), profile.getWindow().getDecorView());
        for (int i = 0; i < 50 && !server.follows(me, other.id); i++) AppLauncher.settle(100);
        AppLauncher.settle(200);
        card = cardAfterLayout(list, "湖边散步");
        assertEquals("已关注", ((TextView) card.findViewById(R.id.tv_follow)).getText().toString());
    }

    @Test
    public void aTrendCardsSheetReportsTheTrend() throws Exception {
        String trendId = server.postTrendAs(other.id, "湖边散步");
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppLauncher.settle(1000);
        AppLauncher.find(home.getWindow().getDecorView(), "动态").performClick();
        View card = waitFor(home.getWindow().getDecorView(), "湖边散步");
        assertNotNull("the trend is not listed", card);
        while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        card.findViewById(R.id.ll_share).performClick();
        AppLauncher.settle(300);
        View report = AppLauncher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报");
        assertNotNull("the sheet offers no report", report);
        ((View) report.getParent()).performClick();
        AppLauncher.settle(300);
        AppLauncher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "诈骗").performClick();
        for (int i = 0; i < 50 && server.reportsBy(me).isEmpty(); i++) AppLauncher.settle(100);
        assertEquals("trend " + other.id + " " + trendId + " 诈骗", server.reportsBy(me).get(0));
    }

    /** Opens the detail page as UserInfoNavigator.openTrendDetail does. */
    private Activity openDetail(String trendId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrendDetailActivity.class)
                .putExtra("trend_id", trendId).putExtra("position", 0);
        Activity detail = Robolectric.buildActivity(TrendDetailActivity.class, intent).setup().get();
        AppLauncher.settle(500);
        return detail;
    }

    /** The text of a comment on the detail page, once scrolled below the trend's header, or null. */
    private static View commentRow(Activity detail, String text) throws InterruptedException {
        RecyclerView list = ((EasyRecyclerView) detail.findViewById(R.id.recycler_view)).getRecyclerView();
        for (int i = 0; i < 30 && AppLauncher.find(list, text) == null; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AppLauncher.settle(100);
        }
        return AppLauncher.find(list, text);
    }

    @Test
    public void aCommentNeedsABoundPhoneAndIsThenStoredAndListed() throws Exception {
        String trendId = server.postTrendAs(other.id, "湖边散步");
        Activity detail = openDetail(trendId);
        assertNotNull("no header", waitFor(detail.getWindow().getDecorView(), "湖边散步"));
        ((EditText) detail.findViewById(R.id.et_chat)).setText("真好看");

        // commenting needs a bound phone: without one the tap opens the phone binding and sends nothing
        detail.findViewById(R.id.rb_send).performClick();
        AppLauncher.settle(500);
        assertNotNull("no phone binding offered", shadowOf(detail).getNextStartedActivity());
        assertTrue(server.commentsOn(trendId).isEmpty());

        // the phone is bound, as the binding page (RegisterUserActivity4) records it on success
        server.user(me).phone = "13800138000";
        UserSession.saveBindPhonenumber("13800138000");
        detail.findViewById(R.id.rb_send).performClick();
        for (int i = 0; i < 50 && server.commentsOn(trendId).isEmpty(); i++) AppLauncher.settle(100);
        assertEquals(me + ": 真好看", server.commentsOn(trendId).get(0));

        assertNotNull("the comment is not listed", commentRow(detail, "真好看"));
        assertNotNull(AppLauncher.find(detail.getWindow().getDecorView(), "评论内容(1)"));
        assertEquals("评论成功", latestToast());
        assertEquals("", ((EditText) detail.findViewById(R.id.et_chat)).getText().toString());
    }

    @Test
    public void aCommentersReplyButtonOpensTheChatWithThem() throws Exception {
        String trendId = server.postTrendAs(other.id, "湖边散步");
        server.commentAs(other.id, trendId, "欢迎来玩");
        Activity detail = openDetail(trendId);
        assertNotNull("no header", waitFor(detail.getWindow().getDecorView(), "湖边散步"));
        View comment = commentRow(detail, "欢迎来玩");
        assertNotNull("the comment is not listed", comment);
        View row = comment;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();

        row.findViewById(R.id.rb_reply).performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertNotNull("no chat opened", chat);
        assertEquals(MiChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(other.id, ((OtherUserInfoReqParam) chat.getParcelableExtra("personal_info")).userid);
    }

    @Test
    public void theLikeOnTheDetailPageCountsOnce() throws Exception {
        String trendId = server.postTrendAs(other.id, "湖边散步");
        Activity detail = openDetail(trendId);
        assertNotNull("no header", waitFor(detail.getWindow().getDecorView(), "湖边散步"));
        TextView count = detail.getWindow().getDecorView().findViewById(R.id.tv_evaluationok);
        assertEquals("0", count.getText().toString());

        detail.getWindow().getDecorView().findViewById(R.id.layout_evaluationok).performClick();
        for (int i = 0; i < 50 && !"1".equals(count.getText().toString()); i++) AppLauncher.settle(100);
        assertEquals("1", count.getText().toString());
        assertEquals("点赞成功", latestToast());

        Activity again = openDetail(trendId);
        assertNotNull(waitFor(again.getWindow().getDecorView(), "湖边散步"));
        assertFalse("a liked trend can be liked again", again.getWindow().getDecorView().findViewById(R.id.sb_evaluationok).isEnabled());
    }

    @Test
    public void theDetailMenuReportsTheTrendWithTheChosenReason() throws Exception {
        String trendId = server.postTrendAs(other.id, "湖边散步");
        Activity detail = openDetail(trendId);
        assertNotNull("no header", waitFor(detail.getWindow().getDecorView(), "湖边散步"));
        detail.getWindow().getDecorView().findViewById(R.id.iv_more).performClick();
        AppLauncher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报").performClick();
        AppLauncher.settle(200);

        View reason = AppLauncher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "诈骗");
        assertNotNull("no report reasons", reason);
        reason.performClick();
        for (int i = 0; i < 50 && server.reportsBy(me).isEmpty(); i++) AppLauncher.settle(100);
        assertEquals("trend " + other.id + " " + trendId + " 诈骗", server.reportsBy(me).get(0));
        AppLauncher.settle(100);
        assertEquals("举报成功，我们会尽快处理", latestToast());
    }

    @Test
    public void theDetailMenusShareOpensTheShareSheet() throws Exception {
        String trendId = server.postTrendAs(other.id, "湖边散步");
        Activity detail = openDetail(trendId);
        assertNotNull("no header", waitFor(detail.getWindow().getDecorView(), "湖边散步"));
        detail.getWindow().getDecorView().findViewById(R.id.iv_more).performClick();
        AppLauncher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享").performClick();
        AppLauncher.settle(300);
        ShareBottomDialog sheet = null;
        for (Fragment f : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) if (f instanceof ShareBottomDialog) sheet = (ShareBottomDialog) f;
        assertNotNull("no share sheet", sheet);
        assertTrue(sheet.getDialog().isShowing());
    }

    @Test
    public void aUsersTrendsPageListsEachOfTheirTrendsOnce() throws Exception {
        server.postTrendAs(other.id, "第一条");
        server.postTrendAs(other.id, "第二条");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrendsActivity.class).putExtra("userid", other.id);
        Activity page = Robolectric.buildActivity(TrendsActivity.class, intent).setup().get();
        View list = page.findViewById(R.id.easyrecyclerview);
        assertNotNull("the newest trend is not on top", waitFor(list, "第二条"));
        assertEquals(2, ((BaseRecyclerAdapter<?>) ((EasyRecyclerView) list).getAdapter()).getCount());
    }

    @Test
    public void myTrendsDeleteButtonDeletesTheTrend() throws Exception {
        server.postTrendAs(me, "旧动态");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrendsActivity.class).putExtra("userid", me);
        Activity page = Robolectric.buildActivity(TrendsActivity.class, intent).setup().get();
        View row = waitFor(page.findViewById(R.id.easyrecyclerview), "旧动态");
        assertNotNull("my trend is not listed", row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.iv_delete).performClick();
        AppLauncher.settle(300);
        ((View) AppLauncher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").getParent()).performClick();
        AppLauncher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        for (int i = 0; i < 50 && !server.trendTitlesOf(me).isEmpty(); i++) AppLauncher.settle(100);
        assertTrue(server.trendTitlesOf(me).isEmpty());
        AppLauncher.settle(200);
        assertEquals(null, AppLauncher.find(page.findViewById(R.id.easyrecyclerview), "旧动态"));
    }

    @Test
    public void aPhotoTrendIsPublishedWithItsTitle() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "walk.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity add = Robolectric.buildActivity(AddTrendsActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_title)).setText("周末去爬山");

        // the grid's add cell asks 照片 or 视频, and 照片 opens the image picker for request 106
        GridView grid = add.findViewById(R.id.gridview);
        View addCell = grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid);
        addCell.performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        AppLauncher.find(choice.getWindow().getDecorView(), "照片").performClick();
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        LocalMedia picked = new LocalMedia(photo.getPath(), 0);
        picked.setCompressed(true);
        picked.setCompressPath(photo.getPath());
        ArrayList<LocalMedia> selection = new ArrayList<>();
        selection.add(picked);
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureResultParser.EXTRA_RESULT_SELECTION, selection));

        // the location switch takes the app's last fix, which goes out sealed under the session key
        com.mm.michat.app.MiChatApplication.cachedCity = "杭州";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        ((android.widget.CompoundButton) add.findViewById(R.id.sb_switch_area)).setChecked(true);

        add.findViewById(R.id.tv_right).performClick();
        for (int i = 0; i < 50 && server.trendTitlesOf(me).isEmpty(); i++) AppLauncher.settle(100);
        assertEquals("周末去爬山", server.trendTitlesOf(me).get(0));
        AppLauncher.settle(200);
        assertEquals("发布成功，等待审核", latestToast());
        assertTrue(add.isFinishing());

        unnamed.TrendsParams feed = new unnamed.TrendsParams();
        feed.type = "new";
        Object[] got = {null};
        new unnamed.HomeRepository().loadThemeTrends(feed, new unnamed.DataCallback<unnamed.TrendsParams>() {
            @Override public void onSuccess(unnamed.TrendsParams data) { got[0] = data; }
            @Override public void onFail(int code, String message) { got[0] = message; }
        });
        for (int i = 0; i < 50 && got[0] == null; i++) AppLauncher.settle(100);
        assertEquals("杭州", ((unnamed.TrendsParams) got[0]).trends.get(0).address);
    }

    @Test
    @Config(qualifiers = "h800dp")  // a phone tall enough to show the grid's add cell
    public void aClipFromTheCamerasRecorderIsPublishedAsATrend() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[64]);
        }
        Activity add = Robolectric.buildActivity(AddTrendsActivity.class).setup().get();
        View page = add.getWindow().getDecorView();
        ((EditText) add.findViewById(R.id.et_title)).setText("湖边录的视频");
        AppLauncher.settle(100);
        AppLauncher.tap(AppLauncher.find(add.findViewById(R.id.gridview), "+"), page);
        View choice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppLauncher.tap(AppLauncher.find(choice, "视频"), choice);
        Intent recorder = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(recorder, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(clip)));  // the clip, with no cover

        AppLauncher.tap(add.findViewById(R.id.tv_right), page);
        for (int i = 0; i < 50 && server.trendTitlesOf(me).isEmpty(); i++) AppLauncher.settle(100);
        assertEquals("湖边录的视频", server.trendTitlesOf(me).get(0));
    }

    @Test
    public void aTapOnTheTrendsViewModeChoosesWhoSeesIt() throws Exception {
        Activity add = Robolectric.buildActivity(AddTrendsActivity.class).setup().get();
        AppLauncher.tap(AppLauncher.find(add.getWindow().getDecorView(), "公开"), add.getWindow().getDecorView());
        Dialog modes = ShadowDialog.getLatestDialog();
        View follower = modes == null ? null : AppLauncher.find(modes.getWindow().getDecorView(), "我关注的人");
        assertNotNull("the tap offered no view modes", follower);
        AppLauncher.tap(follower, modes.getWindow().getDecorView());
        assertEquals("我关注的人", ((TextView) add.findViewById(R.id.tv_trend_mode)).getText().toString());
    }

    @Test
    public void aChosenTopicComesOffTheNewTrendWithItsDeleteButton() throws Exception {
        Activity add = Robolectric.buildActivity(AddTrendsActivity.class).setup().get();
        AppLauncher.tap(AppLauncher.find(add.getWindow().getDecorView(), "选择话题"), add.getWindow().getDecorView());
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("topic_id", "2").putExtra("topic_name", "#旅行日记#"));
        AppLauncher.settle(200);
        View topic = AppLauncher.find(add.getWindow().getDecorView(), "#旅行日记#");
        assertTrue("the chosen topic is not shown", topic != null && topic.isShown());
        AppLauncher.tap(add.findViewById(R.id.iv_delete_topic), add.getWindow().getDecorView());
        assertFalse("the deleted topic is still shown", topic.isShown());
    }

    @Test
    public void theNewTrendsPlaceEntryOpensThePlacePicker() throws Exception {
        Activity add = Robolectric.buildActivity(AddTrendsActivity.class).setup().get();
        View place = AppLauncher.find(add.getWindow().getDecorView(), "所在位置");
        assertNotNull("no place entry to tap", place);
        AppLauncher.tap(place, add.getWindow().getDecorView());
        assertEquals(com.mm.michat.chat.ui.activity.GetLocationDescActivity.class.getName(),
                shadowOf(add).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aTopicPageShowsTheTopicsTrendsAndItsBackMarkClosesIt() throws Exception {
        server.postTrendAs(other.id, "湖边散步", "2");
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        unnamed.RechargeHelper.openTheme(home, "2", "", "", "");  // as a trend card's topic opens it
        Intent next = shadowOf(home).getNextStartedActivity();
        while (next != null && !TopicTrendListActivity.class.getName().equals(next.getComponent().getClassName())) next = shadowOf(home).getNextStartedActivity();
        assertNotNull("no topic page opened", next);
        Activity page = Robolectric.buildActivity(TopicTrendListActivity.class, next).setup().get();
        AppLauncher.settle(1000);
        assertNotNull("the topic's name is not shown", AppLauncher.find(page.getWindow().getDecorView(), "旅行日记"));
        ((EasyRecyclerView) page.findViewById(R.id.recyclerView)).getRecyclerView().scrollToPosition(1);  // below the topic's header
        View title = waitFor(page.getWindow().getDecorView(), "湖边散步");
        assertTrue("the topic's trend is not shown", title != null && title.isShown());
        AppLauncher.tap(page.findViewById(R.id.iv_back), page.getWindow().getDecorView());
        assertTrue("the back mark did not close the page", page.isFinishing());
    }

    @Test
    public void aVideoTrendInTheFeedOpensItsVideoPage() throws Exception {
        String trendId = server.postVideoTrendAs(other.id, "湖边视频");
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppLauncher.settle(1000);
        AppLauncher.find(home.getWindow().getDecorView(), "动态").performClick();
        View card = waitFor(home.getWindow().getDecorView(), "湖边视频");
        assertNotNull("the video trend is not listed", card);
        while (card.findViewById(R.id.videoimage) == null) card = (View) card.getParent();
        card.findViewById(R.id.videoimage).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        while (next != null && !NewTrendVideoDetailActivity.class.getName().equals(next.getComponent().getClassName())) next = shadowOf(home).getNextStartedActivity();
        assertNotNull("no video page opened", next);
        assertEquals(trendId, next.getStringExtra("trend_id"));

        ActivityController<NewTrendVideoDetailActivity> controller = Robolectric.buildActivity(NewTrendVideoDetailActivity.class, next).setup();
        Activity page = controller.get();
        AppLauncher.settle(500);
        assertFalse(page.isFinishing());
        assertNotNull(AppLauncher.find(page.getWindow().getDecorView(), other.p.get("nickname")));
        AppLauncher.tap(page.findViewById(R.id.iv_more), page.getWindow().getDecorView());  // its share sheet reads the trend's share
        AppLauncher.settle(300);
        boolean sheet = false;
        for (Fragment f : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) sheet |= f instanceof TrendShareNewBottomDialog;
        assertTrue("no share sheet", sheet);

        controller.recreate();  // a turn of the screen makes the sheet again, without its trend
        AppLauncher.settle(300);
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) assertFalse("the sheet made again shows without its trend", f instanceof TrendShareNewBottomDialog);
    }

    @Test
    public void aFollowOnTheDetailPageCanBeUndoneThere() throws Exception {
        server.user(me).phone = "13800138000";  // following needs a bound phone
        UserSession.saveBindPhonenumber("13800138000");
        String trendId = server.postTrendAs(other.id, "湖边散步");
        Activity detail = openDetail(trendId);
        View root = detail.getWindow().getDecorView();
        assertNotNull("no header", waitFor(root, "湖边散步"));
        AppLauncher.tap(detail.findViewById(R.id.ll_follow), root);
        for (int i = 0; i < 50 && !server.follows(me, other.id); i++) AppLauncher.settle(100);
        assertTrue("a tap did not follow the author", server.follows(me, other.id));
        AppLauncher.tap(detail.findViewById(R.id.ll_follow), root);
        for (int i = 0; i < 50 && server.follows(me, other.id); i++) AppLauncher.settle(100);
        assertFalse("a second tap did not unfollow the author", server.follows(me, other.id));
    }
}
