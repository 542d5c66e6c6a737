// Stand-in for the Xiaomi game service (sign-in, billing, exit), which can't be had here.
// Sign-in answers one local account; billing answers unpaid. Only a test's own call to
// setLoginCode / setPayCode makes it answer another code.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class MiCommplatform {
    /** The cancelled-payment code: nothing was paid. */
    public static final int UNPAID = -18004;
    private static final MiCommplatform instance = new MiCommplatform();
    private int loginCode = 0;
    private int payCode = UNPAID;
    private Activity mainActivity;

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void setLoginCode(int code) {
        loginCode = code;
    }

    public void setPayCode(int code) {
        payCode = code;
    }

    /** The game's main activity between onMainActivityCreate and onMainActivityDestory. */
    public Activity getMainActivity() {
        return mainActivity;
    }

    public void onMainActivityCreate(Activity activity) {
        mainActivity = activity;
    }

    public void onMainActivityDestory() {
        mainActivity = null;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        MiAccountInfo account = loginCode == 0 ? new MiAccountInfo("20180001", UUID.randomUUID().toString()) : null;
        listener.finishLoginProcess(loginCode, account);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        listener.finishPayProcess(payCode);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(10001);
    }
}
