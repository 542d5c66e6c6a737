/*
 * The static front door the game calls. Most methods forward to the CyForeign held in foreign,
 * which must be set before any call, and a few update shared state first. initInterface records
 * the app id and key so later account requests can send them. login swaps in a wrapped listener
 * and keeps it in loginListener, so the SDK's own login screens report through the same path; a
 * successful login recreates the floating view. switchAccount, onDestroy and exit remove that
 * view, and switchAccount also clears the session before telling the user listener.
 */
package com.cy.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.cy.config.CyAppConfig;
import com.cy.model.CyLoginMessageinfo;
import com.cy.model.CyPaymentInfo;
import com.cy.session.GameSession;
import com.cy.utils.CySeference;
import com.cy.view.CYFloatView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The game's entry to the SDK: every call hands on to the installed channel. */
public class CYApi {
    public static CyForeign foreign;
    /** The game's login listener, wrapped so that the own account screens report to it too. */
    public static CyApiListenerInfo loginListener;
    private static CyUserApiListenerInfo userListener;
    private static CYFloatView floatView;

    public static void initInterface(Context context, int appid, String appkey, CyInitListener listener) {
        CyAppConfig.appId = appid;
        CyAppConfig.appKey = appkey;
        // GameSession keeps the id as text, while CyAppConfig.appId stays an int and is what
        // CySDK's account requests send.
        GameSession.gameId = String.valueOf(appid);
        foreign.initInterface(context, appid, appkey, listener);
    }

    public static void login(final Activity activity, int appid, String appkey, final CyApiListenerInfo listener) {
        loginListener = new CyApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                // With the constant first, a null result simply fails the test; only a
                // CyLoginMessageinfo whose result is exactly "success" replaces the floating view.
                if (obj instanceof CyLoginMessageinfo && "success".equals(((CyLoginMessageinfo) obj).getResult())) {
                    // Removing the old view first keeps at most one floating view when login
                    // succeeds more than once.
                    removeFloatView();
                    floatView = new CYFloatView(activity);
                }
                // The game's listener hears every answer, whether or not a floating view was made.
                listener.onSuccess(obj);
            }
        };
        foreign.login(activity, appid, appkey, loginListener);
    }

    public static void switchAccount() {
        // Taken before the fields are cleared so that onLogout can still name the account; with no
        // user, it gets an empty string.
        String name = CyAppConfig.userName == null ? "" : CyAppConfig.userName;
        CyAppConfig.uid = null;
        CyAppConfig.gametoken = null;
        CyAppConfig.userName = null;
        GameSession.userId = null;
        GameSession.token = null;
        removeFloatView();
        foreign.switchAccount();
        // Only the listener stored by setUserListener is told here, and only after the channel has
        // switched.
        if (userListener != null) {
            userListener.onLogout(name);
        }
    }

    public static void setUserListener(CyUserApiListenerInfo listener) {
        userListener = listener;
        foreign.setUserListener(listener);
    }

    public static void onCreate(Activity activity) {
        foreign.onCreate(activity);
    }

    public static void setExtData(Context context, String scene_Id, String roleId, String roleName, String roleLevel, String zoneId, String zoneName, String balance, String Vip, String partyName, String roleCTime, String roleLevelMTime) {
        foreign.setExtData(context, scene_Id, roleId, roleName, roleLevel, zoneId, zoneName, balance, Vip, partyName, roleCTime, roleLevelMTime);
    }

    public static void payment(Activity activity, CyPaymentInfo payInfo, CyApiListenerInfo listener) {
        foreign.payment(activity, payInfo, listener);
    }

    public static void onResume(Activity activity) {
        foreign.onResume(activity);
    }

    public static void onPause(Activity activity) {
        foreign.onPause(activity);
    }

    public static void onDestroy(Activity activity) {
        removeFloatView();
        foreign.onDestroy(activity);
    }

    public static void onstop(Activity activity) {
        foreign.onstop(activity);
    }

    public static void onRestart(Activity activity) {
        foreign.onRestart(activity);
    }

    public static void onNewIntent(Intent intent) {
        foreign.onNewIntent(intent);
    }

    public static void exit(Activity activity, CyExitListener listener) {
        removeFloatView();
        foreign.exit(activity, listener);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        foreign.onActivityResult(activity, requestCode, resultCode, data);
    }

    /** The game url that the last fusion login saved. */
    public static String getGameurl(Context context) {
        return new CySeference(context).getPreferenceData("gameuser", "gameurl");
    }

    /** Writes the saved accounts to cy/accounts.txt on external storage. */
    public static void saveUserToSd(Activity activity) {
        File file = new File(Environment.getExternalStorageDirectory(), "cy/accounts.txt");
        // Creates the cy folder if it is missing, since opening the file would fail without it.
        file.getParentFile().mkdirs();
        // Opening without append replaces the previous list; a write failure is only printed, so
        // the caller never sees it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new CySeference(activity).getAccounts().toString().getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nulling the field makes repeat calls do nothing.
     */
    private static void removeFloatView() {
        if (floatView != null) {
            floatView.remove();
            floatView = null;
        }
    }
}
