/*
 * Runs the app's own API classes under Robolectric against a StubServer that is started before
 * each test and stopped after it, with the user registered through the splash first. Each call
 * hands its result to a one-slot array through into(), and await() runs the main looper until that
 * slot fills, so replies delivered on the main thread are seen. A failure is stored as a "failed
 * code message" string, so a type check on the awaited value catches it. The server's own records
 * are then read directly to check what each call changed.
 */
package com.mm.michat;


import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.personal.model.PersonalInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import stubserver.StubServer;
import unnamed.AccountApi;
import unnamed.DataCallback;
import unnamed.GiftApi2;
import unnamed.RandomUserRequest;
import unnamed.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's own API classes against the backend replacement: a registered user reads a profile, follows, sends a gift. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHostApplication.class)
public class BackendTest {
    private StubServer server;

    @Before
    public void registerThroughTheSplash() throws Exception {
        server = new StubServer().start();
        AppLauncher.registerThroughTheSplash();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Waits for a callback's result, running the main looper that delivers it. */
    private static <T> T await(Object[] box) throws InterruptedException {
        // Polls at most 100 times with 50 ms settles, about five seconds in all, and stops as soon
        // as the slot is non-null; a callback that never fires leaves it null, and the assertion
        // below fails.
        for (int i = 0; i < 100 && box[0] == null; i++) AppLauncher.settle(50);
        assertNotNull("no reply", box[0]);
        @SuppressWarnings("unchecked") T t = (T) box[0];
        return t;
    }

    /**
     * Success stores the data and failure stores a string, so the slot is non-null either way and
     * await() returns in both cases.
     */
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

    @Test
    public void aRegisteredUserReadsTheProfileFollowsAndSendsAGift() throws Exception {
        String me = UserSession.getUserid();
        assertNotNull(server.user(me));

        Object[] profile = {null};
        new AccountApi().fetchPersonalInfo(new PersonalInfo(), into(profile));
        assertEquals(server.user(me).p.get("nickname"), ((PersonalInfo) await(profile)).nickname);

        StubServer.User other = null;
        // The last user other than the signed-in one with the nickname 小雨 is kept; the test relies
        // on the seeded users including one.
        for (StubServer.User u : server.allUsers()) if (!u.id.equals(me) && "小雨".equals(u.p.get("nickname"))) other = u;
        Object[] follow = {null};
        new RandomUserRequest().follow("test", other.id, into(follow));
        await(follow);
        assertTrue(server.follows(me, other.id));

        // The credit comes before the balances are read, so the only change expected afterwards is
        // the gift's.
        server.credit(me, 100);
        long money = server.user(me).money, charm = other.charm;
        Object[] gift = {null};
        new GiftApi2().sendGiftRecordShort(me, other.id, "1", "3", "0", "0", into(gift));
        assertTrue(String.valueOf(gift[0]), await(gift) instanceof SendGiftBean);
        // The gift call passes "3", so the sender's money must fall by 3 and the receiver's charm
        // rise by 3; charm is read from the User object taken before the call, so the server must
        // update that same object.
        assertEquals(money - 3, server.user(me).money);
        assertEquals(charm + 3, other.charm);
    }
}
