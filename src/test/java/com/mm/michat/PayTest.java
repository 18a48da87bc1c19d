/*
 * Drives the recharge, order and VIP screens under Robolectric against a StubServer that every
 * test starts fresh, with a user registered through the splash first and the server stopped
 * afterwards. Screens are opened through open, which builds them while holding the server's
 * monitor and then settles, so backend replies land after the first layout. Tests read the
 * server's records (money, orders, vipUntil) directly, turn an order paid with markOrderPaid, and
 * then reopen the page to check what it shows. Toasts are read back through the app's own toast
 * layout.
 */
package com.mm.michat;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.personal.ui.activity.PayMoneyActivity;
import com.mm.michat.personal.ui.activity.PayOrderInfo2Activity;
import com.mm.michat.personal.ui.activity.PayOrderInfoActivity;
import com.mm.michat.personal.ui.activity.VipActivity;
import com.mm.michat.personal.ui.activity.VipPayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recharge and VIP through the pay screens: the price list comes from the backend, a chosen price makes an order that
 * the pay stand-in leaves unpaid, and only the test's own markOrderPaid credits it, which the app's page then shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHostApplication.class)
public class PayTest {
    private StubServer server;
    /**
     * Id of the user made by registerThroughTheSplash; tests read and change its server record
     * through server.user(me).
     */
    private String me;

