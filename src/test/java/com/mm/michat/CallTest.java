/*
 * Robolectric tests that drive the app's call screens end to end against a StubServer that plays
 * the backend for one test at a time. Before each test the app registers through its splash and
 * logs in to IM, and the IM service is started by hand so that incoming signals reach the app.
 * Each test then either plays the other side, by delivering IM call signals, entering a second
 * TRTCCloud engine in the call's room or running a second call SDK client (OtherAppOnTheCallSdk),
 * or it places a call through CallLauncher, ChatRouter or a profile page. Assertions read back
 * what the other side would see: the signals in its IM conversation, the backend's call check,
 * balances, toasts and the screens started. The state the tests share (me, imService, matchPage,
 * server) is set up in registerThroughTheSplash and released in stopServer.
 */
package com.mm.michat;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.app.ui.activity.SplashActivity2;
import com.mm.michat.call.ui.activity.CallAudioActivity;
import com.mm.michat.call.ui.activity.CallVideoActivity;
import com.mm.michat.call.ui.activity.IliveMatchVideoCallActivity;
import com.mm.michat.call.ui.activity.MatchVideoCallReadyActivity;
import com.mm.michat.chat.service.FloatVideoWindowService;
import com.mm.michat.home.ui.activity.OtherUserInfoActivity;
import com.mm.michat.home.ui.fragment.FastFragment;
import com.mm.michat.impush.IMEventService;
import com.mm.michat.trtc.callaudio.ui.TRTCAudioCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCMatchVideoCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCVideoCallActivity;
import com.mm.michat.trtc.model.CallModel;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import unnamed.AccountApi;
import unnamed.CallConfig2;
import unnamed.CallLauncher;
import unnamed.ChatRouter;
import unnamed.ChatService;
import unnamed.PreferenceStore;
import unnamed.DataCallback;
import unnamed.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Calls through the app's own screens, engines and IM service: placing one through the router (the backend's call notice
 * and check); TRTC voice calls placed and incoming (the other side's app is played by the IM signals it sends and by a
 * second engine of the TRTC stand-in joining the media room): answered, controlled, hung up, declined, declined with a
 * quick reply, a gift sent during one; an incoming TRTC video call (beauty, gifts, minimizing); calls on the call SDK stand-in: ringing and hang-up,
 * following the callee, an anchor's invite call rejected or accepted, and calls with another app on the SDK (a second
 * client of the stand-in) placed, answered and declined; the video speed-match page and a match's call (TRTC and the call
 * SDK) with its result card; calls placed from a profile (the
 * backend's check, its engine chosen by the backend's call_version setting, quick top-up, heartbeat charges).
 * A call placed from a profile gets its TRTC keys from the backend's check (encrypted with the client's session key); the
 * calls placed through CallLauncher get such keys from the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHostApplication.class)
public class CallTest {
    /**
     * The backend of the current test. It is started in setup and stopped in stopServer, and every
     * helper that reads balances, settings, follows or the match queue goes through it.
     */
    private StubServer server;

