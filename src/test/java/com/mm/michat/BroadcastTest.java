/*
 * Drives the anchor's and viewer's screens of a live room under Robolectric against a StubServer,
 * checking both what the screens show and what the server recorded. Setup registers through the
 * splash and first clears static state left by the previous test. startBroadcast or enterAsViewer
 * opens a room and keeps its controller in roomScreen, and stopServer closes that screen and any
 * anchorDevice before the server stops. Other users act only through asUser's raw form posts,
 * dialogs are driven by the visible text of their views, and most steps are followed by
 * AppLauncher.settle so that posted work and replies land before anything is asserted.
 */
package com.mm.michat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jaygoo.widget.RangeSeekBar;
import com.mm.michat.app.ui.activity.SplashActivity2;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveCoverData;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveListReqParam;
import com.mm.michat.liveroom.ui.HostExitActivity;
import com.mm.michat.liveroom.ui.LiveStartActivity;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.dialog.AnchorListDialog;
import com.mm.michat.zego.dialog.SetTextSizeDialog;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;
import com.mm.michat.zego.ui.ZegoLiveActivity;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.zego.zegoliveroom.ZegoLiveRoom;

import stubserver.StubServer;
import unnamed.ToastUtil;
import unnamed.DataCallback;
import unnamed.LiveApi;
import unnamed.LiveNavigator;
import unnamed.LiveRoomUtils;
import unnamed.UrlHandler;
import unnamed.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The anchor's side of a live room, as the program joins it: in://applystartlive → LiveStartActivity → btn_start →
 * ZegoLiveActivity as host (Zego stand-in login → RoomFragment.reportCreateRoom); the link/PK sheet, the member card's manager sheet, the live
 * label sheet; and a viewer's voice-link request. Other users' clients are plain requests under their own ids.
 * The link/PK sheet opens as the bottom menu's link item opens it (toggleLink). Where the program gives no way in,
 * the test opens the part as its caller would: the member card through
 * RoomFragment.getOnlineUserInfo (a tap on a chat line), the PK end through RoomFragment.endPk with the PK's link
 * message (the client learns of a running PK only from the other anchor's engine messages).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHostApplication.class)
public class BroadcastTest {
    /**
     * Started fresh in setup and stopped in stopServer; tests read room and user state from it
     * directly.
     */
    private StubServer server;
    /** The room screen a test opened: closed after it, so its engine leaves the stand-in's rooms. */
    private ActivityController<ZegoLiveActivity> roomScreen;

    @Before
    public void registerThroughTheSplash() throws Exception {
        // The permissions are granted before any screen is built, so checks for them made by the
        // splash or the room find them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        server = new StubServer().start();
        // the cover the last test's screen cached (in a static, and as a file under a path kept in a static) is
        // no cover of this fresh install
        LiveConstants.liveCoverData = new LiveCoverData();
        new File(FileUtil.localCoverPath).delete();
        // so is ToastUtil's one toast, made for the last test's application (its shows are counted there)
        java.lang.reflect.Field toast = ToastUtil.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
        // Builds the splash, then loops up to 100 times with 100 ms settles, about ten seconds,
        // until UserSession has a user id; on each pass a showing dialog with a "同意" view gets a
        // click, so an agreement prompt does not hold registration back.
        Robolectric.buildActivity(SplashActivity2.class).setup();
        for (int i = 0; i < 100 && UserSession.getUserid().isEmpty(); i++) {
            AppLauncher.settle(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            View agree = dialog == null || !dialog.isShowing() ? null : AppLauncher.find(dialog.getWindow().getDecorView(), "同意");
            if (agree != null) agree.performClick();
        }
        assertTrue("not registered", !UserSession.getUserid().isEmpty());
    }

    @After
    public void stopServer() {
        // The teardown is skipped when the activity is already finishing, so a screen that its own
        // exit has finished is not driven through pause, stop and destroy again.
        if (roomScreen != null && !roomScreen.get().isFinishing()) roomScreen.pause().stop().destroy();
        // Set only by listedRoom; its engine leaves its room before the server goes.
        if (anchorDevice != null) anchorDevice.logoutRoom();
        server.stop();
    }

    /** The user's head photo (the server offers it as the live cover): one of a seeded user's. */
    private void giveHeadPhoto(String userid) {
        // Copies the first non-empty headpho found among all users; if none has one, the user is
        // left unchanged.
        for (StubServer.User u : server.allUsers()) {
            if (!u.p.get("headpho").isEmpty()) {
                server.user(userid).p.put("headpho", u.p.get("headpho"));
                return;
            }
        }
    }

    /** LiveStartActivity → btn_start → the anchor's ZegoLiveActivity; returns the room screen. */
    private ZegoLiveActivity startBroadcast() throws Exception {
        return startBroadcast(null);
    }

    /** As startBroadcast(), with this title typed over the one the start page shows (null: left as shown). */
    private ZegoLiveActivity startBroadcast(String title) throws Exception {
        Activity start = openStartPage();
        // The title is typed before btn_start is clicked, so the title sent with the room is the
        // typed one.
        if (title != null) ((TextView) start.findViewById(R.id.edit_cover_title)).setText(title);
        start.findViewById(R.id.btn_start).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertNotNull("the room did not open", next);
        assertEquals(ZegoLiveActivity.class.getName(), next.getComponent().getClassName());
        // Kept in roomScreen so that stopServer can close it; the 4 s settle lets the room's
        // start-up requests reach the server before tests read roomState.
        roomScreen = Robolectric.buildActivity(ZegoLiveActivity.class, next).setup();
        AppLauncher.settle(4000);
        return roomScreen.get();
    }

    /** The live-start page as the app opens it: in://applystartlive, sent for a certified anchor. */
    private Activity openStartPage() throws Exception {
        AppLauncher.settle(1500);
        // getNextStartedActivity removes the intent it returns, so this empty loop drains every
        // screen the splash queued, and the next intent read is one this page causes.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the splash opened
        }
        // a screen of the app sends it, as the head-photo page does for a certified user
        Activity sender = Robolectric.buildActivity(Activity.class).setup().get();
        UrlHandler.handleUrl("in://applystartlive", sender);
        Intent next = shadowOf(sender).getNextStartedActivity();
        assertEquals(LiveStartActivity.class.getName(), next.getComponent().getClassName());
        Activity start = Robolectric.buildActivity(LiveStartActivity.class, next).setup().get();
        AppLauncher.settle(1500);
        // The start page's own queued intents are drained too, so that after btn_start the next
        // started activity is the room.
        while (shadowOf(start).getNextStartedActivity() != null) {
            // the screens the splash opened
        }
        return start;
    }

    /** Another user's client: a form POST to the backend under that user's id and password. */
    private String asUser(StubServer.User u, String path, String form) throws Exception {
        // The form is sent as UTF-8 with the user's id and password as headers; opening the input
        // stream runs the request and the whole body comes back as a string, and an HTTP error
        // status makes getInputStream throw, which fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("X-API-USERID", u.id);
        c.setRequestProperty("X-API-PASSWORD", u.pwd);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A seeded user other than the one signed in: an anchor or not. */
    private StubServer.User seeded(boolean anchor) {
        for (StubServer.User u : server.allUsers()) {
            // The first user in allUsers order with the matching anchor flag is taken, skipping
            // the signed-in user and the one named 系统消息.
            if (u.anchor == anchor && !u.id.equals(UserSession.getUserid()) && !u.p.get("nickname").equals("系统消息")) return u;
        }
        throw new AssertionError("no seeded user");
    }

    /**
     * Asserts that the newest dialog exists and is still showing, so a click never lands on a
     * dismissed one.
     */
    private static Dialog latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        assertTrue("dialog not showing", d.isShowing());
        return d;
    }

    private static void click(Dialog d, String text) throws InterruptedException {
        View v = AppLauncher.find(d.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in " + d.getClass().getName(), v);
        // the label's row or button takes the tap
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        AppLauncher.settle(500);
    }

    @Test
    public void aStartedBroadcastIsListedAsLive() throws Exception {
        String me = UserSession.getUserid();
        giveHeadPhoto(me);
        startBroadcast();
        Map<String, Object> room = server.roomState(me);
        assertNotNull("no room on the server", room);
        // The room is open on the server after startBroadcast alone, with no extra call made by
        // the test.
        assertEquals(true, room.get("open"));
        // RoomFragment.reportCreateRoom reached the backend with the room the anchor logged into
        assertEquals(me, ((Map<?, ?>) room.get("info")).get("room_id"));
    }

    @Test
    public void withoutTheAgreementOrACoverTheBroadcastDoesNotStart() throws Exception {
        Activity start = openStartPage();
        // The first click unchecks cb_live_protocol, which gives the agreement toast; the second
        // click checks it again, and the missing cover then gives the upload toast, because this
        // test never calls giveHeadPhoto.
        start.findViewById(R.id.cb_live_protocol).performClick();
        start.findViewById(R.id.btn_start).performClick();
        AppLauncher.settle(300);
        assertNotNull("no toast", AppLauncher.find(ShadowToast.getLatestToast().getView(), "您未同意《用户平台协议》，无法开始直播"));

        start.findViewById(R.id.cb_live_protocol).performClick();
        start.findViewById(R.id.btn_start).performClick();
        AppLauncher.settle(300);
        assertNotNull("no toast", AppLauncher.find(ShadowToast.getLatestToast().getView(), "请上传你的封面照片"));
        // Neither refusal starts an activity or leaves any room on the server.
        assertEquals(null, shadowOf(start).getNextStartedActivity());
        assertEquals(null, server.roomState(UserSession.getUserid()));
    }

    @Test
    public void theLinkSwitchTurnsLinkingOffOnTheServer() throws Exception {
        String me = UserSession.getUserid();
        giveHeadPhoto(me);
        ZegoLiveActivity room = startBroadcast();
        // A freshly opened room has linking switched on.
        assertEquals(true, server.roomState(me).get("linkOpen"));
        // the bottom menu's link item
        room.toggleLink();
        Dialog sheet = latestDialog();
        click(sheet, "关闭连麦");
        assertEquals(false, server.roomState(me).get("linkOpen"));
        // The same sheet now offers 开启连麦, so the switch turned its label around without the sheet
        // being reopened.
        assertNotNull("the button does not offer to open again", AppLauncher.find(sheet.getWindow().getDecorView(), "开启连麦"));
    }

    @Test
    public void aPkInviteFromTheAnchorListStartsAPkAndEndingItEndsIt() throws Exception {
        String me = UserSession.getUserid();
        giveHeadPhoto(me);
        StubServer.User other = seeded(true);
        // The other anchor creates its room by a raw POST before this broadcast starts, so that
        // room exists when the anchor list is loaded.
        asUser(other, "/live/create_room.php", "anchor=" + other.num);
        ZegoLiveActivity room = startBroadcast();
        room.toggleLink();
        latestDialog().findViewById(R.id.btn_pk_switch).performClick();
        AppLauncher.settle(1500);
        Dialog list = latestDialog();
        assertTrue(list instanceof AnchorListDialog);
        AppLauncher.tap(list.findViewById(R.id.btn_pk), list.getWindow().getDecorView()); // a finger on the row's PK
        AppLauncher.settle(500);
        String otherRoom = (String) server.roomState(other.id).get("id");
        // pkWith on this anchor's room holds the other room's id, which shows that the invite
        // reached the server; the row then reads 已邀请.
        assertEquals(otherRoom, server.roomState(me).get("pkWith"));
        assertNotNull(AppLauncher.find(list.getWindow().getDecorView(), "已邀请"));

        // the PK's link message, as the room keeps it; ending it (the end-request dialog's agree) ends it on the server
        AnchorLinkMsgEntity pk = new AnchorLinkMsgEntity();
        // This room and the other room are each given as both room id and stream id, and the other
        // user is named as the one invited.
        pk.room_id = room.myRoomId;
        pk.stream_id = room.myRoomId;
        pk.to_room_id = otherRoom;
        pk.to_stream_id = otherRoom;
        pk.beInvite = other.id;
        room.roomFragment.endPk(pk, 5);
        AppLauncher.settle(500);
        // Both rooms' pkWith fields become empty, so ending the PK clears it on both sides.
        assertEquals("", server.roomState(me).get("pkWith"));
        assertEquals("", server.roomState(other.id).get("pkWith"));
    }

    @Test
    public void aMemberMutedFromTheManagerSheetIsMutedOnTheServer() throws Exception {
        String me = UserSession.getUserid();
        giveHeadPhoto(me);
        ZegoLiveActivity room = startBroadcast();
        StubServer.User member = seeded(false);
        // The member joins this room through the server before the card is opened for it.
        asUser(member, "/live/join_room.php", "room_id=" + server.roomState(me).get("id"));
        // a tap on the member's chat line opens the card (RoomFragment's chat click)
        room.roomFragment.getOnlineUserInfo(member.id, false);
        AppLauncher.settle(1000);
        Dialog card = latestDialog();
        // the anchor's card offers "管理" in its report row
        assertNotNull(AppLauncher.find(card.getWindow().getDecorView(), "管理"));
        // layout_report opens the manager sheet; the clicks then pick 禁言, then the reason 扰乱秩序,
        // then 确认, each on whatever dialog is newest at that moment.
        card.findViewById(R.id.layout_report).performClick();
        click(latestDialog(), "禁言");
        click(latestDialog(), "扰乱秩序");
        click(latestDialog(), "确认");
        AppLauncher.settle(1000);
        // The failure message prints the whole room state, so a missing mute shows what the server
        // holds instead.
        assertTrue(String.valueOf(server.roomState(me)), ((List<?>) server.roomState(me).get("muted")).contains(member.id));
        // the room is told (message 4101) and the anchor sees it done
        assertNotNull("no toast", AppLauncher.find(ShadowToast.getLatestToast().getView(), "禁言成功"));
    }

    /** A finger on the bottom menu's entry of this label, through the room's whole window. */
    private static void tapEntry(Activity room, String label) throws InterruptedException {
        // Entries are matched by their content description among bottom_menu's direct children
        // only, and the last match wins.
        android.view.ViewGroup bottom = room.findViewById(R.id.bottom_menu);
        View entry = null;
        for (int i = 0; i < bottom.getChildCount(); i++) if (label.contentEquals(String.valueOf(bottom.getChildAt(i).getContentDescription()))) entry = bottom.getChildAt(i);
        assertNotNull("no " + label + " entry", entry);
        AppLauncher.tap(entry, room.getWindow().getDecorView());
        AppLauncher.settle(500);
    }

    /** The bottom menu's 更多 entry, tapped: the anchor's menu. */
    private static DialogFragment openMenu(android.support.v4.app.FragmentActivity room) throws InterruptedException {
        tapEntry(room, "更多");
        // The menu is looked up by its fragment tag live_menu, because it is a DialogFragment and
        // not a plain dialog.
        DialogFragment menu = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("live_menu");
        assertNotNull("no menu", menu);
        return menu;
    }

    /** A finger on the menu's row of this label, once the rows have risen in. */
    private static void tapRow(DialogFragment menu, String label) throws InterruptedException {
        AppLauncher.settle(1000);
        // The label is searched for in the menu dialog's own window and tapped there.
        View sheet = menu.getDialog().getWindow().getDecorView();
        View row = AppLauncher.find(sheet, label);
        assertNotNull("no " + label + " in the menu", row);
        AppLauncher.tap(row, sheet);
        AppLauncher.settle(500);
    }

    /** The menu's text item → the size slider, dragged from its middle to this fraction of its width. */
    private static void dragTextSize(android.support.v4.app.FragmentActivity room, float to) throws InterruptedException {
        tapRow(openMenu(room), "文字大小");
        // The size dialog is found by its tag set_size; the drag is a down at mid-width, a move to
        // the given fraction of the width and an up there, at 0, 10 and 20 ms, so a fraction of 0
        // ends at the left edge and 1 at the right.
        SetTextSizeDialog sizes = (SetTextSizeDialog) room.getSupportFragmentManager().findFragmentByTag("set_size");
        RangeSeekBar bar = sizes.sb_text_size;
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, to * bar.getWidth(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, to * bar.getWidth(), y, 0));
        AppLauncher.settle(500);
    }

    /**
     * Depth-first, it returns this view or the first descendant TextView whose text contains the
     * string, or null if there is none.
     */
    private static TextView lineWith(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = lineWith(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theMenusTextSizeSliderShrinksTheChat() throws Exception {
        giveHeadPhoto(UserSession.getUserid());
        ZegoLiveActivity room = startBroadcast();
        dragTextSize(room, 0f);
        // Dragging to the left end saves 12 as the chat text size.
        assertEquals(12f, UserSession.getSavedTextSize(), 0f);
        ((EditText) room.findViewById(R.id.send_edit)).setText("字小一点");
        room.findViewById(R.id.txt_send_msg).performClick();
        AppLauncher.settle(1000);
        int shown = 0;
        // Counts the chat entries in the static adapter that carry the sent text, so a line added
        // twice fails the assertion.
        for (com.mm.michat.liveroom.model.ChatEntity e : com.mm.michat.zego.fragment.RoomFragment.chatAdapter2.getData()) if ("字小一点".equals(e.getMsgContent())) shown++;
        assertEquals("the line shows once", 1, shown);
        TextView line = lineWith(room.findViewById(R.id.list_message), "字小一点");
        assertNotNull(line);
        // getTextSize is in pixels, so 12 sp becomes 12 times scaledDensity; at a scaledDensity of
        // 2 that is 24 px.
        assertEquals(12f * room.getResources().getDisplayMetrics().scaledDensity, line.getTextSize(), 0.01f);
    }

    @Test
    public void theMenusTextSizeSliderAlsoGrowsTheChat() throws Exception {
        giveHeadPhoto(UserSession.getUserid());
        dragTextSize(startBroadcast(), 1f);
        // Dragging to the right end saves 20.
        assertEquals(20f, UserSession.getSavedTextSize(), 0f);
    }

    /** The anchor's own head opens AnchorInfoDialog: its 取消 and 确定 show with a width a finger can find (the room gives them no callback). */
    @Test
    public void theAnchorsOwnHeadOpensTheInfoDialogWithItsButtons() throws Exception {
        giveHeadPhoto(UserSession.getUserid());
        ZegoLiveActivity room = startBroadcast();
        AppLauncher.tap(room.findViewById(R.id.img_host_head_icon), room.getWindow().getDecorView());
        Dialog info = latestDialog();
        assertTrue(String.valueOf(info), info instanceof unnamed.AnchorInfoDialog);
        for (String word : new String[]{"确定", "取消"}) {
            View button = AppLauncher.find(info.getWindow().getDecorView(), word);
            assertNotNull("no " + word, button);
            // A width above zero shows that each button was laid out and not collapsed.
            assertTrue(word + " is " + button.getWidth() + " px wide", button.getWidth() > 0);
        }
    }

    /** In the anchor's room a finger on the guard throne (守护) opens the guard sheet, past the chat beside it. */
    @Test
    public void aFingerOnTheGuardThroneOpensTheGuardSheet() throws Exception {
        giveHeadPhoto(UserSession.getUserid());
        ZegoLiveActivity room = startBroadcast();
        AppLauncher.tap(room.findViewById(R.id.marquee_guard), room.getWindow().getDecorView());
        AppLauncher.settle(500);
        // The guard sheet counts as opened once a fragment tagged live_guard has been added.
        assertNotNull(room.getSupportFragmentManager().findFragmentByTag("live_guard"));
    }

    /** The label editor waits under the screen's bottom edge until the keyboard lifts it, leaving no bar under the menu. */
    @Test
    public void theLabelEditorIsOffScreenUntilTyping() throws Exception {
        giveHeadPhoto(UserSession.getUserid());
        View editor = startBroadcast().findViewById(R.id.labelkeyboard);
        // The editor is VISIBLE, yet getGlobalVisibleRect returns false, which means no part of it
        // falls inside the window.
        assertTrue(editor.getVisibility() == View.VISIBLE && !editor.getGlobalVisibleRect(new android.graphics.Rect()));
    }

    @Test
    public void aLabelPickedFromTheMenuIsUploaded() throws Exception {
        String me = UserSession.getUserid();
        giveHeadPhoto(me);
        ZegoLiveActivity room = startBroadcast();
        DialogFragment menu = openMenu(room);
        tapRow(menu, "标签");
        AppLauncher.settle(1000);
        // The label sheet is found by its tag live_label.
        DialogFragment labels = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("live_label");
        assertNotNull("no label sheet", labels);
        click(labels.getDialog(), "唱歌");
        // The pick shows in the room fragment's tv_label while the sheet is still open.
        assertEquals("唱歌", ((TextView) room.roomFragment.getView().findViewById(R.id.tv_label)).getText().toString());
        // closing the sheet places the label and uploads it (encrypted, as the code sends it)
        labels.getDialog().cancel();
        AppLauncher.settle(1000);
        // Only non-emptiness is checked, with "" taken when the key is absent, since the stored
        // value is not the plain label.
        assertTrue("no label uploaded", !server.user(me).settings.getOrDefault("live_label", "").isEmpty());
    }

    @Test
    public void theMenusBeautyShowsThePanelWhoseSlidersReachTheRenderer() throws Exception {
        giveHeadPhoto(UserSession.getUserid());
        ZegoLiveActivity room = startBroadcast();
        DialogFragment menu = openMenu(room);
        tapRow(menu, "美颜");
        android.view.ViewGroup beauty = (android.view.ViewGroup) room.findViewById(R.id.live_beauty_view);
        assertTrue("no beauty panel", beauty.isShown());
        // its first slider (磨皮) sets the renderer's value; a tap beside the panel hides it
        ((android.widget.SeekBar) ((android.view.ViewGroup) beauty.getChildAt(0)).getChildAt(1)).setProgress(70);
        // A progress of 70 shows up as 0.7 in the renderer's blur_level, that is, progress divided
        // by 100.
        assertEquals(0.7f, (Float) com.faceunity.nama.FURenderer.getInstance(room).getBeautyParameter("blur_level"), 0.001f);
        ((View) beauty.getParent()).performClick();
        org.junit.Assert.assertFalse(beauty.isShown());
    }

    /** The bottom menu's 美颜 shows the panel above the menu; a second tap on it hides the panel, its filter untouched. */
    @Test
    public void aSecondTapOnBeautyHidesThePanel() throws Exception {
        giveHeadPhoto(UserSession.getUserid());
        ZegoLiveActivity room = startBroadcast();
        tapEntry(room, "美颜");
        View beauty = room.findViewById(R.id.live_beauty_view);
        assertTrue("no beauty panel", beauty.isShown());
        // filter_level is read while the panel is shown and compared exactly after it is hidden,
        // so hiding must leave it unchanged.
        float filter = (Float) com.faceunity.nama.FURenderer.getInstance(room).getBeautyParameter("filter_level");
        tapEntry(room, "美颜");
        org.junit.Assert.assertFalse("the panel stays", beauty.isShown());
        assertEquals(filter, (Float) com.faceunity.nama.FURenderer.getInstance(room).getBeautyParameter("filter_level"), 0f);
    }

    /** The anchor's device, in its room and publishing there (a second engine of the Zego stand-in). */
    private ZegoLiveRoom anchorDevice;

    /** Another anchor opens its room; the signed-in user enters it from the live list's entry (LiveNavigator). */
    private ZegoLiveActivity enterAsViewer(StubServer.User anchor, boolean linkOpen) throws Exception {
        LiveListInfo listed = listedRoom(anchor, linkOpen);
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        // The list entry is opened through LiveNavigator from a bare Activity, and the room intent
        // it starts is built and given 3 s to settle.
        LiveNavigator.openZegoLive(app, listed, false);
        roomScreen = Robolectric.buildActivity(ZegoLiveActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        AppLauncher.settle(3000);
        return roomScreen.get();
    }

    /** Another anchor opens its room, publishing from its own device; returns the live list's entry for it. */
    private LiveListInfo listedRoom(StubServer.User anchor, boolean linkOpen) throws Exception {
        asUser(anchor, "/live/create_room.php", "anchor=" + anchor.num);
        // With linkOpen false the anchor sets the link switch to state=2 before any viewer
        // arrives.
        if (!linkOpen) asUser(anchor, "/live/set_link_switch.php", "state=2");
        // setUser switches to the anchor only while its engine logs in and publishes live_<id>,
        // then switches back, so engines made later act as the signed-in user.
        ZegoLiveRoom.setUser(anchor.id, anchor.p.get("nickname"));
        anchorDevice = new ZegoLiveRoom();
        anchorDevice.loginRoom(anchor.id, 1, null);
        anchorDevice.startPublishing("live_" + anchor.id, "", 0);
        ZegoLiveRoom.setUser(UserSession.getUserid(), UserSession.getNickname());
        final LiveListInfo[] listed = {null};
        // Reads the "new" list; the callback keeps the entry whose anchor is this user, and a
        // failed or empty reply leaves listed null, which the assertion after the 1 s settle
        // catches.
        LiveApi.getInstance().getLiveList("new", new LiveListReqParam(), 0, new DataCallback<LiveListReqParam>() {
            @Override
            public void onSuccess(LiveListReqParam page) {
                for (LiveListInfo info : page.alldataList) if (anchor.id.equals(info.anchor)) listed[0] = info;
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
        AppLauncher.settle(1000);
        assertNotNull("the anchor's room is not listed", listed[0]);
        return listed[0];
    }

    @Test
    public void aViewerAsksTheAnchorForAVoiceLink() throws Exception {
        StubServer.User anchor = seeded(true);
        ZegoLiveActivity room = enterAsViewer(anchor, true);
        // in://live_voice_link inside the room (the user menu's link row, a popup's link)
        UrlHandler.handleUrl("in://live_voice_link", room);
        AppLauncher.settle(1000);
        // The viewer's id must now be among the anchor room's link requests.
        assertTrue(String.valueOf(server.roomState(anchor.id)), ((List<?>) server.roomState(anchor.id).get("links")).contains(UserSession.getUserid()));
    }

    @Test
    public void anAnchorWithLinkingOffIsNotAsked() throws Exception {
        StubServer.User anchor = seeded(true);
        ZegoLiveActivity room = enterAsViewer(anchor, false);
        UrlHandler.handleUrl("in://live_voice_link", room);
        AppLauncher.settle(1000);
        assertNotNull("no toast", AppLauncher.find(ShadowToast.getLatestToast().getView(), "该主播已关闭连麦功能"));
        // With linking off, no request is recorded at all, not even one that is refused later.
        assertTrue(((List<?>) server.roomState(anchor.id).get("links")).isEmpty());
    }

    @Test
    public void theAnchorMakesAMemberAdminFromTheManagerSheetAndRevokesIt() throws Exception {
        String me = UserSession.getUserid();
        giveHeadPhoto(me);
        ZegoLiveActivity room = startBroadcast();
        StubServer.User member = seeded(false);
        asUser(member, "/live/join_room.php", "room_id=" + server.roomState(me).get("id"));
        room.roomFragment.getOnlineUserInfo(member.id, false);
        AppLauncher.settle(1000);
        latestDialog().findViewById(R.id.layout_report).performClick();
        click(latestDialog(), "任命管理员");
        AppLauncher.settle(1000);
        // After 任命管理员 the member is listed in the room's admins.
        assertTrue(String.valueOf(server.roomState(me)), ((List<?>) server.roomState(me).get("admins")).contains(member.id));

        // Idles the main looper for two seconds before the card is reopened, so delayed work left
        // over from the first round has run.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        room.roomFragment.getOnlineUserInfo(member.id, false);
        AppLauncher.settle(1000);
        latestDialog().findViewById(R.id.layout_report).performClick();
        click(latestDialog(), "撤销管理员");
        AppLauncher.settle(1000);
        org.junit.Assert.assertFalse(String.valueOf(server.roomState(me)), ((List<?>) server.roomState(me).get("admins")).contains(member.id));
    }

    @Test
    public void theTypedTitleIsKeptAndNamesTheRoom() throws Exception {
        String me = UserSession.getUserid();
        giveHeadPhoto(me);
        Activity start = openStartPage();
        ((TextView) start.findViewById(R.id.edit_cover_title)).setText("周末K歌夜");
        start.findViewById(R.id.btn_start).performClick();
        roomScreen = Robolectric.buildActivity(ZegoLiveActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        AppLauncher.settle(3000);
        // The typed title is saved locally under liveTitleKey and also reaches the server as the
        // room title.
        assertEquals("周末K歌夜", LiveRoomUtils.getUserString(start, LiveRoomUtils.liveTitleKey));
        assertEquals("周末K歌夜", server.roomState(me).get("title"));
        assertEquals(true, server.roomState(me).get("open"));
    }

    @Test
    public void aSecondBroadcastWithTheTitleLeftAsShownKeepsIt() throws Exception {
        String me = UserSession.getUserid();
        giveHeadPhoto(me);
        // The first room is ended with a typed title and the second is started with the field left
        // alone, so the title the start page shows must still be the earlier one.
        endBroadcast(startBroadcast("夜猫子电台"));
        startBroadcast();
        assertEquals("夜猫子电台", server.roomState(me).get("title"));
    }

    @Test
    public void aClearedTitleGivesTheDefaultRoomName() throws Exception {
        String me = UserSession.getUserid();
        giveHeadPhoto(me);
        endBroadcast(startBroadcast("夜猫子电台"));
        // An empty title makes the server name the room after the nickname followed by 的直播间, and
        // the start page shows that name the next time it opens.
        endBroadcast(startBroadcast(""));
        String name = server.user(me).p.get("nickname") + "的直播间";
        assertEquals(name, server.roomState(me).get("title"));
        assertEquals(name, ((TextView) openStartPage().findViewById(R.id.edit_cover_title)).getText().toString());
    }

    /** The anchor leaves: exit → 确认 → the closing summary, which ends the room on the server. */
    private void endBroadcast(ZegoLiveActivity room) throws Exception {
        room.findViewById(R.id.img_live_exit).performClick();
        AppLauncher.settle(500);
        click(latestDialog(), "确认");
        // The next started intent is built as the summary screen without checking its class;
        // roomScreen is then destroyed by hand so that the next startBroadcast can replace it.
        Robolectric.buildActivity(HostExitActivity.class, shadowOf(room).getNextStartedActivity()).setup();
        AppLauncher.settle(1000);
        roomScreen.pause().stop().destroy();
    }

    @Test
    public void endingTheBroadcastClosesTheRoomAndSumsItUp() throws Exception {
        String me = UserSession.getUserid();
        giveHeadPhoto(me);
        ZegoLiveActivity room = startBroadcast();
        String roomId = (String) server.roomState(me).get("id");
        StubServer.User member = seeded(false);
        // The member is credited 100, joins, and sends gift 3 twice by raw posts; the anchor's
        // earned total afterwards is what the summary must show.
        server.credit(member.id, 100);
        asUser(member, "/live/join_room.php", "room_id=" + roomId);
        asUser(member, "/gift/send_gift.php", "room_id=" + roomId + "&userid=" + me + "&giftid=3&count=2");
        long received = server.user(me).earned;
        assertTrue(received > 0);

        room.findViewById(R.id.img_live_exit).performClick();
        AppLauncher.settle(500);
        click(latestDialog(), "确认");
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(HostExitActivity.class.getName(), next.getComponent().getClassName());
        HostExitActivity summary = Robolectric.buildActivity(HostExitActivity.class, next).setup().get();
        AppLauncher.settle(1000);
        // One member joined, so the watch count reads "1".
        assertEquals("1", summary.txtWatchNum.getText().toString());
        assertEquals(String.valueOf(received), summary.txtRecvTotal.getText().toString());
        // Building the summary is followed by the room being closed on the server.
        assertEquals(false, server.roomState(me).get("open"));
    }

    /** After the user's own broadcast has ended, a live link (in://go_to_live) opens another anchor's room for watching. */
    @Test
    public void afterBroadcastingALiveLinkOpensAnotherAnchorsRoomToWatch() throws Exception {
        giveHeadPhoto(UserSession.getUserid());
        // The first room's resources are released and its screen destroyed without going through
        // the exit dialog, before another anchor's room is listed.
        startBroadcast().getRoomFragment().releaseRes(true);
        roomScreen.pause().stop().destroy();
        LiveListInfo listed = listedRoom(seeded(true), true);
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        UrlHandler.handleUrl("in://go_to_live?data=" + new com.google.gson.Gson().toJson(listed), app);
        roomScreen = Robolectric.buildActivity(ZegoLiveActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        AppLauncher.settle(3000);
        android.view.ViewGroup menu = roomScreen.get().findViewById(R.id.bottom_menu);
        StringBuilder entries = new StringBuilder();
        // Gathers the content descriptions of the bottom menu; 礼物 among them marks the viewer's
        // menu.
        for (int i = 0; i < menu.getChildCount(); i++) entries.append(menu.getChildAt(i).getContentDescription()).append(' ');
        roomScreen.get().getRoomFragment().releaseRes(true); // leaves as the exit does: the room's shared chat list is dropped
        assertTrue("not the viewer's menu: " + entries, entries.toString().contains("礼物"));
    }

    /** A broadcast started again after the first one has been ended sends the live heartbeat again. */
    @Test
    public void aSecondBroadcastSendsTheLiveHeartbeatAgain() throws Exception {
        giveHeadPhoto(UserSession.getUserid());
        ZegoLiveActivity first = startBroadcast();
        first.findViewById(R.id.img_live_exit).performClick();
        AppLauncher.settle(500);
        click(latestDialog(), "确认");
        // The first broadcast leaves through exit and 确认 only; its summary screen is never built.
        roomScreen.pause().stop().destroy();
        // Counts, among the last 1000 messages of the C2C conversation with
        // KeepAliveManager.targetUserId, those whose first element is a custom element whose data
        // contains live_heart.
        java.util.function.IntSupplier beats = () -> {
            int n = 0;
            for (com.tencent.TIMMessage m : new unnamed.ChatService(unnamed.KeepAliveManager.targetUserId, com.tencent.TIMConversationType.C2C).getConversation().getLastMsgs(1000)) {
                if (m.getElement(0) instanceof com.tencent.TIMCustomElem && new String(((com.tencent.TIMCustomElem) m.getElement(0)).getData()).contains("live_heart")) n++;
            }
            return n;
        };
        // The count is taken after the first room has closed and before the second starts, so only
        // a beat sent by the second broadcast can raise it.
        int before = beats.getAsInt();
        startBroadcast();
        assertTrue("no heartbeat after " + before, beats.getAsInt() > before);
    }
}
