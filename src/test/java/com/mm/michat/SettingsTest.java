package com.mm.michat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.mm.michat.personal.ui.activity.AboutActivity;
import com.mm.michat.personal.ui.activity.AccountListActivity;
import com.mm.michat.personal.ui.activity.CleanAppCacheActivity;
import com.mm.michat.personal.ui.activity.FeedbackActivity;
import com.mm.michat.personal.ui.activity.ForgetYoungPwdActivity;
import com.mm.michat.personal.ui.activity.SetUserPwdActivity;
import com.mm.michat.personal.ui.activity.SystemSettingAccountActivity;
import com.mm.michat.personal.ui.activity.SystemSettingActivity2;
import com.mm.michat.personal.ui.activity.SystemSettingItemActivity;
import com.mm.michat.personal.ui.activity.SystemSettingMessageActivity;
import com.mm.michat.personal.ui.activity.YoungDetailActivity;
import com.mm.michat.personal.ui.activity.YoungPwdActivity;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.fragment.PersonalFragment2;
import com.mm.framework.base.BaseHintActivity;
import com.mm.michat.app.MiChatApplication;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import unnamed.AccountInfo;
import unnamed.CryptoUtils;
import unnamed.DeviceUtils;
import unnamed.PackageConfig;
import unnamed.PreferenceStore;
import unnamed.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen (in://settings → SystemSettingActivity2): the server's switch pages, and logging out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHostApplication.class)
public class SettingsTest {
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

    private static View waitFor(View root, String text) throws InterruptedException {
        for (int i = 0; i < 60 && AppLauncher.find(root, text) == null; i++) AppLauncher.settle(100);
        return AppLauncher.find(root, text);
    }

    private static View rowOf(View inRow) {
        View row = inRow;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** Opens the 隐私 page of the settings screen as its row does. */
    private Activity openPrivacyPage() throws InterruptedException {
        Activity settings = Robolectric.buildActivity(SystemSettingActivity2.class).setup().get();
        View privacy = waitFor(settings.findViewById(R.id.easyrectclerview), "隐私");
        assertNotNull("no privacy page row", privacy);
        rowOf(privacy).findViewById(R.id.stv_page).performClick();
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the row opened no page", page);
        assertEquals(SystemSettingItemActivity.class.getName(), page.getComponent().getClassName());
        Activity item = Robolectric.buildActivity(SystemSettingItemActivity.class, page).setup().get();
        AppLauncher.settle(200);
        return item;
    }

    @Test
    public void aPrivacySwitchIsSavedOnTheAccountAndShownOnReopen() throws Exception {
        Activity page = openPrivacyPage();
        View hidden = waitFor(page.findViewById(R.id.easyrectclerview), "隐身");
        assertNotNull("no 隐身 switch", hidden);
        CompoundButton toggle = rowOf(hidden).findViewById(R.id.sb_switchbutton);
        assertFalse(toggle.isChecked());

        toggle.performClick();
        for (int i = 0; i < 50 && !"1".equals(server.user(me).settings.get("hide_online")); i++) AppLauncher.settle(100);
        assertEquals("1", server.user(me).settings.get("hide_online"));
        AppLauncher.settle(100);
        assertEquals("开启成功", TrendsTest.latestToast());
        assertTrue(toggle.isChecked());

        Activity again = openPrivacyPage();
        View shown = waitFor(again.findViewById(R.id.easyrectclerview), "隐身");
        assertTrue(((CompoundButton) rowOf(shown).findViewById(R.id.sb_switchbutton)).isChecked());
    }

    @Test
    public void aPrivacySwitchShowsItsNewValueWhenItsPageIsOpenedAgainFromTheSameSettings() throws Exception {
        Activity settings = Robolectric.buildActivity(SystemSettingActivity2.class).setup().get();
        while (shadowOf(settings).getNextStartedActivity() != null) { } // the splash's start of home
        View privacy = waitFor(settings.findViewById(R.id.easyrectclerview), "隐私");
        rowOf(privacy).findViewById(R.id.stv_page).performClick();
        Activity page = Robolectric.buildActivity(SystemSettingItemActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        CompoundButton toggle = rowOf(waitFor(page.findViewById(R.id.easyrectclerview), "隐身")).findViewById(R.id.sb_switchbutton);
        toggle.performClick();
        for (int i = 0; i < 50 && !"1".equals(server.user(me).settings.get("hide_online")); i++) AppLauncher.settle(100);
        AppLauncher.settle(300);
        page.finish();

        privacy = waitFor(settings.findViewById(R.id.easyrectclerview), "隐私");
        rowOf(privacy).findViewById(R.id.stv_page).performClick();
        Activity again = Robolectric.buildActivity(SystemSettingItemActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        View shown = waitFor(again.findViewById(R.id.easyrectclerview), "隐身");
        assertTrue(((CompoundButton) rowOf(shown).findViewById(R.id.sb_switchbutton)).isChecked());
    }

    @Test
    public void theSettingsListShowsFromTheLastReplyWhenTheBackendIsDown() throws Exception {
        Activity first = Robolectric.buildActivity(SystemSettingActivity2.class).setup().get();
        assertNotNull(waitFor(first.findViewById(R.id.easyrectclerview), "隐私"));

        server.stop();
        Activity offline = Robolectric.buildActivity(SystemSettingActivity2.class).setup().get();
        AppLauncher.settle(500);
        assertNotNull("the kept list is not shown", AppLauncher.find(offline.findViewById(R.id.easyrectclerview), "隐私"));
    }

    @Test
    public void logoutAsksFirstThenClosesTheScreens() throws Exception {
        Activity settings = Robolectric.buildActivity(SystemSettingActivity2.class).setup().get();
        settings.findViewById(R.id.stv_exit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(AppLauncher.find(confirm.getWindow().getDecorView(), "确认退出登录"));
        AppLauncher.find(confirm.getWindow().getDecorView(), "退出").performClick();
        AppLauncher.settle(300);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theAccountSecurityRowsAreNamedAndTheManagerListsTheAccountInUse() throws Exception {
        Activity security = Robolectric.buildActivity(SystemSettingAccountActivity.class).setup().get();
        View page = security.getWindow().getDecorView();
        for (String row : new String[] {"绑定微信", "绑定QQ", "注销账号", "应用锁", "退出登录"}) assertNotNull(row, AppLauncher.find(page, row));
        AppLauncher.tap(AppLauncher.find(page, "应用锁"), page);
        AppLauncher.settle(50);
        assertTrue("no lock dialog", ((android.support.v4.app.FragmentActivity) security).getSupportFragmentManager().getFragments().get(0) instanceof com.mm.michat.home.ui.activity.LockSelfAccountDialog);
        AppLauncher.tap(AppLauncher.find(page, "设置密码"), page);
        assertEquals(SetUserPwdActivity.class.getName(), shadowOf(security).getNextStartedActivity().getComponent().getClassName());
        AppLauncher.tap(AppLauncher.find(page, "账号管理"), page);
        Intent list = shadowOf(security).getNextStartedActivity();
        assertEquals(AccountListActivity.class.getName(), list.getComponent().getClassName());
        Activity accounts = Robolectric.buildActivity(AccountListActivity.class, list).setup().get();
        AppLauncher.settle(200);
        assertNotNull(AppLauncher.find(accounts.findViewById(R.id.recyclerView), "ID:" + server.user(me).num));
    }

    /** Opens the page that the settings row with this label opens. */
    private static Activity openFromSettings(String row, Class<? extends Activity> page) throws InterruptedException {
        Activity settings = Robolectric.buildActivity(SystemSettingActivity2.class).setup().get();
        while (shadowOf(settings).getNextStartedActivity() != null) { } // the splash's start of home
        View cell = AppLauncher.find(settings.getWindow().getDecorView(), row);
        while (!cell.isClickable()) cell = (View) cell.getParent();
        cell.performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(page, next).setup().get();
        AppLauncher.settle(100);
        return opened;
    }

    @Test
    public void theCleanUpPageNamesItsRowsAndAsksBeforeEmptyingTheMessageList() throws Exception {
        Activity clean = openFromSettings("清理缓存", CleanAppCacheActivity.class);
        View row = AppLauncher.find(clean.getWindow().getDecorView(), "清空消息列表");
        assertNotNull("the row has no name", row);
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        AppLauncher.settle(50); // ButterKnife's click listeners take one click per frame
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertNotNull(AppLauncher.find(sheet.getWindow().getDecorView(), "清空消息列表后，聊天记录依然保留，确定要清空消息列表？"));
    }

    @Test
    public void aCancelledCleanUpLeavesTheMessageFetchTimeAsItWas() throws Exception {
        PreferenceStore store = new PreferenceStore(PreferenceStore.sysSettingKey);
        store.put("getmessagetime", 1000L);
        Activity clean = openFromSettings("清理缓存", CleanAppCacheActivity.class);
        for (String row : new String[] {"清空聊天记录", "清空消息列表"}) {
            AppLauncher.tap(AppLauncher.find(clean.getWindow().getDecorView(), row), clean.getWindow().getDecorView());
            AppLauncher.settle(50);
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            AppLauncher.tap(AppLauncher.find(sheet, "取消"), sheet);
            assertEquals(row, 1000L, store.getLong("getmessagetime", 0));
        }
    }

    @Test
    public void theAboutPagesUpdateRowSaysTheAppIsUpToDate() throws Exception {
        Activity about = openFromSettings("关于我们", AboutActivity.class);
        View row = AppLauncher.find(about.getWindow().getDecorView(), "检查更新");
        assertNotNull("the row has no name", row);
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        for (int i = 0; i < 50 && TrendsTest.latestToast() == null; i++) AppLauncher.settle(100);
        assertEquals("已是最新版本", TrendsTest.latestToast());
    }

    @Test
    public void theAboutPagesUpdateDialogKeepsTheUpdateOverATurnOfTheScreen() throws Exception {
        server.offerUpgrade(999999, "发现新版本", "修复了一些问题", "1");
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        View root = controller.get().getWindow().getDecorView();
        AppLauncher.tap(AppLauncher.find(root, "检查更新"), root);
        for (int i = 0; i < 50 && (ShadowDialog.getLatestDialog() == null || AppLauncher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修复了一些问题") == null); i++) AppLauncher.settle(100);
        controller.recreate();
        AppLauncher.settle(100);
        assertNotNull("the dialog made again lost the update", AppLauncher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修复了一些问题"));
    }

    @Test
    public void theHelpRowOpensTheFeedbackPageOnceTheMeTabHasLoaded() throws Exception {
        BaseHintActivity host = Robolectric.buildActivity(BaseHintActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, PersonalFragment2.newInstance(0)).commitNow();
        AppLauncher.settle(1500);
        Activity settings = Robolectric.buildActivity(SystemSettingActivity2.class).setup().get();
        while (shadowOf(settings).getNextStartedActivity() != null) { }
        AppLauncher.tap(AppLauncher.find(settings.getWindow().getDecorView(), "帮助与反馈"), settings.getWindow().getDecorView());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the row opened nothing", next);
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();
        feedback.etContact.setText("13800138000");
        AppLauncher.settle(50);
        AppLauncher.tap(feedback.clearNumberImageView, feedback.getWindow().getDecorView());
        assertEquals("", feedback.etContact.getText().toString());
    }

    @Test
    public void theNotificationPageNamesItsSwitchesAndStoresTheMessageSound() throws Exception {
        Activity page = openFromSettings("新消息通知", SystemSettingMessageActivity.class);
        View label = AppLauncher.find(page.getWindow().getDecorView(), "新消息通知");
        assertNotNull("the switch has no name", label);
        ViewGroup rows = (ViewGroup) label.getParent();
        CompoundButton sound = (CompoundButton) rows.getChildAt(rows.indexOfChild(label) + 1);
        assertTrue(sound.isChecked());
        sound.performClick();
        assertEquals(0, PreferenceStore.readInt(PreferenceStore.newMessageVoiceKey));
    }

    @Test
    public void theTeenModePagesBackArrowsCloseThem() throws Exception {
        for (Class<? extends Activity> page : java.util.Arrays.asList(YoungDetailActivity.class, YoungPwdActivity.class)) {
            Activity shown = Robolectric.buildActivity(page).setup().get();
            AppLauncher.settle(50);
            AppLauncher.tap(shown.findViewById(R.id.iv_topback), shown.getWindow().getDecorView());
            assertTrue(page.getSimpleName(), shown.isFinishing());
        }
    }

    @Test
    public void teenModeTurnedOnShowsOnHomeAndTheForgottenPasswordCodeTurnsItOff() throws Exception {
        UserSession.setLoginMode("1"); // as a phone login leaves it: home shows no 绑定手机号 bar over the button
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppLauncher.settle(1000);
        assertEquals(View.GONE, home.findViewById(R.id.rb_closeyoungmode).getVisibility());
        Activity settings = Robolectric.buildActivity(SystemSettingActivity2.class).setup().get();
        while (shadowOf(settings).getNextStartedActivity() != null) { }
        settings.findViewById(R.id.stv_youngmode).performClick();
        AppLauncher.settle(50);
        Activity detail = Robolectric.buildActivity(YoungDetailActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.tv_commit).performClick();
        AppLauncher.settle(50);
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(YoungPwdActivity.class.getName(), open.getComponent().getClassName());
        Activity password = Robolectric.buildActivity(YoungPwdActivity.class, open).setup().get();
        ((EditText) password.findViewById(R.id.vcedpassword)).setText("1234");
        for (int i = 0; i < 50 && !password.isFinishing(); i++) AppLauncher.settle(100);
        assertTrue(server.user(me).teenMode);
        assertTrue(settings.isFinishing());
        for (int i = 0; i < 50 && home.findViewById(R.id.rb_closeyoungmode).getVisibility() != View.VISIBLE; i++) AppLauncher.settle(100);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rb_closeyoungmode).getVisibility());

        server.user(me).phone = "13800138000";
        UserSession.saveBindPhonenumber("13800138000");
        detail = Robolectric.buildActivity(YoungDetailActivity.class).setup().get();
        AppLauncher.settle(50);
        AppLauncher.tap(AppLauncher.find(detail.getWindow().getDecorView(), "忘记密码"), detail.getWindow().getDecorView());
        Activity forgot = Robolectric.buildActivity(ForgetYoungPwdActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        forgot.findViewById(R.id.tv_commit).performClick();
        String request = CryptoUtils.encrypt(new Gson().toJson(new AccountInfo("13800138000", "+86", DeviceUtils.getDeviceUdid()), AccountInfo.class),
                MiChatApplication.sessionToken, PackageConfig.cryptoParam);
        for (int i = 0; i < 50 && server.lastSmsCode(request) == null; i++) AppLauncher.settle(100);
        ((EditText) forgot.findViewById(R.id.vcedcode)).setText(server.lastSmsCode(request));
        for (int i = 0; i < 50 && !forgot.isFinishing(); i++) AppLauncher.settle(100);
        assertFalse(server.user(me).teenMode);
        for (int i = 0; i < 50 && home.findViewById(R.id.rb_closeyoungmode).getVisibility() == View.VISIBLE; i++) AppLauncher.settle(100);
        assertEquals(View.GONE, home.findViewById(R.id.rb_closeyoungmode).getVisibility());
        home.finish();
    }
}
