/*
 * Exercises the personal pages under Robolectric against a StubServer that each test starts fresh,
 * with a user registered through the splash and one other server user kept as peer. Most tests
 * build an activity and then poll with settle in steps of 100 ms, up to 50 times, until the
 * server's reply has filled the view. They then assert both the page and the stored server record
 * (blocked pairs, realName, idCard, label, shares, settings, photos). Rows and buttons are often
 * found by their shown text and clicked on their nearest clickable ancestor. Taps on the same
 * screen are spaced 1100 ms apart because the app accepts one guarded tap a second.
 */
package com.mm.michat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;
import android.view.View;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.personal.ui.activity.DenialListActivity;
import com.mm.michat.personal.ui.activity.MyAccessActivity;
import com.mm.michat.personal.ui.activity.NewSelfMemosoundActivity;
import com.mm.michat.personal.ui.activity.SetUserLabelActivity;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.personal.ui.activity.verifynew.AnchorAuthedActivity;
import com.mm.michat.personal.model.SettingListBean;
import com.mm.michat.common.activity.CommonButtonWithXiaoMiShu;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.personal.ui.activity.PayMoneyActivity;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.personal.ui.activity.MyPhotoActivity;
import com.mm.michat.personal.ui.activity.verifynew.AnchorCenterActivity;
import com.mm.michat.home.ui.activity.MyselfUserInfoActivity;
import com.mm.michat.personal.ui.activity.verifynew.tencentverify.FaceVerifyActivity;
import com.mm.michat.personal.ui.activity.verifynew.tencentverify.NameAndCardVerifyActivity;
import com.luck.picture.lib.entity.LocalMedia;

import com.google.gson.Gson;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import unnamed.BaseRecyclerAdapter;
import unnamed.PictureResultParser;
import unnamed.DataCallback;
import unnamed.RandomUserRequest;
import unnamed.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal pages (block list, visitors, voice signature, photos, verification, labels) and the share sheet, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHostApplication.class)
public class PersonalTest {
    private StubServer server;
    /**
     * Id of the user registered through the splash; all pages are shown as this user.
     */
    private String me;
    /**
     * Some other server user, used as the one blocked or visiting.
     */
    private String peer;

