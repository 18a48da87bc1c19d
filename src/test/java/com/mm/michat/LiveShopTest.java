/*
 * Robolectric tests that drive the live-room shop screens against a local StubServer. Each test
 * starts the server, registers a user, builds a screen, waits for its data, then checks both the
 * views and the server's records. Each wait is a loop of at most 50 AppLauncher.settle(100) calls,
 * so a missing response fails the next assertion instead of hanging. Buying only creates an order,
 * and the server grants the mount after markOrderPaid, so unpaid and paid states are checked
 * separately.
 */
package com.mm.michat;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.liveroom.turntable.FragmentforTurntableMain;
import com.mm.michat.zego.dialog.PayMountsDialog;
import com.mm.michat.zego.fragment.MountsFragment;
import com.mm.michat.zego.ui.BuyMountsActivity;
import com.mm.michat.zego.ui.MineMountsActivity;
import com.mm.michat.zego.ui.MountsShopActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import stubserver.StubServer;
import unnamed.DataCallback;
import unnamed.FragmentPagerTabAdapter;
import unnamed.LiveRoomUtils;
import unnamed.PayListLoader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live-room shop screens against the backend replacement: buying a mount, and the mounts one owns. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHostApplication.class)
public class LiveShopTest {
    /**
     * Started before each test and stopped after it, so each test begins with a new server.
     */
    private StubServer server;
    /**
     * Id of the user registered in setup; orders and credits are looked up by it, and it tells
     * this user apart from the others on the server.
     */
    private String me;

    @Before
    public void registerThroughTheSplash() throws Exception {
        // Started first so that the registration that follows has a backend to reach.
        server = new StubServer().start();
        me = AppLauncher.registerThroughTheSplash();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The shop's buy button opens the mount's page (LiveRoomUtils.openBuyMountsActivity), which shows its prices. */
    @Test
    public void aMountIsBoughtForAnotherUserFromItsPricesAndTheRecipientsCard() throws Exception {
        MountsShopActivity mounts = Robolectric.buildActivity(MountsShopActivity.class).setup().get();
        // Waits until the shop list has rows; the extra settle lets the RecyclerView lay out
        // children so getChildAt(0) exists.
        for (int i = 0; i < 50 && mounts.recycler_view.getAdapter().getItemCount() == 0; i++) AppLauncher.settle(100);
        AppLauncher.settle(100);
        mounts.recycler_view.getRecyclerView().getChildAt(0).findViewById(R.id.tv_buy).performClick();
        // Robolectric does not launch the next activity; the intent is captured, checked for
        // m_horse and replayed with buildActivity.
        Intent intent = shadowOf(mounts).getNextStartedActivity();
        assertEquals("m_horse", intent.getStringExtra("productid"));
        BuyMountsActivity shop = Robolectric.buildActivity(BuyMountsActivity.class, intent).setup().get();
        for (int i = 0; i < 50 && shop.recycler_view.getAdapter().getItemCount() == 0; i++) AppLauncher.settle(100);
        // The m_horse product is expected to offer exactly two price options.
        assertEquals(2, shop.recycler_view.getAdapter().getItemCount());
        AppLauncher.settle(100);
        assertNotNull(AppLauncher.find(shop.recycler_view, "68"));
        assertNotNull(AppLauncher.find(shop.recycler_view, "30天"));

        // Picks a registered user other than me as the recipient; if there are several, the last
        // one iterated wins.
        StubServer.User other = null;
        for (StubServer.User u : server.allUsers()) if (!u.id.equals(me)) other = u;
        ((EditText) shop.findViewById(R.id.et_user_id)).setText(other.num);
        // Checking the typed number triggers a lookup; the info card showing the same number
        // confirms it.
        shop.findViewById(R.id.rb_check).performClick();
        for (int i = 0; i < 50 && shop.ll_user_info.getVisibility() != View.VISIBLE; i++) AppLauncher.settle(100);
        assertEquals(View.VISIBLE, shop.ll_user_info.getVisibility());
        assertEquals(other.num, ((TextView) shop.findViewById(R.id.tv_id)).getText().toString());

        RecyclerView rows = shop.recycler_view.getRecyclerView();
        // Buying the first price row should open PayMountsDialog under tag "buy_mount", showing
        // that row's price of 68.
        rows.getChildAt(0).findViewById(R.id.rb_buy).performClick();
        AppLauncher.settle(100);
        PayMountsDialog pay = (PayMountsDialog) ((FragmentActivity) shop).getSupportFragmentManager().findFragmentByTag("buy_mount");
        assertNotNull("no pay dialog", pay);
        assertEquals("68", pay.tv_pay_price.getText().toString());
        pay.rb_sure.performClick();
        // Confirming creates one order for the buyer, but the recipient gets nothing while the
        // order is unpaid.
        for (int i = 0; i < 50 && server.ordersOf(me).isEmpty(); i++) AppLauncher.settle(100);
        assertEquals(1, server.ordersOf(me).size());
        assertTrue("the stand-in left the order unpaid", server.mountsOf(other.id).isEmpty());

        // Paying the order grants the mount to the recipient only; the buyer's own list stays
        // empty.
        assertTrue(server.markOrderPaid(server.ordersOf(me).get(0)));
        assertEquals(Collections.singletonList("白马"), server.mountsOf(other.id));
        assertTrue(server.mountsOf(me).isEmpty());
    }

    @Test
    public void aPaidMountIsListedInMineMounts() throws Exception {
        // One-element array lets the anonymous callback hand back a result; success data or the
        // failure message ends the wait below.
        final Object[] box = new Object[1];
        // Orders m_car at price m_car_30 directly, skipping the shop screens, so this test covers
        // only the owned-mounts list.
        new PayListLoader().requestOrderWithPrice("m_car", "m_car_30", "alipay", "", new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                box[0] = data;
            }

            @Override
            public void onFail(int code, String msg) {
                box[0] = msg;
            }
        });
        for (int i = 0; i < 50 && box[0] == null; i++) AppLauncher.settle(100);
        // The callback's result is not asserted; the test instead checks that exactly one order
        // reached the server.
        List<String> orders = server.ordersOf(me);
        assertEquals(1, orders.size());
        // Paid before MineMountsActivity is built, so its first load already includes the car.
        assertTrue(server.markOrderPaid(orders.get(0)));

