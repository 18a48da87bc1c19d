/*
 * Drives the app's launch and several of its common dialogs and pages under Robolectric, with
 * LocalHostApplication as the application. The start tests run SplashActivity2 through the private
 * launch helper. That helper polls until the splash names its next activity, and it taps 同意
 * whenever a showing dialog offers it. A StubServer started by a test and stopped in the @After
 * method is what the app registers against; the backend-down test starts none. The dialog and page
 * tests build a bare host activity, show one component, tap its controls through AppLauncher.tap
 * and check the visible result. The server field links each test to stopServer, so a test that
 * needs the server must assign it before launching.
 */
package com.mm.michat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.mm.michat.app.ui.activity.SplashActivity2;
import com.mm.michat.common.activity.CommonSystemDialog;
import com.mm.michat.common.activity.WebActivity;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.home.ui.activity.HomeActivity;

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
import unnamed.CustomDialog;
import unnamed.TitleContentDialog;
import unnamed.UserSession;
import unnamed.WebRuleDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start jobs: the launcher activity on a first launch, for a returning user, and with the backend down. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHostApplication.class)
public class StartTest {
    /**
     * Set only by the tests that need a backend and left null by the others. JUnit builds a new
     * instance for each test, so a value never carries from one test to the next.
     */
    private StubServer server;

    @Before
    public void grantStartPermissions() {
        // Granted ahead of every test, so any check the splash makes for phone-state and
        // external-storage permission finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        // The null check is needed because the backend-down test and the dialog tests never start
        // a server.
        if (server != null) server.stop();
    }

