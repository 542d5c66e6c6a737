package com.cy.config;

import android.content.Context;

/** What init and login learn from the platform, and the SDK's look-up of its resources by name. */
public class CyAppConfig {
    public static int appId;
    public static String appKey;
    public static String Token;
    public static String Sessid;
    public static String FPWD;
    /**
     * Set by notifyLoginResult and cleared by switchAccount.
     */
    public static String gametoken;
    public static String uid;
    public static String userName;
    public static String USERURL;
    public static String ORDERURL;
    public static String TUIJIANURL;
    public static String SERVICEURL;

    /**
     * Looks resources up by name at run time and returns 0 when the name has no match.
     */
    public static int resourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
