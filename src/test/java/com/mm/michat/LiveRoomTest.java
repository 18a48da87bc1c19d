/*
 * Drives a signed-up viewer through a live room's core jobs: chat, gifts paid in coins or from the
 * bag, combos, counts, follow, the anchor's card, removal, exit, room swipes, the new-message pill
 * and the follow prompt. @Before starts a fresh StubServer, registers the viewer, opens the first
 * anchor's room by that anchor's request, and logs a second ZegoLiveRoom in as the anchor,
 * publishing its stream. That engine's callback records the lines it hears and the last online
 * count it saw. Tests enter through enterFromTheList and check server balances, earnings, bags,
 * follows and audience, plus dialogs, toasts and started intents; @After releases the room, then
 * logs the anchor out and stops the server.
 */
package com.mm.michat;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.framework.base.BaseHintActivity;
import com.mm.michat.liveroom.dialog.CustomDialogSytle5;
import com.mm.michat.liveroom.fragment.LiveListFragment;
import com.mm.michat.personal.ui.activity.PayMoneyActivity;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import unnamed.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The viewer's jobs in a live room, entered as the program joins them: the live list (LiveListFragment) → a cover →
 * LiveNavigator.openZegoLive → ZegoLiveActivity with RoomFragment. The anchor is another user: its room is opened on
 * the backend replacement by a request of its own client, and its device is a second engine of the Zego stand-in that
 * is in the room and publishes its stream there (it hears what the room sends and who comes and goes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHostApplication.class)
public class LiveRoomTest {
    private StubServer server;
    private String me;
    private StubServer.User anchor;
    private ZegoLiveRoom anchorDevice;
    private final List<String> anchorHeard = new ArrayList<>();
    /**
     * A one-element array, so the anonymous callback can write the latest count through a final
     * field.
     */
    private final int[] anchorSeesOnline = {0};
    private ActivityController<ZegoLiveActivity> room;

    @Before
    public void registerAndOpenAnAnchorsRoom() throws Exception {
        unnamed.ClickFilter.isFrequentClick(0, 0); // the click filter is process-wide: our first send is no repeat of an earlier test's
        server = new StubServer().start();
        me = AppLauncher.registerThroughTheSplash();
        for (StubServer.User u : server.allUsers()) if (anchor == null && u.anchor && !u.id.equals(me)) anchor = u;
        assertNotNull(anchor);
        // Opens the room as the anchor's own client; the title is URL-encoded for the form body.
        String opened = asAnchor("/live/create_room.php", "title=" + java.net.URLEncoder.encode("晚上好", "UTF-8"));
        assertTrue(opened, opened.contains("\"errno\":0"));

        // The static user is the anchor only while the anchor's engine is made and logs in; it is
        // switched back to the viewer before the room is entered.
        ZegoLiveRoom.setUser(anchor.id, anchor.p.get("nickname"));
        anchorDevice = new ZegoLiveRoom();
        anchorDevice.setRoomConfig(false, true);
        anchorDevice.setZegoIMCallback(new IZegoIMCallback() {
            @Override
            public void onUserUpdate(ZegoUserState[] states, int type) {
            }

            @Override
            public void onRecvRoomMessage(String roomId, ZegoRoomMessage[] messages) {
                for (ZegoRoomMessage m : messages) anchorHeard.add(m.content);
            }

            @Override
            public void onUpdateOnlineCount(String roomId, int count) {
                // Keeps only the latest count, so a check sees whatever the engine reported last.
                anchorSeesOnline[0] = count;
            }

            @Override
            public void onRecvBigRoomMessage(String roomId, ZegoBigRoomMessage[] messages) {
                for (ZegoBigRoomMessage m : messages) anchorHeard.add(m.content);
            }
        });
        // The room id is the anchor's user id, matching room_id in the requests.
        anchorDevice.loginRoom(anchor.id, 1, null);
        anchorDevice.startPublishing("live_" + anchor.id, "", 0);
        ZegoLiveRoom.setUser(me, UserSession.getNickname());
    }

    @After
    public void leave() {
        if (room != null && !room.get().isFinishing()) {
            room.get().getRoomFragment().releaseRes(true); // leaves as the exit does: the engine and the rooms' shared lists are process-wide
            room.pause().stop().destroy();
        }
        anchorDevice.logoutRoom();
        server.stop();
    }

