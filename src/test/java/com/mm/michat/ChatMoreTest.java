/*
 * Runs the chat app under Robolectric against a local StubServer and checks chat jobs beyond plain
 * text: the quick greeting and profile card, recalls, gifts, read receipts, calls, web pay links
 * and ad banners. Each test starts from the @Before state: a fresh server, a user registered
 * through the splash and logged in to IM, and a second stub user as peer. Tests build real
 * activities, dialogs and services, and inject the peer's side through TIMManager.deliverMessage.
 * They then assert on the peer's conversation, the screens' message lists, toasts and started
 * intents. Robolectric only queues the services the app starts, so tests pull the queued intent
 * and run that service by hand.
 */
package com.mm.michat;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mitera.lvzhou.activity.LvzhouChatActivity;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.app.ui.activity.SplashActivity2;
import com.mm.michat.chat.bean.TruthMessageSendBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.service.QuickSendServer;
import com.mm.michat.chat.model.CustomGiftInfo;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.chat.view.GiftAnimationView;
import com.mm.michat.common.activity.WebActivity;
import com.mm.michat.message.RevokeMessage;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.home.adapter.LiveAdInfoViewHolder;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.activity.RankActivity;
import com.mm.michat.impush.IMEventService;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.trtc.callaudio.ui.TRTCAudioCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCVideoCallActivity;
import com.mm.michat.trtc.model.CallModel;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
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
import org.robolectric.shadows.ShadowToast;

import org.json.JSONObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import stubserver.StubServer;
import unnamed.AccountApi;
import unnamed.AdConfig;
import unnamed.AppCacheUtils;
import unnamed.CallLauncher;
import unnamed.ChatMessage3;
import unnamed.ChatMessageAdapter2;
import unnamed.ChatRouter;
import unnamed.MessageBody;
import unnamed.TimMessageDispatcher;
import unnamed.ChatService;
import unnamed.DataCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.StringListHolder;
import unnamed.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat jobs beyond the plain text (ChatTest): the quick greeting and profile card sent without opening the chat, and recalling a sent message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHostApplication.class)
public class ChatMoreTest {
    /**
     * A new server is started for every test in registerAndLogIn and stopped in stopServer; tests
     * also use it for users, credit, order counts and its base URL.
     */
    private StubServer server;
    /**
     * The id the splash registered, read from UserSession only after the login wait, so it matches
     * the IM login user.
     */
    private String me;
    /**
     * Another stub user; when the server holds several, the last one in allUsers order other than
     * me is chosen.
     */
    private String peer;

    /** Registers through the splash and waits until the app has logged the new user in to IM; picks another user as peer. */
    @Before
    public void registerAndLogIn() throws Exception {
        // Both permissions are granted before the splash is built, so the app's permission checks
        // for them pass from the first frame.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // start() returns the server itself, so the field holds the running instance.
        server = new StubServer().start();
        // setup() takes the splash through create, start and resume, which begins registration.
        Robolectric.buildActivity(SplashActivity2.class).setup();
        // At most 100 rounds of settle(100), about ten seconds of app time, stopping as soon as
        // loggedIn() holds.
        for (int i = 0; i < 100 && !loggedIn(); i++) {
            AppLauncher.settle(100);
            // Each round looks at the newest dialog and clicks its "同意" view, so a consent dialog
            // shown during start-up cannot stall the wait.
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dismissed or absent dialog yields null, and then nothing is clicked that round.
            View agree = dialog == null || !dialog.isShowing() ? null : AppLauncher.find(dialog.getWindow().getDecorView(), "同意");
            if (agree != null) agree.performClick();
        }
        me = UserSession.getUserid();
        // The message carries the user id, so a failure shows which registration never reached IM.
        assertTrue("IM not logged in as " + me, loggedIn());
        // If the server holds only me, peer stays null and the next assertion fails.
        for (StubServer.User u : server.allUsers()) if (!u.id.equals(me)) peer = u.id;
        assertNotNull(peer);
    }

    /**
     * True only when the app session has a non-empty id and the IM client reports that same id as
     * its login user; an empty id means registration has not finished.
     */
    private static boolean loggedIn() {
        String userid = UserSession.getUserid();
        return !userid.isEmpty() && userid.equals(TIMManager.getInstance().getLoginUser());
    }

