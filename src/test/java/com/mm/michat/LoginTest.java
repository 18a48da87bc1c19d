/*
 * Drives the app's login and account screens under Robolectric against a StubServer that each test
 * starts fresh. Before every test, the splash registers a new user, whose id is kept as `me`. The
 * helpers open each screen from the intent the app last started for it and type text one character
 * at a time. They also wait on the SMS code the server recorded, looked up by the encrypted
 * request the app sent. Tests then assert on screen text, toasts, UserSession and the server's
 * user records. Server settings must be set before a splash starts, since a start reads them.
 */
package com.mm.michat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tencent.tauth.IUiListener;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.app.ui.activity.SplashActivity2;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.login.ui.activity.ChooseSexActivity;
import com.mm.michat.login.ui.activity.LoginActivity;
import com.mm.michat.login.ui.activity.RegisterUserActivity4;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.ui.activity.BindPhoneStatusActivity;
import com.mm.michat.personal.ui.activity.ChangeBindPhoneActivity;
import com.mm.michat.personal.ui.activity.CountryCodeActivity;
import com.mm.michat.personal.ui.activity.ForgetUserLoginActivity;
import com.mm.michat.personal.ui.activity.PhoneFindAccountActivity;
import com.mm.michat.personal.ui.activity.SystemSettingAccountActivity;
import com.mm.michat.personal.ui.activity.SystemSettingActivity2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.AccountInfo;
import unnamed.AccountSwitchDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.CryptoUtils;
import unnamed.DeviceUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.LoginModeHolder;
import unnamed.PackageConfig;
import unnamed.QqLogin;
import unnamed.UrlHandler;
import unnamed.UserInfoNavigator;
import unnamed.UserSession;
import unnamed.WxCodeEvent;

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
 * Guesses: UserInfoNavigator's targets for openLoginPage/openBindPhone (the navigator is not in the first commit). The
 * stub server reads the app's session key from X-API-KEY (its RSA private half sits beside it), so it reads the encrypted
 * phone, password and device fields and encrypts the accounts it finds for the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHostApplication.class)
public class LoginTest {
    private StubServer server;
    /**
     * The userid the splash registered; tests compare the server's records and UserSession against
     * it to see whose account changed.
     */
    private String me;
    /**
     * The running splash, used as the context for UserInfoNavigator and UrlHandler, which start
     * the screens under test.
     */
    private Activity splash;

    @Before
    public void registerThroughTheSplash() throws Exception {
        // Granted before the splash is built, so the permissions are already held when its setup
        // runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server = new StubServer().start();
        // Both settings go in before the splash below is built, because the app reads the server's
        // settings at a start.
        server.setConfig("sms_type", "0"); // the operator offers QQ and WeChat sign-in besides the phone
        server.setConfig("protocol_url", "http://localhost:8009/protocol.html");
        // setup() takes the splash through create, start and resume, which begins the app's
        // registration against the server.
        splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        // Up to 100 rounds of 100 ms settling, about ten seconds in all, stop as soon as a userid
        // is stored; each round taps 同意 on any dialog showing, so the agreement prompt never
        // blocks registration.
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
        // The navigator only starts an intent; the activity itself is built below from that
        // intent.
        UserInfoNavigator.openLoginPage(splash, "", "");
        // Building from the recorded intent gives the page the extras the navigator put in it.
        return Robolectric.buildActivity(RegisterUserActivity4.class, started(RegisterUserActivity4.class)).setup().get();
    }

