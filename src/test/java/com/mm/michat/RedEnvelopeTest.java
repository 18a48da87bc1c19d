/*
 * Robolectric tests for live-room red envelopes, run against a StubServer and the default
 * EventBus. The test registers on the bus and copies each LiveRoomData event's text and count into
 * two parallel lists, which later assertions search by event name. API replies come back through
 * into(), which writes each reply into a one-slot array; await polls that slot. Switching
 * UserSession's id and password changes whose behalf later LiveApi calls run on. asUser posts raw
 * HTTP requests as other users without touching the session.
 */
package com.mm.michat;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.liveroom.adapters.ChooseMoneyViewHolder;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveListReqParam;
import com.mm.michat.zego.dialog.OpenRedEnvelopesDialog;
import com.mm.michat.zego.dialog.ReceiveEnvelopesDetailDialog;
import com.mm.michat.zego.dialog.SendRedEnvelopesDialog;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.RedEnvelopesEntity;
import com.mm.michat.zego.ui.ZegoLiveActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import unnamed.DataCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.LiveApi;
import unnamed.LiveNavigator;
import unnamed.LiveRoomData;
import unnamed.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Red envelopes in a live room: the send dialog (as RoomFragment shows it, with the room's hongbao_info) debits the
 * sender and posts "send_envelopes_success"; the room's envelope list (RoomFragment.loadRedEnvelope("")) then holds it;
 * another viewer's open dialog grabs a share into that viewer's balance once; a second grab and a send beyond the
 * balance are refused with the server's text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHostApplication.class)
public class RedEnvelopeTest {
    private StubServer server;
    /**
     * Parallel to amounts: an event's index here is the index of its count there.
     */
    private final List<String> events = new ArrayList<>();
    private final List<Integer> amounts = new ArrayList<>();

    @Before
    public void registerThroughTheSplash() throws Exception {
        server = new StubServer().start();
        AppLauncher.registerThroughTheSplash();
        // Registered per test and unregistered in @After before the server stops, so the shared
        // default bus never delivers to a finished test instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onRoomEvent(LiveRoomData event) {
        events.add(event.getExtraText());
        amounts.add(event.getOnlineCount());
    }

    /**
     * Polls slot 0 up to 100 × 50 ms (about 5 s) and fails with "no reply" if it stays null.
     * Failed replies arrive as a "failed …" String, so a caller that expects an entity hits a
     * ClassCastException where it uses the result. A caller that compares against a String can
     * assert the failure text directly.
     */
    private static <T> T await(Object[] box) throws InterruptedException {
        for (int i = 0; i < 100 && box[0] == null; i++) AppLauncher.settle(50);
        assertNotNull("no reply", box[0]);
        @SuppressWarnings("unchecked") T t = (T) box[0];
        return t;
    }

    /**
     * The callback fills slot 0 exactly once per reply. Success stores the data itself; failure
     * stores "failed " plus the server's message and drops the code.
     */
    private static <T> DataCallback<T> into(final Object[] box) {
        return new DataCallback<T>() {
            @Override
            public void onSuccess(T data) {
                box[0] = data;
            }

            @Override
            public void onFail(int code, String message) {
                box[0] = "failed " + message;
            }
        };
    }

    /** The room's envelopes for the current user, as RoomFragment.loadRedEnvelope("") asks for them. */
    private static List<RedEnvelopesEntity.DataBean.HongbaoBean> roomEnvelopes(String roomId) throws InterruptedException {
        RedEnvelopesEntity request = new RedEnvelopesEntity();
        request.setUser_id(UserSession.getUserid());
        request.setRoom_id(roomId);
        request.setEnvelopes_id("");
        Object[] reply = {null};
        LiveApi.getInstance().openRedEnvelope(request, into(reply));
        // Only the envelope list is returned; the rest of the reply is ignored.
        return ((RedEnvelopesEntity) await(reply)).getData().getHongbao();
    }

    private static void waitFor(List<String> events, String name) throws InterruptedException {
        // Never fails by itself: after about 5 s it simply returns, and callers assert on the list
        // afterwards.
        for (int i = 0; i < 100 && !events.contains(name); i++) AppLauncher.settle(50);
    }

    /** The colour an amount's cell shows (0: none, or a cell of no size). */
    private static int shownColour(SendRedEnvelopesDialog send, int position) {
        // Cell positions follow the order of the envelopes_info price options, so position 1 holds
        // getPrice_option().get(1).
        View cell = ((ChooseMoneyViewHolder) send.recycler_view.getRecyclerView().findViewHolderForAdapterPosition(position)).ll_money;
        // getCurrent resolves a state-list background to the drawable for the cell's current
        // state, such as selected or not.
        android.graphics.drawable.Drawable shown = cell.getBackground() == null ? null : cell.getBackground().getCurrent();
        // Only a laid-out cell with a ColorDrawable yields a colour, so a non-zero result proves a
        // visible coloured mark.
        return cell.getWidth() > 0 && cell.getHeight() > 0 && shown instanceof ColorDrawable ? ((ColorDrawable) shown).getColor() : 0;
    }

    @Test
    public void sentEnvelopeIsListedAndEachViewerGrabsOneShare() throws Exception {
        String me = UserSession.getUserid();
        Object[] created = {null};
        // The new room's id arrives as the success data.
        LiveApi.getInstance().createRoom(me, me, "", "", "", "1", into(created));
        String roomId = await(created);
        // Credits the difference, which sets the balance to exactly 120 whatever it was before;
        // for example, a balance of 30 receives 90.
        server.credit(me, 120 - server.user(me).money);

        // the send dialog as RoomFragment.showSendRedEnvelopesDialog shows it, the second amount chosen with a finger
        Object[] activity = {null};
        LiveApi.getInstance().fetchLiveActivity(roomId, me, "", into(activity));
        // The room's hongbao_info supplies the amount options that the send sheet lists.
        LiveActivityEntity.EnvelopesInfo info = ((LiveActivityEntity) await(activity)).getEnvelopesInfo();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SendRedEnvelopesDialog send = new SendRedEnvelopesDialog();
        Bundle args = new Bundle();
        args.putParcelable("envelopes_info", info);
        args.putString("room_id", roomId);
        send.setArguments(args);
        send.show(host.getSupportFragmentManager(), "send_red");
        AppLauncher.settle(100);
        View sheet = send.getDialog().getWindow().getDecorView();
        assertNotNull("the send sheet's close mark shows no picture", send.iv_close.getDrawable());
        // the chosen amount shows a mark: the first at start, then the one tapped
        int mark = shownColour(send, 0);
        // Before any tap, cell 0 carries a non-zero colour that cell 1 lacks.
        assertTrue("no mark on the chosen amount", mark != 0 && mark != shownColour(send, 1));
        AppLauncher.tap(send.recycler_view.getRecyclerView().findViewHolderForAdapterPosition(1).itemView, sheet);
        assertTrue("the mark did not move", mark == shownColour(send, 1) && mark != shownColour(send, 0));
        // Tapping the 发红包 text sends the chosen amount, which is now option 1.
        AppLauncher.tap(AppLauncher.find(sheet, "发红包"), sheet);
        waitFor(events, LiveRoomData.SEND_ENVELOPES_SUCCESS);
        assertTrue(events.toString(), events.contains(LiveRoomData.SEND_ENVELOPES_SUCCESS));
        int sent = info.getPrice_option().get(1);
        // The count on the send-success event must equal the tapped option, and the sender's
        // balance must drop by that same amount below.
        assertEquals(sent, (int) amounts.get(events.indexOf(LiveRoomData.SEND_ENVELOPES_SUCCESS)));
        assertEquals(120 - sent, server.user(me).money);

        // another viewer sees it in the room, opens it and gets a share
        StubServer.User viewer = null;
        for (StubServer.User u : server.allUsers()) if (!u.id.equals(me)) viewer = u;
        long viewerMoney = viewer.money;
        // From here on, LiveApi calls run as the viewer until the session is switched back.
        UserSession.setUserid(viewer.id);
        UserSession.setPassword(viewer.pwd);
        List<RedEnvelopesEntity.DataBean.HongbaoBean> listed = roomEnvelopes(roomId);
        assertEquals(1, listed.size());
        // getGethongbao reads 0 before this viewer grabs and 1 after, as checked again below.
        assertEquals(0, listed.get(0).getGethongbao());
        OpenRedEnvelopesDialog open = new OpenRedEnvelopesDialog();
        Bundle openArgs = new Bundle();
        openArgs.putParcelable("envelopes_info", listed.get(0));
        openArgs.putBoolean("is_attention", true);
        openArgs.putString("room_id", roomId);
        open.setArguments(openArgs);
        open.show(host.getSupportFragmentManager(), "open_red");
        AppLauncher.settle(100);
        open.iv_open_text.performClick();
        waitFor(events, LiveRoomData.GONE_ENVELOPES);
        // The share shown on the dialog must be exactly what the server credited to the viewer.
        long share = Long.parseLong(open.tv_rob_money.getText().toString());
        assertTrue(share > 0);
        assertEquals(viewerMoney + share, server.user(viewer.id).money);
        assertEquals(1, roomEnvelopes(roomId).get(0).getGethongbao());

        // a second grab is refused, the balance stays
        Object[] again = {null};
        // A direct second grab of the same envelope must fail with the server's message in the
        // "failed …" form that into() builds.
        LiveApi.getInstance().robRedEnvelope(roomId, listed.get(0).getHongbaoid(), into(again));
        assertEquals("failed 你已经抢过这个红包了", await(again));
        assertEquals(viewerMoney + share, server.user(viewer.id).money);

        // the sender, now short of the smallest amount, is refused with the server's text and nothing is sent
        UserSession.setUserid(me);
        UserSession.setPassword(server.user(me).pwd);
        // Sets the sender's balance to one below the smallest option; for example, with a smallest
        // option of 10 the balance becomes 9.
        server.credit(me, info.getPrice_option().get(0) - 1 - server.user(me).money);
        events.clear();
        SendRedEnvelopesDialog short_ = new SendRedEnvelopesDialog();
        // Reuses the first dialog's arguments, so the same room and amount options are shown.
        short_.setArguments(args);
        short_.show(host.getSupportFragmentManager(), "send_red2");
        AppLauncher.settle(100);
        short_.rb_send.performClick();
        // Waits up to about 5 s for rb_send to be enabled again after the refused request.
        for (int i = 0; i < 100 && !short_.rb_send.isEnabled(); i++) AppLauncher.settle(50);
        // The refusal is shown in a toast with a custom view, and its text sits in toastText.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toastText);
        assertEquals("余额不足，请先充值", toast.getText().toString());
        // events was cleared just before this send, so an empty list proves no send-success event
        // was posted.
        assertTrue(events.toString(), events.isEmpty());
        // The balance must still be one below the smallest option, showing that nothing was
        // debited.
        assertEquals(info.getPrice_option().get(0) - 1, server.user(me).money);
    }

    /** Another member's envelope waits when a follower of the anchor enters the room: the room's badge opens it and the grab credits the user. */
    @Test
    public void theRoomsEnvelopeBadgeOpensTheEnvelopeAndTheGrabCreditsTheUser() throws Exception {
        String me = UserSession.getUserid();
        StubServer.User anchor = null, sender = null;
        // Picks the first anchor and the first non-anchor user other than me, skipping the user
        // whose nickname is 系统消息.
        for (StubServer.User u : server.allUsers()) {
            if (u.id.equals(me)) continue;
            if (anchor == null && u.anchor) anchor = u;
            else if (sender == null && !u.anchor && !u.p.get("nickname").equals("系统消息")) sender = u;
        }
        // These requests go straight to the server as the anchor and the sender, so UserSession
        // stays logged in as me.
        asUser(anchor, "/live/create_room.php", "anchor=" + anchor.num);
        server.credit(sender.id, 100);
        asUser(sender, "/live/join_room.php", "room_id=" + anchor.id);
        // The raw JSON reply must contain "errno":0; on failure, the reply text becomes the
        // assertion message.
        String sent = asUser(sender, "/live/send_red_envelope.php", "room_id=" + anchor.id + "&money=100");
        assertTrue(sent, sent.contains("\"errno\":0"));
        long money = server.user(me).money;
        server.followAs(me, anchor.id); // a follower grabs at once (others are asked to follow first)

        final LiveListInfo[] listed = {null};
        final String anchorId = anchor.id;
        // Looks up the anchor's room in the "new" list. onFail leaves the slot null, so the await
        // below then fails with "no reply".
        LiveApi.getInstance().getLiveList("new", new LiveListReqParam(), 0, new DataCallback<LiveListReqParam>() {
            @Override
            public void onSuccess(LiveListReqParam page) {
                for (LiveListInfo info : page.alldataList) if (anchorId.equals(info.anchor)) listed[0] = info;
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
        await(listed);
        android.app.Activity app = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // openZegoLive only starts an Intent from the bare Activity; the room screen is built from
        // that recorded Intent.
        LiveNavigator.openZegoLive(app, listed[0], false);
        org.robolectric.android.controller.ActivityController<ZegoLiveActivity> room =
                Robolectric.buildActivity(ZegoLiveActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Gives the room three seconds to finish loading before its envelope badge is checked.
        AppLauncher.settle(3000);
        try {
            View badge = room.get().findViewById(R.id.rl_rob_envelopes);
            assertEquals(View.VISIBLE, badge.getVisibility());
            badge.performClick();
            AppLauncher.settle(500);
            // The badge click is expected to show the open dialog under the tag "open_red".
            OpenRedEnvelopesDialog open = (OpenRedEnvelopesDialog) room.get().getSupportFragmentManager().findFragmentByTag("open_red");
            assertNotNull("no envelope dialog", open);
            assertNotNull("the envelope's close mark shows no picture", open.iv_close.getDrawable());
            open.iv_open_text.performClick();
            waitFor(events, LiveRoomData.GONE_ENVELOPES);
            long share = Long.parseLong(open.tv_rob_money.getText().toString());
            assertTrue(share > 0);
            // My balance must rise by exactly the share that the dialog shows.
            assertEquals(money + share, server.user(me).money);

            // the detail row shows the envelope's detail: who sent it, what the user got
            AppLauncher.settle(1100);
            View card = open.getDialog().getWindow().getDecorView();
            AppLauncher.tap(AppLauncher.find(card, "查看领取详情"), card);
            AppLauncher.settle(1000);
            // The detail dialog is found by its tag, "open_red_detail".
            ReceiveEnvelopesDetailDialog detail = (ReceiveEnvelopesDetailDialog) room.get().getSupportFragmentManager().findFragmentByTag("open_red_detail");
            assertNotNull("no envelope detail", detail);
            assertEquals(sender.p.get("nickname"), detail.tv_name.getText().toString());
            assertEquals(String.valueOf(share), detail.tv_rob_money.getText().toString());
            // the detail's close mark shows a picture and a finger on it closes the detail
            assertNotNull("the detail's close mark shows no picture", detail.iv_close.getDrawable());
            AppLauncher.tap(detail.iv_close, detail.getDialog().getWindow().getDecorView());
            AppLauncher.settle(300);
            // isAdded turns false once the tap on iv_close has dismissed the detail dialog.
            assertFalse(detail.isAdded());
        } finally {
            // The room is released and taken through pause, stop and destroy even when an
            // assertion fails, so no live room outlives the test.
            room.get().logoutAndRelease();
            room.pause().stop().destroy();
        }
    }

    /**
     * Sends a form-encoded POST as the given user by passing the id and password in X-API-USERID
     * and X-API-PASSWORD, and returns the reply body as UTF-8 text. HttpURLConnection throws an
     * IOException from getInputStream when the status is an error, so an error response fails the
     * test instead of returning a body.
     */
    private String asUser(StubServer.User u, String path, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("X-API-USERID", u.id);
        c.setRequestProperty("X-API-PASSWORD", u.pwd);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
