/*
 * Walk-throughs that drive the SDK end to end and print what happens instead of asserting. app
 * clicks the demo's buttons in order, waiting for each expected line under the log tag "kk".
 * channel plays the framework host: it sets the plug-in's config fields, then calls its lifecycle
 * and jobs, counting onFinished answers to know when init and login are done.
 */
package example;

import static com.cy.Support.await;
import static com.cy.Support.awaitLog;

import android.app.Activity;

import com.cy.Support;
import com.cy.main.CyMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import prj.chameleon.cangyu.CangyuChannelAPI;
import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserUploadParam;

/** Runs the demo app, or the channel plug-in in a minimal host, against the stand-ins (see README). */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /** The demo screen: 初始化, 登录, 进入游戏 and 充值, with what the SDK logs. */
    @Test
    public void app() throws Exception {
        // Echoes android.util.Log output to standard out so the SDK's log lines appear in the test
        // output.
        ShadowLog.stream = System.out;
        Support.startPlatform();
        CyMainActivity activity = Robolectric.setupActivity(CyMainActivity.class);
        activity.mBtninit.performClick();
        awaitLog("kk", "初始化成功");
        activity.mBtnlogin.performClick();
        awaitLog("kk", "登录结果");
        // Enter-game and pay are clicked back to back; only the pay screen's closing is waited
        // for.
        activity.mBtninfo.performClick();
        activity.mBtnpay.performClick();
        awaitLog("kk", "充值界面关闭");
    }

    /** The host's part: configure the plug-in and call each of its jobs, printing each callback. */
    @Test
    public void channel() throws Exception {
        Support.startPlatform();
        Activity activity = Robolectric.setupActivity(Activity.class);
        final CangyuChannelAPI api = new CangyuChannelAPI();
        // Counts onFinished calls: 1 means init has answered, 2 means login has.
        final int[] answers = new int[1];
        IDispatcherCb cb = new IDispatcherCb() {
            @Override
            public void onFinished(int code, JSONObject data) {
                System.out.println("onFinished " + code + " " + data);
                answers[0]++;
                // Copies the uid of a successful answer into api.uid, the field the framework
                // fills from the login answer.
                if (code == 0 && data != null) {
                    api.uid = data.optString("uid");
                }
            }
        };
        api.config.appID = "100674";
        api.config.appKey = "YOUR_APP_KEY";
        api.mChannelId = "mi";
        api.onCreate(activity);
        api.init(activity, false, cb);
        await(() -> answers[0] == 1);
        api.login(activity, cb, new IAccountActionListener() {
            @Override
            public void onAccountLogout() {
                System.out.println("onAccountLogout");
            }
        });
        await(() -> answers[0] == 2);
        UserUploadParam role = new UserUploadParam();
        role.actionType = 1;
        role.roleId = "1111";
        role.roleName = "jq";
        role.roleLevel = 10;
        role.serverName = "1区";
        api.uploadUserData(activity, role);
        PayParam pay = new PayParam();
        // In fen, so 600 is 6.00 yuan.
        pay.realPayMoney = 600;
        pay.orderId = "order1";
        pay.roleId = "1111";
        pay.roleName = "jq";
        api.buy(activity, pay, cb);
        // buy is waited on by its log line carrying the order id, not by the callback count;
        // MiCommplatform answers pay with UNPAID unless setPayCode is called.
        awaitLog("kk--pay", "order1");
        System.out.println("buy: Xiaomi pay answered unpaid");
        api.logout(activity, cb);
        api.exit(activity, cb);
        api.onDestroy(activity);
    }
}