    /** The latest start of that screen (the splash goes on starting home meanwhile). */
    private static Intent started(Class<? extends Activity> screen) {
        // Drains the whole queue of started intents and keeps the last match, so a later call sees
        // only starts made after this one.
        Intent found = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (screen.getName().equals(i.getComponent().getClassName())) found = i;
        }
        assertNotNull(screen.getSimpleName() + " not started", found);
        return found;
    }

    /** Types as a keyboard does, one character per change. */
    private static void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        // Appending one character at a time fires the field's text watchers once per character, as
        // real typing would; a single setText would fire them once.
        for (char c : text.toCharArray()) field.append(String.valueOf(c));
    }

    /** What the code request carries for this phone: the app encrypts phone, zone and device id. */
    private String codeFor(String phone) throws InterruptedException {
        // Rebuilds the exact cipher text the app sends, with the same session key and parameter,
        // because the server files each issued code under that text. The zone is fixed at +86, so
        // this lookup cannot find codes sent for another area code.
        String info = CryptoUtils.encrypt(new Gson().toJson(new AccountInfo(phone, "+86", DeviceUtils.getDeviceUdid()), AccountInfo.class),
                MiChatApplication.sessionToken, PackageConfig.cryptoParam);
        // Polls for up to 50 rounds of 100 ms; the result stays null if no code was ever issued,
        // which withoutTheAgreementNoCodeIsAsked relies on.
        for (int i = 0; i < 50 && server.lastSmsCode(info) == null; i++) AppLauncher.settle(100);
        AppLauncher.settle(300); // the screen's answer to the request
        return server.lastSmsCode(info);
    }

    /** The text of the last toast (the app's toasts carry their own text view). */
    private static String toast() throws InterruptedException {
        // Waits up to five seconds for any toast. The latest toast stays until
        // ShadowToast.reset(), so a test expecting a second toast must reset first.
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) AppLauncher.settle(100);
        Toast t = ShadowToast.getLatestToast();
        // The app's toasts use their own layout with R.id.toastText; a toast without it falls back
        // to Robolectric's recorded toast text.
        TextView text = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.toastText);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static String hint(Activity screen) {
        // tv_hint stays empty until the screen gets the answer to its code request;
        // thePickedAreaCodeIsTheOneTheCodeIsSentFor waits on that.
        return ((TextView) screen.findViewById(R.id.tv_hint)).getText().toString();
    }

    /** Ticks the agreement, asks the server's code for the phone and submits it. */
    private RegisterUserActivity4 logInWithCode(String phone) throws Exception {
        return logInWithCode(openLoginPage(), phone);
    }

    private RegisterUserActivity4 logInWithCode(RegisterUserActivity4 page, String phone) throws Exception {
        // The agreement is ticked first; without it the page refuses to ask for a code (see
        // withoutTheAgreementNoCodeIsAsked).
        page.findViewById(R.id.cb_useragreement).performClick();
        type(page, R.id.et_phone, phone);
        page.findViewById(R.id.tv_getauthcode).performClick();
        String code = codeFor(phone);
        assertNotNull("no code issued", code);
        // The default zone is +86, so a phone of 13812345678 gives "验证码已通过短信发送至+86 13812345678".
        assertEquals("验证码已通过短信发送至+86 " + phone, hint(page));

        type(page, R.id.et_authcode, code);
        page.findViewById(R.id.tv_commit).performClick();
        // Stops as soon as the page finishes (success) or a toast shows (refusal), or after five
        // seconds; callers check which of these happened.
        for (int i = 0; i < 50 && !page.isFinishing() && ShadowToast.getLatestToast() == null; i++) AppLauncher.settle(100);
        return page;
    }

    /** Hears the login-mode events the app's screens listen to. */
    public static class LoginModes {
        /**
         * Modes in the order they were posted; with POSTING each one is added on the thread that
         * posts it, before post returns.
         */
        final List<String> heard = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.POSTING)
        public void onLoginMode(LoginModeHolder event) {
            heard.add(event.getLoginmode());
        }
    }

    @Test
    public void aPhoneCodeBindsThePhoneAndClosesTheLoginPage() throws Exception {
        LoginModes modes = new LoginModes();
        // Registered only around the login, so only that login's events are counted.
        EventBus.getDefault().register(modes);
        RegisterUserActivity4 page = logInWithCode("13812345678");
        EventBus.getDefault().unregister(modes);
        // "[login]" means exactly one event was heard, with the mode "login".
        assertEquals("[login]", modes.heard.toString());
        assertTrue(page.isFinishing());
        // The server record now has a phone, and the session holds the number with login mode "1".
        assertFalse(server.user(me).phone.isEmpty());
        assertEquals("13812345678", UserSession.getBindPhonenumber());
        assertEquals("1", UserSession.getLoginMode());
    }

    /** No SIM, so no one-key login: home's 立即登录 bar and 账号与安全's 绑定手机 open the phone page with its tip, which binds a number; back on 账号与安全 it reads 已绑定. */
    @Test
    public void homesBarAndTheAccountPagesBindPhoneOpenThePhonePageAndTheAccountPageShowsTheBinding() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // A second of settling lets home's start-up requests answer before its bar is tapped.
        AppLauncher.settle(1000);
        AppLauncher.tap(home.get().llBindphonehint, home.get().getWindow().getDecorView());
        // Only checks that the phone page was started; the intent is dropped, because the account
        // page below starts its own.
        started(RegisterUserActivity4.class);
        ActivityController<SystemSettingAccountActivity> account = Robolectric.buildActivity(SystemSettingAccountActivity.class).setup();
        View security = account.get().getWindow().getDecorView();
        AppLauncher.tap(AppLauncher.find(security, "绑定手机"), security);
        // Pausing and stopping the account page lets restart, start and resume later replay a
        // return to it, which is when it shows the new binding.
        account.pause().stop(); // under the phone page
        // The intent found here is the one 绑定手机 started, since the earlier one was drained at the
        // line above.
        RegisterUserActivity4 page = Robolectric.buildActivity(RegisterUserActivity4.class, started(RegisterUserActivity4.class)).setup().get();
        assertEquals("HI~欢迎来到MiChat", ((TextView) page.findViewById(R.id.tv_titlecontent)).getText().toString());
        assertTrue(logInWithCode(page, "13812345678").isFinishing());
        assertEquals("13812345678", server.user(me).phone);
        account.restart().start().resume(); // back on 账号与安全
        assertEquals("已绑定", account.get().tvHintcontent.getText().toString());
        // Finishing then destroying home ends its pending requests, so a later UrlHandler call
        // finds no home screen.
        home.get().finish();
        home.pause().stop().destroy(); // no home left for in://bindmobile of a later test
    }

    @Test
    public void thePickedAreaCodeIsTheOneTheCodeIsSentFor() throws Exception {
        RegisterUserActivity4 page = openLoginPage();
        page.findViewById(R.id.cb_useragreement).performClick();
        page.findViewById(R.id.tv_countrycode).performClick();
        Intent pick = started(CountryCodeActivity.class);
        Activity country = Robolectric.buildActivity(CountryCodeActivity.class, pick).setup().get();
        ListView list = country.findViewById(R.id.city_list);
        // The assertion checks that position 19 really is 香港 before it is clicked, so a change in
        // the list order fails here rather than later.
        int hongKong = 19;
        assertEquals("香港  +852", list.getAdapter().getItem(hongKong));
        // performItemClick with a null view is enough to fire the list's item listener.
        list.performItemClick(null, hongKong, hongKong);
        // The picker's result is handed back by hand, because the two screens were built as
        // separate activities and nothing routes the result between them.
        shadowOf(page).receiveResult(pick, shadowOf(country).getResultCode(), shadowOf(country).getResultIntent());
        assertEquals("+852", ((TextView) page.findViewById(R.id.tv_countrycode)).getText().toString());

        type(page, R.id.et_phone, "61234567");
        page.findViewById(R.id.tv_getauthcode).performClick();
        // Waits on the hint instead of calling codeFor, because codeFor builds its lookup with +86
        // and would never find a code sent for +852.
        for (int i = 0; i < 50 && hint(page).isEmpty(); i++) AppLauncher.settle(100);
        assertEquals("验证码已通过短信发送至+852 61234567", hint(page));
    }

    @Test
    public void theBoundNumberIsChangedWithACodeForTheNewOne() throws Exception {
        logInWithCode("13812345678");
        String oldPhone = server.user(me).phone;
        UrlHandler.handleUrl("in://bindmobile", splash);
        Activity statusPage = Robolectric.buildActivity(BindPhoneStatusActivity.class, started(BindPhoneStatusActivity.class)).setup().get();
        // The number is masked to its first three and last four digits: 13812345678 shows as
        // 138****5678.
        assertEquals("已绑定手机号：138****5678", ((TextView) statusPage.findViewById(R.id.bindedphonenumber)).getText().toString());

        statusPage.findViewById(R.id.rb_changephonenumber).performClick();
        Activity change = Robolectric.buildActivity(ChangeBindPhoneActivity.class, started(ChangeBindPhoneActivity.class)).setup().get();
        type(change, R.id.et_phone, "13700002222");
        // rb_next sends the code request for the new number; codeFor then finds the code under
        // that number's cipher text.
        change.findViewById(R.id.rb_next).performClick();
        String code = codeFor("13700002222");
        assertNotNull(code);
        type(change, R.id.et_authcode, code);
        change.findViewById(R.id.rb_commit).performClick();
        // Waits up to five seconds for the change page to close after the code is submitted.
        for (int i = 0; i < 50 && !change.isFinishing(); i++) AppLauncher.settle(100);
        assertTrue(change.isFinishing());
        assertEquals("手机号更换成功", toast());
        assertEquals("13700002222", UserSession.getBindPhonenumber());
        // Only the server's stored phone is compared with the old one, which shows the server
        // record changed.
        assertFalse(server.user(me).phone.equals(oldPhone));
    }

    /** 忘记密码 from the login page's password mode: a code for the number, then the new password. */
    private void resetPassword(String phone, String password) throws Exception {
        RegisterUserActivity4 page = openLoginPage();
        page.findViewById(R.id.tv_switchauthwordmode).performClick();
        AppLauncher.settle(50); // ButterKnife's click listeners take one click per frame
        type(page, R.id.et_phone, phone);
        // The phone typed on the login page is carried into the forgotten-password page, which the
        // next assertion checks.
        page.findViewById(R.id.tv_forgetpassword).performClick();
        Activity forget = Robolectric.buildActivity(ForgetUserLoginActivity.class, started(ForgetUserLoginActivity.class)).setup().get();
        assertEquals(phone, ((TextView) forget.findViewById(R.id.et_phone)).getText().toString());

        forget.findViewById(R.id.tv_getauthcode).performClick();
        String code = codeFor(phone);
        assertNotNull(code);
        type(forget, R.id.et_authcode, code);
        type(forget, R.id.et_newpwd, password);
        forget.findViewById(R.id.tv_commit).performClick();
        // The page closes once the server accepts the code and the new password; then its toast is
        // read.
        for (int i = 0; i < 50 && !forget.isFinishing(); i++) AppLauncher.settle(100);
        assertTrue(forget.isFinishing());
        assertEquals("密码重置成功", toast());
    }

    @Test
    public void aForgottenPasswordIsResetWithAPhoneCode() throws Exception {
        logInWithCode("13812345678");
        resetPassword("13812345678", "secret123");
        // The server record holds the new password exactly as typed.
        assertEquals("secret123", server.user(me).pwd);
    }

    /** A lost account is looked up by a phone code: a wrong code is refused, a number bound to no account is not found. */
    @Test
    public void aLostAccountIsLookedUpByAPhoneCode() throws Exception {
        // The URL handler opens the lookup page directly from the splash, without going through
        // the login page.
        UrlHandler.handleUrl("in://findaccountbyphone", splash);
        Activity find = Robolectric.buildActivity(PhoneFindAccountActivity.class, started(PhoneFindAccountActivity.class)).setup().get();
        type(find, R.id.et_phone, "13600003333");
        find.findViewById(R.id.tv_getauthcode).performClick();
        // The server issues a code even for a number that no account holds.
        String code = codeFor("13600003333");
        assertNotNull(code);

        type(find, R.id.et_authcode, "0000");
        find.findViewById(R.id.tv_commit).performClick();
        assertEquals("验证码错误", toast());
        // Cleared so that the next toast() waits for a new toast instead of reading "验证码错误" again.
        ShadowToast.reset();
        ((EditText) find.findViewById(R.id.et_authcode)).setText(code);
        find.findViewById(R.id.tv_commit).performClick();
        assertEquals("未找到账号", toast());
        // Neither the refused code nor the failed lookup changes the signed-in user.
        assertEquals(me, UserSession.getUserid());
    }

    @Test
    public void thePhonesClearMarkShowsAndEmptiesTheNumber() throws Exception {
        RegisterUserActivity4 page = openLoginPage();
        type(page, R.id.et_phone, "13900001111");
        android.widget.ImageView clear = page.findViewById(R.id.iv_cleanphone);
        // Both marks must have a drawable once a phone has been typed.
        assertNotNull("the clear mark shows nothing", clear.getDrawable());
        assertNotNull("the password's clear mark shows nothing", ((android.widget.ImageView) page.findViewById(R.id.iv_clearpassword)).getDrawable());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // laid out now that it shows
        AppLauncher.tap(clear, page.getWindow().getDecorView());
        assertEquals("", ((TextView) page.findViewById(R.id.et_phone)).getText().toString());
    }

    /** The forgotten-password and find-account pages: their clear marks and the area code's arrow show a picture and take a tap. */
    @Test
    public void theCodePagesClearMarksAndAreaArrowShowAndTakeATap() throws Exception {
        RegisterUserActivity4 page = openLoginPage();
        page.findViewById(R.id.tv_switchauthwordmode).performClick();
        AppLauncher.settle(50);
        type(page, R.id.et_phone, "13900001111");
        // A tap through the window, instead of performClick, goes the way a finger's touch would.
        AppLauncher.tap(page.findViewById(R.id.tv_forgetpassword), page.getWindow().getDecorView());
        Activity forget = Robolectric.buildActivity(ForgetUserLoginActivity.class, started(ForgetUserLoginActivity.class)).setup().get();
        android.widget.ImageView clear = forget.findViewById(R.id.iv_cleanphone);
        assertNotNull("the clear mark shows nothing", clear.getDrawable());
        AppLauncher.tap(clear, forget.getWindow().getDecorView());
        // Tapping the mark empties the phone that the forgotten-password page took over from the
        // login page.
        assertEquals("", ((TextView) forget.findViewById(R.id.et_phone)).getText().toString());

        UrlHandler.handleUrl("in://findaccountbyphone", splash);
        Activity find = Robolectric.buildActivity(PhoneFindAccountActivity.class, started(PhoneFindAccountActivity.class)).setup().get();
        android.widget.ImageView arrow = find.findViewById(R.id.tv_right);
        assertNotNull("the area code's arrow shows nothing", arrow.getDrawable());
        assertNotNull("the clear mark shows nothing", ((android.widget.ImageView) find.findViewById(R.id.iv_clean)).getDrawable());
        AppLauncher.tap(arrow, find.getWindow().getDecorView());
        // The arrow's tap starts the area-code picker directly from the lookup page.
        assertEquals(CountryCodeActivity.class.getName(), shadowOf(find).getNextStartedActivity().getComponent().getClassName());
    }

    /** The QQ sign-in stand-in has no QQ app: the page says so and nothing reaches the server. */
    @Test
    public void qqSignInWithoutTheQqAppSaysSo() throws Exception {
        RegisterUserActivity4 page = openLoginPage();
        page.findViewById(R.id.cb_useragreement).performClick();
        // The QQ button shows because the @Before set sms_type to "0".
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_qqregister).getVisibility());
        page.findViewById(R.id.iv_qqregister).performClick();
        assertEquals("本机未安装QQ应用", toast());
        // A failed QQ sign-in leaves the registered user signed in.
        assertEquals(me, UserSession.getUserid());
    }

    /** The WeChat button is armed by its first tap and signs in on the next; without WeChat the page says so. */
    @Test
    public void weChatSignInWithoutWeChatSaysSo() throws Exception {
        RegisterUserActivity4 page = openLoginPage();
        page.findViewById(R.id.cb_useragreement).performClick();
        page.findViewById(R.id.iv_wxregister).performClick();
        AppLauncher.settle(50);
        // The second tap signs in; the settle before it lets the first tap arm the button.
        page.findViewById(R.id.iv_wxregister).performClick();
        assertEquals("本机未安装微信应用", toast());
        assertEquals(me, UserSession.getUserid());
    }

    /** in://bindmobile opens the sign-in page for a user not logged in by phone, with the tip of its type; the QQ and WeChat rows start those sign-ins (no apps here). */
    @Test
    public void theSignInPageShowsItsTipAndItsQqAndWeChatRowsStartThoseSignIns() throws Exception {
        // type=applylive picks the page's tip, which is checked just below.
        UrlHandler.handleUrl("in://bindmobile?type=applylive", splash);
        Activity page = Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class)).setup().get();
        View screen = page.getWindow().getDecorView();
        assertNotNull(AppLauncher.find(screen, "登录/注册即可申请直播主播"));
        AppLauncher.tap(AppLauncher.find(screen, "QQ登录"), screen);
        assertEquals("本机未安装QQ应用", toast());
        ShadowToast.reset();
        AppLauncher.tap(AppLauncher.find(screen, "微信登录"), screen);
        assertEquals("本机未安装微信应用", toast());
        // Neither failed sign-in started any screen.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** The sign-in page takes the code WeChat answers its 微信 row with and asks for the token (the stand-in refuses it). */
    @Test
    public void theSignInPagesWeChatRowTakesWeChatsCode() throws Exception {
        UrlHandler.handleUrl("in://bindmobile?type=applylive", splash);
        View screen = Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class)).setup().get().getWindow().getDecorView();
        AppLauncher.tap(AppLauncher.find(screen, "微信登录"), screen);
        // Clears the "本机未安装微信应用" toast of the tap, so the toast read next is the page's answer to
        // the code.
        ShadowToast.reset();
        // Posted on the default bus, where the page's subscriber takes the code and sends it to
        // the server.
        EventBus.getDefault().post(new WxCodeEvent("wx-code")); // as WeChat's answer arrives
        assertEquals("微信绑定失败", toast());
    }

    /** Taps the sign-in page's QQ row; QQ answers with the QQ account qq-1. */
    private LoginActivity signInWithQq() throws Exception {
        UrlHandler.handleUrl("in://bindmobile?type=applylive", splash);
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class)).setup().get();
        View screen = page.getWindow().getDecorView();
        AppLauncher.tap(AppLauncher.find(screen, "QQ登录"), screen);
        // Reaches the page's private QqLogin and then its private listener, so the QQ answer can
        // be delivered straight to the callback the page registered.
        Field qq = LoginActivity.class.getDeclaredField("qqLogin");
        qq.setAccessible(true);
        Field answer = QqLogin.class.getDeclaredField("uiListener");
        answer.setAccessible(true);
        ((IUiListener) answer.get(qq.get(page))).onComplete(new JSONObject("{\"openid\":\"qq-1\",\"access_token\":\"t\",\"expires_in\":7776000}")); // as QQ answers
        return page;
    }

    /** QQ answers the sign-in page's QQ row of a signed-in user: the QQ account joins that user rather than a new one. */
    @Test
    public void aQqSignInJoinsTheQqAccountToTheUserSignedIn() throws Exception {
        // Counted before the sign-in, so an unchanged count afterwards shows no new user was made.
        int users = server.allUsers().size();
        LoginActivity page = signInWithQq();
        for (int i = 0; i < 50 && !page.isFinishing(); i++) AppLauncher.settle(100);
        // The QQ openid is attached to the signed-in user's record under the key "QQ".
        assertEquals("qq-1", server.user(me).openids.get("QQ"));
        assertEquals(users, server.allUsers().size());
    }

    /** 快速登录 left at the sex page: the account in use keeps its password, which the app's requests carry (a wrong one is answered 请先登录). */
    @Test
    public void leavingTheQuickSignUpKeepsThePasswordOfTheAccountInUse() throws Exception {
        UrlHandler.handleUrl("in://bindmobile?type=applylive", splash);
        View screen = Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class)).setup().get().getWindow().getDecorView();
        AppLauncher.tap(AppLauncher.find(screen, "快速登录"), screen);
        ChooseSexActivity sex = Robolectric.buildActivity(ChooseSexActivity.class, started(ChooseSexActivity.class)).setup().get();
        // The box is ticked by a tap through the window, and the assertion proves the tap reached
        // it.
        AppLauncher.tap(sex.cbHint, sex.getWindow().getDecorView());
        assertTrue("a finger could not tick the agreement box", sex.cbHint.isChecked());
        // Backing out of the sex page abandons the quick sign-up.
        sex.onBackPressed();
        // The session keeps the password that the server holds for `me`, so the app's requests
        // still carry the right one.
        assertEquals(server.user(me).pwd, UserSession.getPassword());
    }

    /** On Mob's code channel the voice-code entry shows once the server's number of SMS tries (sms_num) has run out. */
    @Test
    public void theVoiceCodeEntryShowsWhenTheServersSmsTriesRunOut() throws Exception {
        server.setConfig("sms_num", "1");
        server.setConfig("is_mobilelogin", "0"); // codes go through Mob's SDK
        Robolectric.buildActivity(SplashActivity2.class).setup(); // a new start reads the settings
        // Waits up to five seconds for the new start to take the setting, seen as lastLoginType
        // turning "0".
        for (int i = 0; i < 50 && !"0".equals(MiChatApplication.lastLoginType); i++) AppLauncher.settle(100);
        RegisterUserActivity4 page = openLoginPage();
        // Reads SMSSDK's private static list of handlers; the last one is the one the login page
        // registered when it was set up.
        Field registered = SMSSDK.class.getDeclaredField("handlers");
        registered.setAccessible(true);
        List<?> handlers = (List<?>) registered.get(null);
        ((EventHandler) handlers.get(handlers.size() - 1)).afterEvent(SMSSDK.EVENT_GET_VERIFICATION_CODE, SMSSDK.RESULT_COMPLETE, "sent"); // as the SDK tells of a code it sent
        // Idling 61 seconds of main-looper time runs the countdown out, at which point the page
        // checks the used SMS tries against sms_num.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS); // the resend countdown runs out
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_getvoiceauthcode).getVisibility());
    }

    /** Settings' "退出登录" asks first, then leaves IM and closes the app's screens. */
    @Test
    public void loggingOutFromTheSettingsClosesTheApp() throws Exception {
        UrlHandler.handleUrl("in://settings", splash);
        Activity settings = Robolectric.buildActivity(SystemSettingActivity2.class, started(SystemSettingActivity2.class)).setup().get();
        // Lets the settings page finish loading before the exit row is tapped.
        AppLauncher.settle(300);
        settings.findViewById(R.id.stv_exit).performClick();
        AppLauncher.settle(100);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(AppLauncher.find(confirm.getWindow().getDecorView(), "确认退出登录"));
        // The confirmation alone does not close the page; only 退出 does.
        assertFalse(settings.isFinishing());
        AppLauncher.find(confirm.getWindow().getDecorView(), "退出").performClick();
        AppLauncher.settle(100);
        // After confirming, the settings page is finishing as the app closes its screens.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() throws Exception {
        RegisterUserActivity4 page = openLoginPage();
        page.findViewById(R.id.cb_useragreement).performClick();
        type(page, R.id.et_phone, "13900001111");
        page.findViewById(R.id.tv_getauthcode).performClick();
        // A real code was issued, so the refusal below comes from the wrong code and not from a
        // missing one.
        assertNotNull(codeFor("13900001111"));

        type(page, R.id.et_authcode, "0000");
        page.findViewById(R.id.tv_commit).performClick();
        assertEquals("验证码错误", toast());
        assertFalse(page.isFinishing());
        // The refused code leaves the server record without a phone.
        assertTrue(server.user(me).phone.isEmpty());
    }

    /** A code counts only for the number it was sent to. */
    @Test
    public void aCodeSentToAnotherNumberIsRefused() throws Exception {
        RegisterUserActivity4 page = openLoginPage();
        page.findViewById(R.id.cb_useragreement).performClick();
        type(page, R.id.et_phone, "13900001111");
        page.findViewById(R.id.tv_getauthcode).performClick();
        String code = codeFor("13900001111");
        ((EditText) page.findViewById(R.id.et_phone)).setText("13900002222");
        type(page, R.id.et_authcode, code);
        page.findViewById(R.id.tv_commit).performClick();
        assertEquals("验证码错误", toast());
        // The server refuses the code and binds no phone to the user.
        assertTrue(server.user(me).phone.isEmpty());
    }

    /** The login mode of a phone login lasts: at the next start (a new process, its session memory empty) home shows no 绑定手机号 bar. */
    @Test
    public void aPhoneLoginLastsOverARestart() throws Exception {
        logInWithCode("13812345678");
        // Swaps the static in-memory userInfo for an empty PersonalInfo, as in a new process, so
        // home must read the login mode from what was stored.
        Field memory = UserSession.class.getDeclaredField("userInfo");
        memory.setAccessible(true);
        memory.set(null, new PersonalInfo());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        AppLauncher.settle(1000);
        // The bar is gone, so the phone login mode was read back from storage.
        assertEquals(View.GONE, home.get().findViewById(R.id.ll_bindphonehint).getVisibility());
        home.get().finish(); // its list requests end with it
        home.pause().stop().destroy(); // as the system does after finish (no home left for in://bindmobile of a later test)
    }

    @Test
    public void theAgreementLinkOpensTheServersProtocolPage() throws Exception {
        RegisterUserActivity4 page = openLoginPage();
        TextView agreement = page.findViewById(R.id.tv_useagreement);
        Spanned text = (Spanned) agreement.getText();
        // The first clickable span of the agreement text is taken as the protocol link.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(agreement);
        Intent web = shadowOf(page).getNextStartedActivity();
        assertNotNull("the link opened nothing", web);
        // The page receives, under the extra "URI", the protocol_url that the @Before gave the
        // server.
        assertEquals("http://localhost:8009/protocol.html", web.getStringExtra("URI"));
    }

    @Test
    public void withoutTheAgreementNoCodeIsAsked() throws Exception {
        RegisterUserActivity4 page = openLoginPage();
        // The agreement box is left unticked on purpose.
        type(page, R.id.et_phone, "13812345678");
        page.findViewById(R.id.tv_getauthcode).performClick();
        // codeFor waits its full five seconds and finds nothing, because the request never went
        // out.
        assertNull(codeFor("13812345678"));
        assertEquals("请先阅读并勾选注册及隐私协议", toast());
    }

    /** Another account of the server's (the seed's), given this phone and login password as 忘记密码 would have set them. */
    private StubServer.User otherAccount(String phone, String password) {
        StubServer.User other = null;
        // Takes the last user that isn't `me`; the seed must hold at least one other account.
        for (StubServer.User u : server.allUsers()) if (!u.id.equals(me)) other = u;
        // These are the server's own records, changed in place, so the server sees the new phone
        // and password at once.
        other.phone = phone;
        other.pwd = password;
        return other;
    }

    /** Confirms the account the app offers to switch to; the app then reopens home as that account. */
    private void switchToTheOfferedAccount() throws Exception {
        Dialog offer = null;
        // Polls up to five seconds for an AccountSwitchDialog that is actually showing, since an
        // older dialog may still be the latest.
        for (int i = 0; i < 50 && !(offer instanceof AccountSwitchDialog && offer.isShowing()); i++) {
            AppLauncher.settle(100);
            offer = ShadowDialog.getLatestDialog();
        }
        assertTrue("no account offered", offer instanceof AccountSwitchDialog && offer.isShowing());
        AppLauncher.settle(1000);  // the account's avatar comes in
        View shown = offer.getWindow().getDecorView();
        assertNotNull("the cancel button has no label", AppLauncher.find(shown, "取消"));
        // Half the screen width; both the offer's content and its 切换 button must be wider than
        // that.
        int half = shown.getResources().getDisplayMetrics().widthPixels / 2;  // the window wraps its content
        assertTrue("the offer is squeezed", offer.findViewById(R.id.content).getWidth() > half
                && AppLauncher.find(shown, "切换").getWidth() > half);
        AppLauncher.tap(AppLauncher.find(shown, "切换"), shown);
        // Asserts that the switch started home again.
        started(HomeActivity.class);
    }

    private RegisterUserActivity4 logInWithPassword(String phone, String password) throws Exception {
        RegisterUserActivity4 page = openLoginPage();
        page.findViewById(R.id.cb_useragreement).performClick();
        // The agreement is ticked before switching to password mode, and the settle below lets the
        // switch's click go through first.
        page.findViewById(R.id.tv_switchauthwordmode).performClick();
        AppLauncher.settle(50); // ButterKnife's click listeners take one click per frame
        type(page, R.id.et_phone, phone);
        ((EditText) page.findViewById(R.id.et_password)).setText(password); // pasted at once
        // The caller waits and checks the result, whether that is a refusal toast or an account
        // offer.
        page.findViewById(R.id.tv_login).performClick();
        return page;
    }

    /** 忘记密码 on a device signed in to another account: the password reset is the number's account's. */
    @Test
    public void aForgottenPasswordIsResetForTheAccountOfTheNumber() throws Exception {
        StubServer.User other = otherAccount("13955557070", "secret000");
        // Saved before the reset, to show that the reset leaves `me`'s password alone on both the
        // server and the device.
        String mine = server.user(me).pwd;
        resetPassword("13955557070", "secret123");
        assertEquals(mine, server.user(me).pwd);
        assertEquals(mine, UserSession.getPassword());
        // The new password logs in to the other account, and the app then offers to switch to it.
        logInWithPassword("13955557070", "secret123");
        switchToTheOfferedAccount();
        assertEquals(other.id, UserSession.getUserid());
    }

    @Test
    public void thePhoneAndPasswordOfAnAccountLogInAsThatAccount() throws Exception {
        StubServer.User other = otherAccount("18655554321", "secret123");
        logInWithPassword("18655554321", "secret123");
        switchToTheOfferedAccount();
        assertEquals(other.id, UserSession.getUserid());
        // After the switch, the session holds the other account's id and its server password.
        assertEquals(other.pwd, UserSession.getPassword());
    }

    @Test
    public void aWrongPasswordShowsTheServersRefusal() throws Exception {
        otherAccount("18655554321", "secret123");
        // The password is one character off the stored one.
        RegisterUserActivity4 page = logInWithPassword("18655554321", "secret124");
        assertEquals("账号或密码错误", toast());
        assertFalse(page.isFinishing());
        // The refusal keeps the page open and the user unchanged.
        assertEquals(me, UserSession.getUserid());
    }

    /** A code login with a number another account holds: the server answers −6 with that account, the app restores it. */
    @Test
    public void aNumberOfAnotherAccountRestoresThatAccount() throws Exception {
        StubServer.User other = otherAccount("13812345678", "secret123");
        logInWithCode("13812345678");
        switchToTheOfferedAccount();
        assertEquals(other.id, UserSession.getUserid());
        // The number goes to the restored account; `me` still has no phone on the server.
        assertTrue(server.user(me).phone.isEmpty());
    }

    /** The sign-in page's QQ row with a QQ account another account holds: the server answers −6 with that account, the page restores it. */
    @Test
    public void aQqAccountOfAnotherAccountRestoresThatAccount() throws Exception {
        StubServer.User other = otherAccount("13812345678", "secret123");
        // The other account also holds the QQ openid that signInWithQq answers with.
        other.openids.put("QQ", "qq-1");
        signInWithQq();
        switchToTheOfferedAccount();
        assertEquals(other.id, UserSession.getUserid());
    }

    @Test
    public void aLostAccountFoundByItsPhoneIsSwitchedTo() throws Exception {
        StubServer.User other = otherAccount("13600003333", "secret123");
        UrlHandler.handleUrl("in://findaccountbyphone", splash);
        Activity find = Robolectric.buildActivity(PhoneFindAccountActivity.class, started(PhoneFindAccountActivity.class)).setup().get();
        type(find, R.id.et_phone, "13600003333");
        find.findViewById(R.id.tv_getauthcode).performClick();
        // codeFor waits for the code issued for this number before it is typed.
        type(find, R.id.et_authcode, codeFor("13600003333"));
        find.findViewById(R.id.tv_commit).performClick();
        // The lookup finds the other account and the app offers to switch to it.
        switchToTheOfferedAccount();
        assertEquals(other.id, UserSession.getUserid());
    }

    /**
     * A new run of the app makes a new session key, so the device id goes out as other cipher text: with its sign-in gone
     * and its device id kept, the device gets its own account back rather than a new one.
     */
    @Test
    public void aNewRunOnTheSameDeviceGetsItsAccountBack() throws Exception {
        int users = server.allUsers().size();
        // Clearing the stored id and signature leaves the device signed out, while its device id
        // stays.
        UserSession.saveUserid("");
        UserSession.saveUsersig("");
        // Makes a new session key, so the device id goes out as different cipher text.
        MiChatApplication.getInstance().readRsaKey(); // what a new process does at its start
        Robolectric.buildActivity(SplashActivity2.class).setup();
        // The same agreement-tapping loop as in the @Before, up to about ten seconds, until a
        // userid is stored again.
        for (int i = 0; i < 100 && UserSession.getUserid().isEmpty(); i++) {
            AppLauncher.settle(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            View agree = dialog == null || !dialog.isShowing() ? null : AppLauncher.find(dialog.getWindow().getDecorView(), "同意");
            if (agree != null) agree.performClick();
        }
        assertEquals(me, UserSession.getUserid());
        // The same id came back, and the server made no new user.
        assertEquals(users, server.allUsers().size());
    }
}