    /** Starts the launcher activity, agrees to the privacy prompt if it shows, and returns the next screen's intent. */
    private Intent launch() throws Exception {
        // The ACTION_MAIN intent with CATEGORY_LAUNCHER launches the splash as the home screen
        // would. setup() takes the activity through create, start and resume before any polling
        // begins.
        Activity splash = Robolectric.buildActivity(SplashActivity2.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Runs at most 100 rounds. Each round settles, taps 同意 if the latest showing dialog has
        // it, then checks for a started activity. Returning null after the last round lets each
        // caller assert with its own message.
        for (int i = 0; i < 100; i++) {
            AppLauncher.settle(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the latest dialog is searched, so an older prompt under a newer dialog is not
            // tapped. The isShowing() guard keeps later rounds from clicking a prompt that has
            // already closed.
            if (dialog != null && dialog.isShowing() && AppLauncher.find(dialog.getWindow().getDecorView(), "同意") != null) {
                AppLauncher.find(dialog.getWindow().getDecorView(), "同意").performClick();
            }
            // getNextStartedActivity removes the intent from Robolectric's queue, so each started
            // activity is seen once. The first one found is returned, even if more follow it.
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) return next;
        }
        return null;
    }

    @Test
    public void firstLaunchRegistersTheDeviceAndOpensHomeWithTheServersTabs() throws Exception {
        // A new server holds no users, so the splash must register this device before it opens
        // home.
        server = new StubServer().start();
        Intent next = launch();
        assertNotNull("the splash opened no screen", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The id the app keeps in its session must be one the server created, which ties the local
        // session to the registration.
        String userid = UserSession.getUserid();
        assertNotNull(server.user(userid));

        // Home is built from the splash's own intent, so it receives whatever extras the splash
        // passed.
        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        AppLauncher.settle(1000);
        // All three labels must be found anywhere under home's decor view after the settle.
        for (String tab : new String[]{"首页", "消息", "我"}) {
            assertNotNull("no tab " + tab, AppLauncher.find(home.getWindow().getDecorView(), tab));
        }
    }

    @Test
    public void aReturningUserGoesStraightHomeWithoutThePrivacyPrompt() throws Exception {
        server = new StubServer().start();
        // The first launch registers the device and answers the prompt. Its intent is not checked
        // here.
        launch();
        String first = UserSession.getUserid();
        // The user count is taken after the first launch, so the second launch can be shown to
        // create no extra account.
        int users = server.allUsers().size();

        // Clearing Robolectric's dialog record makes getLatestDialog return null unless the second
        // launch shows a new dialog. The assertNull below depends on this.
        ShadowDialog.reset();
        Intent next = launch();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(first, UserSession.getUserid());
        assertEquals(users, server.allUsers().size());
    }

    @Test
    public void withTheBackendDownTheSplashOffersToReconnect() throws Exception {
        // No server is started, so the app's requests fail. The activity is built without a
        // launcher intent because only the dialog matters here.
        Robolectric.buildActivity(SplashActivity2.class).setup();
        Dialog dialog = null;
        // Stops as soon as a showing dialog carries 重新连接, or after 100 rounds, leaving dialog null
        // for the assertion.
        for (int i = 0; i < 100 && dialog == null; i++) {
            AppLauncher.settle(100);
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing() && AppLauncher.find(latest.getWindow().getDecorView(), "重新连接") != null) {
                dialog = latest;
            }
        }
        assertNotNull("no retry dialog", dialog);
    }

    /** A common confirm dialog shown as QuickSendServer's pay confirm shows it: a title and a text, no button names. */
    @Test
    public void aConfirmDialogWhoseCallerNamesNoButtonsConfirmsWithATapOnQueDing() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda write the result, because a captured local must be
        // effectively final.
        final boolean[] confirmed = {false};
        // No button texts are passed to the constructor, so the 确定 label must come from the
        // dialog's own default.
        new CustomDialog(page, R.style.CustomDialog, "发送这条消息需要付费", (dialog, confirm) -> confirmed[0] = confirm).setTitleText("提示").show();
        AppLauncher.settle(100);
        android.view.View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull("the confirm button has no label", AppLauncher.find(root, "确定"));
        AppLauncher.tap(AppLauncher.find(root, "确定"), root);
        // confirmed stays false if the callback never runs or reports confirm as false.
        assertTrue(confirmed[0]);
    }
    /** A confirm dialog with its close mark, as the gift pickers' send confirm shows it. */
    @Test
    public void aConfirmDialogWithItsCloseMarkClosesWithATapOnIt() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // enableCloseButton returns the dialog itself, which lets the call chain straight into the
        // local.
        CustomDialog dialog = new CustomDialog(page, R.style.CustomDialog, "确认赠送这个礼物吗").enableCloseButton();
        dialog.show();
        AppLauncher.settle(100);
        android.view.View root = dialog.getWindow().getDecorView();
        AppLauncher.tap(root.findViewById(R.id.close), root);
        assertFalse("the dialog stayed open", dialog.isShowing());
    }
    /** A system message with one button, as an IM system message (802) opens it; a second button would have no entry to act on. */
    @Test
    public void aSystemMessageWithOneButtonShowsOnlyThatButton() throws Exception {
        // The list under botton holds a single entry, so only btn_1 has a name and a url to act
        // on.
        Intent message = new Intent(RuntimeEnvironment.getApplication(), CommonSystemDialog.class).putExtra(CommonSystemDialog.messageExtraKey,
                "{\"nickname\":\"小助手\",\"text\":\"欢迎来到这里\",\"botton\":[{\"name\":\"知道了\",\"url\":\"in://main\"}]}");
        Activity page = Robolectric.buildActivity(CommonSystemDialog.class, message).setup().get();
        assertEquals("知道了", ((TextView) page.findViewById(R.id.btn_1)).getText().toString());
        // btn_2 must be GONE rather than just empty, which is why visibility is compared and not
        // the text.
        assertEquals("a blank second button shows", android.view.View.GONE, page.findViewById(R.id.btn_2).getVisibility());
    }

    @Test
    public void aSystemMessageClosesWithATapOnItsCloseMark() throws Exception {
        Intent message = new Intent(RuntimeEnvironment.getApplication(), CommonSystemDialog.class).putExtra(CommonSystemDialog.messageExtraKey,
                "{\"nickname\":\"小助手\",\"text\":\"欢迎来到这里\",\"botton\":[{\"name\":\"知道了\",\"url\":\"in://main\"}]}");
        Activity page = Robolectric.buildActivity(CommonSystemDialog.class, message).setup().get();
        AppLauncher.settle(100);
        // The close mark must call finish; isFinishing is what shows that it did.
        AppLauncher.tap(page.findViewById(R.id.iv_close), page.getWindow().getDecorView());
        assertTrue("the message stayed open", page.isFinishing());
    }
    /** The common greeting dialog (打招呼) on a page, as a profile opens it. */
    private SayHellowDialog greeting() throws Exception {
        // A FragmentActivity is the host because SayHellowDialog is shown through a support
        // FragmentManager.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SayHellowDialog dialog = new SayHellowDialog("100001", "对方", "", "4");
        dialog.show(host.getSupportFragmentManager());
        // The settle gives the fragment time to be shown before callers read getDialog() and its
        // window.
        AppLauncher.settle(200);
        return dialog;
    }

    @Test
    public void theGreetingDialogsSendButtonIsLabelled() throws Exception {
        android.view.View root = greeting().getDialog().getWindow().getDecorView();
        assertEquals("发送", ((TextView) root.findViewById(R.id.rb_sendmessage)).getText().toString());
    }
    @Test
    public void theGreetingDialogsClearAndCloseMarksTakeATap() throws Exception {
        SayHellowDialog dialog = greeting();
        // The text field is read straight from the dialog's etSayhellow field rather than looked
        // up by id.
        TextView typed = dialog.etSayhellow;
        typed.setText("周末一起看电影吗");
        AppLauncher.settle(100);
        android.view.View root = dialog.getDialog().getWindow().getDecorView();
        AppLauncher.tap(root.findViewById(R.id.iv_clean), root);
        assertEquals("", typed.getText().toString());
        // A new dialog is shown for the close step, so the state left by the clear step plays no
        // part in it.
        dialog = greeting();
        root = dialog.getDialog().getWindow().getDecorView();
        AppLauncher.tap(root.findViewById(R.id.iv_close), root);
        AppLauncher.settle(100);
        // isAdded turning false shows that the fragment was removed, not merely hidden.
        assertFalse("the dialog stayed open", dialog.isAdded());
    }
    /** The common title-and-text dialog as the settings' menu rows and the medal notes show it: its round button instead of the plain one. */
    @Test
    public void aTitleAndTextDialogsRoundButtonReadsZhiDaoLeAndClosesIt() throws Exception {
        TitleContentDialog dialog = new TitleContentDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.setTitle("勋章说明");
        dialog.setMessage("点亮后显示在资料页");
        // The plain commit button is set to GONE and the round one to VISIBLE, so the only 知道了
        // found below is the round button.
        dialog.setCommitVisibility(true, android.view.View.GONE);
        dialog.setRoundButtonVisibility(true, android.view.View.VISIBLE);
        dialog.show();
        AppLauncher.settle(100);
        android.view.View root = dialog.getWindow().getDecorView();
        android.view.View button = AppLauncher.find(root, "知道了");
        assertNotNull("the button has no label", button);
        AppLauncher.tap(button, root);
        assertFalse(dialog.isShowing());
    }
    /** The common rules page in a dialog (WebRuleDialog), as the video chat's 视频聊规则说明 opens it. */
    @Test
    public void theRulesDialogShowsItsPage() throws Exception {
        WebRuleDialog dialog = new WebRuleDialog(Robolectric.buildActivity(Activity.class).setup().get(), R.style.CustomOnlyButtonDialog,
                "web://localhost/rules.html", d -> d.dismiss()).setTitle("视频聊规则说明");
        dialog.show();
        AppLauncher.settle(100);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void theRulesDialogClosesWithATapOnItsCloseMark() throws Exception {
        WebRuleDialog dialog = new WebRuleDialog(Robolectric.buildActivity(Activity.class).setup().get(), R.style.CustomOnlyButtonDialog,
                "web://localhost/rules.html", d -> d.dismiss()).setTitle("视频聊规则说明");
        dialog.show();
        AppLauncher.settle(100);
        android.view.View root = dialog.getWindow().getDecorView();
        AppLauncher.tap(root.findViewById(R.id.btn_close), root);
        assertFalse("the dialog stayed open", dialog.isShowing());
    }
    /** A common web page (WebActivity), as a web:// or http link opens it: its reload mark, the close mark it shows once the page has gone a step on, and its back arrow. */
    @Test
    public void aWebPagesReloadAndCloseMarksShowAPicture() throws Exception {
        // The server is started and the device registered first, so a session exists before
        // WebActivity opens.
        server = new StubServer().start();
        launch();
        Intent link = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("URI", "web://localhost/help.html");
        Activity page = Robolectric.buildActivity(WebActivity.class, link).setup().get();
        // Both marks must already have a drawable when setup() returns, before any navigation.
        assertNotNull("the reload mark shows nothing", ((android.widget.ImageView) page.findViewById(R.id.iv_reload)).getDrawable());
        assertNotNull("the close mark shows nothing", ((android.widget.ImageView) page.findViewById(R.id.iv_title_close)).getDrawable());
        AppLauncher.tap(page.findViewById(R.id.iv_title_goback), page.getWindow().getDecorView());
        assertTrue("a finger on the back arrow did not leave the page", page.isFinishing());
    }
    @Test
    public void theGreetingDialogStaysOpenAfterItsTextIsCleared() throws Exception {
        SayHellowDialog dialog = greeting();
        dialog.etSayhellow.setText("周末一起看电影吗");
        AppLauncher.settle(100);
        android.view.View root = dialog.getDialog().getWindow().getDecorView();
        AppLauncher.tap(root.findViewById(R.id.iv_clean), root);
        AppLauncher.settle(100);
        // isAdded stays true, so the clear mark only empties the text and leaves the fragment in
        // place.
        assertTrue("clearing the text closed the dialog", dialog.isAdded());
    }
}
