/*
 * Drives the gift sheet and the gift store against a fresh StubServer per test, started before the
 * user registers through the splash and stopped afterwards. Each test picks another server user
 * and opens a screen. It waits for asynchronous content in up to 50 steps of
 * AppLauncher.settle(100), taps, then polls the server balance until it moves. The tests check
 * three results: the debit matching the receiver's charm gain, a PayMoneyActivity start when there
 * is no credit, and the store's shown money matching the server.
 */
package com.mm.michat;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mm.framework.base.BaseHintActivity;
import com.mm.michat.home.ui.fragment.CommonBottomGiftDialog;
import com.mm.michat.personal.ui.activity.PayMoneyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;
import unnamed.PickerDialogFactory;
import unnamed.RechargeHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A gift to a user from the bottom gift sheet (as RechargeHelper.sendGift opens it), against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHostApplication.class)
public class GiftToUserTest {
    private StubServer server;
    private String me;

    @Before
    public void registerThroughTheSplash() throws Exception {
        // Started before registering, since every test later looks the registered id up with
        // server.user(me).
        server = new StubServer().start();
        me = AppLauncher.registerThroughTheSplash();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aGiftFromTheSheetDebitsMeAndCreditsTheReceiver() throws Exception {
        StubServer.User other = null;
        // Keeps the last user in allUsers whose id is not mine; if the server holds only me, other
        // stays null and the next read of other.charm throws.
        for (StubServer.User u : server.allUsers()) if (!u.id.equals(me)) other = u;
        // Credits exactly 1000 so the poll below can detect the debit by the balance no longer
        // being 1000.
        server.credit(me, 1000);
        long charmBefore = other.charm;
        BaseHintActivity chat = Robolectric.buildActivity(BaseHintActivity.class).setup().get();
        RechargeHelper.sendGift(chat, other.id, "", PickerDialogFactory.messageType, 0);
        AppLauncher.settle(300);
        // The sheet is found by the tag "CommonBottomGiftDialog", so sendGift must have added it
        // under that tag.
        CommonBottomGiftDialog sheet = (CommonBottomGiftDialog) chat.getSupportFragmentManager().findFragmentByTag("CommonBottomGiftDialog");
        View root = sheet.getDialog().getWindow().getDecorView();
        RecyclerView grid = null;
        // firstGrid only returns a RecyclerView that already has children, so this waits up to 50
        // × 100 ms for gift cells to be laid out.
        for (int i = 0; i < 50 && grid == null; i++) {
            AppLauncher.settle(100);
            grid = firstGrid(root);
        }
        assertNotNull("no gifts shown", grid);
        // Clicking the first cell selects that gift; the send button then sends it.
        grid.getChildAt(0).performClick();
        sheet.btn_gift_send.performClick();
        // If the balance never leaves 1000, spent is 0 and the next assertion fails with "nothing
        // debited".
        for (int i = 0; i < 50 && server.user(me).money == 1000; i++) AppLauncher.settle(100);
        long spent = 1000 - server.user(me).money;
        assertTrue("nothing debited", spent > 0);
        // other is not fetched again, so this compares against the User object taken before the
        // send; e.g. balance 1000 → 990 gives spent 10, and charm must rise by exactly 10.
        assertEquals(charmBefore + spent, other.charm);
        AppLauncher.settle(300);
        // After a successful send the button is expected to switch to its combo label starting
        // with "连击".
        assertTrue("no combo shown", sheet.btn_gift_send.getText().toString().startsWith("连击"));
    }

    @Test
    public void withoutCoinsTheGiftGoesToTheRechargePage() throws Exception {
        StubServer.User other = null;
        for (StubServer.User u : server.allUsers()) if (!u.id.equals(me)) other = u;
        // No credit is added here, unlike the first test, so the send is expected to stop at the
        // recharge page.
        long charmBefore = other.charm;
        BaseHintActivity chat = Robolectric.buildActivity(BaseHintActivity.class).setup().get();
        RechargeHelper.sendGift(chat, other.id, "", PickerDialogFactory.messageType, 0);
        AppLauncher.settle(300);
        CommonBottomGiftDialog sheet = (CommonBottomGiftDialog) chat.getSupportFragmentManager().findFragmentByTag("CommonBottomGiftDialog");
        RecyclerView grid = null;
        for (int i = 0; i < 50 && grid == null; i++) {
            AppLauncher.settle(100);
            grid = firstGrid(sheet.getDialog().getWindow().getDecorView());
        }
        grid.getChildAt(0).performClick();
        sheet.btn_gift_send.performClick();
        android.content.Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            AppLauncher.settle(100);
            // Takes the first activity started after the send, which must be PayMoneyActivity
            // itself.
            next = org.robolectric.Shadows.shadowOf(chat).getNextStartedActivity();
        }
        assertNotNull("no recharge page", next);
        assertEquals(PayMoneyActivity.class.getName(), next.getComponent().getClassName());
        // Unchanged charm shows that no gift reached the receiver.
        assertEquals(charmBefore, other.charm);
    }

    @Test
    public void aGiftSentFromTheStoreLeavesItsBalanceShown() throws Exception {
        StubServer.User other = null;
        for (StubServer.User u : server.allUsers()) if (!u.id.equals(me)) other = u;
        // A balance of 100; the poll below waits for it to leave 100.
        server.credit(me, 100);
        android.app.Activity store = Robolectric.buildActivity(com.mm.michat.home.ui.activity.GiftShopActivity.class,
                new android.content.Intent().putExtra("userid", other.id).putExtra("type", "0")).setup().get();
        android.widget.TextView gift = null;
        for (int i = 0; i < 50 && gift == null; i++) {
            AppLauncher.settle(100);
            // Waits for the store's gift cell whose label is "棒棒糖".
            gift = (android.widget.TextView) AppLauncher.find(store.getWindow().getDecorView(), "棒棒糖");
        }
        View cell = gift;
        while (!(cell.getParent() instanceof RecyclerView)) cell = (View) cell.getParent();
        AppLauncher.tap(gift, cell);
        AppLauncher.settle(300);
        View sheet = null;
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) store).getSupportFragmentManager().getFragments()) {
            // Keeps the last ChooseGiftCountDialog among the store's fragments and takes its
            // dialog's decor view to find the confirm button.
            if (f instanceof com.mm.michat.home.ui.fragment.ChooseGiftCountDialog) sheet = ((DialogFragment) f).getDialog().getWindow().getDecorView();
        }
        AppLauncher.tap(sheet.findViewById(R.id.rb_commitsend), sheet);
        for (int i = 0; i < 50 && server.user(me).money == 100; i++) AppLauncher.settle(100);
        // Gives the store time to refresh tv_money after the server has debited, then compares it
        // with the balance as a plain decimal string.
        AppLauncher.settle(300);
        assertEquals(String.valueOf(server.user(me).money), ((android.widget.TextView) store.findViewById(R.id.tv_money)).getText().toString());
    }

    /**
     * Depth-first, pre-order search; an empty RecyclerView yields null, so the callers keep
     * polling until gifts are bound.
     */
    private static RecyclerView firstGrid(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getChildCount() > 0) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = firstGrid(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
