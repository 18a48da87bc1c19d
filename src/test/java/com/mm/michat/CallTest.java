package com.mm.michat;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.mm.michat.app.ui.activity.SplashActivity2;
import com.mm.michat.trtc.callaudio.ui.TRTCAudioCallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import unnamed.AccountApi;
import unnamed.ChatRouter;
import unnamed.DataCallback;
import unnamed.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Placing a call through the app's own router: the backend's call notice, the call screen, the backend's call check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHostApplication.class)
public class CallTest {
    private StubServer server;

    @Before
    public void registerThroughTheSplash() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server = new StubServer().start();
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
        server.stop();
    }

    @Test
    public void aVoiceCallFromTheRouterOpensTheCallScreenAndTheBackendKnowsTheCall() throws Exception {
        String me = UserSession.getUserid();
        StubServer.User peer = null;
        for (StubServer.User u : server.allUsers()) if (!u.id.equals(me) && "1".equals(u.p.get("canvoice"))) peer = u;
        assertNotNull("no user takes voice calls", peer);
        server.credit(me, 1000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        ChatRouter.startCall(RuntimeEnvironment.getApplication(), ChatRouter.TYPE_AUDIO, peer.id, "test", "0",
                peer.p.get("nickname"), peer.p.get("headpho"));
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            AppLauncher.settle(50);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no call screen started", started);
        assertEquals(TRTCAudioCallActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(peer.id, started.getStringExtra("TargetId"));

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
        String body = String.valueOf(check[0]);
        assertTrue(body, body.contains("\"from_userid\":\"" + me + "\""));
        assertTrue(body, body.contains("\"to_userid\":\"" + peer.id + "\""));
    }
}
