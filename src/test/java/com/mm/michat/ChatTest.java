package com.mm.michat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.app.ui.activity.SplashActivity2;
import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.model.CustomGiftInfo;
import com.mm.michat.chat.model.CustomVoiceInfo;
import com.mm.michat.chat.service.QuickSendServer;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.activity.TrendsPhoPreViewActivity;
import com.mm.michat.impush.IMEventService;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import stubserver.StubServer;
import unnamed.ActivityNavigator2;
import unnamed.ChatMessage3;
import unnamed.ChatMessageAdapter2;
import unnamed.ChatMessageSender;
import unnamed.ChatNavigation;
import unnamed.ChatService;
import unnamed.DataCallback;
import unnamed.ImClient;
import unnamed.ImageUploader;
import unnamed.ImageUrls2;
import unnamed.MediaPlayerManager;
import unnamed.MessageBody;
import unnamed.MessageDao;
import unnamed.MessageDirection;
import unnamed.MessageSender;
import unnamed.OtherUserInfoStore;
import unnamed.PermissionCallback;
import unnamed.PictureResultParser;
import unnamed.TimMessageDispatcher;
import unnamed.UserSession;
import unnamed.VoiceDownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat jobs through the app's own sender, relay and conversation service, on the IM replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHostApplication.class)
public class ChatTest {
    private StubServer server;
    private String me;
    private String peer;
    private ActivityController<SplashActivity2> splash;

    /** Registers through the splash and waits until the app has logged the new user in to IM; picks another user as peer. */
    @Before
    public void registerAndLogIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server = new StubServer().start();
        splash = Robolectric.buildActivity(SplashActivity2.class).setup();
        for (int i = 0; i < 100 && !loggedIn(); i++) {
            AppLauncher.settle(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            View agree = dialog == null || !dialog.isShowing() ? null : AppLauncher.find(dialog.getWindow().getDecorView(), "同意");
            if (agree != null) agree.performClick();
        }
        me = UserSession.getUserid();
        assertTrue("IM not logged in as " + me, loggedIn());
        for (StubServer.User u : server.allUsers()) if (!u.id.equals(me)) peer = u.id;
        assertNotNull(peer);
    }

    private static boolean loggedIn() {
        String userid = UserSession.getUserid();
        return !userid.isEmpty() && userid.equals(TIMManager.getInstance().getLoginUser());
    }

    @After
    public void stopServer() {
        // the splash stops, as it does once it has handed over, so the next test's app starts in the background
        if (splash.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) splash.pause().stop();
        server.stop();
    }

    @Test
    public void aTextSentThroughTheSenderIsStoredInThePeersConversation() throws Exception {
        String text = "你好 " + System.nanoTime();
        ChatMessageSender sender = ChatMessageSender.getInstance();
        sender.init(peer, new WeakReference<Context>(RuntimeEnvironment.getApplication()), null, null);
        sender.sendText(text);
        AppLauncher.settle(300);

        List<TIMMessage> last = new ChatService(peer, TIMConversationType.C2C).getConversation().getLastMsgs(1);
        assertEquals(1, last.size());
        assertEquals(text, ((TIMTextElem) last.get(0).getElement(0)).getText());
        assertEquals(me, last.get(0).getSender());
    }

    /** A text's row as the chat screens store it, in the table of the conversation with this user. */
    private static ChatMessage3 row(String user, String msgId, long seq) {
        ChatMessage3 row = new ChatMessage3();
        row.setUser_id(user);
        row.setMsg_id(msgId);
        row.setMsg_seq(seq);
        row.setTimestamp(System.currentTimeMillis() / 1000);
        row.setSummary("在吗");
        row.setDesrc("在吗");
        return row;
    }

    @Test
    public void theFirstMessageOfANewConversationIsStored() {
        ChatMessage3 first = row("n" + System.nanoTime(), "m1", 1);
        MessageDao.insertOrUpdate(first);
        assertTrue(MessageDao.isMessageExist(first));
    }

    @Test
    public void aNewMessageIsStoredBesideTheConversationsEarlierOne() {
        String user = "n" + System.nanoTime();
        MessageDao.insertOrUpdate(row(user, "m1", 1));
        ChatMessage3 second = row(user, "m2", 2);
        MessageDao.insertOrUpdate(second);
        assertTrue(MessageDao.isMessageExist(second));
    }

