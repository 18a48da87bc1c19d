package com.mm.michat;

import android.Manifest;
import android.app.Dialog;
import android.view.View;

import com.mm.michat.app.ui.activity.SplashActivity2;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveListReqParam;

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
import unnamed.ApiResponse2;
import unnamed.DataCallback;
import unnamed.LiveApi;
import unnamed.LiveChatManager;
import unnamed.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live rooms through the app's own calls: an anchor opens a room, the live list shows it, a join adds the member. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHostApplication.class)
public class LiveRoomTest {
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

    /** Waits for a callback's result, running the main looper that delivers it. */
    private static <T> T await(Object[] box) throws InterruptedException {
        for (int i = 0; i < 100 && box[0] == null; i++) AppLauncher.settle(50);
        assertNotNull("no reply", box[0]);
        @SuppressWarnings("unchecked") T t = (T) box[0];
        return t;
    }

    private static <T> DataCallback<T> into(final Object[] box) {
        return new DataCallback<T>() {
            @Override
            public void onSuccess(T data) {
                box[0] = data;
            }

            @Override
            public void onFail(int code, String message) {
                box[0] = "failed " + code + " " + message;
            }
        };
    }

    /** The room of this anchor in the list the live tab fetches (LiveListFragment's call), or null. */
    private static LiveListInfo listedRoomOf(String anchor) throws InterruptedException {
        Object[] list = {null};
        LiveApi.getInstance().getLiveList("new", new LiveListReqParam(), 0, into(list));
        Object reply = await(list);
        assertTrue(String.valueOf(reply), reply instanceof LiveListReqParam);
        LiveListReqParam page = (LiveListReqParam) reply;
        if (page.alldataList == null) return null;
        for (LiveListInfo info : page.alldataList) if (anchor.equals(info.anchor)) return info;
        return null;
    }

    @Test
    public void anOpenedRoomIsListedAndAJoinAddsTheMember() throws Exception {
        String me = UserSession.getUserid();
        assertEquals(null, listedRoomOf(me));

        // as AnchorAuthResultActivity opens the anchor's room
        Object[] created = {null};
        LiveApi.getInstance().createRoom(me, me, "", "", "", "1", into(created));
        String roomId = await(created);
        assertTrue(roomId, !roomId.startsWith("failed"));

        LiveListInfo listed = listedRoomOf(me);
        assertNotNull("the opened room is not in the live list", listed);
        assertEquals(roomId, listed.room_id);
        assertEquals("0", listed.look_num);

        Object[] joined = {null};
        LiveChatManager.getInstance().requestJoinRoom(listed.room_id, me, UserSession.getUserName(), "", "", into(joined));
        Object reply = await(joined);
        assertTrue(String.valueOf(reply), reply instanceof ApiResponse2);
        assertEquals(ApiResponse2.SUCCESS, ((ApiResponse2) reply).getErrno());

        assertEquals("1", listedRoomOf(me).look_num);
    }
}