    /**
     * The splash has to run to completion before any test can start. The loop gives it up to 100
     * rounds of 100 ms, about ten seconds. In each round it clicks the agree button of whatever
     * dialog is showing, and it stops as soon as the stored user id matches the user logged in to
     * IM. Only after that is the IM service started, so every test begins logged in and with
     * incoming messages routed.
     */
    @Before
    public void registerThroughTheSplash() throws Exception {
        // The splash asks for these two permissions, so they are granted before it is built and it
        // does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server = new StubServer().start();
        Robolectric.buildActivity(SplashActivity2.class).setup();
        // Each round first lets pending work run and then looks at the newest dialog. A dialog
        // that is null, or no longer showing, yields no button, so a stale dialog is never clicked
        // again.
        for (int i = 0; i < 100 && !loggedIn(); i++) {
            AppLauncher.settle(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // AppLauncher.find looks the button up by its shown text inside the dialog's window.
            // Null means this round has nothing to agree to.
            View agree = dialog == null || !dialog.isShowing() ? null : AppLauncher.find(dialog.getWindow().getDecorView(), "同意");
            if (agree != null) agree.performClick();
        }
        assertTrue("not registered and logged in to IM", loggedIn());
        // me is read only after the login check has passed, so it is never an empty id. Every
        // helper compares senders and targets against it.
        me = UserSession.getUserid();
        // the IM service, started as the app's keep-alive starts it and run as the system runs it
        MiChatApplication.instance().startIMService();
        Intent service;
        // startIMService only records a start intent. The loop pops started services until it
        // reaches the one for IMEventService, skipping any other service the app started in the
        // meantime. If none matches, the loop ends with null and the assert below fails.
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (service != null && !IMEventService.class.getName().equals(service.getComponent().getClassName()));
        assertNotNull("the IM service was not started", service);
        // Building the service from the captured intent, then calling create and onStartCommand
        // with flags 0 and start id 1, runs it the way the system would. The controller is kept so
        // that stopServer can destroy the service.
        imService = Robolectric.buildService(IMEventService.class, service).create().startCommand(0, 1);
        AppLauncher.settle(200);
    }

    private String me;
    /**
     * Kept so that the IM service can be destroyed after each test and its listeners do not
     * outlive the server.
     */
    private ServiceController<IMEventService> imService;

    /**
     * True only when a user id is stored and IM reports that same user logged in. The empty check
     * comes first, so an unset session cannot match an IM manager that has no login user.
     */
    private static boolean loggedIn() {
        String userid = UserSession.getUserid();
        return !userid.isEmpty() && userid.equals(TIMManager.getInstance().getLoginUser());
    }

    /**
     * Teardown runs in a fixed order: the speed-match page first, then the IM service, and the
     * server last, so that neither of the others talks to a stopped server. matchPage is null when
     * no speed-match page was opened, and imService is null when setup failed before reaching it.
     */
    @After
    public void stopServer() {
        if (matchPage != null) matchPage.pause().stop().destroy();
        if (imService != null) imService.destroy();
        server.stop();
    }

    @Test
    public void aVoiceCallFromTheRouterOpensTheCallScreenAndTheBackendKnowsTheCall() throws Exception {
        StubServer.User peer = null;
        // The last other user whose profile has canvoice "1" is chosen. The credit keeps the
        // backend's balance check from refusing the call.
        for (StubServer.User u : server.allUsers()) if (!u.id.equals(me) && "1".equals(u.p.get("canvoice"))) peer = u;
        assertNotNull("no user takes voice calls", peer);
        server.credit(me, 1000);
        // Clearing the started activities first makes sure the first intent popped below is the
        // call screen, not one left over from the splash.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        ChatRouter.startCall(RuntimeEnvironment.getApplication(), ChatRouter.TYPE_AUDIO, peer.id, "test", "0",
                peer.p.get("nickname"), peer.p.get("headpho"));
        Intent started = null;
        // Polls up to 100 times at 50 ms, about five seconds, because ChatRouter starts the screen
        // only after the backend's check has answered.
        for (int i = 0; i < 100 && started == null; i++) {
            AppLauncher.settle(50);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no call screen started", started);
        assertEquals(TRTCAudioCallActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(peer.id, started.getStringExtra("TargetId"));

        // The check is raw JSON text. Each contains check includes the closing quote, so a user id
        // that is only a prefix of another id does not pass.
        String body = backendsCallCheck();
        assertTrue(body, body.contains("\"from_userid\":\"" + me + "\""));
        assertTrue(body, body.contains("\"to_userid\":\"" + peer.id + "\""));
    }

    // ---------------------------------------------------------------- incoming TRTC voice call

    /** The caller's app invites (129) over IM as TrtcCloudWrapper does; the app opens the ringing screen, which is built here. */
    private TRTCAudioCallActivity ringFrom(String caller, int roomId) throws Exception {
        // Call type 1 is the voice call, and its ringing screen is TRTCAudioCallActivity.
        return ring(caller, roomId, 1, TRTCAudioCallActivity.class);
    }

    /** The same for a call type (1 voice, 2 video) and the screen the app opens for it. */
    private <A extends android.app.Activity> A ring(String caller, int roomId, int callType, Class<A> screen) throws Exception {
        // Both permissions are granted so that one helper serves the voice and the video ringing
        // screens alike.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // The invite carries everything the callee side needs to join: the room, both parties'
        // user ids, and signatures of the form sig-<id> for the same app id that answer later uses
        // for the caller's engine.
        CallModel invite = new CallModel();
        invite.aVRoomID = roomId;
        invite.callType = callType;
        invite.callSponsor = caller;
        invite.sender = caller;
        invite.targets.add(me);
        invite.callScene = "test";
        invite.callPrice = "10";
        invite.trtcappid = 1400000001;
        invite.trtcInitiativeUserid = caller;
        invite.trtcInitiativeUsersign = "sig-" + caller;
        invite.trtcPassivityUserid = me;
        invite.trtcPassivityUsersign = "sig-" + me;
        // Clearing first means the intent popped below can only be the one this invite caused.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Sent as an IM message from the caller to this user. The IM service started in setup is
        // what turns it into the ringing screen.
        signal(caller, 129, invite);
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            AppLauncher.settle(50);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no ringing screen", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Robolectric only records the started intent and does not run it. Building the activity
        // from that intent with setup drives it through create, start and resume with exactly the
        // extras the app sent.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** A call signal from the other side's app, in the form TrtcCloudWrapper sends it. */
    private void signal(String from, int action, CallModel model) {
        // ChatRouter.buildCallContent builds the same JSON body the app itself sends, so the app
        // parses this signal the way it parses a real peer's. The ext marks the element as a TRTC
        // call notification, and signalTo filters on the same mark.
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(ChatRouter.buildCallContent(me, action, model, 0).getBytes());
        elem.setExt("CallNotification_TRTC".getBytes());
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        // deliverMessage hands the message to this user's IM listeners as if it came from the
        // other user, with no network involved.
        TIMManager.getInstance().deliverMessage(from, me, message);
    }

    /** Accepts; the app tells the caller it is in the room (130) and the caller's engine joins it there. */
    private TRTCCloud answer(android.app.Activity call, String caller, int roomId) throws Exception {
        call.findViewById(R.id.call_btn_accept).performClick();
        AppLauncher.settle(300);
        // The failure message is built from the same list the assert tests, so a failure shows
        // every action the caller received for this room.
        assertTrue("no 'in the room' (130) to the caller: " + signalsTo(caller, roomId), signalsTo(caller, roomId).contains(130));
        // A second engine is built through TRTCCloud's declared Context constructor, made
        // accessible, and plays the caller's app in this process. It is separate from the engine
        // the screen uses, and its entering the room is what the screen sees as the other party
        // arriving.
        Constructor<TRTCCloud> engine = TRTCCloud.class.getDeclaredConstructor(Context.class);
        engine.setAccessible(true);
        TRTCCloud callerEngine = engine.newInstance(RuntimeEnvironment.getApplication());
        // Uses the same app id and the sig-<caller> signature as the invite in ring, and the
        // invite's room. The two trailing strings are left empty and the role argument is 0.
        callerEngine.enterRoom(new TRTCCloudDef.TRTCParams(1400000001, caller, "sig-" + caller, roomId, "", ""), 0);
        AppLauncher.settle(300);
        return callerEngine;
    }

    /** The actions of the call signals of the room the caller has got from this user, oldest first. */
    private List<Integer> signalsTo(String caller, int roomId) throws Exception {
        List<Integer> actions = new ArrayList<>();
        for (TIMMessage m : new ChatService(caller, TIMConversationType.C2C).getConversation().getLastMsgs(50)) {
            if (m.getElement(0) instanceof TIMCustomElem && me.equals(m.getSender())) {
                String data = new String(((TIMCustomElem) m.getElement(0)).getData(), "UTF-8");
                org.json.JSONObject signal = new org.json.JSONObject(data);
                // The JSONObject is built before this filter, so every custom element this user
                // sent in the conversation has to parse as JSON. The trtcappid test runs before
                // AVRoomID is read, so call records and other custom messages without it are
                // skipped.
                if (data.contains("\"trtcappid\"") && signal.getInt("AVRoomID") == roomId) actions.add(0, signal.getInt("UserAction"));
            }
        }
        return actions;
    }

    /** The text of the app's last toast (ToastUtil shows it in its own text view). */
    private static String lastToast() {
        // Returns null before any toast has been shown. Otherwise it reads the toastText view of
        // the newest toast's custom view, because the app's toasts carry their text there rather
        // than in a plain toast message.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toastText)).getText().toString();
    }

    /**
     * Returns the first user in the server's list that is not this user. Several tests use it, so
     * they all share the same peer.
     */
    private String otherUser() {
        for (StubServer.User u : server.allUsers()) if (!u.id.equals(me)) return u.id;
        throw new AssertionError("no other user");
    }

    @Test
    public void anIncomingVoiceCallIsAnsweredControlledAndHungUp() throws Exception {
        String caller = otherUser();
        TRTCAudioCallActivity call = ringFrom(caller, 4711);
        TextView status = (TextView) call.findViewById(R.id.call_center_status);
        assertEquals("正在邀请您进行语音聊天~", status.getText().toString());

        TRTCCloud callerEngine = answer(call, caller, 4711);
        // Only the prefix is checked, because the seconds shown depend on how much time the
        // settles took.
        assertTrue(status.getText().toString(), status.getText().toString().startsWith("通话时长:"));

        // Each press is followed by a short settle so that its toast has been shown before
        // lastToast reads it.
        call.findViewById(R.id.call_btn_speaker).performClick();
        AppLauncher.settle(50);
        assertEquals("使用扬声器", lastToast());
        call.findViewById(R.id.call_btn_mute).performClick();
        AppLauncher.settle(50);
        assertEquals("开启静音", lastToast());

        call.findViewById(R.id.call_btn_hangup).performClick();
        AppLauncher.settle(300);
        assertTrue("no hang-up (134) to the caller: " + signalsTo(caller, 4711), signalsTo(caller, 4711).contains(134));
        assertTrue(call.isFinishing());
        // The caller's engine stays in the room until the end, so the screen's hang-up runs with
        // the peer still present. exitRoom then frees the room for the tests that follow.
        callerEngine.exitRoom();
    }

    @Test
    public void anAnsweredCallGoesOnAfterTheCallerRepeatsItsInvite() throws Exception {
        String caller = otherUser();
        TRTCAudioCallActivity call = ringFrom(caller, 4714);
        TRTCCloud callerEngine = answer(call, caller, 4714);
        // the caller's app sends the invite (129) of this room again, listing this user
        CallModel again = new CallModel();
        again.aVRoomID = 4714;
        again.callType = 1;
        again.sender = caller;
        again.targets.add(me);
        signal(caller, 129, again);
        AppLauncher.settle(300);
        // idleMainLooper with a duration moves the looper's clock forward and runs everything that
        // falls due. Any timeout the repeated invite had started would fire here.
        ShadowLooper.idleMainLooper(50, TimeUnit.SECONDS);
        assertFalse("the call ended at the invite's no-answer time", call.isFinishing());
        callerEngine.exitRoom();
    }

    @Test
    public void anIncomingVoiceCallNobodyAnswersClosesAtItsRingTime() throws Exception {
        TRTCAudioCallActivity call = ringFrom(otherUser(), 4715);
        ShadowLooper.idleMainLooper(46, TimeUnit.SECONDS);
        AppLauncher.settle(300);
        assertTrue(call.isFinishing());
    }

    @Test
    public void anIncomingVoiceCallIsDeclined() throws Exception {
        String caller = otherUser();
        TRTCAudioCallActivity call = ringFrom(caller, 4712);
        call.findViewById(R.id.call_btn_reject).performClick();
        AppLauncher.settle(300);
        assertTrue("no reject (133) to the caller: " + signalsTo(caller, 4712), signalsTo(caller, 4712).contains(133));
        assertTrue(call.isFinishing());
    }

    @Test
    public void anIncomingVoiceCallIsDeclinedWithAQuickReply() throws Exception {
        String caller = otherUser();
        TRTCAudioCallActivity call = ringFrom(caller, 4713);
        call.findViewById(R.id.call_btn_quick_reply).performClick();
        AppLauncher.settle(100);
        // the saved phrases (the server's refuse messages stored at the splash)
        String phrase = new PreferenceStore("refusemessage").getString("refusetwo", "请半小时后再打来");
        // The quick-reply sheet is a dialog, so its phrase is looked up by its text inside the
        // dialog's window.
        Dialog sheet = ShadowDialog.getLatestDialog();
        View reply = AppLauncher.find(sheet.getWindow().getDecorView(), phrase);
        assertNotNull("no quick replies offered", reply);
        reply.performClick();
        AppLauncher.settle(300);

        String text = null;
        // Messages are read newest first and text is set only once, so this is the latest plain
        // text this user sent the caller.
        for (TIMMessage m : new ChatService(caller, TIMConversationType.C2C).getConversation().getLastMsgs(10)) {
            if (text == null && me.equals(m.getSender()) && m.getElement(0) instanceof TIMTextElem) text = ((TIMTextElem) m.getElement(0)).getText();
        }
        assertEquals(phrase, text);
        assertTrue("no reject (133) to the caller: " + signalsTo(caller, 4713), signalsTo(caller, 4713).contains(133));
        assertTrue(call.isFinishing());
    }

    @Test
    public void aGiftSentDuringAVoiceCallIsPaidFromTheBalance() throws Exception {
        String caller = otherUser();
        server.credit(me, 1000);
        TRTCAudioCallActivity call = ringFrom(caller, 4714);
        TRTCCloud callerEngine = answer(call, caller, 4714);
        long money = server.user(me).money;

        View root = call.getWindow().getDecorView();
        // The gift button, the first item and the send button are all pressed through
        // AppLauncher.tap, with the window's root view passed along.
        AppLauncher.tap(call.findViewById(R.id.call_btn_gift), root);
        AppLauncher.settle(600);
        View panel = call.findViewById(R.id.sendGiftView);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // firstGrid returns the first list in the panel that already shows items. Its first child
        // is the gift that gets sent.
        RecyclerView gifts = firstGrid(panel);
        assertNotNull("no gifts in the panel", gifts);
        AppLauncher.tap(gifts.getChildAt(0), root);
        AppLauncher.tap(panel.findViewById(R.id.btn_gift_send), root);
        AppLauncher.settle(500);
        assertTrue("balance " + money + " -> " + server.user(me).money, server.user(me).money < money);
        call.findViewById(R.id.call_btn_hangup).performClick();
        AppLauncher.settle(100);
        callerEngine.exitRoom();
    }

    /**
     * Searches depth first in child order. A RecyclerView counts only once it has at least one
     * laid-out child; an empty list is passed over and its own children are searched instead.
     * Returns null when no such list is found.
     */
    private static RecyclerView firstGrid(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getChildCount() > 0) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = firstGrid(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void anIncomingVideoCallIsAnsweredAndHungUp() throws Exception {
        String caller = otherUser();
        TRTCVideoCallActivity call = ring(caller, 4715, 2, TRTCVideoCallActivity.class);
        TRTCCloud callerEngine = answer(call, caller, 4715);
        assertEquals(View.VISIBLE, call.findViewById(R.id.call_btn_hangup).getVisibility());
        assertEquals(View.VISIBLE, call.findViewById(R.id.call_top_header).getVisibility());

        // the beauty panel: its first slider (磨皮) sets the beauty renderer's value
        call.findViewById(R.id.call_btn_beauty).performClick();
        assertEquals(View.VISIBLE, call.findViewById(R.id.ll_beautifuldetail).getVisibility());
        ViewGroup beauty = (ViewGroup) call.findViewById(R.id.call_beauty_view);
        ((android.widget.SeekBar) ((ViewGroup) beauty.getChildAt(0)).getChildAt(1)).setProgress(80);
        assertEquals(0.8f, (Float) com.faceunity.nama.FURenderer.getInstance(call).getBeautyParameter("blur_level"), 0.001f);
        // A second press of the same button hides the detail panel again.
        call.findViewById(R.id.call_btn_beauty).performClick();
        assertEquals(View.GONE, call.findViewById(R.id.ll_beautifuldetail).getVisibility());

        // a gift from the panel is paid from the balance
        server.credit(me, 1000);
        long money = server.user(me).money;
        call.findViewById(R.id.call_btn_gift).performClick();
        AppLauncher.settle(600);
        RecyclerView gifts = firstGrid(call.findViewById(R.id.sendGiftView));
        assertNotNull("no gifts in the panel", gifts);
        // Here the gift panel is driven with performClick rather than AppLauncher.tap.
        gifts.getChildAt(0).performClick();
        call.findViewById(R.id.sendGiftView).findViewById(R.id.btn_gift_send).performClick();
        AppLauncher.settle(500);
        assertTrue("balance " + money + " -> " + server.user(me).money, server.user(me).money < money);

        // minimized (with the overlay permission) the call goes on in the float window
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(RuntimeEnvironment.getApplication(), FloatVideoWindowService.class),
                Robolectric.buildService(FloatVideoWindowService.class).create().get().onBind(null));
        call.findViewById(R.id.call_top_packup).performClick();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());

        call.findViewById(R.id.call_btn_hangup).performClick();
        AppLauncher.settle(300);
        assertTrue("no hang-up (134) to the caller: " + signalsTo(caller, 4715), signalsTo(caller, 4715).contains(134));
        assertTrue(call.isFinishing());
        callerEngine.exitRoom();
    }

    // ---------------------------------------------------------------- outgoing TRTC voice call

    /**
     * The call screen as ChatRouter starts it after the backend's check; the test hands the screen the keys the check
     * would carry.
     */
    /** Places a voice call to the callee as ChatRouter does after the check; the callee gets the invite (129). */
    private TRTCAudioCallActivity place(String callee) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        CallLauncher.startTrtcAudioCall(RuntimeEnvironment.getApplication(), 1400000001, me, "sig-" + me, callee, "sig-" + callee,
                callee, "{\"userid\":\"" + callee + "\",\"nickname\":\"x\"}", 600, "test", "", "10", "");
        // startTrtcAudioCall starts the screen at once, with no backend check in between, so the
        // intent is popped without polling.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TRTCAudioCallActivity call = Robolectric.buildActivity(TRTCAudioCallActivity.class, started).setup().get();
        AppLauncher.settle(300);
        assertEquals("正在接通中，请耐心等待...", ((TextView) call.findViewById(R.id.call_center_status)).getText().toString());
        // The screen chooses its own room, so the room is read back from the screen to find that
        // room's signals.
        int roomId = roomOf(call);
        assertTrue("no invite (129) to the callee: " + signalsTo(callee, roomId), signalsTo(callee, roomId).contains(129));
        return call;
    }

    /** The payload of the newest voice-call message (1001: its record or result) this user sent the peer. */
    private String newestCallMessage(String peer) throws Exception {
        return newestCallMessage(peer, 1001);
    }

    /** The same for a call kind (1000 video, 1001 voice). */
    private String newestCallMessage(String peer, int kind) throws Exception {
        // Returns the first match in newest-first order, that is, the newest. Messages that are
        // not custom elements give an empty string, so they never match. Only the last 10 messages
        // are searched.
        for (TIMMessage m : new ChatService(peer, TIMConversationType.C2C).getConversation().getLastMsgs(10)) {
            String data = m.getElement(0) instanceof TIMCustomElem ? new String(((TIMCustomElem) m.getElement(0)).getData(), "UTF-8") : "";
            if (me.equals(m.getSender()) && data.contains("\"UserAction\":" + kind)) return data;
        }
        return null;
    }

    /**
     * The screen keeps its room in the private field roomId, and reflection reads it so that tests
     * can find the signals and records of that room. The unboxing cast means the field must hold a
     * value.
     */
    private static int roomOf(TRTCAudioCallActivity call) throws Exception {
        java.lang.reflect.Field room = TRTCAudioCallActivity.class.getDeclaredField("roomId");
        room.setAccessible(true);
        return (Integer) room.get(call);
    }

    @Test
    public void aPlacedVoiceCallNobodyAnswersEndsAtItsRingTime() throws Exception {
        String callee = otherUser();
        TRTCAudioCallActivity call = place(callee);
        ShadowLooper.idleMainLooper(46, TimeUnit.SECONDS);
        AppLauncher.settle(300);
        assertEquals("对方无响应", lastToast());
        assertTrue(call.isFinishing());
        assertTrue("no timeout (132) to the callee", signalsTo(callee, roomOf(call)).contains(132));
    }

    @Test
    public void aPlacedVoiceCallDeclinedByTheCalleeEndsWithItsResult() throws Exception {
        String callee = otherUser();
        TRTCAudioCallActivity call = place(callee);
        // The reject carries only the room, the type and the sender; the room is what ties it to
        // the screen's call.
        CallModel reject = new CallModel();
        reject.aVRoomID = roomOf(call);
        reject.callType = 1;
        reject.sender = callee;
        signal(callee, 133, reject);
        AppLauncher.settle(500);

        assertEquals("对方拒接", lastToast());
        assertTrue(call.isFinishing());
        String data = newestCallMessage(callee);
        assertNotNull("no call result to the callee", data);
        assertEquals("133", new org.json.JSONObject(data).getString("ActionParam"));
    }

    @Test
    public void aPlacedVoiceCallRingsConnectsAndLeavesItsRecordWhenHungUp() throws Exception {
        String callee = otherUser();
        TRTCAudioCallActivity call = place(callee);
        TextView status = (TextView) call.findViewById(R.id.call_center_status);
        int roomId = roomOf(call);

        // the callee's app accepts: its engine enters the room
        Constructor<TRTCCloud> engine = TRTCCloud.class.getDeclaredConstructor(Context.class);
        engine.setAccessible(true);
        TRTCCloud calleeEngine = engine.newInstance(RuntimeEnvironment.getApplication());
        calleeEngine.enterRoom(new TRTCCloudDef.TRTCParams(1400000001, callee, "sig-" + callee, roomId, "", ""), 0);
        AppLauncher.settle(300);
        // For each expected text, one second of looper time runs the timer once. Then up to 40
        // settles of 50 ms give the update time to reach the view before the assert.
        for (String shown : new String[]{"通话时长:00:01", "通话时长:00:02"}) {
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS); // a second of the call timer
            for (int i = 0; i < 40 && !shown.equals(status.getText().toString()); i++) AppLauncher.settle(50);
            assertEquals(shown, status.getText().toString());
        }

        call.findViewById(R.id.call_btn_hangup).performClick();
        AppLauncher.settle(300);
        assertTrue("no hang-up (134) to the callee: " + signalsTo(callee, roomId), signalsTo(callee, roomId).contains(134));
        String data = newestCallMessage(callee);
        assertNotNull("no call record to the callee", data);
        org.json.JSONObject record = new org.json.JSONObject(data);
        assertEquals(roomId, record.getInt("AVRoomID"));
        // 2 matches the two seconds of looper time idled above.
        assertEquals(2, record.getInt("CallTime"));
        assertTrue(call.isFinishing());
        calleeEngine.exitRoom();
    }