    @Test
    public void aDeliveredMessageReachesTheAppAndCountsUnreadUntilRead() throws Exception {
        final List<Object> received = new ArrayList<>();
        Observer observer = new Observer() {
            @Override
            public void update(Observable o, Object data) {
                received.add(data);
            }
        };
        TimMessageDispatcher.getInstance().addObserver(observer);
        ChatService chat = new ChatService(peer, TIMConversationType.C2C);
        long unread = chat.getUnreadMessageNum();

        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText("在吗");
        message.addElement(elem);
        TIMManager.getInstance().deliverMessage(peer, me, message);
        AppLauncher.settle(300);
        TimMessageDispatcher.getInstance().deleteObserver(observer);

        assertTrue("the app's relay did not get the message", received.contains(message));
        assertFalse(message.isSelf());
        assertEquals(peer, message.getConversation().getPeer());
        assertEquals(unread + 1, chat.getUnreadMessageNum());

        chat.markRead();
        assertEquals(0, chat.getUnreadMessageNum());
    }

    @Test
    public void aMessageWhileOnHomeShowsTheBannerWhoseTapOpensTheChatAndInTheBackgroundANotification() throws Exception {
        ServiceController<IMEventService> imService = startImService();
        StubServer.User xiaoyu = null;
        for (StubServer.User u : server.allUsers()) if ("小雨".equals(u.p.get("nickname"))) xiaoyu = u;
        assertNotNull(xiaoyu);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("location", "first")).setup();
        AppLauncher.settle(1000);
        int shown = windowViews().size();

        TIMManager.getInstance().deliverMessage(xiaoyu.id, me, text("周末去看电影吗"));
        AppLauncher.settle(500);
        List<View> views = windowViews();
        assertEquals("no banner", shown + 1, views.size());
        View banner = views.get(views.size() - 1);
        // her card is not cached yet: the banner names her by her id and fetches the card
        assertNotNull(AppLauncher.find(banner, xiaoyu.id));
        assertNotNull(AppLauncher.find(banner, "周末去看电影吗"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Rect content = new Rect();
        banner.findViewById(R.id.pop_view_content_view).getGlobalVisibleRect(content);
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, content.centerX(), content.centerY(), 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, content.centerX(), content.centerY(), 0));
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MiChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(xiaoyu.id, ((OtherUserInfoReqParam) chat.getParcelableExtra("personal_info")).userid);
        assertEquals(shown, windowViews().size());