    @After
    public void stopServer() {
        // Stopping here lets the next test's @Before start a fresh server.
        server.stop();
    }

    /** Opens the greeting dialog for the peer, clicks one of its views and runs the service the click starts. */
    private SayHellowDialog clickInGreeting(int viewId, String typed) throws Exception {
        // A bare FragmentActivity only supplies the fragment manager the dialog needs to show.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SayHellowDialog dialog = new SayHellowDialog(peer, "对方", "", "4");
        dialog.show(host.getSupportFragmentManager());
        AppLauncher.settle(200);
        // A null text leaves the input as the dialog filled it; the card button needs no text.
        if (typed != null) dialog.etSayhellow.setText(typed);
        dialog.getDialog().findViewById(viewId).performClick();
        // The started-service queue is drained until a QuickSendServer intent appears; any other
        // started service met first is skipped, and an empty queue gives null, which fails the
        // assertion.
        Intent started;
        do started = shadowOf(host).getNextStartedService();
        while (started != null && !QuickSendServer.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull("no quick send started", started);
        // The queued intent is replayed through a ServiceController, which runs onCreate and then
        // onStartCommand with flags 0 and start id 1, as the system would.
        Robolectric.buildService(QuickSendServer.class, started).create().startCommand(0, 1);
        // Settles so the send's callback and its toast are done before the caller checks them.
        AppLauncher.settle(300);
        return dialog;
    }

    private TIMMessage lastInPeersChat() {
        List<TIMMessage> last = new ChatService(peer, TIMConversationType.C2C).getConversation().getLastMsgs(1);
        assertEquals(1, last.size());
        assertEquals(me, last.get(0).getSender());
        return last.get(0);
    }

    /**
     * The app's toasts use a custom view, so the text is read from its R.id.toastText child; null
     * means no toast was shown.
     */
    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toastText)).getText().toString();
    }

    @Test
    public void aTypedGreetingIsSentWithoutOpeningTheChat() throws Exception {
        // The typed text goes out through the dialog's send-message button.
        SayHellowDialog dialog = clickInGreeting(R.id.rb_sendmessage, "周末一起看电影吗");
        assertEquals("周末一起看电影吗", ((TIMTextElem) lastInPeersChat().getElement(0)).getText());
        assertEquals("已发送", latestToast());
        // After sending, the dialog is either being removed or no longer attached.
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }

    @Test
    public void myProfileCardIsPushedToThePeer() throws Exception {
        // A one-element array lets the anonymous callback set a flag the test can read.
        final boolean[] fetched = new boolean[1];
        // My personal info is fetched before the card is sent, and the test waits up to 50×100 ms
        // for it. A failure only leaves the flag false, and the test goes on.
        new AccountApi().fetchPersonalInfo(new PersonalInfo(), new DataCallback<PersonalInfo>() {
            @Override public void onSuccess(PersonalInfo info) { fetched[0] = true; }
            @Override public void onFail(int code, String message) { }
        });
        for (int i = 0; i < 50 && !fetched[0]; i++) AppLauncher.settle(100);
        // No text is typed: the card button sends my profile.
        clickInGreeting(R.id.rb_send_card, null);
        TIMMessage card = lastInPeersChat();
        assertTrue("not a custom message", card.getElement(0) instanceof TIMCustomElem);
        String body = new String(((TIMCustomElem) card.getElement(0)).getData());
        // The card's custom data must contain the nickname the stub server holds for me; the
        // failure message shows the whole body.
        assertTrue(body, body.contains(server.user(me).p.get("nickname")));
        assertEquals("已发送", latestToast());
    }

    @Test
    public void aSentMessageIsRevokedByItsIdAndSequence() throws Exception {
        final ChatMessage[] sent = new ChatMessage[1];
        // Sends a plain text to the peer and keeps the ChatMessage the callback returns, waiting
        // up to five seconds.
        new ChatService(peer, TIMConversationType.C2C).sendMessage(new MessageBody("发错了"), new DataCallback<ChatMessage>() {
            @Override public void onSuccess(ChatMessage message) { sent[0] = message; }
            @Override public void onFail(int code, String message) { }
        });
        for (int i = 0; i < 50 && sent[0] == null; i++) AppLauncher.settle(100);
        assertNotNull("the text was not sent", sent[0]);
        // the chat screen's row for the bubble, as the chat screens make it
        ChatMessage3 row = AppCacheUtils.createMessage(sent[0], peer, -1);

        // Only TIMMessages whose first element is custom are kept, so the text message itself, if
        // it passes the dispatcher, is ignored.
        final List<TIMMessage> relayed = new ArrayList<>();
        Observer observer = new Observer() {
            @Override
            public void update(Observable o, Object data) {
                if (data instanceof TIMMessage && ((TIMMessage) data).getElement(0) instanceof TIMCustomElem) relayed.add((TIMMessage) data);
            }
        };
        // The observer is attached only around the revoke and removed afterwards, so the singleton
        // dispatcher holds no observer from this test.
        TimMessageDispatcher.getInstance().addObserver(observer);
        RevokeMessage.getInstance().revoke(row);
        AppLauncher.settle(300);
        TimMessageDispatcher.getInstance().deleteObserver(observer);

        // Exactly one custom message must go out for one revoke.
        assertEquals("no revoke went out", 1, relayed.size());
        // The revoke's custom data is JSON: Ext names the kind, while MsgRandom and MsgSeq
        // identify the recalled message.
        JSONObject body = new JSONObject(new String(((TIMCustomElem) relayed.get(0).getElement(0)).getData()));
        assertEquals("RevokeMsg", body.getString("Ext"));
        // MsgRandom is a long, so the sent message's id must be its decimal string; e.g. an id
        // "12345" matches MsgRandom 12345.
        assertEquals(sent[0].getTimMessage().getMsgId(), String.valueOf(body.getLong("MsgRandom")));
        assertEquals(sent[0].getTimMessage().getSeq(), body.getLong("MsgSeq"));
        // the revoke notice itself leaves no bubble in my conversation
        assertTrue(lastInPeersChat().getElement(0) instanceof TIMTextElem);
    }

    @Test
    public void aMessageThePeerRecallsShowsTheRecallLineOnMyOpenLvzhouChat() throws Exception {
        // The app's IM event service is created and started by hand, so incoming messages reach
        // the open chat; it is destroyed before the asserts.
        ServiceController<IMEventService> imService = Robolectric.buildService(IMEventService.class).create().startCommand(0, 1);
        TIMMessage said = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText("我说错了");
        said.addElement(elem);
        // The text arrives as sent by the peer to me, before any chat screen is open.
        TIMManager.getInstance().deliverMessage(peer, me, said);
        AppLauncher.settle(300);
        Intent intent = chatWithPeer(LvzhouChatActivity.class);
        ActivityController<LvzhouChatActivity> screen = Robolectric.buildActivity(LvzhouChatActivity.class, intent).setup();
        AppLauncher.settle(500);

        // The recall is delivered while the screen is open; idling the main looper 100 ms runs the
        // list updates it posts.
        recallFromPeer(said);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The list's text is read before the screen is destroyed.
        String shown = AppLauncher.texts(screen.get().msg_listview);
        screen.pause().stop().destroy();
        imService.destroy();
        assertTrue(shown, shown.contains("对方撤回了一条消息") && !shown.contains("我说错了"));
    }

    @Test
    public void aMessageThePeerRecallsShowsTheRecallLineOnMyMichatChatAndOnceReopened() throws Exception {
        ServiceController<IMEventService> imService = Robolectric.buildService(IMEventService.class).create().startCommand(0, 1);
        // The nanoTime suffix makes the text unique, so a same-text message left from an earlier
        // test in the process cannot match.
        String wrong = "我说错了 " + System.nanoTime();
        TIMMessage said = text(wrong);
        TIMManager.getInstance().deliverMessage(peer, me, said);
        AppLauncher.settle(300);
        Intent intent = chatWithPeer(MiChatActivity.class);
        ActivityController<MiChatActivity> screen = Robolectric.buildActivity(MiChatActivity.class, intent).setup();
        AppLauncher.settle(500);

        recallFromPeer(said);
        // This read comes from the live screen. The reopened screen at 248 uses the same intent,
        // so its list is rebuilt from the stored conversation and shows whether the recall stuck.
        String shown = AppLauncher.texts(screen.get().msg_listview);
        screen.pause().stop().destroy();
        ActivityController<MiChatActivity> reopened = Robolectric.buildActivity(MiChatActivity.class, intent).setup();
        AppLauncher.settle(500);
        String shownAgain = AppLauncher.texts(reopened.get().msg_listview);
        reopened.pause().stop().destroy();
        imService.destroy();
        // The live screen must show the recall line, without the recalled text or the text
        // [自定义消息].
        assertTrue(shown, shown.contains("对方撤回了一条消息") && !shown.contains(wrong) && !shown.contains("[自定义消息]"));
        assertTrue(shownAgain, shownAgain.contains("对方撤回了一条消息") && !shownAgain.contains(wrong));
    }

    @Test
    public void aLvzhouChatOnceClosedKeepsItsSessionInTheNewestFirstOrder() throws Exception {
        ServiceController<IMEventService> imService = Robolectric.buildService(IMEventService.class).create().startCommand(0, 1);
        String other = null;
        // A third user, distinct from me and the peer, sends the second message.
        for (StubServer.User u : server.allUsers()) if (!u.id.equals(me) && !u.id.equals(peer)) other = u.id;
        TIMManager.getInstance().deliverMessage(peer, me, text("早上好"));
        AppLauncher.settle(300);
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.userid = peer;
        Intent chat = new Intent(RuntimeEnvironment.getApplication(), LvzhouChatActivity.class).putExtra("personal_info", param);
        // The chat with the peer is opened and closed right away, without settling between the
        // lifecycle steps.
        Robolectric.buildActivity(LvzhouChatActivity.class, chat).setup().pause().stop().destroy();
        // a second later (the IM client times messages in seconds)
        AppLauncher.settle(1000);
        TIMManager.getInstance().deliverMessage(other, me, text("晚上好"));
        AppLauncher.settle(300);

        // HomeActivity is opened with the "location" extra set to "message".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("location", "message");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        AppLauncher.settle(1500);
        String shown = AppLauncher.texts(home.get().getWindow().getDecorView());
        home.pause().stop().destroy();
        imService.destroy();
        // The newer session must come first in the screen's text. If "晚上好" is missing, indexOf
        // gives -1 and contains fails. If "早上好" is missing, its index is -1 and the comparison
        // fails.
        assertTrue(shown, shown.contains("晚上好") && shown.indexOf("晚上好") < shown.indexOf("早上好"));
    }

    /** The intent that opens a chat screen with the peer, as the user's card does. */
    private Intent chatWithPeer(Class<?> screen) {
        // Same extra key and payload the lvzhou test builds inline at 266.
        OtherUserInfoReqParam other = new OtherUserInfoReqParam();
        other.userid = peer;
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("personal_info", other);
    }

    /** The peer's app recalls the message, as RevokeMessage does: its id and sequence. */
    private void recallFromPeer(TIMMessage said) throws InterruptedException {
        // Builds the recall from the peer's side: the message id parsed as a long (so it must be
        // numeric), its timestamp and its sequence, the fields the revoke test checks as MsgRandom
        // and MsgSeq.
        TIMManager.getInstance().deliverMessage(peer, me, new CustomMessage(peer, "", Long.parseLong(said.getMsgId()), said.timestamp(), said.getSeq()).getTimMessage());
        AppLauncher.settle(300);
    }

    /**
     * A message with one text element; tests mark it as the peer's only through deliverMessage's
     * sender.
     */
    private static TIMMessage text(String text) {
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        return message;
    }

    /** The coffee gift messages I have sent the peer (the IM client keeps them for the process). */
    private int coffeesISent() throws Exception {
        int n = 0;
        for (TIMMessage m : new ChatService(peer, TIMConversationType.C2C).getConversation().getLastMsgs(100)) {
            if (me.equals(m.getSender()) && m.getElement(0) instanceof TIMCustomElem && new String(((TIMCustomElem) m.getElement(0)).getData(), "UTF-8").contains("咖啡")) n++;
        }
        return n;
    }

    @Test
    public void aGiftFromTheChatsGiftPanelShowsInTheChat() throws Exception {
        // Credits me 100 on the stub server before the gift panel is used.
        server.credit(me, 100);
        Intent intent = chatWithPeer(MiChatActivity.class);
        // The activity is kept in a controller so it can be torn down before the final asserts.
        ActivityController<MiChatActivity> screen = Robolectric.buildActivity(MiChatActivity.class, intent).setup();
        MiChatActivity chat = screen.get();
        AppLauncher.settle(1000);
        // Counting before the send means gifts left from earlier tests do not matter: e.g. 2
        // before must become 3 after.
        int coffees = coffeesISent();
        // Opens the gift panel through the input bar.
        chat.ekBar.btn_sendgifts();
        AppLauncher.settle(500);
        // Finds the view with text "咖啡", then climbs to the nearest ancestor with a click
        // listener, the cell that selects the gift.
        View coffee = AppLauncher.find(chat.getWindow().getDecorView(), "咖啡");
        while (!coffee.hasOnClickListeners()) coffee = (View) coffee.getParent();
        coffee.performClick();
        chat.findViewById(R.id.btn_gift_send).performClick();
        AppLauncher.settle(1000);
        // the panel hands the gift message to the quick-send service, run as the system runs it
        Intent started;
        // The queue is read from the chat activity, where the panel started the service.
        do started = shadowOf(chat).getNextStartedService();
        while (started != null && !QuickSendServer.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull("no quick send started", started);
        Robolectric.buildService(QuickSendServer.class, started).create().startCommand(0, 1);
        AppLauncher.settle(300);
        // Idling the main looper runs delayed posts, so the new row reaches the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        TIMMessage gift = lastInPeersChat();
        assertTrue(new String(((TIMCustomElem) gift.getElement(0)).getData()).contains("咖啡"));
        // Exactly one new coffee message, so a duplicate send fails here.
        assertEquals("one gift message per gift", coffees + 1, coffeesISent());
        // The adapter's rows are read before the screen is destroyed.
        List<ChatMessage3> rows = ((ChatMessageAdapter2<ChatMessage3>) chat.msg_listview.getAdapter()).getMessages();
        screen.pause().stop().destroy();
        // the newest row is the gift's
        assertEquals("the gift shows no row", gift.getMsgId(), rows.get(0).getMsg_id());
    }

    @Test
    public void aReadReceiptFromThePeerMarksTheLvzhouChatsMessagesRead() throws Exception {
        // the app's IM service, which stores the messages as they go out
        ServiceController<IMEventService> imService = Robolectric.buildService(IMEventService.class).create().startCommand(0, 1);
        // The text is sent without waiting on its callback; the settle afterwards gives it time.
        new ChatService(peer, TIMConversationType.C2C).sendMessage(new MessageBody("看到了吗"), new DataCallback<ChatMessage>() {
            @Override public void onSuccess(ChatMessage message) { }
            @Override public void onFail(int code, String message) { }
        });
        AppLauncher.settle(300);
        Intent intent = chatWithPeer(LvzhouChatActivity.class);
        ActivityController<LvzhouChatActivity> screen = Robolectric.buildActivity(LvzhouChatActivity.class, intent).setup();
        AppLauncher.settle(500);
        // The row list is taken before the receipt, and the same list is checked again at 365, so
        // the test relies on the row being updated in place.
        List<ChatMessage3> rows = ((ChatMessageAdapter2<ChatMessage3>) screen.get().msg_listview.getAdapter()).getMessages();
        // Score 0 before the receipt; the same row must read 1 after it.
        assertEquals(0, rows.get(0).getScore());

        // what the app's receipt listener (MiChatApplication.initImSdk) posts when the peer has read my messages
        EventBus.getDefault().post(new StringListHolder(new String[]{peer}));
        // A short settle lets the subscriber on the main thread handle the event.
        AppLauncher.settle(100);
        screen.pause().stop().destroy();
        imService.destroy();
        assertEquals(1, rows.get(0).getScore());
    }

    @Test
    public void aCallThatRangWhileTheScreenWasLockedComesBackOnUnlock() throws Exception {
        // The app starts its own IM service; its intent is pulled from the application's queue and
        // run with that intent.
        MiChatApplication.instance().startIMService();
        Intent service;
        do service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (service != null && !IMEventService.class.getName().equals(service.getComponent().getClassName()));
        assertNotNull("the IM service was not started", service);
        ServiceController<IMEventService> imService = Robolectric.buildService(IMEventService.class, service).create().startCommand(0, 1);
        AppLauncher.settle(200);
        // The screen-off broadcast puts the app in the locked state before the invite arrives.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppLauncher.settle(100);

        // the caller's app invites (129) to a video call over IM; the locked screen keeps the ringing screen from showing
        CallModel invite = new CallModel();
        // The room id is checked again on the call screen that comes back at 406.
        invite.aVRoomID = 4716;
        invite.callType = 2;
        invite.callSponsor = peer;
        invite.sender = peer;
        invite.targets.add(me);
        invite.callScene = "test";
        // callDate is in seconds, from the millisecond clock divided by 1000.
        invite.callDate = System.currentTimeMillis() / 1000;
        TIMCustomElem elem = new TIMCustomElem();
        // The call content comes from ChatRouter.buildCallContent and is stored as the element's
        // data; the ext bytes tag the message kind.
        elem.setData(ChatRouter.buildCallContent(me, 129, invite, 0).getBytes());
        elem.setExt("CallNotification_TRTC".getBytes());
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        TIMManager.getInstance().deliverMessage(peer, me, message);
        AppLauncher.settle(300);
        // Anything started while the screen was locked is cleared, so only an activity started
        // after the unlock is seen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // The unlock broadcast, then idling the main looper one second, runs the delayed restart
        // of the saved call.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        AppLauncher.settle(100);
        // the app brings the call back a second after the unlock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        imService.destroy();
        assertNotNull("the saved call did not come back", started);
        assertEquals(TRTCVideoCallActivity.class.getName(), started.getComponent().getClassName());
        // The call model travels as a parcelable under "beingcall_user_model", and it must be the
        // invite's room.
        assertEquals(4716, ((CallModel) started.getParcelableExtra("beingcall_user_model")).aVRoomID);
    }

    @Test
    public void payLinksOfAWebPageMakeUnpaidOrdersForTheirAmount() throws Exception {
        // The page URI is passed under the "URI" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("URI", "web://localhost:8009/activity.html");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The WebViewClient the activity installed is called directly with each link.
        WebViewClient links = shadowOf(page.webView).getWebViewClient();
        // Baseline order count, so orders left from earlier tests do not matter.
        int orders = server.ordersOf(me).size();

        // The saalipay link must create one order on the server, waited for up to five seconds;
        // the unfinished payment then shows "支付未完成".
        links.shouldOverrideUrlLoading(page.webView, "in://saalipay?money=30&name=钻石礼包&num=1&orderid=91");
        for (int i = 0; i < 50 && server.ordersOf(me).size() == orders; i++) AppLauncher.settle(100);
        AppLauncher.settle(200);
        assertEquals(orders + 1, server.ordersOf(me).size());
        assertEquals("支付未完成", latestToast());

        // The sawxpay link must add a second order, and the toast must not be the order-failure
        // text.
        links.shouldOverrideUrlLoading(page.webView, "in://sawxpay?money=6&name=月卡&num=1&orderid=92");
        for (int i = 0; i < 50 && server.ordersOf(me).size() == orders + 1; i++) AppLauncher.settle(100);
        assertEquals(orders + 2, server.ordersOf(me).size());
        assertNotEquals("获取订单失败，请重试", latestToast());
    }

    @Test
    public void anAdSlotOfAHomeListShowsTheServersAdsAndATapFollowsTheAdsLink() throws Exception {
        // A host activity with a FrameLayout gives the view holder a real parent and context.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout list = new FrameLayout(host);
        host.setContentView(list);
        // an ad slot (itemtype 1) of a home list, as the list makes it for the slot's link
        LiveAdInfoViewHolder slot = new LiveAdInfoViewHolder(list, null);
        list.addView(slot.itemView);
        UserlistInfo ad = new UserlistInfo();
        ad.itemtype = "1";
        // The slot's link is the ad list URL for the app's host, with "&mode=1" appended.
        ad.gotourl = AdConfig.getInstance().getAdListUrl(MiChatApplication.HOST) + "&mode=1";
        slot.setData(ad);
        ViewPager banner = slot.itemView.findViewById(R.id.pager);
        // Waits up to five seconds for the banner pager to get an adapter from the server's
        // answer.
        for (int i = 0; i < 50 && banner.getAdapter() == null; i++) AppLauncher.settle(100);
        assertNotNull("no ads shown", banner.getAdapter());
        // The stub server serves two ads, so the pager holds two pages.
        assertEquals(2, banner.getAdapter().getCount());

        // the banner's picture loads, and a finger taps it
        android.widget.ImageView picture = banner.getChildAt(banner.getCurrentItem()).findViewById(R.id.img_banner_bg);
        // Waits for the current page's picture to load before tapping, since a blank image may not
        // be tappable.
        for (int i = 0; i < 50 && picture.getDrawable() == null; i++) AppLauncher.settle(100);
        assertNotNull("the banner is blank", picture.getDrawable());
        // Cleared so the next started activity is the one the tap opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The tap goes through AppLauncher.tap with the list as the root, like a finger on the
        // screen.
        AppLauncher.tap(picture, list);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the tap opened nothing", next);
        assertEquals(RankActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aCallPlacedFromTheMichatChatShowsItsRecordThere() throws Exception {
        // RECORD_AUDIO is granted so the voice call screen can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Intent intent = chatWithPeer(MiChatActivity.class);
        ActivityController<MiChatActivity> screen = Robolectric.buildActivity(MiChatActivity.class, intent).setup();
        AppLauncher.settle(500);
        // the voice call as ChatRouter places it once the backend's check has passed
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // All arguments are passed as they stand; the call starts the audio call activity, which
        // is then built from that intent.
        CallLauncher.startTrtcAudioCall(RuntimeEnvironment.getApplication(), 1400000001, me, "sig-" + me, peer, "sig-" + peer,
                peer, "{\"userid\":\"" + peer + "\",\"nickname\":\"x\"}", 600, "test", "", "10", "");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TRTCAudioCallActivity call = Robolectric.buildActivity(TRTCAudioCallActivity.class, started).setup().get();
        AppLauncher.settle(300);
        // hung up before the peer answers: the call screen sends the peer its result (1001)
        call.findViewById(R.id.call_btn_hangup).performClick();
        AppLauncher.settle(500);
        List<ChatMessage3> rows = ((ChatMessageAdapter2<ChatMessage3>) screen.get().msg_listview.getAdapter()).getMessages();
        screen.pause().stop().destroy();
        // The loop keeps only the first match, the newest result as the list is read.
        String record = null;  // the newest result I sent
        for (TIMMessage m : new ChatService(peer, TIMConversationType.C2C).getConversation().getLastMsgs(10)) {
            if (record == null && me.equals(m.getSender()) && m.getElement(0) instanceof TIMCustomElem
                    && new String(((TIMCustomElem) m.getElement(0)).getData(), "UTF-8").contains("\"UserAction\":1001")) record = m.getMsgId();
        }
        assertNotNull("no call result sent", record);
        // An empty list gives null instead of throwing, so the failure names the missing row.
        assertEquals("no record row", record, rows.isEmpty() ? null : rows.get(0).getMsg_id());
    }

    @Test
    public void anAnswerTappedOnThePeersTruthQuestionGoesToHerFromTheMichatChat() throws Exception {
        ServiceController<IMEventService> imService = Robolectric.buildService(IMEventService.class).create().startCommand(0, 1);
        Intent intent = chatWithPeer(MiChatActivity.class);
        ActivityController<MiChatActivity> screen = Robolectric.buildActivity(MiChatActivity.class, intent).setup();
        MiChatActivity chat = screen.get();
        AppLauncher.settle(500);
        // the peer's app asks a 真心话 question with its answers
        TruthMessageSendBean question = new TruthMessageSendBean();
        // The question text goes in tt, and its answers go in ct as a JSON array string.
        question.tt = "你更喜欢哪个";
        question.ct = "[\"猫\",\"狗\"]";
        // The question arrives from the peer as a custom message built with false, as it stands.
        TIMManager.getInstance().deliverMessage(peer, me, new CustomMessage(question, false).getTimMessage());
        AppLauncher.settle(500);
        // Taps the "狗" answer view inside the chat's list.
        AppLauncher.tap(AppLauncher.find(chat.msg_listview, "狗"), chat.msg_listview);
        AppLauncher.settle(300);
        screen.pause().stop().destroy();
        imService.destroy();
        String reply = new String(((TIMCustomElem) lastInPeersChat().getElement(0)).getData(), "UTF-8");
        // The reply must be a truthreply whose cr field holds the tapped answer.
        assertTrue(reply, reply.contains("truthreply") && new JSONObject(reply).getString("cr").equals("狗"));
    }

    /** Coffees (gift 3) from the peer, as the peer's app sends them (QuickSendServer: one gift message 800). */
    private void giftFromPeer(int count) {
        // Builds the gift with the peer's avatar URL from the stub server, me as receiver, the
        // count, gift "3" named "咖啡", and a last value of 10×count, e.g. "30" for three.
        CustomGiftInfo gift = new CustomGiftInfo(server.baseUrl() + server.user(peer).p.get("headpho"), me, count, "3", "咖啡", "0", String.valueOf(10 * count));
        TIMManager.getInstance().deliverMessage(peer, me, new CustomMessage(gift).getTimMessage());
    }

    @Test
    public void aGiftFromThePeerPlaysItsAnimationOnTheMichatChat() throws Exception {
        ServiceController<IMEventService> imService = Robolectric.buildService(IMEventService.class).create().startCommand(0, 1);
        Intent intent = chatWithPeer(MiChatActivity.class);
        ActivityController<MiChatActivity> screen = Robolectric.buildActivity(MiChatActivity.class, intent).setup();
        AppLauncher.settle(500);
        ViewGroup content = screen.get().findViewById(android.R.id.content);
        // The content's child count before the gift, compared after the animation ends.
        int views = content.getChildCount();
        // AppLauncher.recordAdded returns a list that fills as views are added to the content.
        List<View> added = AppLauncher.recordAdded(content);
        giftFromPeer(1);
        // Waits up to five seconds for the first added view.
        for (int i = 0; i < 50 && added.isEmpty(); i++) AppLauncher.settle(100);
        // the animation ends within three seconds and takes its overlay away
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        int left = content.getChildCount();
        screen.pause().stop().destroy();
        imService.destroy();
        assertTrue("no gift animation", !added.isEmpty() && added.get(0) instanceof ChatGiftAnimation);
        // The same child count as before means the overlay was removed.
        assertEquals("the gift's overlay stayed", views, left);
    }

    @Test
    public void aComboGiftFromThePeerShowsItsEffectOnTheMichatChat() throws Exception {
        ServiceController<IMEventService> imService = Robolectric.buildService(IMEventService.class).create().startCommand(0, 1);
        Intent intent = chatWithPeer(MiChatActivity.class);
        ActivityController<MiChatActivity> screen = Robolectric.buildActivity(MiChatActivity.class, intent).setup();
        AppLauncher.settle(500);
        // a gift whose count reaches its combo (multnum >= neednum) comes with its SVGA effect (GiftEvent2)
        CustomGiftInfo gift = new CustomGiftInfo(server.baseUrl() + server.user(peer).p.get("headpho"), server.baseUrl() + "/fx/combo.svga", me, 1, "3", "咖啡", "0", "10");
        // neednum and multnum are both "1", so the count reaches the combo.
        gift.neednum = "1";
        gift.multnum = "1";
        TIMManager.getInstance().deliverMessage(peer, me, new CustomMessage(gift).getTimMessage());
        AppLauncher.settle(500);
        // The effect view is read before the screen is destroyed.
        View effect = screen.get().iv_svg;
        screen.pause().stop().destroy();
        imService.destroy();
        assertTrue("no combo effect shown", effect != null && effect.getVisibility() == View.VISIBLE);
    }

    /** 咖啡×3 from the user I am chatting with: the gift arrives over IM and plays the many-gift animation on my chat screen. */
    @Test
    public void severalGiftsFromTheChatPeerPlayTheirAnimationOnTheChatScreen() throws Exception {
        ServiceController<IMEventService> imService = Robolectric.buildService(IMEventService.class).create().startCommand(0, 1);
        Intent intent = chatWithPeer(LvzhouChatActivity.class);
        LvzhouChatActivity chat = Robolectric.buildActivity(LvzhouChatActivity.class, intent).setup().get();
        AppLauncher.settle(500);
        // Records views added to the chat's content from here on, so only the gift's animation is
        // counted.
        List<View> added = AppLauncher.recordAdded((ViewGroup) chat.findViewById(android.R.id.content));

        giftFromPeer(3);
        for (int i = 0; i < 50 && added.isEmpty(); i++) AppLauncher.settle(100);
        // Exactly one view must be added for the three gifts, not one per gift.
        assertEquals("no gift animation", 1, added.size());
        assertTrue(added.get(0) instanceof GiftAnimationView);
        // the animation starts on the next turn of the main loop
        AppLauncher.settle(200);
        // Only the IM service is torn down here; the chat activity is left as built.
        imService.destroy();
    }
}