    @Test
    public void aPlacedVoiceCallEndsWhenTheCalleeLeavesTheRoomBeforeItsHangUpArrives() throws Exception {
        String callee = otherUser();
        TRTCAudioCallActivity call = place(callee);
        Constructor<TRTCCloud> engine = TRTCCloud.class.getDeclaredConstructor(Context.class);
        engine.setAccessible(true);
        TRTCCloud calleeEngine = engine.newInstance(RuntimeEnvironment.getApplication());
        calleeEngine.enterRoom(new TRTCCloudDef.TRTCParams(1400000001, callee, "sig-" + callee, roomOf(call), "", ""), 0);
        AppLauncher.settle(300);

        // the callee's app leaves the room; its hang-up signal (134) has not come
        calleeEngine.exitRoom();
        AppLauncher.settle(300);
        assertTrue(call.isFinishing());
    }

    // ---------------------------------------------------------------- calls on the call SDK

    @Test
    public void aPlacedVoiceCallOnTheCallSdkRingsUntilHungUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        String callee = otherUser();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Unlike startTrtcAudioCall, this entry point takes no app id or signatures; the call goes
        // through the call SDK instead.
        CallLauncher.startAudioCall(RuntimeEnvironment.getApplication(), callee, "{\"userid\":\"" + callee + "\"}", 600, "test", "", -1, "10", "");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CallAudioActivity call = Robolectric.buildActivity(CallAudioActivity.class, started).setup().get();
        AppLauncher.settle(500);
        assertEquals("正在接通中，请耐心等待...", ((TextView) call.findViewById(R.id.call_center_status)).getText().toString());
        assertTrue("not ringing in a call room", ILiveRoomManager.getInstance().getRoomId() > 0);

