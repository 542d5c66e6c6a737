/*
 * Robolectric tests that press CyMainActivity's demo buttons and check what happens through log
 * lines, toasts, started activities and static state. Each test sets the server flags it needs
 * (iscut, isNotice, payself, APPS) before pressing anything. setUp starts and resets the server
 * and creates and resumes the activity. initAndLogin presses init and waits for the success log,
 * then presses login and waits for the login result log, so later steps see a finished sign-in.
 * nextStarted waits for an activity intent and consumes it.
 */
package com.cy.main;

import static com.cy.Support.await;
import static com.cy.Support.awaitLog;
import static com.cy.Support.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Button;

import com.cy.Support;
import com.cy.activity.CyLoginActivity;
import com.cy.activity.CyPymentActivity;
import com.cy.activity.CyUserinfoActivity;
import com.cy.common.CYApi;
import com.cy.common.CyExitListener;
import com.cy.config.CyAppConfig;
import com.cy.fusion.CYFusion;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import platformserver.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class CyMainActivityTest {
    private ActivityController<CyMainActivity> controller;
    private CyMainActivity activity;

    @Before
    public void setUp() throws Exception {
        Support.startPlatform();
        controller = Robolectric.buildActivity(CyMainActivity.class).setup();
        activity = controller.get();
    }

    private void initAndLogin() throws InterruptedException {
        activity.mBtninit.performClick();
        awaitLog("kk", "初始化成功success");
        activity.mBtnlogin.performClick();
        awaitLog("kk", "登录结果:");
    }

    private Intent nextStarted() throws InterruptedException {
        // The intent is only peeked while waiting, so it is consumed just once, after it exists.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsTheButtonsAndLifecycleReachesXiaomi() {
        Button[] buttons = {activity.mBtninit, activity.mBtnlogin, activity.mBtninfo, activity.mBtnpay,
                activity.mbpayyuan, activity.mBtnexit, activity.mBtaccount, activity.mBcesi};
        String[] words = {"初始化", "登录", "进入游戏", "充值", "充值50", "退出游戏", "切换帐号", "网络测试"};
        for (int i = 0; i < words.length; i++) {
            assertEquals(words[i], buttons[i].getText().toString());
        }
        assertSame(activity, MiCommplatform.getInstance().getMainActivity());
        controller.pause().stop().destroy();
        // Pausing, stopping and destroying the activity clears the MiCommplatform main activity
        // that the start set.
        assertNull(MiCommplatform.getInstance().getMainActivity());
    }

    @Test
    public void initReachesThePlatformAndARefusedAppFails() throws Exception {
        activity.mBtninit.performClick();
        awaitLog("kk", "初始化成功success");
        // With the server's default iscut, init leaves CYFusion.iscut at "0". Clearing APPS
        // afterwards makes the server refuse the app, which is logged as fail.
        assertEquals("0", CYFusion.iscut);
        PlatformServer.APPS.clear();
        activity.mBtninit.performClick();
        awaitLog("kk", "fail");
    }

    @Test
    public void initWithIscutSendsTheNextLoginToTheOwnScreens() throws Exception {
        PlatformServer.iscut = "1";
        activity.mBtninit.performClick();
        awaitLog("kk", "初始化成功success");
        // init copies the server's iscut into CYFusion.iscut, and with "1" the next login starts
        // CyLoginActivity.
        assertEquals("1", CYFusion.iscut);
        activity.mBtnlogin.performClick();
        assertEquals(CyLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loginThroughXiaomiSavesTheAccountAndOpensTheNotice() throws Exception {
        // isNotice 1 makes a successful login also open CyUserinfoActivity on the notice page for
        // the uid.
        PlatformServer.isNotice = 1;
        initAndLogin();
        assertTrue(logged("kk", "登录结果:success|msg登录成功|gametoken" + CyAppConfig.gametoken));
        assertEquals("20180001", CyAppConfig.uid);
        // The game URL is built from the uid and the game token that this login stored.
        assertTrue(CYApi.getGameurl(activity).endsWith("page/game?uid=20180001&token=" + CyAppConfig.gametoken));
        Intent notice = nextStarted();
        assertEquals(CyUserinfoActivity.class.getName(), notice.getComponent().getClassName());
        assertTrue(notice.getStringExtra("url").endsWith("page/notice?uid=20180001"));
    }

    @Test
    public void failedXiaomiSignInsReportFail() throws Exception {
        // Each code runs the full init and login again and ends in a fail result.
        for (int code : new int[] {-12, -102}) {
            MiCommplatform.getInstance().setLoginCode(code);
            initAndLogin();
            assertTrue(logged("kk", "登录结果:fail"));
        }
    }

    @Test
    public void aLoginThePlatformRefusesReportsFail() throws Exception {
        activity.mBtninit.performClick();
        awaitLog("kk", "初始化成功success");
        // APPS is cleared only after a successful init, so it is the login that the server
        // refuses.
        PlatformServer.APPS.clear();
        activity.mBtnlogin.performClick();
        awaitLog("kk", "登录结果:fail");
    }

    @Test
    public void payThroughXiaomiCarriesTheOrderAndTheRoleOfEnterGame() throws Exception {
        // Pressing mBtninfo first stores the role that the pay's user-info log then reports,
        // together with an amount of 1 and an order id starting with CY.
        activity.mBtninfo.performClick();
        activity.mBtnpay.performClick();
        awaitLog("kk", "充值界面关闭close");
        assertTrue(logged("kk--pay", "   1"));
        assertTrue(logged("kk--pay", "CY"));
        assertTrue(logged("kk---用户信息", "0   8   100   逍遥   jq   1111   1区"));
    }

    @Test
    public void paySelfOneOpensThePaymentPage() throws Exception {
        // payself 1 sends the payment to CyPymentActivity with a page/pay URL for the CY order.
        PlatformServer.payself = 1;
        activity.mBtnpay.performClick();
        Intent page = nextStarted();
        assertEquals(CyPymentActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("page/pay?orderid=CY"));
    }

    @Test
    public void paySelfTwoLetsThePlayerChoose() throws Exception {
        // payself 2 shows a PYDialog. Its yes button opens the payment page, and its no button
        // pays through MiCommplatform and logs the amount 50.
        PlatformServer.payself = 2;
        activity.mbpayyuan.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Button web = ShadowDialog.getLatestDialog().findViewById(CyAppConfig.resourceId(activity, "yes", "id"));
        assertEquals("微信或支付宝", web.getText().toString());
        web.performClick();
        assertEquals(CyPymentActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Resetting clears the first dialog, so the wait below sees only the new one.
        ShadowDialog.reset();
        activity.mbpayyuan.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Button mi = ShadowDialog.getLatestDialog().findViewById(CyAppConfig.resourceId(activity, "no", "id"));
        assertEquals("小米支付", mi.getText().toString());
        mi.performClick();
        awaitLog("kk", "充值界面关闭close");
        assertTrue(logged("kk--pay", "   50"));
    }

    @Test
    public void switchAccountEndsTheLoginAndTellsTheUserListener() throws Exception {
        initAndLogin();
        activity.mBtaccount.performClick();
        // Switching account shows a toast starting with the mi_ channel prefix and the uid, and
        // clears CyAppConfig.uid.
        assertEquals("mi_20180001登出", ShadowToast.getTextOfLatestToast());
        assertNull(CyAppConfig.uid);
    }

    @Test
    public void exitAnswersExitSuccess() {
        final String[] result = new String[1];
        CYApi.exit(activity, new CyExitListener() {
            @Override
            public void ExitSuccess(String msg) {
                result[0] = msg;
            }

            @Override
            public void fail(String msg) {
            }
        });
        // The result is checked without waiting, so exit calls ExitSuccess with "exit" before it
        // returns.
        assertEquals("exit", result[0]);
    }

    @Test
    public void networkTestLogsTheConnectivity() {
        activity.mBcesi.performClick();
        assertTrue(logged("kk", "wwtrue"));
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Setting the active network to null makes the check report false, which is logged as
        // wwfalse.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.mBcesi.performClick();
        assertTrue(logged("kk", "wwfalse"));
    }
}
