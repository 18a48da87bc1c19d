/*
 * Robolectric tests of the fan-medal pages: each test registers a fresh user against a new
 * StubServer, buys gifts in 小雨's room through giveInXiaoyusRoom, then opens the medal list or a
 * medal link and checks what the page shows and what the server stores. Page loads and server
 * writes are asynchronous, so each check polls with AppLauncher.settle before it asserts.
 */
package com.mm.michat;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.ui.activity.HonorsDetailByIdActivity;
import com.mm.michat.zego.ui.MineMedalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;
import unnamed.DataCallback;
import unnamed.GiftApi2;
import unnamed.RechargeHelper;
import unnamed.UrlHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My fan medals (MineMedalActivity): the medals earned by gifts in anchors' rooms, and the auto-wear switch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHostApplication.class)
public class MedalTest {
    private StubServer server;
    private String me;

    @Before
    public void registerThroughTheSplash() throws Exception {
        server = new StubServer().start();
        me = AppLauncher.registerThroughTheSplash();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Gifts in 小雨's room (fan club 雨滴) earn her medal; the live room's "了解勋章" opens the list that shows it. */
    @Test
    public void aGiftInAnAnchorsRoomEarnsHerMedalAndTheSwitchIsStored() throws Exception {
        // two coffees (10 coins each)
        giveInXiaoyusRoom("3", "2");

        // Starts the medal list from the application context; the next started intent on the
        // application shadow is then used to build the activity.
        RechargeHelper.showMedalInfo(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MineMedalActivity medals = (MineMedalActivity) Robolectric.buildActivity(MineMedalActivity.class, intent).setup().get();
        // Waits until the adapter holds the medal list sent by the server.
        for (int i = 0; i < 50 && medals.recycler_view.getAdapter().getItemCount() == 0; i++) AppLauncher.settle(100);
        assertEquals(1, medals.recycler_view.getAdapter().getItemCount());
        AppLauncher.settle(100);
        // The extra settle lets the first row be laid out before it is read.
        View row = medals.recycler_view.getRecyclerView().getChildAt(0);
        assertNotNull(AppLauncher.find(row, "小雨"));
        assertNotNull(AppLauncher.find(row, "雨滴"));
        assertNotNull("fan value 20 towards level 2 at 100", AppLauncher.find(row, "20/100"));
        // Auto-wear starts on for a new user.
        assertTrue(medals.sb_auto.isChecked());

        // Clicking the row flips the switch and sends the auth_wear_medal setting, which the
        // server must store as "0".
        medals.findViewById(R.id.ll_auto).performClick();
        for (int i = 0; i < 50 && !"0".equals(server.user(me).settings.get("auth_wear_medal")); i++) AppLauncher.settle(100);
        assertEquals("0", server.user(me).settings.get("auth_wear_medal"));
        assertFalse(medals.sb_auto.isChecked());
    }

    /** A medal link (in://medallight with a user and a medal, 小雨's) opens that medal's page with its name and the user's progress. */
    @Test
    public void aMedalLinkOpensTheMedalsPageWithItsDetail() throws Exception {
        // a lollipop (5 coins): half of the day's 10 that earns her medal
        StubServer.User anchor = giveInXiaoyusRoom("2", "1");
        // The medal is named by the anchor's id in the medal_id parameter.
        UrlHandler.handleUrl("in://medallight?userid=" + me + "&medal_id=" + anchor.id, RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HonorsDetailByIdActivity.class.getName(), intent.getComponent().getClassName());
        HonorsDetailByIdActivity page = Robolectric.buildActivity(HonorsDetailByIdActivity.class, intent).setup().get();
        AppLauncher.settle(300);
        ViewGroup container = page.findViewById(R.id.layout_honors_fragment);
        assertNotNull("no medal detail", container.findViewById(R.id.iv_honors));
        String shown = AppLauncher.texts(container);
        // texts ends every view's text with "|", so "雨滴|" matches a view whose text ends with the
        // club name; 5 of the 10 needed coins gives 50%.
        assertTrue(shown, shown.contains("雨滴|") && shown.contains("完成进度 50%"));
        AppLauncher.tap(page.findViewById(R.id.iv_title_goback), page.getWindow().getDecorView());
        // A tap on the back mark must finish the page.
        assertTrue("a finger on the back mark did not leave the page", page.isFinishing());
    }

    /** The room send GiftSender makes: count of a gift to 小雨 (fan club 雨滴) in her room; 小雨. */
    private StubServer.User giveInXiaoyusRoom(String giftId, String count) throws Exception {
        StubServer.User anchor = null;
        // Picks the seeded user with the nickname 小雨; the test needs her to exist.
        for (StubServer.User u : server.allUsers()) if ("小雨".equals(u.p.get("nickname"))) anchor = u;
        // Opens her room on the server; the room id it returns goes into the send call.
        String roomId = server.openRoomOf(anchor.id);
        // 100 coins cover both callers: 2 × 10 for coffees and 1 × 5 for a lollipop.
        server.credit(me, 100);
        // A one-element array lets the anonymous callback hand its result back to the polling
        // loop.
        final Object[] sent = {null};
        new GiftApi2().sendGiftToRoom(anchor.id, giftId, count, "0", "0", roomId, "", new DataCallback<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean data) {
                sent[0] = data;
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure stores the message, so the assert below fails with the server's text
                // instead of a bare timeout.
                sent[0] = msg;
            }
        });
        for (int i = 0; i < 50 && sent[0] == null; i++) AppLauncher.settle(100);
        // Passes only if onSuccess ran with a SendGiftBean; a null or a message string fails.
        assertTrue(String.valueOf(sent[0]), sent[0] instanceof SendGiftBean);
        return anchor;
    }
}
