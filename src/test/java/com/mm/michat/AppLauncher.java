/*
 * Uses Robolectric to drive the app as a JUnit test. Each step lets the looper run, prints the
 * current screen, clicks "同意" on a new dialog, or else builds the next activity the current one
 * started. It stops after 12 steps, or once no activity has started after the first three. The
 * static helpers settle, find, tap, texts, recordAdded and registerThroughTheSplash are
 * package-visible so that other tests in the package can drive screens the same way.
 */
package com.mm.michat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.michat.app.ui.activity.SplashActivity2;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import unnamed.UserSession;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: the host. Starts the backend replacement, starts the manifest's launcher activity as a launcher would,
 * follows every activity the app starts next and prints each screen's class and visible texts. At the first-run privacy
 * prompt it answers as the user does (agree); the start permissions are granted as a device's user would. Its name matches none of surefire's patterns, so `mvn test` skips it;
 * run it with `mvn test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHostApplication.class)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The server is up before the first activity starts, and the finally block stops it even
        // when a step throws.
        StubServer server = new StubServer().start();
        try {
            Intent start = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            // setup runs create, start, resume and visible, as a real launch does.
            Activity current = Robolectric.buildActivity(SplashActivity2.class, start).setup().get();
            // Remembers the dialogs already handled, so a dialog that stays open is printed and
            // clicked only once.
            List<Dialog> answered = new ArrayList<>();
            for (int step = 0; step < 12; step++) {
                settle(1500);
                print(current, current.getWindow().getDecorView());
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Only the most recently shown dialog is checked, so an earlier one still open
                // behind it is not seen.
                if (dialog != null && dialog.isShowing() && !answered.contains(dialog)) {
                    print(dialog, dialog.getWindow().getDecorView());
                    answered.add(dialog);
                    View agree = find(dialog.getWindow().getDecorView(), "同意");
                    if (agree != null) {
                        agree.performClick();
                        // After the click, the next step settles and looks again before it checks
                        // for a started activity.
                        continue;
                    }
                }
                Intent next = shadowOf(current).getNextStartedActivity();
                if (next == null || next.getComponent() == null) {
                    // Steps 0 to 2 keep waiting for a slow start; from step 3 on, a step without a
                    // new activity ends the run.
                    if (step > 2) break;
                    continue;
                }
                // The next activity is built from the started intent, so its extras reach it; a
                // class outside Activity fails asCubclass with an exception.
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(cls, next).setup().get();
            }
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper while the app's background requests come back. */
    static void settle(long millis) throws InterruptedException {
        // Runs the main looper every 20 ms: 1500 ms gives about 75 rounds, plus one last run after
        // the time is up.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** A first launch with the privacy dialog agreed, until the device is registered as a new account; its user id. */
    static String registerThroughTheSplash() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(SplashActivity2.class).setup();
        // Polls up to 100 times with 100 ms of looper time each, about 10 s, clicking "同意"
        // whenever it is showing, until a user id exists.
        for (int i = 0; i < 100 && UserSession.getUserid().isEmpty(); i++) {
            settle(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            View agree = dialog == null || !dialog.isShowing() ? null : find(dialog.getWindow().getDecorView(), "同意");
            if (agree != null) agree.performClick();
        }
        // Fails the calling test if the splash never produced an account.
        Assert.assertFalse("not registered", UserSession.getUserid().isEmpty());
        return UserSession.getUserid();
    }

    private static void print(Object screen, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("[screen] " + screen.getClass().getName() + " " + texts);
    }

    private static void collect(View v, List<String> texts) {
        // A hidden or gone view skips its whole subtree, so only texts a user could see are
        // printed.
        if (v.getVisibility() != View.VISIBLE) return;
        // Texts are collected depth first, in child order; empty texts are skipped.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }

    /** The visible texts under a view, each followed by '|'. */
    static String texts(View v) {
        List<String> texts = new ArrayList<>();
        collect(v, texts);
        StringBuilder b = new StringBuilder();
        // Each text gets a trailing '|': "A" and "B" give "A|B|".
        for (String t : texts) b.append(t).append('|');
        return b.toString();
    }

    /** The views added to the group from now on (an overlay that comes and goes between two looks). */
    static List<View> recordAdded(ViewGroup group) {
        final List<View> added = new ArrayList<>();
        // This replaces any hierarchy listener already set on the group. Removals are ignored, so
        // the list still holds views that were removed again.
        group.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override public void onChildViewAdded(View parent, View child) { added.add(child); }
            @Override public void onChildViewRemoved(View parent, View child) { }
        });
        return added;
    }

    /** A finger's tap at the middle of v (scrolled into view first): down and up dispatched to its ancestor {@code within}, as a touch arrives there. */
    static void tap(View v, View within) {
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);  // scrolled into view, as a finger finds it
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        // within must be an ancestor of v. Each level adds its left offset minus its parent's
        // scroll: a view 100 wide at left 30 in an unscrolled parent, which sits at left 40 in
        // within scrolled by 10, gives x = 50 + 30 + 40 - 10 = 110.
        for (View c = v; c != within; c = (View) c.getParent()) {
            x += c.getLeft() - ((View) c.getParent()).getScrollX();
            y += c.getTop() - ((View) c.getParent()).getScrollY();
        }
        long now = android.os.SystemClock.uptimeMillis();
        within.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up come 50 ms apart at the same point, so they count as a click, not a long
        // press or a drag.
        within.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Runs the looper so the click's posted handlers run before the caller looks again.
        ShadowLooper.idleMainLooper();
    }

    static View find(View v, String text) {
        // Matches the exact text of the first TextView in depth-first order, visible or not;
        // returns null when none matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
