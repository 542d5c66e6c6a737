/*
 * Reads the SDK's settings from a properties file in the app's assets and checks whether a network
 * connection is up.
 */
package com.cy.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class CyUtils {
    /** A value of the settings file shipped in assets/cy_config.properties. */
    public static String getSetting(Context context, String key) {
        // The file is opened and parsed again on every call. A missing file throws
        // IllegalStateException, and a missing key returns null.
        Properties settings = new Properties();
        try (InputStream in = context.getAssets().open("cy_config.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("cy_config.properties is missing", e);
        }
        return settings.getProperty(key);
    }

    public static String getAgent(Context context) {
        return getSetting(context, "agent");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Having no active network counts as unavailable.
        return info != null && info.isConnected();
    }
}