        Activity mine = Robolectric.buildActivity(MineMountsActivity.class).setup().get();
        RecyclerView.Adapter adapter = ((MineMountsActivity) mine).recycler_view.getAdapter();
        for (int i = 0; i < 50 && adapter.getItemCount() == 0; i++) AppLauncher.settle(100);
        assertEquals(1, adapter.getItemCount());
        AppLauncher.settle(100);
        assertNotNull(AppLauncher.find(mine.getWindow().getDecorView(), "跑车"));
    }

    /** The room's luck button opens the wheel sheet (LiveRoomUtils.showTurntableMainDialog): its wheels, the user's coins. */
    @Test
    public void theLuckyWheelSheetShowsTheWheelsAndTheUsersCoins() throws Exception {
        // Gives the user a known coin balance to compare the sheet against.
        server.credit(me, 520);
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveRoomUtils.showTurntableMainDialog(room.getSupportFragmentManager(), "", "");
        AppLauncher.settle(100);
        // The sheet is added under tag "luckturntable".
        FragmentforTurntableMain sheet = (FragmentforTurntableMain) room.getSupportFragmentManager().findFragmentByTag("luckturntable");
        assertNotNull("no wheel sheet", sheet);
        // The error view stays visible until the wheel data loads; waiting for it to leave
        // VISIBLE, then asserting GONE, separates loaded from failed.
        for (int i = 0; i < 50 && sheet.view_error_luckwheel.getVisibility() == View.VISIBLE; i++) AppLauncher.settle(100);
        assertEquals(View.GONE, sheet.view_error_luckwheel.getVisibility());
        // Compared with the server's stored money, not the literal 520, so any starting balance
        // still matches.
        assertEquals(String.valueOf(server.user(me).money), sheet.tv_goldnum.getText().toString());
        // Two wheels mean two pager pages; the labels below come from the loaded wheel data.
        assertEquals(2, sheet.viewPager.getAdapter().getCount());
        assertEquals("转10次", sheet.tv_up_zhuan10.getText().toString());
        assertEquals("1券", sheet.tv_down_quan1.getText().toString());
    }

    /** With the points shop on (settings jifen_shop "1"), the page has a coins and a points tab; key "jifen" opens on points. */
    @Test
    public void thePointsShopOpensOnThePointsTab() throws Exception {
        // Sets the static sessionUserId to "1" for this test only; it is put back in finally.
        MiChatApplication.sessionUserId = "1";
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyMountsActivity.class)
                    .putExtra("productid", "m_car").putExtra("key", "jifen");
            BuyMountsActivity shop = Robolectric.buildActivity(BuyMountsActivity.class, intent).setup().get();
            // Waits until the pager adapter exists, then settles 200 ms more so the tab fragments
            // bind.
            for (int i = 0; i < 50 && shop.viewPager.getAdapter() == null; i++) AppLauncher.settle(100);
            AppLauncher.settle(200);
            assertEquals(2, shop.viewPager.getAdapter().getCount());
            // Index 1 is the second tab, which key "jifen" should select.
            assertEquals(1, shop.viewPager.getCurrentItem());
            // getItem(1) returns the points fragment, whose header must be visible and whose list
            // holds one item.
            MountsFragment points = (MountsFragment) ((FragmentPagerTabAdapter) shop.viewPager.getAdapter()).getItem(1);
            assertEquals(View.VISIBLE, points.rl_jifen.getVisibility());
            assertEquals("积分", points.tv_jifen_name.getText().toString());
            assertEquals(1, points.recycler_view.getAdapter().getItemCount());
        } finally {
            // Restored even when an assertion fails, since the static field outlives this test.
            MiChatApplication.sessionUserId = "0";
        }
    }
}
