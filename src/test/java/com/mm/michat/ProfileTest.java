/*
 * Robolectric tests that open another user's profile screen and check that its follow button and
 * block menu change the relationship stored on a StubServer. Setup registers a user and picks a
 * target that is not yet followed or blocked, so each action starts from a known false state. Each
 * test then polls the server until the change lands.
 */
package com.mm.michat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.home.ui.activity.OtherUserInfoActivity;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home jobs on another user's profile screen, opened as UserInfoNavigator opens it, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHostApplication.class)
public class ProfileTest {
    private StubServer server;
    private String me;
    /**
     * Chosen in setup. If several users qualify, the last matching one in allUsers() wins.
     */
    private StubServer.User other;

    @Before
    public void registerThroughTheSplash() throws Exception {
        server = new StubServer().start();
        me = AppLauncher.registerThroughTheSplash();
        for (StubServer.User u : server.allUsers()) {
            String nick = u.p.get("nickname");
            // The target must have a non-empty nickname and must not already be followed or
            // blocked by me; otherwise the follow and block assertions could pass without any
            // click.
            if (!u.id.equals(me) && nick != null && !nick.isEmpty() && !server.follows(me, u.id) && !server.blocked(me, u.id)) other = u;
        }
        // Fails in setup itself when the server offers no such user, instead of failing later with
        // a null target.
        assertNotNull(other);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the profile with the extra UserInfoNavigator.openUserInfo(context, userid) passes, and waits out its 2 s delayed load. */
    private Activity openProfile() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserInfoActivity.class).putExtra("userid", other.id);
        Activity profile = Robolectric.buildActivity(OtherUserInfoActivity.class, intent).setup().get();
        // Waiting 2500 ms leaves 500 ms past the delayed load for its reply to reach the screen
        // before any button is pressed.
        AppLauncher.settle(2500);
        return profile;
    }

    @Test
    public void theProfilesFollowButtonFollows() throws Exception {
        Activity profile = openProfile();

        profile.findViewById(R.id.dcb_lady_followuser).performClick();
        // The follow request is asynchronous, so the loop polls up to 50 × 100 ms for the server
        // to record it.
        for (int i = 0; i < 50 && !server.follows(me, other.id); i++) AppLauncher.settle(100);
        assertTrue(server.follows(me, other.id));
        // The button's label also switches to 已关注 once the follow succeeds.
        assertEquals("已关注", ((TextView) profile.findViewById(R.id.dcb_lady_followuser)).getText().toString());
    }

    @Test
    public void theProfileMenuBlocksTheUserAfterConfirmation() throws Exception {
        Activity profile = openProfile();
        profile.findViewById(R.id.iv_more).performClick();
        AppLauncher.settle(100);
        // Pressing iv_more opens a menu sheet, which at this point is the most recent dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        View block = AppLauncher.find(sheet.getWindow().getDecorView(), "拉入黑名单");
        assertNotNull("no block item in the menu", block);
        block.performClick();
        AppLauncher.settle(100);
        // Tapping the block item opens a second dialog, and getLatestDialog now returns that
        // confirmation instead of the sheet.
        Dialog confirm = ShadowDialog.getLatestDialog();
        View ok = AppLauncher.find(confirm.getWindow().getDecorView(), "确认");
        assertNotNull("no confirmation", ok);
        // The block must not reach the server before 确认 is pressed; this line proves the
        // confirmation step comes first.
        assertFalse(server.blocked(me, other.id));
        ok.performClick();
        for (int i = 0; i < 50 && !server.blocked(me, other.id); i++) AppLauncher.settle(100);
        assertTrue(server.blocked(me, other.id));
    }
}
