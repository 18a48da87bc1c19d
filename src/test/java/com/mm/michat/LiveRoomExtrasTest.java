/*
 * Drives a signed-up viewer through the live room's side features (share, online box, rankings,
 * wish list, viewer menu, mounts, guard, challenge badge, online users, private chat, wheel and
 * chest) and checks each against the stub backend or the anchor's engine. Each test starts fresh:
 * @Before starts a new StubServer, registers the viewer, opens the first listed anchor's room by
 * that anchor's own request, and logs a second ZegoLiveRoom into it as the anchor. Tests then
 * enter through enterFromTheList, act through views and dialog fragments found by id, tag or text,
 * and assert on server state or on what the anchor's engine heard. @After tears the room down
 * before the anchor logs out and the server stops, and resets the process-wide ClickFilter on both
 * ends.
 */
package com.mm.michat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.framework.base.BaseHintActivity;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.liveroom.dialog.CustomDialogSytle5;
import com.mm.michat.liveroom.fragment.LiveListFragment;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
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

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import stubserver.StubServer;
import unnamed.ChatService;
import unnamed.ClickFilter;
import unnamed.LivePrivateMsgDialog;
import unnamed.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A viewer's further jobs in a live room (share, online box, rankings, wish list, chat text size …), entered as
 * LiveRoomTest enters it: the anchor's room is opened on the backend replacement by the anchor's own client, the
 * anchor's device is a second engine of the Zego stand-in, and the viewer comes in from the live list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHostApplication.class)
public class LiveRoomExtrasTest {
    private StubServer server;
    private String me;
    private StubServer.User anchor;
    private ZegoLiveRoom anchorDevice;
    /**
     * Filled by the anchor engine's callback with the content of every room and big-room message,
     * so tests can check what the room sent.
     */
    private final List<String> anchorHeard = new ArrayList<>();
    private ActivityController<ZegoLiveActivity> room;

    @Before
    public void registerAndOpenAnAnchorsRoom() throws Exception {
        ClickFilter.isFrequentClick(0, 0); // the click filter is process-wide: our first send is no repeat of an earlier test's
        server = new StubServer().start();
        // The id the splash registration gives the viewer; the anchor search below and the bag
        // checks rely on it.
        me = AppLauncher.registerThroughTheSplash();
        // Takes the first user the server marks as an anchor that is not the viewer; when there is
        // none, anchor stays null and the next assert fails.
        for (StubServer.User u : server.allUsers()) if (anchor == null && u.anchor && !u.id.equals(me)) anchor = u;
        assertNotNull(anchor);
        // Opens the room as the anchor's own client; the title is URL-encoded because it travels
        // in a form body.
        String opened = as(anchor, "/live/create_room.php", "title=" + java.net.URLEncoder.encode("晚上好", "UTF-8"));
        assertTrue(opened, opened.contains("\"errno\":0"));
        ZegoLiveRoom.setUser(anchor.id, anchor.p.get("nickname"));
        anchorDevice = new ZegoLiveRoom();
        anchorDevice.setRoomConfig(false, true);
        // Only the message callbacks record anything; user updates and online counts are ignored
        // in this class.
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
            }