    /** A request from the anchor's own client. */
    private String asAnchor(String path, String form) throws Exception {
        // Reads the anchor field on each call, so a test that swaps that field for a moment posts
        // as another anchor.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("X-API-USERID", anchor.id);
        c.setRequestProperty("X-API-PASSWORD", anchor.pwd);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The "\A" delimiter reads the whole body as one token; an empty body yields "".
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }

    /** The room's audience as the backend counts it. */
    private String audience() throws Exception {
        // The tests look for "userId":"<viewer id>" in this reply to tell whether the viewer is a
        // member.
        return asAnchor("/live/get_online_member.php", "room_id=" + anchor.id);
    }

    /** The live tab's list (a LiveListFragment as LiveVideoListFragment makes it) → the anchor's cover → the room. */
    private FragmentActivity enterFromTheList() throws Exception {
        BaseHintActivity tab = Robolectric.buildActivity(BaseHintActivity.class).setup().get();
        tab.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, LiveListFragment.newInstance("new", "box", 0)).commitNow();
        // Gives the list time to load before the anchor's card is searched by nickname.
        AppLauncher.settle(1500);
        View card = AppLauncher.find(tab.getWindow().getDecorView(), anchor.p.get("nickname"));
        assertNotNull("the anchor's room is not listed", card);
        while (card.findViewById(R.id.img_cover) == null) card = (View) card.getParent();
        card.findViewById(R.id.img_cover).performClick();
        Intent opened = shadowOf(tab).getNextStartedActivity();
        // The cover's click must start ZegoLiveActivity; the room is then built from that same
        // intent.
        assertEquals(ZegoLiveActivity.class.getName(), opened.getComponent().getClassName());
        room = Robolectric.buildActivity(ZegoLiveActivity.class, opened).setup();
        AppLauncher.settle(3000);
        return room.get();
    }

    /** The bottom-menu item of this name (BottomMenuView names each item by its menu_name). */
    private static View menuItem(FragmentActivity room, String name) {
        // Items are matched by content description; an absent one fails the test.
        ViewGroup menu = room.findViewById(R.id.bottom_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (name.contentEquals(String.valueOf(menu.getChildAt(i).getContentDescription()))) return menu.getChildAt(i);
        }
        throw new AssertionError("no menu item " + name);
    }

    /** A finger on the bottom menu's 礼物 entry, through the room's whole window: the gift sheet it opens. */
    private static DialogFragment openGifts(FragmentActivity room) throws InterruptedException {
        // The tap goes through the room's whole window, so anything covering the entry would take
        // it instead.
        AppLauncher.tap(menuItem(room, "礼物"), room.getWindow().getDecorView());
        AppLauncher.settle(500);
        // The gift sheet is known by the tag "live_gif".
        return (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("live_gif");
    }

    /** A finger's tap on the gift of this name on the gift panel's grid page. */
    private static void pickGift(View panel, String name) {
        View item = AppLauncher.find(panel, name);
        AppLauncher.tap(item, item.getRootView());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the grid reports the click once the cell's pressed look is over
    }

    /** The gift sheet's tab page that shows (the pager's adapter tags each page's fragment by pager id and position). */
    private static View shownTab(DialogFragment gifts, android.support.v4.view.ViewPager pages) {
        // The tag format is "android:switcher:<pager id>:<position>"; for a pager with id 7 on
        // page 2 it is "android:switcher:7:2".
        return gifts.getChildFragmentManager().findFragmentByTag("android:switcher:" + pages.getId() + ":" + pages.getCurrentItem()).getView();
    }

    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Gives "" when no toast was shown, otherwise the toast's texts joined, such as "关注成功|".
        return toast == null ? "" : AppLauncher.texts(toast.getView());
    }

    @Test
    public void fromTheListIntoTheRoomThenChatGiftAndFollow() throws Exception {
        // With 100 coins the sheet shows 金币 100; one 玫瑰 costs 1, so the viewer ends at 99 and the
        // anchor has earned 1.
        server.credit(me, 100);
        FragmentActivity room = enterFromTheList();
        assertEquals(anchor.p.get("nickname"), ((TextView) room.findViewById(R.id.txt_host_nickname)).getText().toString());
        assertTrue(audience(), audience().contains("\"userId\":\"" + me + "\""));
        // Two online as the anchor's engine sees it: the anchor and the viewer.
        assertEquals(2, anchorSeesOnline[0]);

        ((EditText) room.findViewById(R.id.send_edit)).setText("主播唱得真好");
        room.findViewById(R.id.txt_send_msg).performClick();
        AppLauncher.settle(1000);
        // The chat list shows the line after a ": " that follows the sender.
        assertTrue(AppLauncher.texts(room.findViewById(R.id.list_message)), AppLauncher.texts(room.findViewById(R.id.list_message)).contains(": 主播唱得真好"));
        assertTrue(anchorHeard.toString(), anchorHeard.toString().contains("主播唱得真好"));

        DialogFragment gifts = openGifts(room);
        assertTrue(AppLauncher.texts(gifts.getView()), AppLauncher.texts(gifts.getView()).contains("金币 100"));
        pickGift(gifts.getView(), "玫瑰");
        gifts.getView().findViewById(R.id.btn_gift_send).performClick();
        AppLauncher.settle(1500);
        assertEquals(99, server.user(me).money);
        assertEquals(1, server.user(anchor.id).earned);
        assertTrue(AppLauncher.texts(gifts.getView()), AppLauncher.texts(gifts.getView()).contains("金币 99"));
        // The gift also reaches the anchor's engine as a line naming 玫瑰.
        assertTrue(anchorHeard.toString(), anchorHeard.toString().contains("玫瑰"));
        // Dismissed so the follow button is tapped on the room itself.
        gifts.dismiss();

        room.findViewById(R.id.iv_follow).performClick();
        AppLauncher.settle(1000);
        assertTrue(server.follows(me, anchor.id));
        // The follow shows its toast, and the button is hidden afterwards.
        assertEquals("关注成功|", lastToast());
        assertEquals(View.GONE, room.findViewById(R.id.iv_follow).getVisibility());
    }

    @Test
    public void theAnchorsCardMentionsThemAndLeavingDropsTheMember() throws Exception {
        FragmentActivity room = enterFromTheList();
        // Counts seen after entering; leaving must lower it by exactly one.
        int online = anchorSeesOnline[0];
        room.findViewById(R.id.img_host_head_icon).performClick();
        AppLauncher.settle(1000);
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(card), card instanceof CustomDialogSytle5 && card.isShowing());
        String shown = AppLauncher.texts(card.getWindow().getDecorView());
        assertTrue(shown, shown.contains(anchor.p.get("nickname")) && shown.contains(anchor.p.get("memotext")) && shown.contains(anchor.p.get("area")));

        // The card's @ row closes the card and puts "@<nickname> " into the chat input.
        card.findViewById(R.id.txt_ai_te).performClick();
        assertFalse(card.isShowing());
        EditText input = room.findViewById(R.id.send_edit);
        assertEquals("@" + anchor.p.get("nickname") + " ", input.getText().toString());
        input.append("晚上好");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // past the room's one-message-a-second limit
        room.findViewById(R.id.txt_send_msg).performClick();
        AppLauncher.settle(1000);
        assertTrue(anchorHeard.toString(), anchorHeard.toString().contains("@" + anchor.p.get("nickname") + " 晚上好"));

        // having chatted without following, the exit asks first
        room.findViewById(R.id.img_live_exit).performClick();
        AppLauncher.settle(300);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppLauncher.texts(ask.getWindow().getDecorView()), AppLauncher.texts(ask.getWindow().getDecorView()).contains("关注主播,精彩直播不再错过"));
        // 退出 ends the room without following; the viewer must leave the server's audience.
        AppLauncher.find(ask.getWindow().getDecorView(), "退出").performClick();
        AppLauncher.settle(1000);
        assertTrue(room.isFinishing());
        assertFalse(audience(), audience().contains("\"userId\":\"" + me + "\""));
        assertFalse(server.follows(me, anchor.id));
        assertEquals(online - 1, anchorSeesOnline[0]);
    }

    /** A member the anchor removed is told so on entering, and the notice's 确定 leaves the room. */
    @Test
    public void aRemovedMemberIsToldAndLeaves() throws Exception {
        // type=2 on operate_member, sent by the anchor, removes the viewer before the room is
        // entered.
        assertTrue(asAnchor("/live/operate_member.php", "to_userid=" + me + "&type=2").contains("\"errno\":0"));
        FragmentActivity room = enterFromTheList();
        Dialog notice = ShadowDialog.getLatestDialog();
        View shown = notice.getWindow().getDecorView();
        assertTrue(AppLauncher.texts(shown), AppLauncher.texts(shown).contains("你已被移出该直播间"));
        // 确定 closes the notice and finishes the room.
        AppLauncher.tap(AppLauncher.find(shown, "确定"), shown);
        assertFalse(notice.isShowing());
        assertTrue(room.isFinishing());
    }

    /** The member card's close button takes a finger and closes the card; its 守护 row opens the gift sheet. */
    @Test
    public void theCardsCloseButtonAndGuardRowTakeAFinger() throws Exception {
        FragmentActivity room = enterFromTheList();
        room.findViewById(R.id.img_host_head_icon).performClick();
        AppLauncher.settle(1000);
        Dialog card = ShadowDialog.getLatestDialog();
        // The close mark must carry a drawable; the tap goes through the card's window.
        assertNotNull("the card's close mark shows no picture", ((android.widget.ImageView) card.findViewById(R.id.img_close)).getDrawable());
        AppLauncher.tap(card.findViewById(R.id.img_close), card.getWindow().getDecorView());
        assertFalse(card.isShowing());
        // the card again: its 守护 row takes a finger and opens the gift sheet
        room.findViewById(R.id.img_host_head_icon).performClick();
        AppLauncher.settle(1000);
        card = ShadowDialog.getLatestDialog();
        // The card's guard row opens the gift sheet.
        AppLauncher.tap(card.findViewById(R.id.layout_guard), card.getWindow().getDecorView());
        AppLauncher.settle(500);
        assertNotNull(room.getSupportFragmentManager().findFragmentByTag("live_gif"));
    }

    /** The member card's 举报 row opens the report sheet for the anchor. */
    @Test
    public void theCardsReportRowOpensTheReportSheet() throws Exception {
        FragmentActivity room = enterFromTheList();
        room.findViewById(R.id.img_host_head_icon).performClick();
        AppLauncher.settle(1000);
        View report = AppLauncher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报");
        while (!report.hasOnClickListeners()) report = (View) report.getParent();
        report.performClick();
        AppLauncher.settle(500);
        boolean shown = false;
        for (android.support.v4.app.Fragment f : room.getSupportFragmentManager().getFragments()) {
            // Any fragment of the room that is an AccusationDialog counts.
            shown |= f instanceof com.mm.michat.home.ui.fragment.AccusationDialog;
        }
        assertTrue("no report sheet", shown);
    }

    @Test
    public void aGiftBeyondTheBalanceOpensTheRecharge() throws Exception {
        FragmentActivity room = enterFromTheList();
        long balance = server.user(me).money;
        // The freshly registered balance must be under 52 for the 蛋糕 send to be refused.
        assertTrue(balance < 52);
        DialogFragment gifts = openGifts(room);
        pickGift(gifts.getView(), "蛋糕");
        gifts.getView().findViewById(R.id.btn_gift_send).performClick();
        AppLauncher.settle(1500);
        // A refused send leaves both balances as they were, shows 礼物赠送失败, and starts
        // PayMoneyActivity for recharge.
        assertEquals(balance, server.user(me).money);
        assertEquals(0, server.user(anchor.id).earned);
        assertEquals("礼物赠送失败|", lastToast());
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(PayMoneyActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    /** A second tap in the combo window sends one more gift, paid once. */
    @Test
    public void aComboTapPaysForOneGiftMore() throws Exception {
        // 棒棒糖 costs 5, so two sends 800 ms apart take 10 coins and earn the anchor 10.
        server.credit(me, 100);
        long balance = server.user(me).money;
        FragmentActivity room = enterFromTheList();
        DialogFragment gifts = openGifts(room);
        pickGift(gifts.getView(), "棒棒糖");
        gifts.getView().findViewById(R.id.btn_gift_send).performClick();
        AppLauncher.settle(800);
        gifts.getView().findViewById(R.id.btn_gift_send).performClick();
        AppLauncher.settle(800);
        assertEquals(balance - 10, server.user(me).money);
        assertEquals(10, server.user(anchor.id).earned);
    }

    /** A finger picks a gift on the sheet's grid, then another; 赠送 sends the one picked last. */
    @Test
    public void aFingerPicksAGiftAndThenAnother() throws Exception {
        server.credit(me, 100);
        long balance = server.user(me).money;
        FragmentActivity room = enterFromTheList();
        DialogFragment gifts = openGifts(room);
        View sheet = gifts.getDialog().getWindow().getDecorView();
        // Only the gift picked last is sent: 棒棒糖 costs 5, so the balance falls by 5, not by 6.
        pickGift(sheet, "玫瑰");
        pickGift(sheet, "棒棒糖");
        AppLauncher.tap(AppLauncher.find(sheet, "赠送"), sheet);
        AppLauncher.settle(1500);
        assertEquals(balance - 5, server.user(me).money);
        assertEquals(5, server.user(anchor.id).earned);
    }

    /** The count chosen from the gift sheet's count list is the count sent; the sheet's entries take a finger. */
    @Test
    public void aGiftCountPickedFromTheCountListIsSent() throws Exception {
        server.credit(me, 100);
        long balance = server.user(me).money;
        FragmentActivity room = enterFromTheList();
        DialogFragment gifts = openGifts(room);
        View sheet = gifts.getDialog().getWindow().getDecorView();
        // The "1" count button opens a popup window; its "10" entry is climbed up to its clickable
        // parent and tapped.
        AppLauncher.tap(AppLauncher.find(sheet, "1"), sheet);
        AppLauncher.settle(300);
        View counts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View ten = AppLauncher.find(counts, "10");
        while (!ten.isClickable()) ten = (View) ten.getParent();
        ten.performClick();
        pickGift(gifts.getView(), "玫瑰");
        AppLauncher.tap(AppLauncher.find(sheet, "赠送"), sheet);
        AppLauncher.settle(1500);
        // Ten 玫瑰 at 1 coin each cost 10.
        assertEquals(balance - 10, server.user(me).money);
        assertEquals(10, server.user(anchor.id).earned);
        // The sheet's 充值 starts PayMoneyActivity.
        AppLauncher.tap(AppLauncher.find(sheet, "充值"), sheet);
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(PayMoneyActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    /** The gift sheet's bag tab: a gift of the bag is sent from it, and no prop-bag notice covers the sheet. */
    @Test
    public void aBagGiftIsSentFromTheBagTab() throws Exception {
        // Two of gift 3 are put straight into the stub's bag; the bag tab is the pager's last
        // page.
        server.user(me).bag.put("3", 2);
        long balance = server.user(me).money;
        FragmentActivity room = enterFromTheList();
        DialogFragment gifts = openGifts(room);
        android.support.v4.view.ViewPager pages = gifts.getView().findViewById(R.id.viewPager);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false); // at once: a finger taps the page that shows
        AppLauncher.settle(500);
        // Neither prop-bag notice fragment may be open over the sheet.
        assertEquals(null, room.getSupportFragmentManager().findFragmentByTag("prop_bag"));
        assertEquals(null, room.getSupportFragmentManager().findFragmentByTag("fans_prop_bag"));
        pickGift(shownTab(gifts, pages), "咖啡");
        gifts.getView().findViewById(R.id.btn_gift_send).performClick();
        AppLauncher.settle(1500);
        // Sending from the bag takes one gift (2 to 1) and no coins; the anchor still earns that
        // gift's worth of 10.
        assertEquals(Integer.valueOf(1), server.user(me).bag.get("3"));
        assertEquals(balance, server.user(me).money);
        assertEquals(10, server.user(anchor.id).earned);
    }

    /** An empty bag's tab says it holds nothing. */
    @Test
    public void anEmptyBagTabSaysSo() throws Exception {
        FragmentActivity room = enterFromTheList();
        DialogFragment gifts = openGifts(room);
        android.support.v4.view.ViewPager pages = gifts.getView().findViewById(R.id.viewPager);
        // This switch is animated; the bag page is then read from the child manager by the pager's
        // position.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        AppLauncher.settle(500);
        View bag = gifts.getChildFragmentManager().getFragments().get(pages.getCurrentItem()).getView();
        assertTrue(AppLauncher.texts(bag), AppLauncher.texts(bag).contains("背包里还没有礼物"));
    }

    /** After 背包 → 礼物 → 背包 the bag tab still follows what is sent: the last 玫瑰 sent leaves it. */
    @Test
    public void theBagTabShownAgainDropsTheLastGiftSent() throws Exception {
        server.user(me).bag.put("1", 1);
        FragmentActivity room = enterFromTheList();
        DialogFragment gifts = openGifts(room);
        android.support.v4.view.ViewPager pages = gifts.getView().findViewById(R.id.viewPager);
        int bag = pages.getAdapter().getCount() - 1;
        // Shows bag, gifts, bag in turn, with no animation, so the bag page is shown a second time
        // before the send.
        for (int tab : new int[]{bag, 0, bag}) {
            pages.setCurrentItem(tab, false);
            AppLauncher.settle(500);
        }
        View bagPage = shownTab(gifts, pages);
        pickGift(bagPage, "玫瑰");
        gifts.getView().findViewById(R.id.btn_gift_send).performClick();
        AppLauncher.settle(1500);
        // getOrDefault reads 0 when the key is removed, so a removed entry and a zero entry both
        // pass.
        assertEquals(Integer.valueOf(0), server.user(me).bag.getOrDefault("1", 0));
        // The rose must be gone from the same page view that was tapped.
        assertEquals(null, AppLauncher.find(bagPage, "玫瑰"));
    }

    /** A gift of the 礼物 tab is paid in coins, even when the bag holds the same gift. */
    @Test
    public void aGiftOfTheGiftTabIsPaidInCoinsAndLeavesTheBag() throws Exception {
        server.credit(me, 100);
        server.user(me).bag.put("3", 2);
        long balance = server.user(me).money;
        FragmentActivity room = enterFromTheList();
        DialogFragment gifts = openGifts(room);
        // The first child fragment is the 礼物 tab; a 咖啡 picked there costs 10 coins and leaves the
        // bag at 2.
        pickGift(gifts.getChildFragmentManager().getFragments().get(0).getView(), "咖啡");
        gifts.getView().findViewById(R.id.btn_gift_send).performClick();
        AppLauncher.settle(1500);
        assertEquals(balance - 10, server.user(me).money);
        assertEquals(Integer.valueOf(2), server.user(me).bag.get("3"));
    }

    /** A fan medal earned in the room before (小雨's 雨滴) is worn there: the member's chat carries it. */
    @Test
    public void aMedalEarnedInTheRoomGoesWithTheChat() throws Exception {
        // The medal check names this anchor's medal, so the first anchor found must carry this
        // nickname.
        assertEquals("小雨", anchor.p.get("nickname"));
        server.credit(me, 100);
        final Object[] sent = {null};
        // Sends two of gift 3 into the room through the app's gift API, before entering; the
        // callback stores the reply data or the failure message.
        new unnamed.GiftApi2().sendGiftToRoom(anchor.id, "3", "2", "0", "0", anchor.id, "", new unnamed.DataCallback<com.mm.michat.home.entity.SendGiftBean>() {
            @Override
            public void onSuccess(com.mm.michat.home.entity.SendGiftBean data) {
                sent[0] = data;
            }

            @Override
            public void onFail(int code, String msg) {
                sent[0] = msg;
            }
        });
        // Polls up to about 5 s until the callback has stored something.
        for (int i = 0; i < 50 && sent[0] == null; i++) AppLauncher.settle(100);
        FragmentActivity room = enterFromTheList();
        ((EditText) room.findViewById(R.id.send_edit)).setText("晚上好");
        room.findViewById(R.id.txt_send_msg).performClick();
        AppLauncher.settle(1000);
        // The last line heard is the chat's JSON; the medal is its "y" field.
        String said = anchorHeard.get(anchorHeard.size() - 1);
        assertTrue(said, said.contains("晚上好") && said.contains("\"y\":\"雨滴\""));
    }

    /** With a second anchor live, the room's first tick loads the other room into the swipe list; an upward swipe enters it. */
    @Test
    public void withTwoRoomsLiveASwipeMovesToTheOtherRoom() throws Exception {
        StubServer.User second = null;
        // The first anchor other than the viewer and the room's anchor becomes the second anchor.
        for (StubServer.User u : server.allUsers()) if (second == null && u.anchor && !u.id.equals(me) && !u.id.equals(anchor.id)) second = u;
        StubServer.User first = anchor;
        // The anchor field is swapped only for asAnchor, then restored, so the second room is
        // opened by the second anchor's own request.
        anchor = second;
        assertTrue(asAnchor("/live/create_room.php", "title=k").contains("\"errno\":0"));
        anchor = first;
        // The static user is switched to the second anchor while its engine logs in and publishes,
        // then back to the viewer.
        ZegoLiveRoom.setUser(second.id, second.p.get("nickname"));
        ZegoLiveRoom secondDevice = new ZegoLiveRoom();
        secondDevice.loginRoom(second.id, 1, null);
        secondDevice.startPublishing("live_" + second.id, "", 0);
        ZegoLiveRoom.setUser(me, UserSession.getNickname());
        FragmentActivity room = enterFromTheList();
        ViewGroup pager = room.findViewById(R.id.vvp_live_rooms);
        // Polls up to about 5 s until the swipe pager holds both rooms.
        for (int i = 0; i < 50 && ((android.support.v4.view.ViewPager) pager).getAdapter().getCount() < 2; i++) AppLauncher.settle(100);
        assertEquals(2, ((android.support.v4.view.ViewPager) pager).getAdapter().getCount());

        // An upward drag at mid-width from 80% to 10% of the height in ten moves; for height 1000
        // it goes down at 800, moves 730, 660 … 100, and lifts at 100 at time 110.
        float x = pager.getWidth() / 2f, from = pager.getHeight() * 0.8f, to = pager.getHeight() * 0.1f;
        pager.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        for (int step = 1; step <= 10; step++) {
            pager.dispatchTouchEvent(android.view.MotionEvent.obtain(0, step * 10, android.view.MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10, 0));
        }
        pager.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 110, android.view.MotionEvent.ACTION_UP, x, to, 0));
        AppLauncher.settle(3000);
        // After the swipe, the top bar names the second anchor and the server lists the viewer in
        // the second room's audience.
        assertEquals(second.p.get("nickname"), ((TextView) room.findViewById(R.id.txt_host_nickname)).getText().toString());
        anchor = second;
        assertTrue(audience(), audience().contains("\"userId\":\"" + me + "\""));
        anchor = first;
        ((ZegoLiveActivity) room).getRoomFragment().releaseRes(true); // leaves as the exit does: the rooms' shared lists go
        // The second engine is logged out here, since @After handles only the first.
        secondDevice.logoutRoom();
    }

    /** The room's top bar and entries take a finger: the head opens the anchor's card, the rank entry the rank sheet, the chat entry's input sends, the exit (after a chat) asks to follow, the follow button follows. */
    /** A chat line from the anchor's device, as the room's members receive it. */
    private void anchorSays(String text) {
        // Sends a 4096-kind room message from the anchor's engine with its JSON; msg_id is the
        // text's hashCode, so equal texts get equal ids.
        anchorDevice.sendRoomMessage(4096, 1, "{\"k\":4096,\"h\":\"" + anchor.id + "\",\"g\":\"" + anchor.p.get("nickname") + "\",\"j\":\"" + text + "\",\"msg_id\":" + text.hashCode() + "}", null);
    }

    /** A line arriving while the chat is scrolled up shows the 有新消息 pill; a tap on it goes down to it. */
    @Test
    public void theNewMessagesPillWaitsForALineBelowTheView() throws Exception {
        FragmentActivity room = enterFromTheList();
        View screen = room.getWindow().getDecorView();
        AppLauncher.tap(AppLauncher.find(screen, "上下滑动切换直播间"), screen);
        // The pill starts hidden.
        assertFalse(room.findViewById(R.id.ll_new_message).isShown());
        // Fifteen lines fill the list; scrolling to the top then leaves the next line below the
        // view.
        for (int i = 0; i < 15; i++) anchorSays("第" + i + "句");
        AppLauncher.settle(500);
        ((android.support.v7.widget.RecyclerView) room.findViewById(R.id.list_message)).scrollToPosition(0);
        AppLauncher.settle(300);
        anchorSays("最后一句");
        AppLauncher.settle(500);
        View pill = AppLauncher.find(screen, "有新消息");
        assertTrue(AppLauncher.texts(screen), pill != null && pill.isShown());
        AppLauncher.tap(pill, screen);
        AppLauncher.settle(300);
        // A tap on the pill hides it again.
        assertFalse(room.findViewById(R.id.ll_new_message).isShown());
    }

    @Test
    public void theTopBarAndEntriesTakeAFinger() throws Exception {
        FragmentActivity room = enterFromTheList();
        View screen = room.getWindow().getDecorView();
        AppLauncher.tap(room.findViewById(R.id.img_host_head_icon), screen);
        // 1100 ms, as before the chest bar in LiveRoomExtrasTest, to pass the room's
        // one-dialog-a-second limit.
        AppLauncher.settle(1100);
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(card), card instanceof CustomDialogSytle5 && card.isShowing());
        card.dismiss();

        AppLauncher.tap(room.findViewById(R.id.rl_anchor_rank), screen);
        AppLauncher.settle(1100);
        DialogFragment rank = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("rank");
        // The rank entry's "rank" tag must hold a RankDialog.
        assertTrue(String.valueOf(rank), rank instanceof com.mm.michat.zego.dialog.RankDialog);
        rank.dismiss();

        AppLauncher.tap(room.findViewById(R.id.tv_chat), screen);
        AppLauncher.settle(300);
        assertEquals(0, room.findViewById(R.id.user_approach_view).getHeight()); // nobody arriving: nothing over the input
        ((EditText) room.findViewById(R.id.send_edit)).setText("晚上好");
        AppLauncher.tap(room.findViewById(R.id.txt_send_msg), screen);
        AppLauncher.settle(300);
        assertTrue(anchorHeard.toString(), anchorHeard.toString().contains("晚上好"));
        // After a chat without following, the exit asks to follow instead of leaving; dismissing
        // it keeps the room open.
        AppLauncher.tap(room.findViewById(R.id.img_live_exit), screen);
        AppLauncher.settle(300);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppLauncher.texts(ask.getWindow().getDecorView()), ask.isShowing() && AppLauncher.texts(ask.getWindow().getDecorView()).contains("关注主播,精彩直播不再错过"));
        ask.dismiss();

        AppLauncher.tap(room.findViewById(R.id.iv_follow), screen);
        AppLauncher.settle(1000);
        assertTrue(server.follows(me, anchor.id));
        // The follow button follows on the server and then hides.
        assertEquals(View.GONE, room.findViewById(R.id.iv_follow).getVisibility());
    }

    /** A viewer who has watched a minute without following is asked to (FollowAnchorDialog); a finger on 关注 follows. */
    @Test
    public void aMinuteInTheRoomAsksToFollowAndItsButtonFollows() throws Exception {
        enterFromTheList();
        Dialog ask = null;
        // Polls once a second for up to 70 s until the latest dialog is a showing
        // FollowAnchorDialog.
        for (int i = 0; i < 70 && !(ask instanceof unnamed.FollowAnchorDialog && ask.isShowing()); i++) {
            AppLauncher.settle(1000);
            ask = ShadowDialog.getLatestDialog();
        }
        assertTrue(String.valueOf(ask), ask instanceof unnamed.FollowAnchorDialog && ask.isShowing());
        View sure = ask.findViewById(R.id.rb_sure);
        AppLauncher.tap(sure, ask.getWindow().getDecorView());
        AppLauncher.settle(1000);
        // The failure message gives the button's width.
        assertTrue("关注 (" + sure.getWidth() + " px) did not follow", server.follows(me, anchor.id));
    }
}
