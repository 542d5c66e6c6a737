/*
 * Every forwarding call in CYApi ends in the matching method here. An implementation must cover
 * init, login, account switch, payment and role data, and each activity lifecycle event it is
 * given.
 */
package com.cy.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cy.model.CyPaymentInfo;

/** The channel behind CYApi; CYFusion.FusionInit installs the Xiaomi one. */
public abstract class CyForeign {
    public abstract void initInterface(Context context, int appid, String appkey, CyInitListener listener);

    /**
     * CYApi passes its own wrapper here; reporting a CyLoginMessageinfo whose result is "success"
     * to it is what brings up the floating view.
     */
    public abstract void login(Activity context, int appid, String appkey, CyApiListenerInfo listener);

    public abstract void switchAccount();

    public abstract void setUserListener(CyUserApiListenerInfo listener);

    public abstract void onCreate(Activity activity);

    public abstract void setExtData(Context context, String scene_Id, String roleId, String roleName, String roleLevel, String zoneId, String zoneName, String balance, String Vip, String partyName, String roleCTime, String roleLevelMTime);

    public abstract void payment(Activity activity, CyPaymentInfo payInfo, CyApiListenerInfo listener);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onstop(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onNewIntent(Intent intent);

    /**
     * CYApi has already removed the floating view when this runs.
     */
    public abstract void exit(Activity activity, CyExitListener exitlistener);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