    @Before
    public void registerThroughTheSplash() throws Exception {
        server = new StubServer().start();
        me = AppLauncher.registerThroughTheSplash();
        // If the server holds several other users, the last one in allUsers is kept; the assertion
        // stops the test early when there is none.
        for (StubServer.User u : server.allUsers()) if (!u.id.equals(me)) peer = u.id;
        assertNotNull(peer);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theBlockListShowsTheBlockedUserAndRevokeUnblocks() throws Exception {
        // A one-element array lets the anonymous callback set a flag that the test thread reads;
        // onFail leaves it false, and the server check below then fails.
        final boolean[] done = new boolean[1];
        new RandomUserRequest().blockUser(peer, new DataCallback<String>() {
            @Override public void onSuccess(String s) { done[0] = true; }
            @Override public void onFail(int code, String message) { }
        });
        // Polls at most 50 × 100 ms for the block request to finish.
        for (int i = 0; i < 50 && !done[0]; i++) AppLauncher.settle(100);
        assertTrue(server.blocked(me, peer));

        // The list is built only after the block is stored, so its first load already holds the
        // peer.
        DenialListActivity list = Robolectric.buildActivity(DenialListActivity.class).setup().get();
        // Waits for the adapter to hold a row, then settles 300 ms more so the row is laid out and
        // findViewByPosition(0) returns it.
        for (int i = 0; i < 50 && ((BaseRecyclerAdapter<?>) list.easyrectclerview.getAdapter()).getCount() == 0; i++) AppLauncher.settle(100);
        AppLauncher.settle(300);
        View row = list.easyrectclerview.getRecyclerView().getLayoutManager().findViewByPosition(0);
        assertNotNull("no row for the blocked user", row);
        assertEquals(server.user(peer).p.get("nickname"), ((TextView) row.findViewById(R.id.txt_nickname)).getText().toString());

        // The loop waits until the server no longer lists the pair as blocked.
        row.findViewById(R.id.layout_revoke).performClick();
        for (int i = 0; i < 50 && server.blocked(me, peer); i++) AppLauncher.settle(100);
        AppLauncher.settle(300);
        assertFalse(server.blocked(me, peer));
        // The page drops the row as well, so the adapter ends empty.
        assertEquals(0, ((BaseRecyclerAdapter<?>) list.easyrectclerview.getAdapter()).getCount());
    }

    @Test
    public void theVisitorListCountsWhoLookedAtMeAndOffersVipToNonVip() throws Exception {
        // Records one visit by peer to me, so the page's count is 1.
        server.visit(peer, me);
        MyAccessActivity access = Robolectric.buildActivity(MyAccessActivity.class).setup().get();
        for (int i = 0; i < 50 && ((BaseRecyclerAdapter<?>) access.easyrecyclerview.getAdapter()).getCount() == 0; i++) AppLauncher.settle(100);
        AppLauncher.settle(300);
        assertEquals("有 1 人来看过哦!", access.tvCount.getText().toString());
        assertEquals(1, ((BaseRecyclerAdapter<?>) access.easyrecyclerview.getAdapter()).getCount());
        // me is not VIP, so the strip offering VIP is visible.
        assertEquals(View.VISIBLE, access.layoutOpenvip.getVisibility());
        while (shadowOf(access).getNextStartedActivity() != null) { } // the splash's start of home
        // The 开通VIP text inside the strip is tapped like a finger would, and it must start
        // VipActivity.
        AppLauncher.tap(AppLauncher.find(access.layoutOpenvip, "开通VIP"), access.getWindow().getDecorView());
        assertEquals(com.mm.michat.personal.ui.activity.VipActivity.class.getName(), shadowOf(access).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theVoiceSignatureShowsTheRuleAndRefusesATakeUnderFiveSeconds() throws Exception {
        // The audio permission is granted before the page is built, so its start button can begin
        // a take.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        NewSelfMemosoundActivity voice = Robolectric.buildActivity(NewSelfMemosoundActivity.class).setup().get();
        TextView rule = voice.findViewById(R.id.tv_coverrequire);
        // The rule text arrives from the server; the loop waits until it is non-empty.
        for (int i = 0; i < 50 && rule.getText().length() == 0; i++) AppLauncher.settle(100);
        assertTrue(rule.getText().toString().contains("语音签名"));

        View startStop = voice.findViewById(R.id.layout_startandpause);
        // Start, then 1500 ms of settle and one second of main-looper time, then stop: the take is
        // shorter than five seconds, so it is refused and the confirm frame fl_ok stays gone.
        startStop.performClick();
        AppLauncher.settle(1500);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        startStop.performClick();
        AppLauncher.settle(200);
        assertEquals("录制时间不能小于5秒", latestToast());
        assertEquals(View.GONE, voice.findViewById(R.id.fl_ok).getVisibility());
    }

    @Test
    public void theVoiceSignaturesChangeButtonShowsASentenceToRead() throws Exception {
        NewSelfMemosoundActivity voice = Robolectric.buildActivity(NewSelfMemosoundActivity.class).setup().get();
        View root = voice.getWindow().getDecorView();
        TextView rule = voice.findViewById(R.id.tv_coverrequire);
        for (int i = 0; i < 50 && rule.getText().length() == 0; i++) AppLauncher.settle(100);
        // 换一换 fills tv_example with a sentence to read; the test checks only that it is not empty.
        AppLauncher.tap(AppLauncher.find(root, "换一换"), root);
        assertFalse("no sentence to read", ((TextView) voice.findViewById(R.id.tv_example)).getText().toString().isEmpty());
    }

    @Test
    public void aPickedPhotoIsUploadedAndJoinsMyPhotoGrid() throws Exception {
        MyPhotoActivity photos = Robolectric.buildActivity(MyPhotoActivity.class).setup().get();
        RecyclerView grid = photos.easyrecyclerview.getRecyclerView();
        // Waits for the first load; a user with no photos still has one item, the add tile.
        for (int i = 0; i < 50 && grid.getAdapter().getItemCount() == 0; i++) AppLauncher.settle(100);
        AppLauncher.settle(300);
        assertEquals("only the add tile", 1, grid.getAdapter().getItemCount());
        // The add tile starts a picker for a result; the intent is kept so that the reply can be
        // matched to it.
        grid.getLayoutManager().findViewByPosition(0).performClick();
        Intent picker = shadowOf(photos).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        // An 8×8 PNG written to the cache dir gives the upload a real file to send.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<LocalMedia> selection = new ArrayList<>();
        selection.add(new LocalMedia(photo.getPath(), 0));
        // receiveResult hands the selection back as the picker would, under the key
        // PictureResultParser reads.
        shadowOf(photos).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureResultParser.EXTRA_RESULT_SELECTION, selection));
        // Polls until the grid holds the add tile and the new photo.
        for (int i = 0; i < 50 && grid.getAdapter().getItemCount() < 2; i++) AppLauncher.settle(100);
        assertEquals("the add tile and the new photo", 2, grid.getAdapter().getItemCount());
    }

    @Test
    public void theRealNameFormSubmitsNameAndIdCardAndCloses() throws Exception {
        NameAndCardVerifyActivity form = Robolectric.buildActivity(NameAndCardVerifyActivity.class).setup().get();
        ((TextView) form.findViewById(R.id.et_name)).setText("张三");
        ((TextView) form.findViewById(R.id.et_sfz)).setText("12345");
        AppLauncher.settle(1100);  // the button takes one tap a second
        // 12345 is too short for an id number, so the form shows 身份证号码输入有误 and the server's idCard
        // stays empty.
        form.findViewById(R.id.btn_into_Verify).performClick();
        AppLauncher.settle(200);
        assertEquals("身份证号码输入有误", latestToast());
        assertTrue(server.user(me).idCard.isEmpty());

        AppLauncher.settle(1100);  // the button takes one tap a second
        ((TextView) form.findViewById(R.id.et_sfz)).setText("11010519491231002X");
        // A well-formed number, sent with 提交认证; the form closes once the server accepts it, and
        // the name and number are stored as typed.
        AppLauncher.tap(AppLauncher.find(form.getWindow().getDecorView(), "提交认证"), form.getWindow().getDecorView());
        for (int i = 0; i < 50 && !form.isFinishing(); i++) AppLauncher.settle(100);
        assertTrue("the form did not close", form.isFinishing());
        assertEquals("实名成功", latestToast());
        assertEquals("张三 11010519491231002X", server.user(me).realName + " " + server.user(me).idCard);
    }

    @Test
    public void theFaceVerificationChecksTheIdCardAndGoesOnToTheLiveStart() throws Exception {
        FaceVerifyActivity face = Robolectric.buildActivity(FaceVerifyActivity.class).setup().get();
        ((TextView) face.findViewById(R.id.et_name)).setText("李四");
        ((TextView) face.findViewById(R.id.et_sfz)).setText("11010519491231002x");
        AppLauncher.settle(1100);  // the button takes one tap a second
        AppLauncher.tap(AppLauncher.find(face.getWindow().getDecorView(), "开始认证"), face.getWindow().getDecorView());
        for (int i = 0; i < 50 && !face.isFinishing(); i++) AppLauncher.settle(100);
        assertTrue("the form did not close", face.isFinishing());
        assertFalse(server.user(me).idCard.isEmpty());
        // UserSession's face-verified flag becomes 1, and the flow goes on to LiveStartActivity.
        assertEquals("1", UserSession.getFaceVerified());
        assertEquals(com.mm.michat.liveroom.ui.LiveStartActivity.class.getName(), shadowOf(face).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAnchorCenterShowsMyNameAndHeadVerification() throws Exception {
        AnchorCenterActivity center = Robolectric.buildActivity(AnchorCenterActivity.class).setup().get();
        TextView nickname = center.findViewById(R.id.tv_nickname);
        String expected = server.user(me).p.get("nickname");
        // Polls until the nickname from the server is shown; a new user's head photo is still
        // unverified.
        for (int i = 0; i < 50 && !expected.equals(nickname.getText().toString()); i++) AppLauncher.settle(100);
        assertEquals(expected, nickname.getText().toString());
        assertEquals("头像未认证", ((TextView) center.findViewById(R.id.tv_headstate_small)).getText().toString());
    }

    @Test
    public void anAnchorsCenterNamesTheAnchorTagAndItsPrivilegeEntryOpensTheRechargeCenter() throws Exception {
        // Making me an anchor on the server before the page loads makes the page show the
        // tv_state_live tag.
        server.user(me).anchor = true;
        AnchorCenterActivity center = Robolectric.buildActivity(AnchorCenterActivity.class).setup().get();
        TextView tag = center.findViewById(R.id.tv_state_live);
        for (int i = 0; i < 50 && tag.getVisibility() != View.VISIBLE; i++) AppLauncher.settle(100);
        assertEquals("主播", tag.getText().toString());
        while (shadowOf(center).getNextStartedActivity() != null) { } // the splash's start of home
        // The 我的特权 entry must open the recharge page, PayMoneyActivity.
        View privilege = AppLauncher.find(center.getWindow().getDecorView(), "我的特权");
        assertNotNull("the privilege entry has no label", privilege);
        AppLauncher.tap(privilege, center.getWindow().getDecorView());
        assertEquals(PayMoneyActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAnchorCentersHeadOpensMyOwnProfile() throws Exception {
        AnchorCenterActivity center = Robolectric.buildActivity(AnchorCenterActivity.class).setup().get();
        // Lets the page's first replies arrive before the queue of started screens is emptied.
        AppLauncher.settle(300);
        while (shadowOf(center).getNextStartedActivity() != null) { } // the splash's start of home
        // The head image opens my own profile, which is then built from that same intent.
        AppLauncher.tap(center.findViewById(R.id.iv_head), center.getWindow().getDecorView());
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(MyselfUserInfoActivity.class.getName(), next.getComponent().getClassName());
        MyselfUserInfoActivity profile = Robolectric.buildActivity(MyselfUserInfoActivity.class, next).setup().get();
        String nickname = server.user(me).p.get("nickname");
        // Waits until the server's nickname reaches tvNickname before reading all texts.
        for (int i = 0; i < 50 && !nickname.equals(profile.tvNickname.getText().toString()); i++) AppLauncher.settle(100);
        String texts = AppLauncher.texts(profile.getWindow().getDecorView());
        // Each expected text is followed by |, the separator in the string texts returns, so a
        // text that only begins with the same words does not match.
        assertTrue(texts, texts.contains(nickname + "|") && texts.contains("编辑资料|"));
        // My own profile must offer no 私信 or 关注 buttons.
        assertFalse(texts, texts.contains("私信") || texts.contains("关注"));
        assertTrue("the photo and trend rows have no title: " + texts, texts.contains("相册|") && texts.contains("动态|"));
        // The 编辑资料 background is read from its GradientDrawable and must be filled with
        // 0xffff2281.
        assertEquals("编辑资料 is white on white", 0xffff2281, ((android.graphics.drawable.GradientDrawable) profile.rbEditUserinfo.getBackground()).getColor().getDefaultColor());
        AppLauncher.tap(profile.rbEditUserinfo, profile.getWindow().getDecorView());
        assertEquals(com.mm.michat.personal.ui.activity.SetUserInfoActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLabelPickerSavesTheChosenLabels() throws Exception {
        // The labels offered depend on sex: chatTypeListBackup when UserSession's sex is 2, and
        // chatTypeListExtra otherwise.
        List<String> offered = "2".equals(UserSession.getSex()) ? MiChatApplication.chatTypeListBackup : MiChatApplication.chatTypeListExtra;
        assertTrue("the system parameters gave no labels", offered.size() >= 2);
        // The picker starts with the first offered label chosen, so it reads 已选择1个; clicking the
        // second makes it 已选择2个.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetUserLabelActivity.class).putExtra("labeltext", offered.get(0));
        SetUserLabelActivity picker = Robolectric.buildActivity(SetUserLabelActivity.class, intent).setup().get();
        assertEquals("已选择1个", picker.tcLabelcount.getText().toString());
        AppLauncher.find(picker.labelflowlayout, offered.get(1)).performClick();
        assertEquals("已选择2个", picker.tcLabelcount.getText().toString());

        // tv_right saves; the labels are stored joined by |, e.g. A|B for labels A and B, both on
        // the server and in the result's labeltext.
        picker.findViewById(R.id.tv_right).performClick();
        for (int i = 0; i < 50 && !picker.isFinishing(); i++) AppLauncher.settle(100);
        assertTrue("the picker did not close", picker.isFinishing());
        assertEquals("修改成功", latestToast());
        String saved = offered.get(0) + "|" + offered.get(1);
        assertEquals(saved, server.user(me).p.get("label"));
        assertEquals(saved, shadowOf(picker).getResultIntent().getStringExtra("labeltext"));
    }

    @Test
    public void theLabelPickersBackArrowClosesIt() throws Exception {
        SetUserLabelActivity picker = Robolectric.buildActivity(SetUserLabelActivity.class).setup().get();
        AppLauncher.settle(50);
        AppLauncher.tap(picker.findViewById(R.id.iv_topback), picker.getWindow().getDecorView());
        // The back arrow finishes the page straight away, so no polling follows the tap.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void theShareSheetSharesToWeChatAndCountsTheShare() throws Exception {
        // A bare FragmentActivity hosts the sheet, so no real profile page is involved.
        FragmentActivity profile = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareInfo info = new ShareInfo();
        info.type = "TEXT";
        info.title = "来聊天吧";
        info.body = "我在这里等你";
        info.wx_shareappid = "wx-test";
        ShareBottomDialog sheet = new ShareBottomDialog(profile, info);
        sheet.show(profile.getSupportFragmentManager());
        AppLauncher.settle(200);
        // The sheet is a dialog fragment; its dialog's decor view is the root searched for 微信.
        View shown = sheet.getDialog().getWindow().getDecorView();
        AppLauncher.tap(AppLauncher.find(shown, "微信"), shown);
        // The share is counted on the server; the loop waits for shares to leave 0, and by then
        // the sheet must be closed.
        for (int i = 0; i < 50 && server.user(me).shares == 0; i++) AppLauncher.settle(100);
        assertEquals(1, server.user(me).shares);
        AppLauncher.settle(100);
        assertFalse("the sheet stayed open", sheet.getDialog() != null && sheet.getDialog().isShowing());
    }

    /** A web page's 二维码 share (in://sharelink, channel linkqrcode) shows the link's QR code; a finger closes it with 确定. */
    @Test
    public void theShareLinksQrCodeClosesWithAFingerOnItsButton() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        unnamed.UrlHandler.handleUrl("in://sharelink?chunnels=linkqrcode&url=http://localhost:8009/share.html", page);
        AppLauncher.settle(100);
        android.app.Dialog qr = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View shown = qr.getWindow().getDecorView();
        // The button is found by its text inside the QR dialog shown by the link.
        View ok = AppLauncher.find(shown, "确定");
        int[] at = new int[2];
        ok.getLocationInWindow(at);
        // 确定 must be at least 40 px tall, and its bottom must lie inside the dialog's decor view,
        // so that a finger can reach it.
        assertTrue("确定 is cut off", ok.getHeight() >= 40 && at[1] + ok.getHeight() <= shown.getHeight());
        AppLauncher.tap(ok, shown);
        // The dialog closes at once, so no settle comes before the check.
        assertFalse("a finger on 确定 did not close the QR code", qr.isShowing());
    }

    @Test
    public void aServerHintDialogShowsItsTextAndFollowsItsLink() throws Exception {
        CommonHintBean hint = new CommonHintBean();
        hint.hintTitle = "余额不足";
        hint.hintContent = "充值后才能继续聊天";
        hint.positiveName = "去充值";
        hint.positiveShortLink = "in://payment";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonButtonWithXiaoMiShu.class).putExtra("CommonHintBean", hint);
        CommonButtonWithXiaoMiShu dialog = Robolectric.buildActivity(CommonButtonWithXiaoMiShu.class, intent).setup().get();
        assertEquals("余额不足", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        TextView commit = dialog.findViewById(R.id.tv_commit_round);
        assertEquals("去充值", commit.getText().toString());
        commit.performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(PayMoneyActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAnchorAsksToGiveUpTheIdentityAfterConfirming() throws Exception {
        // the auth center's row as its list reads it from the server reply
        SettingListBean.SettingMenuBean identity = new Gson().fromJson(
                "{\"name\":\"直播主播\",\"relieve_type\":\"1\",\"relieve_status\":\"0\"}", SettingListBean.SettingMenuBean.class);
        // Status 0 shows 确定; after the release is confirmed, the server stores 3 under relieve
        // plus the type, here relieve.1, and the button becomes 取消申请.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnchorAuthedActivity.class).putExtra("listBean", identity);
        AnchorAuthedActivity page = Robolectric.buildActivity(AnchorAuthedActivity.class, intent).setup().get();
        TextView button = page.findViewById(R.id.rb_btn);
        assertEquals("确定", button.getText().toString());

        page.findViewById(R.id.tv_release).performClick();
        // tv_release asks for confirmation in a dialog, and that dialog's tv_commit_round sends
        // the request.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_commit_round).performClick();
        for (int i = 0; i < 50 && !"取消申请".contentEquals(button.getText()); i++) AppLauncher.settle(100);
        assertEquals("取消申请", button.getText().toString());
        assertEquals("3", server.user(me).settings.get("relieve.1"));
        assertEquals("操作成功", latestToast());
    }

    /**
     * Same reading as PayTest.toast: null when no toast has been shown, and otherwise the text of
     * the app's toastText view.
     */
    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toastText)).getText().toString();
    }

    @Test
    public void theAnchorCenterListsTheServersVerificationRowsAndARowOpensItsPage() throws Exception {
        AnchorCenterActivity center = Robolectric.buildActivity(AnchorCenterActivity.class).setup().get();
        View root = center.getWindow().getDecorView();
        // Waits for 真人认证, then 300 ms more so the rest of the server's rows are drawn before they
        // are looked up.
        for (int i = 0; i < 50 && AppLauncher.find(root, "真人认证") == null; i++) AppLauncher.settle(100);
        AppLauncher.settle(300);
        assertNotNull("no real-name row", AppLauncher.find(root, "实名认证"));
        assertNotNull("no section title", AppLauncher.find(root, "身份认证"));
        assertNotNull("no anchor row", AppLauncher.find(root, "直播主播"));
        assertNotNull("no apply state", AppLauncher.find(root, "去申请"));
        // The label sits inside its row; the loop climbs to the first clickable ancestor so the
        // click reaches the row.
        View face = AppLauncher.find(root, "真人认证");
        while (!face.isClickable()) face = (View) face.getParent();
        face.performClick();
        assertEquals(FaceVerifyActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        AppLauncher.settle(1100);  // the app takes one guarded tap a second, across screens
    }

    @Test
    public void anApprovedAnchorsIdentityRowOpensTheAuthedPageWithItsRow() throws Exception {
        // An anchor on the server, with a bound phone number put into UserSession before the page
        // is built.
        server.user(me).anchor = true;
        UserSession.saveBindPhonenumber("13800000000");
        AnchorCenterActivity center = Robolectric.buildActivity(AnchorCenterActivity.class).setup().get();
        View root = center.getWindow().getDecorView();
        for (int i = 0; i < 50 && AppLauncher.find(root, "直播主播") == null; i++) AppLauncher.settle(100);
        AppLauncher.settle(300);
        View identity = AppLauncher.find(root, "直播主播");
        while (!identity.isClickable()) identity = (View) identity.getParent();
        // For an approved anchor, the 直播主播 row opens AnchorAuthedActivity, whose tv_release then
        // reads 解除直播入驻.
        identity.performClick();
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(AnchorAuthedActivity.class.getName(), next.getComponent().getClassName());
        AnchorAuthedActivity page = Robolectric.buildActivity(AnchorAuthedActivity.class, next).setup().get();
        assertEquals("解除直播入驻", ((TextView) page.findViewById(R.id.tv_release)).getText().toString());
        AppLauncher.settle(1100);  // the app takes one guarded tap a second, across screens
    }

    @Test
    public void aNonAnchorsApplyRowLeadsIntoTheApplication() throws Exception {
        // The same bound phone as above, but me is not an anchor, so the row shows 去申请.
        UserSession.saveBindPhonenumber("13800000000");
        AnchorCenterActivity center = Robolectric.buildActivity(AnchorCenterActivity.class).setup().get();
        View root = center.getWindow().getDecorView();
        for (int i = 0; i < 50 && AppLauncher.find(root, "去申请") == null; i++) AppLauncher.settle(100);
        AppLauncher.settle(300);
        View apply = AppLauncher.find(root, "去申请");
        while (!apply.isClickable()) apply = (View) apply.getParent();
        // A non-anchor's application starts with FaceVerifyActivity.
        apply.performClick();
        Intent next = shadowOf(center).getNextStartedActivity();
        assertNotNull("去申请 opened nothing", next);
        assertEquals(FaceVerifyActivity.class.getName(), next.getComponent().getClassName());
        AppLauncher.settle(1100);  // the app takes one guarded tap a second, across screens
    }

    @Test
    public void twoSelectedPhotosAreDeletedInEditMode() throws Exception {
        // Three photos are stored on the server first, so the grid holds 4 items: the add tile and
        // the three photos.
        String first = server.addPhotoAs(me), second = server.addPhotoAs(me), kept = server.addPhotoAs(me);
        MyPhotoActivity photos = Robolectric.buildActivity(MyPhotoActivity.class).setup().get();
        RecyclerView grid = photos.easyrecyclerview.getRecyclerView();
        for (int i = 0; i < 50 && grid.getAdapter().getItemCount() < 4; i++) AppLauncher.settle(100);
        AppLauncher.settle(300);
        TextView edit = photos.findViewById(R.id.tv_edit);
        assertEquals("编辑", edit.getText().toString());
        edit.performClick();
        AppLauncher.settle(300);
        // In edit mode the button reads 取消, and the add tile leaves, so 3 items remain.
        assertEquals("取消", edit.getText().toString());
        assertEquals(3, grid.getAdapter().getItemCount());
        // Ticks the checkboxes of the first two visible children; every child has to show its
        // checkbox in edit mode.
        int picked = 0;
        for (int i = 0; i < grid.getChildCount() && picked < 2; i++) {
            android.widget.CheckBox box = grid.getChildAt(i).findViewById(R.id.cb_isselected);
            assertEquals(View.VISIBLE, box.getVisibility());
            box.performClick();
            picked++;
        }
        // tv_deletecount shows how many are ticked.
        assertEquals("2", ((TextView) photos.findViewById(R.id.tv_deletecount)).getText().toString());
        // rl_deletephoto deletes the ticked photos; the loop waits for 2 items, the add tile and
        // the photo left.
        photos.findViewById(R.id.rl_deletephoto).performClick();
        for (int i = 0; i < 50 && grid.getAdapter().getItemCount() != 2; i++) AppLauncher.settle(100);
        AppLauncher.settle(300);
        int left = 0;
        // photoState is null for a deleted photo, so counting non-null states over the three ids
        // gives how many stayed.
        for (String id : new String[]{first, second, kept}) if (server.photoState(id) != null) left++;
        assertEquals("one photo stays on the server", 1, left);
        assertEquals("the add tile and the photo left", 2, grid.getAdapter().getItemCount());
        // The page leaves edit mode after deleting.
        assertEquals("编辑", edit.getText().toString());
    }

    @Test
    public void anAnchorVerificationVideoIsRecordedAndUploaded() throws Exception {
        // Camera, audio and storage are granted before the page is built so that recording can
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        com.mm.michat.personal.ui.activity.AnchorVideoAuthActivity page =
                Robolectric.buildActivity(com.mm.michat.personal.ui.activity.AnchorVideoAuthActivity.class).setup().get();
        TextView code = page.findViewById(R.id.record_code);
        // The page's request stores a code under auth.code; once the server holds it, record_code
        // has to show the same text.
        for (int i = 0; i < 50 && server.user(me).settings.get("auth.code") == null; i++) AppLauncher.settle(100);
        AppLauncher.settle(300);
        assertEquals(server.user(me).settings.get("auth.code"), code.getText().toString());

        View record = page.findViewById(R.id.layout_record);
        AppLauncher.tap(record, page.getWindow().getDecorView());
        // Start, five seconds of main-looper time, then stop: long enough for the take to be
        // accepted with 录制完成.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        AppLauncher.tap(record, page.getWindow().getDecorView());
        AppLauncher.settle(300);
        assertEquals("录制完成", latestToast());

        View submit = AppLauncher.find(page.getWindow().getDecorView(), "提交");
        while (!submit.isClickable()) submit = (View) submit.getParent();
        // 提交 uploads; the page finishes, and the server then holds a non-empty auth.video.
        submit.performClick();
        for (int i = 0; i < 50 && !page.isFinishing(); i++) AppLauncher.settle(100);
        assertEquals("视频上传成功", latestToast());
        assertTrue(page.isFinishing());
        assertFalse(server.user(me).settings.getOrDefault("auth.video", "").isEmpty());
    }

    @Test
    public void aVerificationRowWithAProtocolShowsItForItsSecondsThenAgreeingOpensTheRowsPage() throws Exception {
        // a verification row with its protocol page, as the auth lists read it from the server reply
        SettingListBean.SettingMenuBean row = new Gson().fromJson("{\"name\":\"真人认证\",\"is_jump\":\"1\",\"text\":\"去认证\","
                + "\"gotourl\":\"" + server.baseUrl() + "/protocol\",\"confirm_button\":\"同意并认证\",\"jump_page\":\"in://faceverify\"}",
                SettingListBean.SettingMenuBean.class);
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        android.widget.FrameLayout parent = new android.widget.FrameLayout(list);
        list.setContentView(parent);
        com.mm.michat.personal.adapter.SettingListViewHolder holder = new com.mm.michat.personal.adapter.SettingListViewHolder(parent, list, null, 0);
        holder.bindData(row);
        // A row with gotourl and is_jump 1 opens TimeCountDownWebActivity first instead of its
        // jump page.
        holder.layout_item.performClick();
        Intent protocol = shadowOf(list).getNextStartedActivity();
        assertEquals(com.mm.michat.personal.ui.activity.TimeCountDownWebActivity.class.getName(), protocol.getComponent().getClassName());

        com.mm.michat.personal.ui.activity.TimeCountDownWebActivity page =
                Robolectric.buildActivity(com.mm.michat.personal.ui.activity.TimeCountDownWebActivity.class, protocol).setup().get();
        // The agree button starts with a 3 s countdown in its text.
        assertEquals("同意并认证(3s)", page.btn_to_agree.getText().toString());
        AppLauncher.settle(1100);  // the app takes one guarded tap a second, across screens
        // a finger's tap while the countdown runs agrees to nothing
        page.btn_to_agree.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        // A down and an up at (1, 1) go through dispatchTouchEvent, not performClick, so the
        // button's own touch handling decides; the page must not finish while the countdown runs.
        page.btn_to_agree.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        AppLauncher.settle(100);
        assertFalse(page.isFinishing());
        // Three seconds of main-looper time run the countdown out, and the text loses its (3s)
        // suffix.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("同意并认证", page.btn_to_agree.getText().toString());
        AppLauncher.settle(1100);  // the app takes one guarded tap a second, across screens
        // Now the click finishes the page and follows jump_page to FaceVerifyActivity.
        page.btn_to_agree.performClick();
        assertTrue(page.isFinishing());
        assertEquals(FaceVerifyActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Waits out the one-second tap guard, as the other tests do after their last tap.
        AppLauncher.settle(1100);
    }

    @Test
    public void aMatchmakerWithdrawingHerReleaseNoLongerReadsAsReleasing() throws Exception {
        // relieve_type 2 with relieve_status 3 shows 取消申请; withdrawing turns the button back to
        // 确定, and the title then reads as an approved entry with an empty remark.
        SettingListBean.SettingMenuBean identity = new Gson().fromJson(
                "{\"name\":\"相亲红娘\",\"relieve_type\":\"2\",\"relieve_status\":\"3\"}", SettingListBean.SettingMenuBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnchorAuthedActivity.class).putExtra("listBean", identity);
        AnchorAuthedActivity page = Robolectric.buildActivity(AnchorAuthedActivity.class, intent).setup().get();
        TextView button = page.findViewById(R.id.rb_btn);
        assertEquals("取消申请", button.getText().toString());
        button.performClick();
        for (int i = 0; i < 50 && !"确定".contentEquals(button.getText()); i++) AppLauncher.settle(100);
        assertEquals("恭喜您，相亲红娘入驻已通过", ((TextView) page.findViewById(R.id.tv_content_title)).getText().toString());
        assertEquals("", ((TextView) page.findViewById(R.id.tv_content_remark)).getText().toString());
    }
}
