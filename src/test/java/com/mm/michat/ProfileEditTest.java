/*
 * Robolectric tests that drive the editors and gift shop reached from the user's own profile
 * pages, then read the results back from a StubServer. Each test gets a fresh server and a user
 * newly registered through the splash screen, and the server is stopped afterwards. Each test
 * builds the screen from an Intent carrying the extras the app would pass, then clicks through it.
 * Because replies arrive asynchronously, each test polls with AppLauncher.settle until the
 * expected change appears. It then checks both the server's stored state and what the screen shows
 * or returns.
 */
package com.mm.michat;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;

import com.mm.michat.home.ui.activity.GiftShopActivity;
import com.mm.michat.home.ui.fragment.ChooseGiftCountDialog;
import com.mm.michat.personal.ui.activity.MyKnapsack;
import com.mm.michat.personal.ui.activity.SetNicknameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;
import unnamed.UrlHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The own profile's editors and the gift shop, as the profile pages open them, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHostApplication.class)
public class ProfileEditTest {
    /**
     * A new instance is started for every test, so balances, nicknames and the user list never
     * carry over between tests.
     */
    private StubServer server;
    /**
     * Id of the user registered in setup; server.user(me) uses it to read that user's stored
     * fields and balance.
     */
    private String me;

    @Before
    public void registerThroughTheSplash() throws Exception {
        // The server is started first so that the splash registration on the next line runs
        // against it.
        server = new StubServer().start();
        me = AppLauncher.registerThroughTheSplash();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theNicknameEditorSavesTheProfileField() throws Exception {
        // The "content" extra fills the editor's input field, as the first assertion confirms.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetNicknameActivity.class).putExtra("content", "旧名字");
        SetNicknameActivity editor = Robolectric.buildActivity(SetNicknameActivity.class, intent).setup().get();
        EditText input = editor.etInput;
        assertEquals("旧名字", input.getText().toString());
        // The clear button shows while the field holds text, and tapping it hides the button
        // again.
        assertEquals(View.VISIBLE, editor.clearNumberImageView.getVisibility());
        AppLauncher.tap(editor.clearNumberImageView, editor.getWindow().getDecorView());
        assertEquals(View.GONE, editor.clearNumberImageView.getVisibility());

        input.setText("新名字");
        // right_1_click submits the text, and the loop then waits up to 50 × 100 ms for the editor
        // to finish.
        editor.right_1_click();
        for (int i = 0; i < 50 && !editor.isFinishing(); i++) AppLauncher.settle(100);
        assertTrue("the editor did not close", editor.isFinishing());
        // Both sides are checked: the nickname stored on the server and the "content" extra handed
        // back to the screen that opened the editor.
        assertEquals("新名字", server.user(me).p.get("nickname"));
        assertEquals("新名字", shadowOf(editor).getResultIntent().getStringExtra("content"));
    }

    @Test
    public void theGiftShopShowsTheServersGiftGroups() throws Exception {
        StubServer.User other = null;
        // Every user except me is a candidate recipient, and the last one in allUsers() wins; the
        // shop is opened for that user's "userid".
        for (StubServer.User u : server.allUsers()) if (!u.id.equals(me)) other = u;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftShopActivity.class).putExtra("userid", other.id);
        Activity shop = Robolectric.buildActivity(GiftShopActivity.class, intent).setup().get();
        // The pager gets its adapter only after the gift groups arrive. The loop polls up to 5 s,
        // and the extra 500 ms lets the pages lay out the price labels.
        for (int i = 0; i < 50 && ((ViewPager) shop.findViewById(R.id.vp_giftshop)).getAdapter() == null; i++) AppLauncher.settle(100);
        AppLauncher.settle(500);
        ViewPager pages = shop.findViewById(R.id.vp_giftshop);
        assertNotNull("no gift groups", pages.getAdapter());
        assertTrue(pages.getAdapter().getCount() > 0);
        assertTrue("no gift price shown", showsPrice(shop.getWindow().getDecorView()));
    }

    @Test
    public void aGiftPickedInTheShopIsSentFromItsCountDialog() throws Exception {
        StubServer.User other = null;
        for (StubServer.User u : server.allUsers()) if (!u.id.equals(me)) other = u;
        // A balance of exactly 100 makes the debit exact: the assertion below expects 100 → 99
        // after one send from the count dialog.
        server.user(me).money = 100;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftShopActivity.class).putExtra("userid", other.id);
        GiftShopActivity shop = Robolectric.buildActivity(GiftShopActivity.class, intent).setup().get();
        // Waits for a view whose text is 玫瑰 to appear in the shop's view tree.
        for (int i = 0; i < 50 && AppLauncher.find(shop.getWindow().getDecorView(), "玫瑰") == null; i++) AppLauncher.settle(100);
        View cell = AppLauncher.find(shop.getWindow().getDecorView(), "玫瑰");
        while (!cell.isClickable()) cell = (View) cell.getParent();
        cell.performClick();
        AppLauncher.settle(100);
        ChooseGiftCountDialog count = null;
        // The count dialog is found by type among the shop's fragments; if several match, the last
        // one wins.
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) if (f instanceof ChooseGiftCountDialog) count = (ChooseGiftCountDialog) f;
        assertNotNull("no count dialog", count);
        count.getView().findViewById(R.id.rb_commitsend).performClick();
        // The send is asynchronous, so the loop polls until the balance leaves 100.
        for (int i = 0; i < 50 && server.user(me).money == 100; i++) AppLauncher.settle(100);
        assertEquals(99, server.user(me).money);
    }

    @Test
    public void theKnapsackLinkOpensTheBag() throws Exception {
        // A bare Activity is enough as the context for handleUrl, and its shadow records the
        // Intent that the link starts.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        UrlHandler.handleUrl("in://supreme_knapsack", home);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MyKnapsack.class.getName(), next.getComponent().getClassName());
        Activity bag = Robolectric.buildActivity(MyKnapsack.class, next).setup().get();
        for (int i = 0; i < 50 && ((ViewPager) bag.findViewById(R.id.viewPager)).getAdapter() == null; i++) AppLauncher.settle(100);
        // The bag screen is expected to show exactly one page once its adapter is set.
        assertEquals(1, ((ViewPager) bag.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    /**
     * Depth-first search of the view tree. It returns true at the first shown TextView whose whole
     * text is digits followed by 聊币, so "12聊币" matches but "12 聊币" and "价格12聊币" do not. Views
     * hidden themselves or through an ancestor fail isShown and are skipped.
     */
    private static boolean showsPrice(View v) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().matches("\\d+聊币")) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (showsPrice(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }
}
