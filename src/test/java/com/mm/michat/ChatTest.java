package com.mm.michat;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.mm.michat.app.ui.activity.SplashActivity2;
import com.tencent.TIMConversationType;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import stubserver.StubServer;
import unnamed.ChatMessageSender;
import unnamed.ChatService;
import unnamed.TimMessageDispatcher;
import unnamed.UserSession;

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

    /** Registers through the splash and waits until the app has logged the new user in to IM; picks another user as peer. */
    @Before
    public void registerAndLogIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server = new StubServer().start();
        Robolectric.buildActivity(SplashActivity2.class).setup();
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
}
