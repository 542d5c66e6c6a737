/*
 * Robolectric tests that call CangyuChannelAPI against PlatformServer. Each answer given to the
 * IDispatcherCb is recorded as its code and data joined by a space, and answer(n) waits until n
 * answers exist and returns the last one. setUp fills in the config and channel id before
 * onCreate. initAndLogin needs init to answer 0 before it logs in and returns the login's data as
 * JSON.
 */
package com.cy.fusion;

import static com.cy.Support.await;
import static com.cy.Support.awaitLog;
import static com.cy.Support.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.cy.Support;
import com.cy.config.CyAppConfig;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import prj.chameleon.cangyu.CangyuChannelAPI;
import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserUploadParam;

/** The channel plug-in driven as its host framework drives it. */
@RunWith(RobolectricTestRunner.class)
public class CangyuChannelAPITest {
    private final List<String> answers = new ArrayList<String>();
    private final IDispatcherCb cb = new IDispatcherCb() {
        @Override
        public void onFinished(int code, JSONObject data) {
            answers.add(code + " " + data);
        }
    };
    /**
     * A one-element array lets the anonymous listener set a flag that the test reads afterwards.
     */
    private final boolean[] loggedOut = new boolean[1];
    private Activity activity;
    private CangyuChannelAPI api;

    @Before
    public void setUp() throws Exception {
        Support.startPlatform();
        activity = Robolectric.setupActivity(Activity.class);
        api = new CangyuChannelAPI();
        api.config.appID = "100674";
        api.config.appKey = "YOUR_APP_KEY";
        api.mChannelId = "mi";
        // lifecycleReachesTheFusion checks that this activity becomes the MiCommplatform main
        // activity.
        api.onCreate(activity);
    }

    private String answer(int count) throws InterruptedException {
        await(() -> answers.size() == count);
        return answers.get(count - 1);
    }

    private JSONObject initAndLogin() throws Exception {
        api.init(activity, true, cb);
        assertEquals("0 null", answer(1));
        api.login(activity, cb, new IAccountActionListener() {
            @Override
            public void onAccountLogout() {
                loggedOut[0] = true;
            }
        });
        String login = answer(2);
        assertTrue(login, login.startsWith("0 "));
        // Removing the first two characters, the code "0" and a space, leaves the JSON data.
        return new JSONObject(login.substring(2));
    }

    @Test
    public void initAnswersZeroAndARefusedKeyFour() throws Exception {
        api.init(activity, true, cb);
        assertEquals("0 null", answer(1));
        // Changing the key after a first successful init makes the server refuse the second one,
        // which is answered with code 4 and no data.
        api.config.appKey = "other";
        api.init(activity, true, cb);
        assertEquals("4 null", answer(2));
    }

    @Test
    public void loginAnswersTheServersSessionAndAFailedSignInFour() throws Exception {
        JSONObject login = initAndLogin();
        assertEquals("20180001", login.getString("uid"));
        assertEquals("mi", login.getString("channel"));
        // The token is URL-safe Base64 of two parts joined by '#': a 32-character value followed
        // by CyAppConfig.gametoken.
        String[] session = new String(Base64.decode(login.getString("token"), Base64.URL_SAFE)).split("#");
        assertEquals(32, session[0].length());
        assertEquals(CyAppConfig.gametoken, session[1]);

        // Login code -12 makes the next sign-in fail, and it is answered 4 with no data.
        MiCommplatform.getInstance().setLoginCode(-12);
        api.login(activity, cb, null);
        assertEquals("4 null", answer(3));
    }

    @Test
    public void uploadUserDataForwardsOnlyTheRoleActions() {
        for (int type = 1; type <= 4; type++) {
            UserUploadParam role = new UserUploadParam();
            role.actionType = type;
            role.serverName = "s" + type;
            role.vipLevel = type;
            api.uploadUserData(activity, role);
        }
        // After action types 1 to 4 are sent in order, CYFusion holds the values from type 3. Type
        // 4 therefore does not overwrite them.
        assertEquals("s3", CYFusion.zoneName);
        assertEquals("3", CYFusion.vip);
    }

    @Test
    public void buyPaysTheYuanOfTheOrderForTheLastRole() throws Exception {
        api.uid = initAndLogin().getString("uid");
        UserUploadParam role = new UserUploadParam();
        role.actionType = 1;
        role.roleLevel = 7;
        api.uploadUserData(activity, role);
        PayParam pay = new PayParam();
        pay.realPayMoney = 1999;
        pay.orderId = "o1";
        pay.roleName = "jq";
        api.buy(activity, pay, cb);
        // realPayMoney 1999 shows as 19 in the pay log, the whole part of 1999 / 100, and the
        // order id gets the CY prefix.
        awaitLog("kk--pay", "CYo1  CYo1   19");
        // The role level 7 from the last uploaded role appears in the user-info log.
        assertTrue(logged("kk---用户信息", "   7   null   jq"));
        // The uid copied from the login answer into api.uid is logged on the channel tag.
        assertTrue(logged("channel", "cangyu setUid = 20180001"));
    }

    @Test
    public void logoutReachesTheAccountListener() throws Exception {
        initAndLogin();
        api.logout(activity, cb);
        // No wait is needed here: the listener has already been called when logout returns.
        assertTrue(loggedOut[0]);
    }

    @Test
    public void exitAnswersTwentyFive() {
        api.exit(activity, cb);
        // exit answers at once with code 25 and a JSON message with content 32 and an empty extra.
        assertEquals("25 {\"msg\":\"退出游戏\",\"content\":32,\"extra\":\"\"}", answers.get(0));
    }

    @Test
    public void lifecycleReachesTheFusion() {
        assertSame(activity, MiCommplatform.getInstance().getMainActivity());
        api.onResume(activity);
        api.onPause(activity);
        api.onStop(activity);
        api.onRestart(activity);
        api.onActivityResult(activity, 1, 0, null);
        api.onNewIntent(activity, new Intent());
        api.onDestroy(activity);
        // onDestroy clears the main activity that onCreate set.
        assertNull(MiCommplatform.getInstance().getMainActivity());
    }
}
