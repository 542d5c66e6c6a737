/*
 * Holds the signed-in account and its profile in static fields, so every caller in the process
 * shares one copy. setAccount sets the name, password and uid together, and getResId looks up a
 * resource id by name and type through CyAppConfig.
 */
package com.cy.session;

import android.content.Context;

import com.cy.config.CyAppConfig;

/** The account that the own login screens signed in, and the float view's notice flags. */
public class GameSession {
    public static String gameId;
    public static String token;
    public static String sign;
    public static String userId;
    public static String userName;
    public static String password;
    public static String nickname;
    public static String phone;
    public static String email;
    public static String idCard;
    public static String realName;
    /**
     * Both flags start as the string "0" rather than null.
     */
    public static String flagT = "0";
    public static String flagU = "0";

    public static void setAccount(String name, String pwd, String uid) {
        userName = name;
        password = pwd;
        userId = uid;
    }

    public static int getResId(Context context, String name, String type) {
        return CyAppConfig.resourceId(context, name, type);
    }
}