        // the app goes to the background: the next message raises a notification
        home.pause().stop();
        splash.pause().stop();
        TIMManager.getInstance().deliverMessage(xiaoyu.id, me, text("睡了吗"));
        AppLauncher.settle(500);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(1);
        assertNotNull("no notification", notification);
        assertEquals("小雨", shadowOf(notification).getContentTitle().toString());
        assertEquals("睡了吗", shadowOf(notification).getContentText().toString());
        imService.destroy();
    }

    @Test
    public void messagesArrivingOnTheMessagesTabShowInTheSessionListAndCountOnTheTab() throws Exception {
        ServiceController<IMEventService> imService = startImService();
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) c.setReadMessage();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("location", "message");
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        HomeActivity home = screen.get();
        AppLauncher.settle(1500);

        TIMManager.getInstance().deliverMessage(peer, me, text("在吗"));
        AppLauncher.settle(500);
        assertNotNull("no session row", AppLauncher.find(home.getWindow().getDecorView(), "在吗"));
        assertEquals("1", tabCount(home));
        TIMManager.getInstance().deliverMessage(peer, me, text("人呢"));
        AppLauncher.settle(500);
        View row = AppLauncher.find(home.getWindow().getDecorView(), "人呢");
        String count = tabCount(home);
        screen.pause().stop().destroy();
        imService.destroy();
        assertNotNull("the row kept the old message", row);
        assertEquals("2", count);
    }

    @Test
    public void aSessionOfAPeerWhoseCardIsNotCachedYetShowsHerNameOnceFetched() throws Exception {
        // a message the IM client kept while the app was away
        TIMManager.getInstance().deliverMessage(peer, me, text("你好"));
        AppLauncher.settle(300);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("location", "message");
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        AppLauncher.settle(1500);
        View name = AppLauncher.find(screen.get().getWindow().getDecorView(), server.user(peer).p.get("nickname"));
        screen.pause().stop().destroy();
        assertNotNull("the row names the peer by her id", name);
    }

    @Test
    public void aChatOpenedByThePeersIdAloneIsTitledWithHerCachedName() throws Exception {
        OtherUserInfoStore.fetchOtherUserInfo(peer);
        for (int i = 0; i < 50 && OtherUserInfoStore.queryOtherUserInfo(peer) == null; i++) AppLauncher.settle(100);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ChatNavigation.openChatByUserId(peer, "conversation");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MiChatActivity> screen = Robolectric.buildActivity(MiChatActivity.class, opened).setup();
        String title = screen.get().tvNickname.getText().toString();
        screen.pause().stop().destroy();
        assertEquals(server.user(peer).p.get("nickname"), title);
    }

    @Test
    public void aChatOpenedFromTheSessionListCountsOnTheTabAgainOnceClosed() throws Exception {
        ServiceController<IMEventService> imService = startImService();
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) c.setReadMessage();
        TIMManager.getInstance().deliverMessage(peer, me, text("在吗"));
        AppLauncher.settle(300);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("location", "message");
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        HomeActivity home = screen.get();
        AppLauncher.settle(1500);
        View row = AppLauncher.find(home.getWindow().getDecorView(), "在吗");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        row.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(MiChatActivity.class, opened).setup().pause().stop().destroy();

        TIMManager.getInstance().deliverMessage(peer, me, text("人呢"));
        AppLauncher.settle(500);
        String count = tabCount(home);
        screen.pause().stop().destroy();
        imService.destroy();
        assertEquals("1", count);
    }

    @Test
    public void aPicturePickedInTheChatGoesToThePeerAndShowsAsABubble() throws Exception {
        OtherUserInfoReqParam other = new OtherUserInfoReqParam();
        other.userid = peer;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiChatActivity.class).putExtra("personal_info", other);
        ActivityController<MiChatActivity> screen = Robolectric.buildActivity(MiChatActivity.class, intent).setup();
        MiChatActivity chat = screen.get();
        AppLauncher.settle(500);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff});

        ActivityNavigator2.openGallery(chat, MiChatActivity.REQUEST_GALLERY);
        Intent gallery = shadowOf(chat).getNextStartedActivity();
        ArrayList<LocalMedia> picked = new ArrayList<>(Collections.singletonList(new LocalMedia(picture.getPath(), 0)));
        shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureResultParser.EXTRA_RESULT_SELECTION, picked));
        AppLauncher.settle(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        TIMMessage sent = new ChatService(peer, TIMConversationType.C2C).getConversation().getLastMsgs(1).get(0);
        assertEquals(picture.getPath(), ((TIMImageElem) sent.getElement(0)).getPath());
        View bubble = chat.msg_listview.findViewById(R.id.michat_iv_msgitem_photo);
        assertNotNull("no picture bubble", bubble);
        // a tap opens the picture in the viewer
        bubble.performClick();
        Intent viewer = shadowOf(chat).getNextStartedActivity();
        screen.pause().stop().destroy();
        assertEquals(TrendsPhoPreViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(picture.getPath(), String.valueOf(((List<?>) viewer.getSerializableExtra("pictures")).get(0)));
    }

    /** The chat's gift panel: a finger opens it, picks 玫瑰 and sends it with 赠送. */
    @Test
    public void aGiftPickedInTheChatsGiftPanelIsSentWithItsSendButton() throws Exception {
        server.credit(me, 100);
        long balance = server.user(me).money;
        ActivityController<MiChatActivity> screen = openChat();
        View window = screen.get().getWindow().getDecorView();
        AppLauncher.tap(screen.get().ekBar.btn_sendgifts, window);
        AppLauncher.settle(300);
        View panel = screen.get().findViewById(R.id.ly_kvml);
        AppLauncher.tap(AppLauncher.find(panel, "玫瑰"), window);
        AppLauncher.tap(AppLauncher.find(panel, "赠送"), window);
        for (int i = 0; i < 30 && server.user(me).money == balance; i++) AppLauncher.settle(100);
        long left = server.user(me).money;
        screen.pause().stop().destroy();
        assertEquals(balance - 1, left);
    }

    @Test
    public void theChatsBackMarkShowsAPictureAndATapLeavesTheChat() throws Exception {
        MiChatActivity chat = openChat().get();
        assertNotNull("the back mark shows no picture", chat.ivBack.getDrawable());
        AppLauncher.tap(chat.ivBack, chat.getWindow().getDecorView());
        assertTrue(chat.isFinishing());
    }

    /** Two gifts from the peer at the same moment: each overlay goes when its own animation ends. */
    @Test
    public void twoGiftsArrivingTogetherLeaveNoOverlayBehind() throws Exception {
        ServiceController<IMEventService> imService = startImService();
        ActivityController<MiChatActivity> screen = openChat();
        ViewGroup content = screen.get().findViewById(android.R.id.content);
        int views = content.getChildCount();
        List<View> added = AppLauncher.recordAdded(content);
        for (int i = 0; i < 2; i++) {
            CustomGiftInfo gift = new CustomGiftInfo(server.baseUrl() + server.user(peer).p.get("headpho"), me, 1, "3", "咖啡", "0", "10");
            TIMManager.getInstance().deliverMessage(peer, me, new CustomMessage(gift).getTimMessage());
        }
        for (int i = 0; i < 50 && added.size() < 2; i++) AppLauncher.settle(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        int left = content.getChildCount();
        screen.pause().stop().destroy();
        imService.destroy();
        assertEquals("two gift overlays", 2, added.size());
        assertEquals("a gift's overlay stayed", views, left);
    }

    @Test
    public void whenTheNetworkComesBackALoggedOutImLogsInAgain() throws Exception {
        ServiceController<IMEventService> imService = startImService();
        ImClient.getInstance().logout();
        AppLauncher.settle(200);
        assertFalse(loggedIn());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        for (int i = 0; i < 30 && !loggedIn(); i++) AppLauncher.settle(100);
        imService.destroy();
        assertTrue("IM not logged in again", loggedIn());
    }

    /** The chat screen with the peer, opened as her card's 私信 opens it. */
    private ActivityController<MiChatActivity> openChat() throws InterruptedException {
        OtherUserInfoReqParam other = new OtherUserInfoReqParam();
        other.userid = peer;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiChatActivity.class).putExtra("personal_info", other);
        ActivityController<MiChatActivity> screen = Robolectric.buildActivity(MiChatActivity.class, intent).setup();
        AppLauncher.settle(1000);
        return screen;
    }

    /** The list row (a child of the chat's list) holding the text. */
    private static View rowOf(MiChatActivity chat, String text) {
        View v = AppLauncher.find(chat.msg_listview, text);
        while (v != null && v.getParent() != chat.msg_listview) v = (View) v.getParent();
        return v;
    }


    @Test
    public void aTextRefusedWhileImWasLoggedOutGoesOutWhenResent() throws Exception {
        ActivityController<MiChatActivity> screen = openChat();
        MiChatActivity chat = screen.get();
        ImClient.getInstance().logout();
        AppLauncher.settle(200);
        String text = "还在吗 " + System.nanoTime();
        chat.ekBar.getEtChat().setText(text);
        AppLauncher.settle(100);  // the send button shows in place of + once the field holds text
        AppLauncher.tap(chat.ekBar.getBtnSend(), chat.getWindow().getDecorView());
        AppLauncher.settle(300);
        View resend = rowOf(chat, text).findViewById(R.id.michat_ib_msgitem_resend);
        assertEquals(View.VISIBLE, resend.getVisibility());

        // with IM logged in again, 重发 sends it
        ImClient.getInstance().login();
        for (int i = 0; i < 30 && !loggedIn(); i++) AppLauncher.settle(100);
        AppLauncher.tap(resend, chat.msg_listview);
        AppLauncher.settle(300);
        List<TIMMessage> last = new ChatService(peer, TIMConversationType.C2C).getConversation().getLastMsgs(1);
        screen.pause().stop().destroy();
        assertTrue("not resent", !last.isEmpty() && last.get(0).getElement(0) instanceof TIMTextElem
                && text.equals(((TIMTextElem) last.get(0).getElement(0)).getText()));
    }

    @Test
    public void aSendRefusedBecauseImIsLoggedOutLogsImInAgain() throws Exception {
        ChatService chat = new ChatService(peer, TIMConversationType.C2C);
        ImClient.getInstance().logout();
        AppLauncher.settle(200);
        assertFalse(loggedIn());
        // the IM client refuses it (6014, not logged in)
        chat.sendMessage(new MessageBody("在吗"), null);
        for (int i = 0; i < 30 && !loggedIn(); i++) AppLauncher.settle(100);
        assertTrue("IM not logged in again", loggedIn());
    }

    /** A tap on the voice row of the message with this id; the bytes of the file the player was then handed. */
    private static String playedOnTap(MiChatActivity chat, String msgId) throws Exception {
        int row = ((ChatMessageAdapter2<?>) chat.msg_listview.getAdapter()).findPosition(msgId);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));  // the row takes no second tap within half a second
        AppLauncher.tap(chat.msg_listview.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.michat_tv_msgitem_message), chat.msg_listview);
        AppLauncher.settle(500);
        FileInputStream played = MediaPlayerManager.getInstance().getStream();
        assertNotNull("nothing reached the player", played);
        byte[] bytes = new byte[(int) played.getChannel().size()];
        played.getChannel().read(java.nio.ByteBuffer.wrap(bytes), 0);
        return new String(bytes, "UTF-8");
    }

    @Test
    public void aTapOnAVoiceRowHandsItsFileToThePlayerThePeersOnceDownloaded() throws Exception {
        // the peer's app uploads its recording and sends its address (a custom voice, 814)
        File recorded = new File(RuntimeEnvironment.getApplication().getCacheDir(), "peer.amr");
        Files.write(recorded.toPath(), "#!AMR peer".getBytes("UTF-8"));
        final String[] url = new String[1];
        new ImageUploader().upload("audio", recorded, "N", new DataCallback<ImageUrls2>() {
            @Override public void onSuccess(ImageUrls2 urls) { url[0] = urls.url; }
            @Override public void onFail(int code, String message) { }
        });
        for (int i = 0; i < 50 && url[0] == null; i++) AppLauncher.settle(100);
        ActivityController<MiChatActivity> screen = openChat();
        MiChatActivity chat = screen.get();
        TIMMessage voice = new CustomMessage(new CustomVoiceInfo(url[0], 3, recorded.getPath(), me)).getTimMessage();
        TIMManager.getInstance().deliverMessage(peer, me, voice);
        AppLauncher.settle(300);
        assertEquals("#!AMR peer", playedOnTap(chat, voice.getMsgId()));

        // my own voice plays from its file
        File mine = new File(RuntimeEnvironment.getApplication().getCacheDir(), "mine.amr");
        Files.write(mine.toPath(), "#!AMR mine".getBytes("UTF-8"));
        MessageVoiceBean bean = new MessageVoiceBean();
        bean.setDuration(2);
        bean.setFilePath(mine.getPath());
        bean.setTarget_id(peer);
        bean.setMsg_id(String.valueOf(System.nanoTime()));
        bean.setTimestamp(System.currentTimeMillis() / 1000);
        ChatMessageAdapter2<ChatMessage3> rows = (ChatMessageAdapter2<ChatMessage3>) chat.msg_listview.getAdapter();
        int shown = rows.getItemCount();
        MessageSender.getInstance().sendVoice(bean);
        for (int i = 0; i < 50 && rows.getItemCount() == shown; i++) AppLauncher.settle(100);
        AppLauncher.settle(300);
        String played = playedOnTap(chat, rows.getMessages().get(0).getMsg_id());
        screen.pause().stop().destroy();
        assertEquals("#!AMR mine", played);
    }

    @Test
    public void aVoiceWhoseUploadFailsStaysInTheChatAsFailed() throws Exception {
        ActivityController<MiChatActivity> screen = openChat();
        MiChatActivity chat = screen.get();
        File recorded = new File(RuntimeEnvironment.getApplication().getCacheDir(), "unsent.amr");
        Files.write(recorded.toPath(), "#!AMR unsent".getBytes("UTF-8"));
        MessageVoiceBean bean = new MessageVoiceBean();
        bean.setDuration(2);
        bean.setFilePath(recorded.getPath());
        bean.setTarget_id(peer);
        bean.setMsg_id(String.valueOf(System.nanoTime()));
        bean.setTimestamp(System.currentTimeMillis() / 1000);
        server.stop();  // the backend is out of reach, so the upload fails
        MessageSender.getInstance().sendVoice(bean);
        ChatMessageAdapter2<ChatMessage3> rows = (ChatMessageAdapter2<ChatMessage3>) chat.msg_listview.getAdapter();
        for (int i = 0; i < 50 && rows.findPosition(bean.getMsg_id()) < 0; i++) AppLauncher.settle(100);
        AppLauncher.settle(300);
        int row = rows.findPosition(bean.getMsg_id());
        screen.pause().stop().destroy();
        assertTrue("the voice left no row", row >= 0);
        assertEquals(3, rows.getMessage(row).getStatus());
    }

    @Test
    public void aVoiceDownloadCutOffMidwayReportsAnErrorAndLeavesNoFile() throws Exception {
        // a voice host whose connection drops after the first bytes of the file
        final java.net.ServerSocket host = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (java.net.Socket s = host.accept()) {
                java.io.BufferedReader request = new java.io.BufferedReader(new java.io.InputStreamReader(s.getInputStream(), "UTF-8"));
                while (!request.readLine().isEmpty()) { }
                s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\n#!AMR".getBytes("UTF-8"));
            } catch (Exception ignored) { }
        }).start();
        ChatMessage3 voice = new ChatMessage3();
        voice.setMsg_id("cut");
        voice.setSignature("http://127.0.0.1:" + host.getLocalPort() + "/voice/cut.mp3");
        final Integer[] error = new Integer[1];
        VoiceDownloader.getInstance().download(voice, new PermissionCallback() {
            @Override public void handlePermissionMessage(ChatMessage3 message, String path) { }
            @Override public void handlePermission(int code, ChatMessage3 data) { error[0] = code; }
        });
        for (int i = 0; i < 50 && error[0] == null; i++) AppLauncher.settle(100);
        host.close();
        assertNotNull("the download's end was never reported", error[0]);
        assertFalse(new File(new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice"), "cut.mp3").exists());
    }

    @Test
    public void aGreetingToDozensOfUsersDoesNotHoldTheAppAndReachesEach() throws Exception {
        ArrayList<String> users = new ArrayList<>();
        for (int i = 0; i < 30; i++) users.add("greeted" + i);
        Intent send = new Intent(RuntimeEnvironment.getApplication(), QuickSendServer.class)
                .putExtra(QuickSendServer.EXTRA_QUICK_SEND_TYPE, 4)
                .putStringArrayListExtra(QuickSendServer.EXTRA_QUICK_MANY_USER_LIST, users)
                .putExtra(QuickSendServer.EXTRA_QUICK_MANY_USER_TEXT, "你好呀");
        long start = System.currentTimeMillis();
        Robolectric.buildService(QuickSendServer.class, send).create().startCommand(0, 1);
        assertTrue("the main thread was held", System.currentTimeMillis() - start < 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        for (String user : users) {
            List<TIMMessage> last = new ChatService(user, TIMConversationType.C2C).getConversation().getLastMsgs(1);
            assertTrue(user + " got nothing", !last.isEmpty() && "你好呀".equals(((TIMTextElem) last.get(0).getElement(0)).getText()));
        }
    }

    @Test
    public void theResendButtonOfAVoiceLongStillSendingResendsIt() throws Exception {
        ActivityController<MiChatActivity> screen = openChat();
        MiChatActivity chat = screen.get();
        ChatMessageAdapter2<ChatMessage3> rows = (ChatMessageAdapter2<ChatMessage3>) chat.msg_listview.getAdapter();
        final List<ChatMessage3> resent = new ArrayList<>();
        rows.setOnMessageActionListener(resent::add);
        ChatMessage3 pending = row(peer, "pending" + System.nanoTime(), 1);
        pending.setTag(MessageDirection.CUSTOM);  // my voice, sent an hour ago and still sending
        pending.setLevel(1);
        pending.setStatus(1);
        pending.setTimestamp(System.currentTimeMillis() / 1000 - 3600);
        rows.addMessage(pending, true);
        AppLauncher.settle(300);
        View resend = chat.msg_listview.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.michat_ib_msgitem_resend);
        assertEquals(View.VISIBLE, resend.getVisibility());
        AppLauncher.tap(resend, chat.msg_listview);
        screen.pause().stop().destroy();
        assertEquals(Collections.singletonList(pending), resent);
    }

    /** The unread count shown on home's 消息 tab, "" when none shows. */
    private static String tabCount(HomeActivity home) {
        TextView badge = home.bottomCommonTabsIndicator.getMsgView(4);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** The views the app has put in windows of its own. */
    private static List<View> windowViews() {
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
    }

    private static TIMMessage text(String text) {
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        return message;
    }

    /** The IM service, started as the app's keep-alive starts it and run as the system runs it. */
    private static ServiceController<IMEventService> startImService() throws InterruptedException {
        MiChatApplication.instance().startIMService();
        Intent service;
        do service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (service != null && !IMEventService.class.getName().equals(service.getComponent().getClassName()));
        assertNotNull("the IM service was not started", service);
        ServiceController<IMEventService> controller = Robolectric.buildService(IMEventService.class, service).create().startCommand(0, 1);
        AppLauncher.settle(200);
        return controller;
    }
}