            @Override
            public void onRecvBigRoomMessage(String roomId, ZegoBigRoomMessage[] messages) {
                for (ZegoBigRoomMessage m : messages) anchorHeard.add(m.content);
            }
        });
        // The room id is the anchor's user id, the same value later sent as room_id in every
        // request about this room.
        anchorDevice.loginRoom(anchor.id, 1, null);
        // The stream is named "live_" plus the anchor id, so the engine has the anchor's stream
        // published in its room.
        anchorDevice.startPublishing("live_" + anchor.id, "", 0);
        ZegoLiveRoom.setUser(me, UserSession.getNickname());
    }

    @After
    public void leave() {
        // Teardown runs only when a room was entered and is not already finishing.
        if (room != null && !room.get().isFinishing()) {
            room.get().getRoomFragment().releaseRes(true); // leaves as the exit does: the room's shared chat list is dropped
            room.pause().stop().destroy();
        }
        // The anchor leaves only after the viewer's room is gone.
        anchorDevice.logoutRoom();
        server.stop();
        ClickFilter.isFrequentClick(0, 0); // the click filter is process-wide: the next test's first send is no repeat of ours
    }

    /** A request from another user's own client. */
    private String as(StubServer.User who, String path, String form) throws Exception {
        // POSTs the form to the stub server carrying the given user's id and password headers, as
        // that user's own client would.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("X-API-USERID", who.id);
        c.setRequestProperty("X-API-PASSWORD", who.pwd);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The "\A" delimiter makes the whole body one token; an empty body gives "" rather
            // than an exception.
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }

    /** The live tab's list → the anchor's cover → the room. */
    private FragmentActivity enterFromTheList() throws Exception {
        // A bare host activity, so the list fragment can be shown on its own.
        BaseHintActivity tab = Robolectric.buildActivity(BaseHintActivity.class).setup().get();
        tab.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, LiveListFragment.newInstance("new", "box", 0)).commitNow();
        AppLauncher.settle(1500);
        // The card is found by the anchor's nickname, then the search climbs parents until it
        // reaches the view that holds the cover image.
        View card = AppLauncher.find(tab.getWindow().getDecorView(), anchor.p.get("nickname"));
        assertNotNull("the anchor's room is not listed", card);
        while (card.findViewById(R.id.img_cover) == null) card = (View) card.getParent();
        card.findViewById(R.id.img_cover).performClick();
        // Robolectric records the started intent instead of launching it, so the room is built
        // here from that same intent.
        Intent opened = shadowOf(tab).getNextStartedActivity();
        // setup() runs the activity up to resumed; the 3000 ms settle then lets the room join and
        // load.
        room = Robolectric.buildActivity(ZegoLiveActivity.class, opened).setup();
        AppLauncher.settle(3000);
        return room.get();
    }

    /**
     * Matches bottom-menu children by content description; an absent name fails the test with an
     * AssertionError.
     */
    private static View menuItem(FragmentActivity room, String name) {
        ViewGroup menu = room.findViewById(R.id.bottom_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (name.contentEquals(String.valueOf(menu.getChildAt(i).getContentDescription()))) return menu.getChildAt(i);
        }
        throw new AssertionError("no menu item " + name);
    }

    /**
     * Searches only the activity's own support fragment manager; nested sheets go through the
     * FragmentManager overload further down.
     */
    private static <T extends Fragment> T shown(FragmentActivity room, Class<T> type) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    @Test
    public void sharingTheRoomToWeChatTellsTheRoom() throws Exception {
        FragmentActivity room = enterFromTheList();
        // Share menu, then the WeChat row of the share sheet; the room should broadcast a line the
        // anchor's engine receives.
        menuItem(room, "分享").performClick();
        AppLauncher.settle(500);
        ShareBottomDialog share = shown(room, ShareBottomDialog.class);
        share.getView().findViewById(R.id.mRlWechat).performClick();
        AppLauncher.settle(1000);
        // Passes when any line the anchor heard contains 分享了直播间.
        assertTrue(anchorHeard.toString(), anchorHeard.toString().contains("分享了直播间"));
    }

    @Test
    public void theOnlineBoxPutsAGiftInTheBag() throws Exception {
        FragmentActivity room = enterFromTheList();
        // The online-box entry opens a dialog fragment tagged "online_box".
        room.findViewById(R.id.rl_online_box).performClick();
        AppLauncher.settle(500);
        DialogFragment box = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("online_box");
        assertNotNull(box);
        // The close mark must carry a drawable, not only take clicks.
        assertNotNull("the box's close mark shows no picture", ((android.widget.ImageView) box.getView().findViewById(R.id.iv_close)).getDrawable());
        // The box offers one 玫瑰, and receiving it must leave exactly one gift "1" in the viewer's
        // bag on the server.
        assertTrue(AppLauncher.texts(box.getView()), AppLauncher.texts(box.getView()).contains("玫瑰 x1"));
        box.getView().findViewById(R.id.tv_receive).performClick();
        AppLauncher.settle(1000);
        assertEquals(Integer.valueOf(1), server.user(me).bag.get("1"));
        // Receiving also removes the box from the fragment manager.
        assertFalse(box.isAdded());
    }

    @Test
    public void theRankingListsTheRoomsGivers() throws Exception {
        // The first other non-anchor user becomes the giver; it gets 100 coins and sends 2 of gift
        // 3 from its own client before the viewer enters, so the ranking already has data.
        StubServer.User giver = null;
        for (StubServer.User u : server.allUsers()) if (giver == null && !u.anchor && !u.id.equals(me)) giver = u;
        server.credit(giver.id, 100);
        // room_id and userid are both the anchor id, because the room id is the anchor's id.
        String sent = as(giver, "/gift/send_gift.php", "room_id=" + anchor.id + "&userid=" + anchor.id + "&giftid=3&count=2");
        assertTrue(sent, sent.contains("\"errno\":0"));
        FragmentActivity room = enterFromTheList();
        room.findViewById(R.id.rl_anchor_rank).performClick();
        AppLauncher.settle(1500);
        // The anchor rank entry opens a sheet tagged "rank".
        DialogFragment rank = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("rank");
        assertNotNull(rank);
        String shown = AppLauncher.texts(rank.getView());
        // The giver's nickname must be among the sheet's texts.
        assertTrue(shown, shown.contains(giver.p.get("nickname")));
    }
    /** A giver's own row on the room ranking: one 冲榜 button, and it opens the gift panel. */
    @Test
    public void theRankingsRushButtonOpensTheGifts() throws Exception {
        // Here the viewer is the giver: the request goes out with the viewer's own server
        // credentials, so the viewer's own row gets the rush button.
        server.credit(me, 100);
        as(server.user(me), "/gift/send_gift.php", "room_id=" + anchor.id + "&userid=" + anchor.id + "&giftid=3&count=1");
        FragmentActivity room = enterFromTheList();
        room.findViewById(R.id.rl_anchor_rank).performClick();
        AppLauncher.settle(1500);
        DialogFragment rank = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("rank");
        Fragment givers = null;
        // The class check is exact, so a subclass of RankDialogFragment would not match; when
        // several match, the last one wins.
        for (Fragment f : rank.getChildFragmentManager().getFragments()) if (f.getClass() == com.mm.michat.zego.fragment.RankDialogFragment.class) givers = f;
        View row = givers.getView().findViewById(R.id.ll_rush_rank);
        // split with limit -1 keeps trailing empty pieces, so n occurrences give n+1 pieces;
        // "A|冲榜|" splits into 2, which makes 1.
        assertEquals(1, AppLauncher.texts(row).split("冲榜", -1).length - 1);
        View rush = row.findViewById(R.id.rb_user_rush_rank);
        rush.performClick();
        AppLauncher.settle(1000);
        // The gift panel is known by its tag "live_gif" on the room's fragment manager.
        assertNotNull("no gift panel", room.getSupportFragmentManager().findFragmentByTag("live_gif"));
    }

    @Test
    public void theHourRankingListsTheAnchorWhoGotGiftsThisHour() throws Exception {
        StubServer.User giver = null;
        for (StubServer.User u : server.allUsers()) if (giver == null && !u.anchor && !u.id.equals(me)) giver = u;
        server.credit(giver.id, 100);
        // Two of gift 3 sent by another user before entering fill this hour's anchor ranking.
        as(giver, "/gift/send_gift.php", "room_id=" + anchor.id + "&userid=" + anchor.id + "&giftid=3&count=2");
        FragmentActivity room = enterFromTheList();
        room.findViewById(R.id.rl_anchor_hour).performClick();
        AppLauncher.settle(1500);
        DialogFragment hour = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("hour");
        // Uses the FragmentManager overload of shown to search the hour sheet's child fragments.
        Fragment anchors = shown(hour.getChildFragmentManager(), com.mm.michat.zego.fragment.HourRankHostFragment.class);
        String shown = AppLauncher.texts(anchors.getView());
        // The sheet's texts are joined with "|", so the nickname must be directly followed by the
        // value 20: two of gift 3, which the bag test in LiveRoomTest shows is worth 10 each.
        assertTrue(shown, shown.contains(anchor.p.get("nickname") + "|20|"));
    }

    @Test
    public void theWishListShowsWhatTheAnchorGotOfTheWishedGift() throws Exception {
        // The anchor wishes for 3 of gift 3; two are then sent, so the sheet should show 2/3
        // against 咖啡, the name gift 3 has here.
        server.wish(anchor.id, "3", 3);
        StubServer.User giver = null;
        for (StubServer.User u : server.allUsers()) if (giver == null && !u.anchor && !u.id.equals(me)) giver = u;
        server.credit(giver.id, 100);
        as(giver, "/gift/send_gift.php", "room_id=" + anchor.id + "&userid=" + anchor.id + "&giftid=3&count=2");
        FragmentActivity room = enterFromTheList();
        room.findViewById(R.id.layout_wishlist_marquee).performClick(); // the viewer's way in: the wish bar
        AppLauncher.settle(1000);
        // The viewer's wish sheet has its own tag, "luck_wishlist_viewer".
        DialogFragment sheet = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("luck_wishlist_viewer");
        assertNotNull(sheet);
        // The sheet's width must equal the display width in pixels.
        assertEquals("the sheet spans the screen", room.getResources().getDisplayMetrics().widthPixels, sheet.getView().getWidth());
        String shown = AppLauncher.texts(sheet.getView());
        assertTrue(shown, shown.contains("心愿单|") && shown.contains("咖啡|2/3"));
        // Only one user gave, so the giver row holds one head.
        assertEquals(1, ((ViewGroup) sheet.getView().findViewById(R.id.ll_rank)).getChildCount()); // the one giver's head
    }

    /** A viewer's 更多 entry opens the viewer's menu; its share row opens the share sheet. */
    @Test
    public void theMoreEntryOpensTheViewersMenu() throws Exception {
        FragmentActivity room = enterFromTheList();
        // A tap dispatched through the menu view, rather than performClick, so touch handling is
        // exercised too.
        AppLauncher.tap(menuItem(room, "更多"), room.findViewById(R.id.bottom_menu));
        AppLauncher.settle(500);
        // The 更多 entry opens LiveUserMenuDialog.
        DialogFragment menu = shown(room, com.mm.michat.zego.dialog.LiveUserMenuDialog.class);
        AppLauncher.settle(1000); // its rows rise in one after another
        // Rows are searched in the dialog's own window, not the activity's.
        View sheet = menu.getDialog().getWindow().getDecorView();
        AppLauncher.tap(AppLauncher.find(sheet, "分享"), sheet);
        AppLauncher.settle(500);
        // Reaching a ShareBottomDialog is the check; shown fails when there is none.
        shown(room, ShareBottomDialog.class);
    }

    /** The viewer's menu's 坐骑 opens the mount shop, and its 我的坐骑 the mounts one owns, as a device starts them (declared pages only). */
    @Test
    public void theMenusMountsRowOpensTheShopAndItsMineButtonOwnMounts() throws Exception {
        // With activity checking on, Robolectric fails to start an activity the manifest does not
        // declare, as a device would.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        FragmentActivity room = enterFromTheList();
        AppLauncher.tap(menuItem(room, "更多"), room.findViewById(R.id.bottom_menu));
        AppLauncher.settle(1500); // its rows rise in one after another
        View sheet = shown(room, com.mm.michat.zego.dialog.LiveUserMenuDialog.class).getDialog().getWindow().getDecorView();
        // Drains intents the room started earlier, so the next one read is the one the 坐骑 tap
        // starts.
        while (shadowOf(room).getNextStartedActivity() != null) {
            // the pages the room opened before
        }
        AppLauncher.tap(AppLauncher.find(sheet, "坐骑"), sheet);
        Intent next = shadowOf(room).getNextStartedActivity();
        // Comparing class names with a null guard fails with a readable message when nothing was
        // started.
        assertEquals(com.mm.michat.zego.ui.MountsShopActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        Activity shop = Robolectric.buildActivity(com.mm.michat.zego.ui.MountsShopActivity.class, next).setup().get();
        // 我的坐骑 is found in the shop's own window, and the page it starts is read from the shop,
        // not the room.
        AppLauncher.tap(AppLauncher.find(shop.getWindow().getDecorView(), "我的坐骑"), shop.getWindow().getDecorView());
        next = shadowOf(shop).getNextStartedActivity();
        assertEquals(com.mm.michat.zego.ui.MineMountsActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    /** The room's 主播闯关 badge (第N关, from the online members' reply) opens the anchor's challenge page. */
    @Test
    public void theCheckPointBadgeOpensTheChallenge() throws Exception {
        FragmentActivity room = enterFromTheList();
        View badge = room.findViewById(R.id.check_point_view);
        // Polls in 100 ms steps for at most 50 steps, about 5 s, until the badge shows.
        for (int i = 0; i < 50 && !badge.isShown(); i++) AppLauncher.settle(100);
        AppLauncher.tap(badge, badge); // the room's stand-in layout stacks its views, leaving the badge no height
        AppLauncher.settle(500);
        com.mm.michat.zego.dialog.AnchorChallengeDialog challenge = shown(room, com.mm.michat.zego.dialog.AnchorChallengeDialog.class);
        // The challenge page's URL is built from the server base with the anchor id as another_id.
        assertEquals(server.baseUrl() + "/live/challenge.html?another_id=" + anchor.id, challenge.web_view.getUrl());
    }

    /** The room's guard throne (守护) opens the anchor's guard sheet, not the red-envelope banner; its 开通守护 opens the guard page. */
    @Test
    public void theGuardThroneOpensTheGuardSheet() throws Exception {
        FragmentActivity room = enterFromTheList();
        View throne = room.findViewById(R.id.iv_guard_bg);
        // The throne image needs a drawable and its parent no background.
        assertTrue(((android.widget.ImageView) throne).getDrawable() != null && ((View) throne.getParent()).getBackground() == null); // the throne, not a white square
        // The guard marquee is the view tapped, both as target and as touch root.
        AppLauncher.tap(room.findViewById(R.id.marquee_guard), room.findViewById(R.id.marquee_guard));
        AppLauncher.settle(500);
        View sheet = shown(room, com.mm.michat.zego.dialog.LiveGuardDialog.class).getDialog().getWindow().getDecorView();
        // The red-envelope layout must stay hidden while the guard sheet is open.
        assertFalse(room.findViewById(R.id.rl_rob_envelopes).isShown());
        // its 开通守护 opens the guard page, as a device starts it (declared pages only)
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Drains earlier started intents, so the next one read comes from 开通守护.
        while (shadowOf(room).getNextStartedActivity() != null) {
            // the pages the room opened before
        }
        View open = AppLauncher.find(sheet, "开通守护");
        // On failure, the sheet's texts are the message.
        assertNotNull(AppLauncher.texts(sheet), open);
        AppLauncher.tap(open, sheet);
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(com.mm.michat.zego.ui.OpenGuardActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        View page = Robolectric.buildActivity(com.mm.michat.zego.ui.OpenGuardActivity.class, next).setup().get().getWindow().getDecorView();
        AppLauncher.settle(1000);
        // The guard page must list 白银守护 once it has loaded.
        assertTrue(AppLauncher.texts(page), AppLauncher.texts(page).contains("白银守护"));
    }

    @Test
    public void theOnlineCountShowsTheRoomsMembers() throws Exception {
        int joined = 0;
        for (StubServer.User u : server.allUsers()) {
            // Two other non-anchor users join by request; the user named 系统消息 is skipped.
            if (joined < 2 && !u.anchor && !u.id.equals(me) && !u.p.get("nickname").equals("系统消息")) {
                as(u, "/live/join_room.php", "room_id=" + anchor.id);
                joined++;
            }
        }
        FragmentActivity room = enterFromTheList();
        TextView count = room.findViewById(R.id.txt_online_user_num);
        // the room's timer asks for the online members a second after the join
        for (int i = 0; i < 50 && !count.getText().toString().equals("3"); i++) AppLauncher.settle(100);
        // The expected count is 3 with two extra members joined before the viewer enters.
        assertEquals("3", count.getText().toString());
    }

    @Test
    public void aPrivateMessageFromTheAnchorsCardReachesTheAnchor() throws Exception {
        FragmentActivity room = enterFromTheList();
        // The anchor's head opens the CustomDialogSytle5 card; its private-message row opens a
        // LivePrivateMsgDialog.
        room.findViewById(R.id.img_host_head_icon).performClick();
        AppLauncher.settle(1000);
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(card), card instanceof CustomDialogSytle5);
        card.findViewById(R.id.txt_private_msg).performClick();
        AppLauncher.settle(500);
        Dialog chat = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(chat), chat instanceof LivePrivateMsgDialog && chat.isShowing());
        View sheet = chat.getWindow().getDecorView(), emoticons = chat.findViewById(R.id.view_epv);
        // The emoticon panel stays hidden until its button is tapped.
        assertFalse(emoticons.isShown()); // the emoticon panel waits for its button
        AppLauncher.tap(chat.findViewById(R.id.iv_emoticon), sheet);
        assertTrue(emoticons.isShown());
        ((EditText) chat.findViewById(R.id.send_edit)).setText("主播你好");
        // 发送 is found by its text in the dialog's window.
        AppLauncher.tap(AppLauncher.find(sheet, "发送"), sheet);
        AppLauncher.settle(1000);
        // Reads the last message of the C2C conversation with the anchor, as this process's IM
        // session sees it.
        List<TIMMessage> last = new ChatService(anchor.id, TIMConversationType.C2C).getConversation().getLastMsgs(1);
        assertEquals(1, last.size());
        assertEquals("主播你好", ((TIMTextElem) last.get(0).getElement(0)).getText());
        // The message must carry the text and have the viewer as sender.
        assertEquals(me, last.get(0).getSender());
        AppLauncher.tap(AppLauncher.find(sheet, "返回"), sheet);
        // 返回 closes the chat dialog.
        assertFalse(chat.isShowing());
    }

    @Test
    public void theOnlineUsersTabListsTheViewer() throws Exception {
        FragmentActivity room = enterFromTheList();
        // Tapping the online count opens the same "rank"-tagged sheet; its 在线用户 tab holds the
        // online list.
        room.findViewById(R.id.txt_online_user_num).performClick();
        AppLauncher.settle(500);
        DialogFragment sheet = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("rank");
        AppLauncher.find(sheet.getView(), "在线用户").performClick();
        AppLauncher.settle(1500);
        com.mm.michat.zego.fragment.OnlineUserFragment users = shown(sheet.getChildFragmentManager(), com.mm.michat.zego.fragment.OnlineUserFragment.class);
        // The viewer's own nickname must be in the online users list.
        assertTrue(AppLauncher.texts(users.getView()), AppLauncher.texts(users.getView()).contains(UserSession.getNickname()));
    }

    /** The menu's 活动 and 招财猫 open their web sheets on the menu's page, with the room's ids. */
    @Test
    public void theActivityAndLuckyCatMenusOpenTheirPages() throws Exception {
        FragmentActivity room = enterFromTheList();
        menuItem(room, "活动").performClick();
        AppLauncher.settle(1200);
        // The 活动 page opens as a WebDialog under the tag "cat"; its URL carries the anchor id as
        // both anchor_id and room_id.
        com.mm.michat.zego.dialog.WebDialog activity = (com.mm.michat.zego.dialog.WebDialog) room.getSupportFragmentManager().findFragmentByTag("cat");
        assertEquals(server.baseUrl() + "/live/activity.html?anchor_id=" + anchor.id + "&room_id=" + anchor.id, activity.web_view.getUrl());
        // Dismissed first, so only the lucky cat sheet is open for the second check.
        activity.dismiss();
        menuItem(room, "招财猫").performClick();
        AppLauncher.settle(500);
        com.mm.michat.zego.dialog.LuckyCatDialog cat = shown(room.getSupportFragmentManager(), com.mm.michat.zego.dialog.LuckyCatDialog.class);
        // Only the URL's prefix up to anchor_id is checked.
        assertTrue(cat.web_view.getUrl(), cat.web_view.getUrl().startsWith(server.baseUrl() + "/live/lucky_cat.html?anchor_id=" + anchor.id));
    }

    /**
     * Same search as the activity form of shown, but over any FragmentManager, such as a dialog's
     * child manager.
     */
    private static <T extends Fragment> T shown(android.support.v4.app.FragmentManager fragments, Class<T> type) {
        for (Fragment f : fragments.getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The menu's 抽奖 opens the room's wheel sheet; its tabs switch the wheel, its spin button and side panel take a finger, and its close mark closes it. */
    @Test
    public void theLuckMenuOpensTheRoomsOwnWheel() throws Exception {
        FragmentActivity room = enterFromTheList();
        menuItem(room, "抽奖").performClick();
        AppLauncher.settle(1000);
        com.mm.michat.liveroom.turntable.FragmentforTurntableMain wheel =
                (com.mm.michat.liveroom.turntable.FragmentforTurntableMain) room.getSupportFragmentManager().findFragmentByTag("luckturntable");
        assertNotNull("no wheel sheet", wheel);
        // Waits up to about 5 s while the error view shows, so the pager has its pages before
        // being counted.
        for (int i = 0; i < 50 && wheel.view_error_luckwheel.getVisibility() == View.VISIBLE; i++) AppLauncher.settle(100);
        assertEquals(2, wheel.viewPager.getAdapter().getCount());
        // its tabs and close mark take a finger
        View sheet = wheel.getDialog().getWindow().getDecorView(), close = wheel.layout_close;
        android.support.v4.view.ViewPager wheels = wheel.viewPager;
        // Tapping the 豪华转盘 tab moves the pager to page 1.
        AppLauncher.tap(AppLauncher.find(sheet, "豪华转盘"), sheet);
        assertEquals(1, wheels.getCurrentItem());
        // the wheel has room, 转1次 comes within a finger's reach on the sheet, and the my-list panel opens and shuts
        assertTrue("the wheel has no height", wheels.getHeight() > 0);
        View spin1 = wheel.layout_turn1;
        AppLauncher.tap(spin1, sheet);
        android.graphics.Rect spin = new android.graphics.Rect();
        // getGlobalVisibleRect must report the button as visible, with its bottom within the
        // sheet's height.
        assertTrue("转1次 is off the sheet", spin1.getGlobalVisibleRect(spin) && spin.bottom <= sheet.getHeight());
        assertFalse(wheel.iv_back_mylist.isShown());
        // The right-hand tab shows the my-list panel with its back mark; the back mark hides the
        // panel again.
        AppLauncher.tap(wheel.layout_right_mylist, sheet);
        assertTrue(wheel.iv_back_mylist.isShown());
        AppLauncher.tap(wheel.iv_back_mylist, sheet);
        assertFalse(wheel.layout_mylist.isShown());
        assertNotNull("the close mark shows nothing", close.getBackground());
        AppLauncher.tap(close, sheet);
        // Passes when the dialog is gone or no longer showing.
        assertFalse(wheel.getDialog() != null && wheel.getDialog().isShowing());
    }

    /** Gifts of a broadcast fill the room's chest: the member's chest bar opens it and its reward goes to the bag. */
    @Test
    public void theRoomsTreasureChestPutsItsRewardInTheBag() throws Exception {
        StubServer.User giver = null;
        for (StubServer.User u : server.allUsers()) if (giver == null && !u.anchor && !u.id.equals(me)) giver = u;
        server.credit(giver.id, 100);
        // Five of gift 3 sent before entering fill the chest; the bar should then show a count of
        // 1.
        String sent = as(giver, "/gift/send_gift.php", "room_id=" + anchor.id + "&userid=" + anchor.id + "&giftid=3&count=5");
        assertTrue(sent, sent.contains("\"errno\":0"));
        FragmentActivity room = enterFromTheList();
        View bar = room.findViewById(R.id.ll_box);
        // Polls up to about 5 s for the chest bar to become visible.
        for (int i = 0; i < 50 && bar.getVisibility() != View.VISIBLE; i++) AppLauncher.settle(100);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("1", ((TextView) room.findViewById(R.id.tv_box_count)).getText().toString());
        AppLauncher.settle(1100); // past the room's one-dialog-a-second limit
        bar.performClick();
        AppLauncher.settle(500);
        // The bar asks first in a sheet tagged "center_tips"; its 确认 claims the reward.
        DialogFragment ask = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("center_tips");
        AppLauncher.find(ask.getView(), "确认").performClick();
        AppLauncher.settle(1500);
        // The reward is one gift "1" in the viewer's bag, and the bar hides afterwards.
        assertEquals(Integer.valueOf(1), server.user(me).bag.get("1"));
        assertEquals(View.GONE, bar.getVisibility());
    }
}