        call.findViewById(R.id.call_btn_hangup).performClick();
        AppLauncher.settle(300);
        assertTrue(call.isFinishing());
        assertEquals("the call room is still open", 0, ILiveRoomManager.getInstance().getRoomId());
    }

    // ---------------------------------------------------------------- video calls on the call SDK

    @Test
    public void fromARingingVideoCallTheOtherPersonIsFollowedAndTheCallHungUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        String callee = otherUser();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        CallLauncher.startVideoCall(RuntimeEnvironment.getApplication(), callee, "{\"userid\":\"" + callee + "\"}", 600, "test", "", -1, "10", "");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CallVideoActivity call = Robolectric.buildActivity(CallVideoActivity.class, started).setup().get();
        AppLauncher.settle(500);

        call.findViewById(R.id.call_top_packup).performClick();
        AppLauncher.settle(50);
        assertEquals("未接通视频，不支持窗口最小化", lastToast());
        call.findViewById(R.id.call_top_follow).performClick();
        AppLauncher.settle(300);
        assertEquals("关注成功", lastToast());
        // server.follows reads the follow from the backend's side, so the toast alone cannot pass
        // the test.
        assertTrue(server.follows(me, callee));

        call.findViewById(R.id.call_btn_hangup).performClick();
        AppLauncher.settle(300);
        assertTrue(call.isFinishing());
    }

    /** The backend's invite push (8896) of an anchor; the app opens the invite page, which is built here. */
    private CallVideoActivity invitedBy(String anchor, int callId) throws Exception {
        org.json.JSONObject invite = new org.json.JSONObject().put("type", 0).put("userId", anchor).put("callid", callId)
                .put("timestamp", System.currentTimeMillis() / 1000).put("timeout", 30).put("inviteCallVersion", 0);
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(new org.json.JSONObject().put("UserAction", 8896).put("text", invite).toString().getBytes());
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        TIMManager.getInstance().deliverMessage(anchor, me, message);
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            AppLauncher.settle(50);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no invite page", started);
        // The invite page is the video call screen itself, built from the intent that the push
        // started.
        CallVideoActivity page = Robolectric.buildActivity(CallVideoActivity.class, started).setup().get();
        AppLauncher.settle(300);
        return page;
    }

    /** The backend's record of this user's running call (AccountApi.checkUserCall). */
    private String backendsCallCheck() throws Exception {
        final Object[] check = {null};
        new AccountApi().checkUserCall(new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                check[0] = data;
            }

            @Override
            public void onFail(int code, String message) {
                check[0] = "failed " + code + " " + message;
            }
        });
        for (int i = 0; i < 100 && check[0] == null; i++) AppLauncher.settle(50);
        return String.valueOf(check[0]);
    }

    @Test
    public void anAnchorsInviteCallIsRejectedAndTheBackendToldWhy() throws Exception {
        String anchor = otherUser();
        CallVideoActivity page = invitedBy(anchor, 777);
        assertEquals("邀请您进行视频呼叫...", ((TextView) page.findViewById(R.id.call_top_status)).getText().toString());

        page.findViewById(R.id.call_btn_invite_reject).performClick();
        AppLauncher.settle(300);
        assertEquals("777:4", server.user(me).settings.get("call_status." + anchor));
        assertTrue(page.isFinishing());
    }

    @Test
    public void anAnchorsInviteCallIsAcceptedAsAPaidVideoCall() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        String anchor = otherUser();
        server.credit(me, 1000);
        CallVideoActivity page = invitedBy(anchor, 778);
        page.findViewById(R.id.call_btn_invite_accept).performClick();
        AppLauncher.settle(500);

        String body = backendsCallCheck();
        assertTrue(body, body.contains("\"callid\":\"778\""));
        assertTrue(body, body.contains("\"to_userid\":\"" + anchor + "\""));
        page.findViewById(R.id.call_btn_hangup).performClick();
        AppLauncher.settle(300);
    }

    // ---------------------------------------------------------------- video speed-match

    /** The speed-match page as home opens it. */
    private MatchVideoCallReadyActivity openSpeedMatch() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        android.app.Activity home = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CallLauncher.startMatchCall(home);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull("no speed-match page", started);
        matchPage = Robolectric.buildActivity(MatchVideoCallReadyActivity.class, started).setup();
        AppLauncher.settle(500);
        return matchPage.get();
    }

    /** The open speed-match page, closed after the test (it hears the app's events until then). */
    private org.robolectric.android.controller.ActivityController<MatchVideoCallReadyActivity> matchPage;

    @Test
    public void theSpeedMatchPageLoadsItsConfigAndJoinsTheQueue() throws Exception {
        MatchVideoCallReadyActivity page = openSpeedMatch();
        View begin = page.findViewById(R.id.tv_begin);
        assertEquals("the config did not load", View.VISIBLE, begin.getVisibility());

        begin.performClick();
        AppLauncher.settle(500);
        assertTrue("not in the backend's match queue", server.inMatchQueue(me));
        assertTrue(CallConfig2.getInstance().isMatchActive());

        page.findViewById(R.id.tv_cancel).performClick();
        AppLauncher.settle(500);
        assertFalse("still in the match queue", server.inMatchQueue(me));
    }

    @Test
    public void theSpeedMatchPagesBackArrowLeavesTheQueueAndThePage() throws Exception {
        MatchVideoCallReadyActivity page = openSpeedMatch();
        AppLauncher.tap(page.findViewById(R.id.tv_begin), page.getWindow().getDecorView());
        AppLauncher.settle(500);
        assertTrue("not in the backend's match queue", server.inMatchQueue(me));

        assertNotNull("the back arrow shows no picture", ((android.widget.ImageView) page.findViewById(R.id.iv_topback)).getDrawable());
        AppLauncher.tap(page.findViewById(R.id.iv_topback), page.getWindow().getDecorView());
        AppLauncher.settle(500);
        assertEquals("退出视频速配", lastToast());
        assertFalse("still in the match queue", server.inMatchQueue(me));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aSpeedMatchCallsTheWaitingWomanAndTheCallIsTalkedAndHungUp() throws Exception {
        StubServer.User woman = null;
        // The last woman in the list who takes video calls is chosen.
        for (StubServer.User u : server.allUsers()) if ("2".equals(u.p.get("sex")) && "1".equals(u.p.get("canvideo"))) woman = u;
        assertNotNull("no woman takes video calls", woman);
        server.credit(me, 1000);
        asUser(woman, "/match/call_match_queue.php", "type=join");
        MatchVideoCallReadyActivity page = openSpeedMatch();
        page.findViewById(R.id.tv_begin).performClick();
        AppLauncher.settle(1000);

        String check = backendsCallCheck();
        assertTrue(check, check.contains("\"to_userid\":\"" + woman.id + "\""));
        // The backend's call id also serves as the TRTC room, which is why signalTo and enterRoom
        // below both use it as the room.
        int callId = new org.json.JSONObject(check).getJSONObject("data").getInt("callid");
        CallModel invite = signalTo(woman.id, 129, callId);
        assertNotNull("the matched woman was not rung", invite);

        // her app answers: its engine enters the room; the page greets the match and opens the call screen
        Constructor<TRTCCloud> engine = TRTCCloud.class.getDeclaredConstructor(Context.class);
        engine.setAccessible(true);
        TRTCCloud womanEngine = engine.newInstance(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // She enters with the callee's id and signature taken from the invite itself, so the room
        // sees the very callee the app rang.
        womanEngine.enterRoom(new TRTCCloudDef.TRTCParams(invite.trtcappid, invite.trtcPassivityUserid, invite.trtcPassivityUsersign, callId, "", ""), 0);
        AppLauncher.settle(300);
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS); // the match animation
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no call screen after the match", started);
        TRTCMatchVideoCallActivity call = Robolectric.buildActivity(TRTCMatchVideoCallActivity.class, started).setup().get();
        // One more second of looper time, after the screen is built, gives the call its first
        // timer tick; the 00:01 on the result card below matches it.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        AppLauncher.settle(300);
        assertEquals(View.VISIBLE, call.findViewById(R.id.call_top_header).getVisibility());
        assertCharged(1000 - Long.parseLong(woman.p.get("videoprice")));

        call.findViewById(R.id.call_btn_hangup).performClick();
        AppLauncher.settle(300);
        assertNotNull("no hang-up (134) to the woman", signalTo(woman.id, 134, callId));
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_bgcallfinish).getVisibility());
        // the result card shows how long the call was talked, after its label
        assertEquals("通话时长", ((TextView) page.findViewById(R.id.tv_matchfinishtime)).getText().toString());
        assertEquals("00:01", ((TextView) page.findViewById(R.id.tv_matchfinishtimestr)).getText().toString());
        // the card's close mark shows a picture and a tap closes the card
        assertNotNull("the card's close mark shows no picture", ((android.widget.ImageView) page.findViewById(R.id.iv_closematch)).getDrawable());
        AppLauncher.tap(page.findViewById(R.id.iv_closematch), page.getWindow().getDecorView());
        assertEquals(View.GONE, page.findViewById(R.id.layout_bgcallfinish).getVisibility());
        womanEngine.exitRoom();
    }

    @Test
    public void aSpeedMatchOnTheCallSdkIsTalkedOnItsCallScreen() throws Exception {
        // With call_version "0" the match runs on the call SDK, so her side is played by a second
        // SDK client rather than by an engine.
        server.setConfig("call_version", "0");
        StubServer.User woman = null;
        // Unlike the previous test, the woman == null guard keeps the first woman who takes video
        // calls.
        for (StubServer.User u : server.allUsers()) if (woman == null && "2".equals(u.p.get("sex")) && "1".equals(u.p.get("canvideo"))) woman = u;
        server.credit(me, 1000);
        OtherAppOnTheCallSdk other = new OtherAppOnTheCallSdk(woman.id);
        MatchVideoCallReadyActivity page = openSpeedMatch();
        // 开始, then 继续匹配 on the result card nine times, each time with her waiting: each round rings her (an 8904 that
        // came before the join's reply was lost about one round in eight)
        for (int round = 0; round < 10; round++) {
            // heard is cleared at the start of each round so that the asserts see only this
            // round's events.
            other.heard.clear();
            asUser(woman, "/match/call_match_queue.php", "type=join");
            // Round 0 starts with the begin button, and every later round starts with the retry
            // button of the previous round's result card.
            AppLauncher.tap(page.findViewById(round == 0 ? R.id.tv_begin : R.id.tv_matchfinishretry), page.getWindow().getDecorView());
            // the app's main thread runs each message as soon as it comes, as a phone's does, for a second
            for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; ) ShadowLooper.idleMainLooper();
            // Exactly one ringing must arrive per round. The round number in the failure message
            // shows which round lost or doubled its ring.
            assertEquals("round " + round, "[ringing]", other.heard.toString());

            // her app answers; the page greets the match and opens the call screen, the call already connected
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            // other.ringing is the call id that onNewIncomingCall recorded for this round.
            other.sdk.acceptCall(other.ringing, new com.tencent.callsdk.ILVCallOption(me));
            AppLauncher.settle(300);
            ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS); // the match animation
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("no call screen after the match", started);
            IliveMatchVideoCallActivity call = Robolectric.buildActivity(IliveMatchVideoCallActivity.class, started).setup().get();
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
            AppLauncher.settle(300);
            assertEquals("通话时长:00:01", ((TextView) call.findViewById(R.id.call_top_status)).getText().toString());

            AppLauncher.settle(2000); // a hang-up right after the call connects is ignored
            call.findViewById(R.id.call_btn_hangup).performClick();
            AppLauncher.settle(300);
            // The SDK client has to hear the whole call in order. The end code is compared exactly
            // as the SDK reports it to her for this hang-up.
            assertEquals("[ringing, established, ended 4]", other.heard.toString());
            assertEquals("00:01", ((TextView) page.findViewById(R.id.tv_matchfinishtimestr)).getText().toString());
        }
    }

    /** A speed match with the last waiting woman who takes priced video calls, her video line on or off ("1", "0"), that the backend refuses. */
    private MatchVideoCallReadyActivity aRefusedSpeedMatch(String canvideo) throws Exception {
        StubServer.User woman = null;
        for (StubServer.User u : server.allUsers()) if ("2".equals(u.p.get("sex")) && Long.parseLong(u.p.get("videoprice")) > 0) woman = u;
        woman.p.put("canvideo", canvideo);
        asUser(woman, "/match/call_match_queue.php", "type=join");
        MatchVideoCallReadyActivity page = openSpeedMatch();
        page.findViewById(R.id.tv_begin).performClick();
        AppLauncher.settle(1000);
        return page;
    }

    @Test
    public void aSpeedMatchRefusedByTheBackendOpensTheQuickTopUpOrShowsTheReason() throws Exception {
        aRefusedSpeedMatch("0");
        assertEquals("对方已关闭视频通话", lastToast());
        matchPage.pause().stop().destroy();

        MatchVideoCallReadyActivity page = aRefusedSpeedMatch("1"); // no coins for her price
        FastFragment sheet = null;
        for (android.support.v4.app.Fragment f : page.getSupportFragmentManager().getFragments()) if (f instanceof FastFragment) sheet = (FastFragment) f;
        assertNotNull("no quick top-up", sheet);
        // These are the same five rows the profile's top-up sheet shows in
        // aCallWithoutEnoughCoinsOpensTheQuickTopUp.
        assertEquals(5, ((com.mm.framework.easyrecyclerview.EasyRecyclerView) sheet.getView().findViewById(R.id.rv_commodity)).getAdapter().getItemCount());
    }

    // ---------------------------------------------------------------- calls placed from a profile

    /** A user who takes priced voice calls. */
    private StubServer.User pricedVoiceUser() {
        for (StubServer.User u : server.allUsers()) {
            if (!u.id.equals(me) && "1".equals(u.p.get("canvoice")) && Long.parseLong(u.p.get("soundprice")) > 0) return u;
        }
        throw new AssertionError("no user takes priced voice calls");
    }

    /** The user's profile as the home list opens it; the phone is bound as the binding page records it, since the call buttons ask for one. */
    private android.support.v4.app.FragmentActivity openProfileOf(StubServer.User user) throws Exception {
        server.user(me).phone = "13800138000";
        UserSession.saveBindPhonenumber("13800138000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserInfoActivity.class).putExtra("userid", user.id);
        android.support.v4.app.FragmentActivity profile = Robolectric.buildActivity(OtherUserInfoActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS); // the page loads the user 2 s after it opens
        AppLauncher.settle(1000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return profile;
    }

    @Test
    public void aCallWithoutEnoughCoinsOpensTheQuickTopUp() throws Exception {
        android.support.v4.app.FragmentActivity profile = openProfileOf(pricedVoiceUser());
        profile.findViewById(R.id.btv_phone).performClick();
        FastFragment sheet = null;
        for (int i = 0; i < 100 && sheet == null; i++) {
            AppLauncher.settle(50);
            for (android.support.v4.app.Fragment f : profile.getSupportFragmentManager().getFragments()) {
                if (f instanceof FastFragment) sheet = (FastFragment) f;
            }
        }
        assertNotNull("no quick top-up", sheet);
        // the server's four recharge products, then the sheet's own "more" entry
        assertEquals(5, ((com.mm.framework.easyrecyclerview.EasyRecyclerView) sheet.getView().findViewById(R.id.rv_commodity)).getAdapter().getItemCount());
    }

    @Test
    public void aCallToAUserWhoseVoiceLineIsOffShowsTheBackendsReason() throws Exception {
        StubServer.User callee = pricedVoiceUser();
        callee.p.put("canvoice", "0");
        android.support.v4.app.FragmentActivity profile = openProfileOf(callee);
        profile.findViewById(R.id.btv_phone).performClick();
        // The loop waits for that exact toast, up to about five seconds. The extra settle then
        // makes sure no later toast replaces it.
        for (int i = 0; i < 100 && !"对方已关闭语音通话".equals(lastToast()); i++) AppLauncher.settle(50);
        AppLauncher.settle(300);
        assertEquals("对方已关闭语音通话", lastToast());
    }

    /** Taps a call button of the user's profile and builds the call screen the app starts after the backend's check. */
    private <A extends android.app.Activity> A callFromTheProfile(StubServer.User callee, int button, Class<A> screen) throws Exception {
        // Opens the profile, taps the given button, and polls up to about five seconds for the
        // screen the app starts once the backend's check has answered. The class of that screen
        // shows which engine the backend chose.
        android.support.v4.app.FragmentActivity profile = openProfileOf(callee);
        profile.findViewById(button).performClick();
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            AppLauncher.settle(50);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no call screen started", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        A call = Robolectric.buildActivity(screen, started).setup().get();
        AppLauncher.settle(300);
        return call;
    }

    /** The call signal (ext CallNotification_TRTC) with this action and room that the user got from this app, as the user's app reads it. */
    private CallModel signalTo(String user, int action, int roomId) throws Exception {
        for (TIMMessage m : new ChatService(user, TIMConversationType.C2C).getConversation().getLastMsgs(50)) {
            if (m.getElement(0) instanceof TIMCustomElem && me.equals(m.getSender())) {
                TIMCustomElem elem = (TIMCustomElem) m.getElement(0);
                // Elements without the TRTC ext, such as call records or text, are skipped before
                // any decoding is tried.
                if (!"CallNotification_TRTC".equals(new String(elem.getExt(), "UTF-8"))) continue;
                CallModel model = new com.google.gson.Gson().fromJson(new String(elem.getData(), "UTF-8"), CallModel.class);
                if (model.userAction == action && model.aVRoomID == roomId) return model;
            }
        }
        return null;
    }

    @Test
    public void aVoiceCallFromAProfileRingsTheCalleeConnectsAndEndsOnBothSides() throws Exception {
        StubServer.User callee = pricedVoiceUser();
        server.credit(me, 1000);
        TRTCAudioCallActivity call = callFromTheProfile(callee, R.id.btv_phone, TRTCAudioCallActivity.class);
        TextView status = (TextView) call.findViewById(R.id.call_center_status);
        assertEquals("正在接通中，请耐心等待...", status.getText().toString());
        CallModel invite = signalTo(callee.id, 129, roomOf(call));
        assertNotNull("the callee was not rung", invite);
        // server.checkUserSig confirms that the callee's signature in the invite is one the
        // backend issued for her.
        assertTrue("not the callee's signature from the backend", server.checkUserSig(callee.id, invite.trtcPassivityUsersign));

        // the callee's app answers with the invite's keys: its engine enters the room as the callee
        Constructor<TRTCCloud> engine = TRTCCloud.class.getDeclaredConstructor(Context.class);
        engine.setAccessible(true);
        TRTCCloud calleeEngine = engine.newInstance(RuntimeEnvironment.getApplication());
        calleeEngine.enterRoom(new TRTCCloudDef.TRTCParams(invite.trtcappid, invite.trtcPassivityUserid, invite.trtcPassivityUsersign,
                invite.aVRoomID, "", ""), 0);
        AppLauncher.settle(300);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        for (int i = 0; i < 40 && !"通话时长:00:01".equals(status.getText().toString()); i++) AppLauncher.settle(50);
        assertEquals("通话时长:00:01", status.getText().toString());
        // For example, with 1000 credited and a soundprice of 20, one beat leaves exactly 980.
        assertCharged(1000 - Long.parseLong(callee.p.get("soundprice")));

        call.findViewById(R.id.call_btn_hangup).performClick();
        AppLauncher.settle(300);
        assertNotNull("no hang-up (134) to the callee", signalTo(callee.id, 134, invite.aVRoomID));
        assertTrue(call.isFinishing());
        calleeEngine.exitRoom();
    }

    @Test
    public void aCallRingsTheCalleeOnceAndTheBackendRingsNoCallSdkCall() throws Exception {
        StubServer.User callee = pricedVoiceUser();
        server.credit(me, 1000);
        TRTCAudioCallActivity call = callFromTheProfile(callee, R.id.btv_phone, TRTCAudioCallActivity.class);
        assertNotNull("the callee was not rung", signalTo(callee.id, 129, roomOf(call)));
        String check = backendsCallCheck();
        int callId = new org.json.JSONObject(check).getJSONObject("data").getInt("callid");
        assertEquals("a second ring, for the backend's call " + callId, null, signalTo(callee.id, 129, callId));
        call.findViewById(R.id.call_btn_hangup).performClick();
        AppLauncher.settle(300);

        // a call placed through the backend alone while calls go over the call SDK: no TRTC ring
        server.setConfig("call_version", "0");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        asUser(server.user(otherUser()), "/call/call_notice.php", "to_userid=" + me + "&isvideo=N&invitecallid=0&callScene=userinfo");
        AppLauncher.settle(500);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The connected call's heartbeat (its first beat 2 s after connecting) has the backend charge a minute's price. */
    private void assertCharged(long balance) throws Exception {
        for (int i = 0; i < 100 && server.user(me).money != balance; i++) AppLauncher.settle(50);
        assertEquals("no heartbeat charged the call", balance, server.user(me).money);
    }

    @Test
    public void aVideoCallFromAProfileConnectsAndIsChargedByItsHeartbeat() throws Exception {
        StubServer.User callee = null;
        for (StubServer.User u : server.allUsers()) {
            if (!u.id.equals(me) && "1".equals(u.p.get("canvideo")) && Long.parseLong(u.p.get("videoprice")) > 0) callee = u;
        }
        assertNotNull("no user takes priced video calls", callee);
        server.credit(me, 1000);
        TRTCVideoCallActivity call = callFromTheProfile(callee, R.id.btv_video, TRTCVideoCallActivity.class);
        // roomOf reads only the voice screen, so the video screen's own roomId field is read here
        // the same way.
        java.lang.reflect.Field room = TRTCVideoCallActivity.class.getDeclaredField("roomId");
        room.setAccessible(true);
        CallModel invite = signalTo(callee.id, 129, (Integer) room.get(call));
        assertNotNull("the callee was not rung", invite);

        Constructor<TRTCCloud> engine = TRTCCloud.class.getDeclaredConstructor(Context.class);
        engine.setAccessible(true);
        TRTCCloud calleeEngine = engine.newInstance(RuntimeEnvironment.getApplication());
        calleeEngine.enterRoom(new TRTCCloudDef.TRTCParams(invite.trtcappid, invite.trtcPassivityUserid, invite.trtcPassivityUsersign,
                invite.aVRoomID, "", ""), 0);
        AppLauncher.settle(300);
        assertEquals(View.VISIBLE, call.findViewById(R.id.call_top_header).getVisibility());
        assertCharged(1000 - Long.parseLong(callee.p.get("videoprice")));

        call.findViewById(R.id.call_btn_hangup).performClick();
        AppLauncher.settle(300);
        assertNotNull("no hang-up (134) to the callee", signalTo(callee.id, 134, invite.aVRoomID));
        String record = newestCallMessage(callee.id, 1000);
        assertNotNull("no call record to the callee", record);
        assertEquals(invite.aVRoomID, new org.json.JSONObject(record).getInt("AVRoomID"));
        assertTrue(call.isFinishing());
        calleeEngine.exitRoom();
    }

    @Test
    public void aHungUpCallsRecordEndsWithItsLastBeat() throws Exception {
        StubServer.User callee = pricedVoiceUser();
        server.credit(me, 1000);
        TRTCAudioCallActivity call = callFromTheProfile(callee, R.id.btv_phone, TRTCAudioCallActivity.class);
        CallModel invite = signalTo(callee.id, 129, roomOf(call));
        Constructor<TRTCCloud> engine = TRTCCloud.class.getDeclaredConstructor(Context.class);
        engine.setAccessible(true);
        TRTCCloud calleeEngine = engine.newInstance(RuntimeEnvironment.getApplication());
        calleeEngine.enterRoom(new TRTCCloudDef.TRTCParams(invite.trtcappid, invite.trtcPassivityUserid, invite.trtcPassivityUsersign,
                invite.aVRoomID, "", ""), 0);
        AppLauncher.settle(300);
        assertCharged(1000 - Long.parseLong(callee.p.get("soundprice")));
        call.findViewById(R.id.call_btn_hangup).performClick();
        AppLauncher.settle(300);
        calleeEngine.exitRoom();

        // the record's length, as the backend lists the call, stays what it was at the hang-up
        String path = "/call/get_call_list.php";
        // The first entry of the list's data is taken as this call, the only call this user made
        // in the test.
        long length = new org.json.JSONObject(asUser(server.user(me), path, "")).getJSONArray("data").getJSONObject(0).getLong("duration");
        AppLauncher.settle(1100);
        assertEquals(length, new org.json.JSONObject(asUser(server.user(me), path, "")).getJSONArray("data").getJSONObject(0).getLong("duration"));
    }

    /** A request from another user's client to the backend. */
    private String asUser(StubServer.User user, String path, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("X-API-USERID", user.id);
        c.setRequestProperty("X-API-PASSWORD", user.pwd);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void theBackendsRingOfACallFromAnotherUserOpensTheRingingScreenAndIsAnswered() throws Exception {
        StubServer.User caller = server.user(otherUser());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        String check = asUser(caller, "/call/call_notice.php", "to_userid=" + me + "&isvideo=N&invitecallid=0&callScene=userinfo");
        int roomId = new org.json.JSONObject(check).getJSONObject("data").getInt("callid");
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            AppLauncher.settle(50);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the backend's ring opened nothing", started);
        assertEquals(TRTCAudioCallActivity.class.getName(), started.getComponent().getClassName());
        TRTCAudioCallActivity call = Robolectric.buildActivity(TRTCAudioCallActivity.class, started).setup().get();
        assertEquals(roomId, roomOf(call));

        TRTCCloud callerEngine = answer(call, caller.id, roomId);
        TextView status = (TextView) call.findViewById(R.id.call_center_status);
        assertTrue(status.getText().toString(), status.getText().toString().startsWith("通话时长:"));
        call.findViewById(R.id.call_btn_hangup).performClick();
        AppLauncher.settle(300);
        assertTrue(call.isFinishing());
        callerEngine.exitRoom();
    }

    @Test
    public void theBackendsRingOfAVideoCallOpensOneRingingScreen() throws Exception {
        StubServer.User caller = server.user(otherUser());
        server.user(me).p.put("canvideo", "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        asUser(caller, "/call/call_notice.php", "to_userid=" + me + "&isvideo=Y&invitecallid=0&callScene=userinfo");
        AppLauncher.settle(1000);
        List<String> screens = new ArrayList<>();
        Intent ringing = null;
        // Pops every started intent in turn. ringing keeps the last one popped, and with the list
        // asserted to hold one entry, that is the only one.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ringing = i) {
            screens.add(i.getComponent().getClassName());
        }
        assertEquals("[" + TRTCVideoCallActivity.class.getName() + "]", screens.toString());
        // The ringing screen is declined so the call does not stay open after the test.
        Robolectric.buildActivity(TRTCVideoCallActivity.class, ringing).setup().get().findViewById(R.id.call_btn_reject).performClick();
        AppLauncher.settle(300);
    }

    // ---------------------------------------------------------------- the call SDK's calls between two apps

    /** Another user's app on the call SDK in this process (the stand-in's other client), hearing what the SDK reports to it. */
    private static class OtherAppOnTheCallSdk implements com.tencent.callsdk.ILVIncomingListener, com.tencent.callsdk.ILVCallListener {
        final com.tencent.callsdk.ILVCallManager sdk;
        final String userId;
        final List<String> heard = new ArrayList<>();
        /** The call that rang here, and the call placed from here. */
        int ringing, placed;

        /**
         * The client is built through its declared String constructor, so it is a separate client
         * for userId in this process. It registers for incoming calls and for call events before
         * any call is made, so no ring is missed.
         */
        OtherAppOnTheCallSdk(String userId) throws Exception {
            this.userId = userId;
            Constructor<com.tencent.callsdk.ILVCallManager> client = com.tencent.callsdk.ILVCallManager.class.getDeclaredConstructor(String.class);
            client.setAccessible(true);
            sdk = client.newInstance(userId);
            sdk.addIncomingListener(this);
            sdk.addCallListener(this);
        }

        @Override
        public void onNewIncomingCall(int callId, int callType, com.tencent.callsdk.ILVIncomingNotification notification) {
            // Every new ring overwrites the id, so acceptCall always answers the latest call that
            // rang.
            ringing = callId;
            heard.add("ringing");
        }

        @Override
        public void onCallEstablish(int callId) {
            heard.add("established");
        }

        /**
         * endResult is recorded raw, so tests compare the exact code the SDK reports.
         */
        @Override
        public void onCallEnd(int callId, int endResult, String endInfo) {
            heard.add("ended " + endResult);
        }

        /**
         * Exceptions are not recorded, so they never show up in heard.
         */
        @Override
        public void onException(int iExceptionId, int errCode, String errMsg) {
        }
    }

    @Test
    public void aVoiceCallFromAProfileOnTheCallSdkRingsTheOtherAppConnectsAndHangsUp() throws Exception {
        server.setConfig("call_version", "0");
        StubServer.User callee = pricedVoiceUser();
        server.credit(me, 1000);
        OtherAppOnTheCallSdk other = new OtherAppOnTheCallSdk(callee.id);
        CallAudioActivity call = callFromTheProfile(callee, R.id.btv_phone, CallAudioActivity.class);
        AppLauncher.settle(300);
        assertEquals("[ringing]", other.heard.toString());

        other.sdk.acceptCall(other.ringing, new com.tencent.callsdk.ILVCallOption(me));
        AppLauncher.settle(300);
        assertEquals("[ringing, established]", other.heard.toString());
        TextView status = (TextView) call.findViewById(R.id.call_center_status);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        for (int i = 0; i < 40 && !status.getText().toString().startsWith("通话时长:"); i++) AppLauncher.settle(50);
        assertTrue(status.getText().toString(), status.getText().toString().startsWith("通话时长:"));

        call.findViewById(R.id.call_btn_hangup).performClick();
        AppLauncher.settle(300);
        assertEquals("[ringing, established, ended 4]", other.heard.toString());
        assertTrue(call.isFinishing());
    }

    @Test
    public void aVideoCallFromAProfileOnTheCallSdkOffersItsInCallButtons() throws Exception {
        server.setConfig("call_version", "0");
        StubServer.User callee = null;
        for (StubServer.User u : server.allUsers()) {
            if (!u.id.equals(me) && "1".equals(u.p.get("canvideo")) && Long.parseLong(u.p.get("videoprice")) > 0) callee = u;
        }
        server.credit(me, 1000);
        OtherAppOnTheCallSdk other = new OtherAppOnTheCallSdk(callee.id);
        CallVideoActivity call = callFromTheProfile(callee, R.id.btv_video, CallVideoActivity.class);
        other.sdk.acceptCall(other.ringing, new com.tencent.callsdk.ILVCallOption(me));
        AppLauncher.settle(300);
        assertTrue(call.findViewById(R.id.call_btn_mute).isShown());
        assertTrue(call.findViewById(R.id.call_btn_packup).isShown());
        // the top bar's 翻转 lies beside the callee's header, not over her head
        assertTrue("翻转 over the header", call.findViewById(R.id.call_top_switch_camera).getLeft() >= call.findViewById(R.id.call_top_header).getRight());
        // the speaker icon follows the speaker, off and on again
        android.widget.ImageView speaker = (android.widget.ImageView) call.findViewById(R.id.call_btn_speaker);
        // The first tap must show the normal icon and the second the selected one, checked through
        // the resource each drawable was created from.
        for (int icon : new int[]{R.drawable.ic_call_speaker_nomal, R.drawable.ic_call_speaker_selected}) {
            AppLauncher.tap(speaker, call.getWindow().getDecorView());
            assertEquals(icon, shadowOf(speaker.getDrawable()).getCreatedFromResId());
        }
        AppLauncher.tap(call.findViewById(R.id.call_btn_gift), call.getWindow().getDecorView());
        AppLauncher.settle(600);
        assertEquals(View.VISIBLE, call.findViewById(R.id.sendGiftView).getVisibility());
    }

    @Test
    public void anIncomingVideoCallOnTheCallSdkNamesTheCallerOnceAnswered() throws Exception {
        StubServer.User caller = pricedVoiceUser();
        OtherAppOnTheCallSdk other = new OtherAppOnTheCallSdk(caller.id);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        other.placed = other.sdk.makeCall(me, new com.tencent.callsdk.ILVCallOption(me).setCallType(2).callTips("userinfo")
                .customParam("{\"userid\":\"" + caller.id + "\",\"nickname\":\"" + caller.p.get("nickname") + "\"}").setTimeOut(50));
        AppLauncher.settle(500);
        CallVideoActivity call = Robolectric.buildActivity(CallVideoActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        AppLauncher.tap(call.findViewById(R.id.call_btn_accept), call.getWindow().getDecorView());
        AppLauncher.settle(300);
        assertEquals(caller.p.get("nickname"), ((TextView) call.findViewById(R.id.call_top_nickname)).getText().toString());
    }

    /** The other app calls this user on the call SDK; the app opens its ringing screen, which is built here. */
    private CallAudioActivity ringOnTheCallSdk(OtherAppOnTheCallSdk other) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        other.placed = other.sdk.makeCall(me, new com.tencent.callsdk.ILVCallOption(me).setCallType(1).callTips("userinfo")
                .customParam("{\"userid\":\"" + other.userId + "\"}").setTimeOut(50));
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            AppLauncher.settle(50);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no ringing screen", started);
        assertEquals(CallAudioActivity.class.getName(), started.getComponent().getClassName());
        CallAudioActivity call = Robolectric.buildActivity(CallAudioActivity.class, started).setup().get();
        AppLauncher.settle(300);
        assertEquals("正在邀请您进行语音聊天~", ((TextView) call.findViewById(R.id.call_center_status)).getText().toString());
        return call;
    }

    @Test
    public void anIncomingVoiceCallOnTheCallSdkIsAnsweredAndEndedByTheCaller() throws Exception {
        OtherAppOnTheCallSdk other = new OtherAppOnTheCallSdk(otherUser());
        CallAudioActivity call = ringOnTheCallSdk(other);
        call.findViewById(R.id.call_btn_accept).performClick();
        AppLauncher.settle(500);
        assertEquals("[established]", other.heard.toString());

        other.sdk.endCall(other.placed);
        AppLauncher.settle(300);
        assertTrue(call.isFinishing());
    }

    @Test
    public void anIncomingVoiceCallOnTheCallSdkIsDeclined() throws Exception {
        OtherAppOnTheCallSdk other = new OtherAppOnTheCallSdk(otherUser());
        CallAudioActivity call = ringOnTheCallSdk(other);
        call.findViewById(R.id.call_btn_reject).performClick();
        AppLauncher.settle(300);
        assertEquals("[ended 3]", other.heard.toString());
        assertTrue(call.isFinishing());
    }

    @Test
    public void theNotificationOfAnIncomingVoiceCallOnTheCallSdkOpensItAsAVoiceCall() throws Exception {
        OtherAppOnTheCallSdk other = new OtherAppOnTheCallSdk(otherUser());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        other.placed = other.sdk.makeCall(me, new com.tencent.callsdk.ILVCallOption(me).setCallType(1).callTips("userinfo")
                .customParam("{\"userid\":\"" + other.userId + "\"}").setTimeOut(50));
        AppLauncher.settle(500);
        android.app.NotificationManager notifications = (android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification ringing = null;
        for (android.app.Notification n : shadowOf(notifications).getAllNotifications()) {
            if ("来电".equals(String.valueOf(shadowOf(n).getContentTitle()))) ringing = n;
        }
        assertNotNull("no notification of the call", ringing);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ringing.contentIntent.send();
        AppLauncher.settle(100);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CallAudioActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("a voice call", 1, opened.getIntExtra("CallType", 0));
    }

    @Test
    public void theNotificationOfASecondIncomingCallOnTheCallSdkOpensThatCall() throws Exception {
        OtherAppOnTheCallSdk other = new OtherAppOnTheCallSdk(otherUser());
        android.app.NotificationManager notifications = (android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        ringOnTheCallSdk(other).findViewById(R.id.call_btn_reject).performClick();
        AppLauncher.settle(300);
        ringOnTheCallSdk(other);
        android.service.notification.StatusBarNotification ringing = null;
        for (android.service.notification.StatusBarNotification n : notifications.getActiveNotifications()) {
            if ("来电".equals(String.valueOf(shadowOf(n.getNotification()).getContentTitle()))) ringing = n;
        }
        assertNotNull("no notification of the call", ringing);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ringing.getNotification().contentIntent.send();
        AppLauncher.settle(100);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The notification's id is the call id, so the CallId extra must equal it.
        assertEquals("the second call", ringing.getId(), opened.getIntExtra("CallId", 0));
    }
}
