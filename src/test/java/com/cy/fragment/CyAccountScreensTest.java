/*
 * Robolectric tests that drive the SDK's own login screens end to end against PlatformServer.
 * setUp starts the server, sets CYFusion.iscut to "1" so that CYApi.login starts CyLoginActivity,
 * and creates the game activity. openLogin builds that started activity and returns the fragment
 * in its qycontent container. The helpers type into and click views by name, idle the main looper
 * after each click, and read the current fragment again, because a click may change screens. Login
 * results arrive in results in call order, so the nth sign-in of a test is results.get(n - 1).
 */
package com.cy.fragment;

import static com.cy.Support.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cy.Support;
import com.cy.activity.CyLoginActivity;
import com.cy.common.CYApi;
import com.cy.common.CyApiListenerInfo;
import com.cy.config.CyAppConfig;
import com.cy.fusion.CYFusion;
import com.cy.main.CyMainActivity;
import com.cy.model.CyLoginMessageinfo;
import com.cy.session.GameSession;
import com.cy.utils.CySeference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import platformserver.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class CyAccountScreensTest {
    private final List<String> results = new ArrayList<String>();
    private CyMainActivity game;
    private Activity screens;

    @Before
    public void setUp() throws Exception {
        Support.startPlatform();
        // This is set after startPlatform, which puts iscut back to "0", so the flag is "1" when
        // login runs.
        CYFusion.iscut = "1";
        game = Robolectric.setupActivity(CyMainActivity.class);
    }

    /** The game's login, as CYApi.login opens the own screens. */
    private CyBaseFragment openLogin() {
        CYApi.login(game, 100674, "YOUR_APP_KEY", new CyApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                CyLoginMessageinfo info = (CyLoginMessageinfo) obj;
                results.add(info.getResult() + " " + info.getUid());
            }
        });
        // getNextStartedActivity consumes the intent that CYApi.login just queued, so each
        // openLogin call gets a fresh set of screens.
        screens = Robolectric.buildActivity(CyLoginActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        return screen();
    }

    private CyBaseFragment screen() {
        return (CyBaseFragment) screens.getFragmentManager().findFragmentById(CyAppConfig.resourceId(screens, "qycontent", "id"));
    }

    private void type(CyBaseFragment screen, String view, String text) {
        ((EditText) screen.view(view)).setText(text);
    }

    private CyBaseFragment click(CyBaseFragment screen, String view) {
        screen.view(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is looked up again after the click because a button may replace the screen,
        // as qy_userregister does.
        return screen();
    }

    private void awaitToast(String text) throws InterruptedException {
        // Polls until the latest toast matches, because the server's reply arrives asynchronously.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private CyBaseFragment register(String name, String pwd) {
        CyBaseFragment register = click(openLogin(), "qy_userregister");
        type(register, "qy_editrg_user", name);
        type(register, "qy_edit_rgpwd", pwd);
        return click(register, "qy_userregiseter_bt");
    }

    @Test
    public void userRegisterSignsInAndATakenNameIsRefused() throws Exception {
        register("alice", "pw1");
        await(screens::isFinishing);
        // The listener reports the result and then the uid, and the first account registered in a
        // test gets uid 100001.
        assertEquals("success 100001", results.get(0));
        assertEquals("alice", GameSession.userName);
        assertEquals("alice", new CySeference(game).getAccounts().getJSONObject(0).getString("name"));

        // Registering the same name again must be refused: the screens stay open and the register
        // fragment is still the current one.
        CyBaseFragment again = register("alice", "pw2");
        awaitToast("帐号已被注册");
        assertFalse(screens.isFinishing());
        assertTrue(again instanceof CyUserRegisterFragment);
    }

    @Test
    public void userLoginKeepsTheAccountAndAWrongPasswordIsRefused() throws Exception {
        register("bob", "pw1");
        await(screens::isFinishing);
        CyBaseFragment login = openLogin();
        type(login, "qy_edit_user", "bob");
        click(login, "qy_login");
        // With the password empty, the toast is checked right after the click without waiting, so
        // the check is made before any server call.
        assertEquals("请输入帐号和密码", ShadowToast.getTextOfLatestToast());
        type(login, "qy_edit_pwd", "wrong");
        click(login, "qy_login");
        awaitToast("帐号或密码错误");
        type(login, "qy_edit_pwd", "pw1");
        click(login, "qy_login");
        await(screens::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Index 1 is this login; index 0 was the sign-in from the registration.
        assertEquals("success 100001", results.get(1));
        // A successful login also writes the accounts to cy/accounts.txt on external storage, and
        // the test reads that file back as UTF-8.
        File sd = new File(Environment.getExternalStorageDirectory(), "cy/accounts.txt");
        assertTrue(new String(Files.readAllBytes(sd.toPath()), "UTF-8").contains("\"name\":\"bob\""));
    }

    @Test
    public void aSavedAccountFillsTheFieldsAndLogsIn() throws Exception {
        register("carol", "pc");
        await(screens::isFinishing);
        register("dave", "pd");
        await(screens::isFinishing);
        CyBaseFragment login = click(openLogin(), "qy_userlist");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Saved accounts are newest first. After registering carol and then dave, item 1 of the
        // popup list is carol.
        shadowOf((ListView) popup.getContentView()).performItemClick(1);
        assertEquals("carol", ((EditText) login.view("qy_edit_user")).getText().toString());
        assertEquals("pc", ((EditText) login.view("qy_edit_pwd")).getText().toString());
        assertFalse(popup.isShowing());
        click(login, "qy_login");
        await(screens::isFinishing);
        assertEquals("success 100001", results.get(2));
        // Logging in as carol moves her to the front. The count stays 2 because saveAccount keeps
        // one entry per name.
        assertEquals("carol", new CySeference(game).getAccounts().getJSONObject(0).getString("name"));
        assertEquals(2, new CySeference(game).getAccounts().length());
    }

    @Test
    public void phoneCodeCountsDownAndTheRightCodeSignsIn() throws Exception {
        CyBaseFragment phone = click(openLogin(), "qy_phonerregister");
        type(phone, "qy_edit_phone", "13800000000");
        click(phone, "qy_btcode");
        awaitToast("验证码已发送");
        Button send = (Button) phone.view("qy_btcode");
        // Once a code is sent, the button is disabled and shows a 60-second countdown. It is
        // enabled again only after the full 60 seconds on the main looper clock; 59 is not enough.
        assertFalse(send.isClickable());
        assertEquals("发送60秒", send.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(send.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(send.isClickable());
        assertEquals("获取验证码", send.getText().toString());

        type(phone, "qy_edit_code", "000000");
        click(phone, "qy_phoneregister");
        awaitToast("验证码错误");
        // PlatformServer.sentCode returns the code the server sent to this number, so the second
        // attempt uses the right code.
        type(phone, "qy_edit_code", PlatformServer.sentCode("13800000000"));
        click(phone, "qy_phoneregister");
        await(screens::isFinishing);
        assertEquals("success 100001", results.get(0));
        // A phone sign-in uses the phone number as the account name.
        assertEquals("13800000000", GameSession.userName);
        assertEquals("13800000000", new CySeference(game).getAccounts().getJSONObject(0).getString("name"));
    }
}
