/*
 * At process start, reads the appid and appkey settings and hands them to CYFusion.FusionInit.
 */
package com.cy.main;

import android.app.Application;

import com.cy.fusion.CYFusion;
import com.cy.utils.CyUtils;

import java.util.HashMap;

/** Installs the Xiaomi fusion behind CYApi when the process starts. */
public class CyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        HashMap<String, String> map = new HashMap<String, String>();
        // Both values are passed as read, with no parsing or check here.
        map.put("appid", CyUtils.getSetting(this, "appid"));
        map.put("appkey", CyUtils.getSetting(this, "appkey"));
        CYFusion.FusionInit(map);
    }
}
