package com.mm.michat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.app.ui.activity.SplashActivity2;
import com.mm.michat.login.ui.activity.RegisterUserActivity4;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.AccountInfo;
import unnamed.CryptoUtils;
import unnamed.DeviceUtils;
import unnamed.PackageConfig;
import unnamed.UserInfoNavigator;
import unnamed.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login jobs (RegisterUserActivity4, opened as UserInfoNavigator.openLoginPage opens it for the one-key login's
 * fallback) and the account jobs that go with them, against the backend replacement. The server's code channel ("3",
 * is_mobilelogin=1 in the seed) is used; the stub server records the code it issued for the encrypted request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHostApplication.class)
public class LoginTest {
    private StubServer server;
    private String me;
    private Activity splash;

    @Before
    public void registerThroughTheSplash() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server = new StubServer().start();
        splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        for (int i = 0; i < 100 && UserSession.getUserid().isEmpty(); i++) {
            AppLauncher.settle(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            View agree = dialog == null || !dialog.isShowing() ? null : AppLauncher.find(dialog.getWindow().getDecorView(), "同意");
            if (agree != null) agree.performClick();
        }
        me = UserSession.getUserid();
        assertFalse("not registered", me.isEmpty());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The login page as the one-key login's fallback opens it. */
    private RegisterUserActivity4 openLoginPage() {
        UserInfoNavigator.openLoginPage(splash, "", "");
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(RegisterUserActivity4.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterUserActivity4.class, intent).setup().get();
    }

    /** Types as a keyboard does, one character per change. */
    private static void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        for (char c : text.toCharArray()) field.append(String.valueOf(c));
    }

    /** What the code request carries for this phone: the app encrypts phone, zone and device id. */
    private String codeFor(String phone) throws InterruptedException {
        String info = CryptoUtils.encrypt(new Gson().toJson(new AccountInfo(phone, "+86", DeviceUtils.getDeviceUdid()), AccountInfo.class),
                MiChatApplication.sessionToken, PackageConfig.cryptoParam);
        for (int i = 0; i < 50 && server.lastSmsCode(info) == null; i++) AppLauncher.settle(100);
        return server.lastSmsCode(info);
    }

    /** The text of the last toast (the app's toasts carry their own text view). */
    private static String toast() throws InterruptedException {
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) AppLauncher.settle(100);
        Toast t = ShadowToast.getLatestToast();
        TextView text = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.toastText);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static String hint(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_hint)).getText().toString();
    }

    @Test
    public void aPhoneCodeBindsThePhoneAndClosesTheLoginPage() throws Exception {
        RegisterUserActivity4 page = openLoginPage();
        page.findViewById(R.id.cb_useragreement).performClick();
        type(page, R.id.et_phone, "13812345678");
        page.findViewById(R.id.tv_getauthcode).performClick();
        String code = codeFor("13812345678");
        assertNotNull("no code issued", code);
        AppLauncher.settle(200);
        assertEquals("验证码已通过短信发送至+86 13812345678", hint(page));

        type(page, R.id.et_authcode, code);
        page.findViewById(R.id.tv_commit).performClick();
        for (int i = 0; i < 50 && !page.isFinishing(); i++) AppLauncher.settle(100);
        assertTrue(page.isFinishing());
        assertFalse(server.user(me).phone.isEmpty());
        assertEquals("13812345678", UserSession.getBindPhonenumber());
        assertEquals("1", UserSession.getLoginMode());
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() throws Exception {
        RegisterUserActivity4 page = openLoginPage();
        page.findViewById(R.id.cb_useragreement).performClick();
        type(page, R.id.et_phone, "13900001111");
        page.findViewById(R.id.tv_getauthcode).performClick();
        assertNotNull(codeFor("13900001111"));

        type(page, R.id.et_authcode, "0000");
        page.findViewById(R.id.tv_commit).performClick();
        assertEquals("验证码错误", toast());
        assertFalse(page.isFinishing());
        assertTrue(server.user(me).phone.isEmpty());
    }

    @Test
    public void withoutTheAgreementNoCodeIsAsked() throws Exception {
        RegisterUserActivity4 page = openLoginPage();
        type(page, R.id.et_phone, "13812345678");
        page.findViewById(R.id.tv_getauthcode).performClick();
        assertNull(codeFor("13812345678"));
        assertEquals("请先阅读并勾选注册及隐私协议", toast());
    }
}