    @Before
    public void registerThroughTheSplash() throws Exception {
        // The server is started before registering so that the splash registration has a backend
        // to reach.
        server = new StubServer().start();
        // The recharge page's help button reads this config value;
        // theRechargePagesHelpButtonOpensTheServersPayHelp expects the same string as the web
        // screen's URI extra.
        server.setConfig("pay_help", "http://localhost:8009/pay_help.html");
        me = AppLauncher.registerThroughTheSplash();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens a screen; the backend's replies wait (as a network's latency would) until the page is first laid out. */
    private <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        T activity;
        synchronized (server) {
            // Holding the server's monitor through create, start and resume means any reply
            // handler that locks the same object waits until setup has returned.
            activity = Robolectric.buildActivity(screen, intent).setup().get();
        }
        // Gives the replies held back by the lock time to arrive and be bound before the caller
        // asserts on the page.
        AppLauncher.settle(1500);
        return activity;
    }

    /** The text of the latest toast (ToastUtil shows its own text layout). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown yet, so a compare against an expected message
        // fails instead of throwing.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toastText)).getText().toString();
    }

    /** Clicks the list row holding the text, as a tap on the row does. */
    private static void clickRow(Activity screen, String text) {
        // Finds the view showing the text anywhere under the decor view; the loop below climbs to
        // the direct child of a RecyclerView, the row item, so the click goes to the row and not
        // the inner text.
        View v = AppLauncher.find(screen.getWindow().getDecorView(), text);
        assertNotNull("no row " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * Takes the next started intent off the shadow's queue and checks its target class, so each
     * call uses up one start; the intent is then handed to open to build that screen.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aRechargeStaysUnpaidUntilTheOrderIsPaid() throws Exception {
        // The balance is read from the server first, so tv_money can be compared with it now and
        // with balance + 60 after payment.
        long balance = server.user(me).money;
        Activity page = open(PayMoneyActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayMoneyActivity.class));
        assertEquals(String.valueOf(balance), ((TextView) page.findViewById(R.id.tv_money)).getText().toString());

        // The 60金币 row starts the order screen; 60 is also the amount expected to be credited at
        // the end.
        clickRow(page, "60金币");
        Activity order = open(PayOrderInfoActivity.class, next(page, PayOrderInfoActivity.class));
        // stv_zhifubao is the fixed pay row; it has to stay hidden because the pay methods come
        // from the server's list in rv_newpaytype.
        assertFalse("the fixed pay rows show beside the server's list", order.findViewById(R.id.stv_zhifubao).isShown());
        View alipay = AppLauncher.find(order.findViewById(R.id.rv_newpaytype), "支付宝");
        // getGlobalVisibleRect returns false when no part of the view is on screen, so a pay row
        // laid out beyond the visible area fails here.
        assertTrue("the pay method lies out of sight", alipay.getGlobalVisibleRect(new android.graphics.Rect()));
        AppLauncher.tap(alipay, order.getWindow().getDecorView());
        AppLauncher.settle(1000);
        // The app reports the payment as not completed; the order now exists on the server, but
        // the balance is unchanged.
        assertEquals("支付未完成", toast());
        List<String> orders = server.ordersOf(me);
        assertEquals(1, orders.size());
        assertEquals(balance, server.user(me).money);

        // markOrderPaid returns true for the known order; reopening the page reloads the balance,
        // which is now 60 higher.
        assertTrue(server.markOrderPaid(orders.get(0)));
        page = open(PayMoneyActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayMoneyActivity.class));
        assertEquals(String.valueOf(balance + 60), ((TextView) page.findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void aVipOrderStaysUnpaidUntilTheOrderIsPaid() throws Exception {
        VipActivity page = open(VipActivity.class, new Intent(RuntimeEnvironment.getApplication(), VipActivity.class));
        // A newly registered user has no VIP, so the status reads 未开通VIP and the page offers 开通.
        assertEquals("未开通VIP", page.tvStatutext.getText().toString());
        View open = AppLauncher.find(page.getWindow().getDecorView(), "开通");
        assertNotNull("no offer", open);
        open.performClick();

        // The controller is kept so that the test can pause and resume the pay page later.
        ActivityController<VipPayActivity> pay = Robolectric.buildActivity(VipPayActivity.class, next(page, VipPayActivity.class)).setup();
        pay.get().stvWeixin.performClick();
        AppLauncher.settle(1000);
        // With no WeChat app present, the WeChat row only shows this toast.
        assertEquals("没有安装微信,或版本太低", toast());
        pay.get().stvZhifubao.performClick();
        AppLauncher.settle(1000);
        assertEquals("支付未完成", toast());
        // Pausing and resuming stands for coming back from the pay app; on resume the page reports
        // the order as unpaid, and vipUntil stays 0.
        pay.pause().resume();
        AppLauncher.settle(1000);
        assertEquals("订单未支付", toast());
        assertEquals(0, server.user(me).vipUntil);

        // The first order is the VIP order made by the 支付宝 tap; once it is paid, the reopened page
        // shows an expiry date and offers 续费.
        assertTrue(server.markOrderPaid(server.ordersOf(me).get(0)));
        page = open(VipActivity.class, new Intent(RuntimeEnvironment.getApplication(), VipActivity.class));
        assertTrue(page.tvStatutext.getText().toString().startsWith("VIP有效期至"));
        assertNotNull(AppLauncher.find(page.getWindow().getDecorView(), "续费"));
    }

    @Test
    public void theRechargePagesHelpButtonOpensTheServersPayHelp() throws Exception {
        Activity page = open(PayMoneyActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayMoneyActivity.class));
        // Emptying the queue makes the next getNextStartedActivity return what the help button
        // starts.
        while (shadowOf(page).getNextStartedActivity() != null) { } // the splash's start of home
        View help = page.findViewById(R.id.titlebar_right_1);
        assertNotNull("no help button", help);
        help.performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertNotNull("the help opened nothing", web);
        assertEquals("http://localhost:8009/pay_help.html", web.getStringExtra("URI"));
    }

    @Test
    public void thePayListArrivingBeforeTheFirstLayoutShowsTheBalance() throws Exception {
        // A balance of 75 that differs from the registered one shows that the number on screen
        // comes from the server.
        server.user(me).money = 75;
        // Only create runs here, and settle then lets the pay list reply arrive before start,
        // resume and visible; unlike open, no lock holds the reply back, so it can land before the
        // first layout.
        org.robolectric.android.controller.ActivityController<PayMoneyActivity> controller =
                Robolectric.buildActivity(PayMoneyActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayMoneyActivity.class)).create();
        AppLauncher.settle(1500);
        PayMoneyActivity page = controller.start().resume().visible().get();
        AppLauncher.settle(300);
        assertEquals("75", ((TextView) page.findViewById(R.id.tv_money)).getText().toString());
        assertNotNull(AppLauncher.find(page.getWindow().getDecorView(), "60金币"));
    }

    @Test
    public void thePointsShopsOrderPageOpensTheChatWithTheServersSystemUser() throws Exception {
        StubServer.User system = null;
        // Keeps the server user whose issystemuser is Y; if several are flagged, the last one
        // wins.
        for (StubServer.User u : server.allUsers()) if ("Y".equals(u.p.get("issystemuser"))) system = u;
        MiChatApplication.sessionUserId = "1"; // the operator's points shop (jifen_shop 1), as the start-up reads it
        PayOrderInfo2Activity order;
        // The finally block puts sessionUserId back to 0 even when opening fails, so the 1 set
        // above lasts only through this setup.
        try {
            Activity page = open(PayMoneyActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayMoneyActivity.class));
            while (shadowOf(page).getNextStartedActivity() != null) { } // the splash's start of home
            clickRow(page, "60金币");
            // With sessionUserId 1, the same 60金币 row opens PayOrderInfo2Activity, not the
            // PayOrderInfoActivity the first test gets.
            order = open(PayOrderInfo2Activity.class, next(page, PayOrderInfo2Activity.class));
        } finally {
            MiChatApplication.sessionUserId = "0";
        }
        // The tv_kefu tap does not start the chat at once, so the loop polls up to 50 × 100 ms,
        // about 5 s, for the intent.
        order.tv_kefu.performClick();
        Intent chat = null;
        for (int i = 0; i < 50 && chat == null; i++) {
            AppLauncher.settle(100);
            chat = shadowOf(order).getNextStartedActivity();
        }
        assertNotNull("no chat opened", chat);
        assertEquals(MiChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat must be opened with the system user's id inside the personal_info parcel.
        assertEquals(system.id, ((OtherUserInfoReqParam) chat.getParcelableExtra("personal_info")).userid);
    }
}
