/*
 * A singleton client for the platform server. Each public method lays out its request as
 * alternating names and values and calls post, which builds a URL-encoded form body, sends it on a
 * new thread and hands the outcome to answer. answer posts to the main looper, so callbacks may
 * touch views. A body read after status 200 reaches onResponse; any other status reaches onFailure
 * with that status, and an I/O error reaches it with -1. The account requests send
 * CyAppConfig.appId, which is 0 until CYApi.initInterface sets it.
 */
package com.cy.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cy.callback.ResponseCallback;
import com.cy.config.CyAppConfig;
import com.cy.httpnew.CyCallBackString;
import com.cy.utils.CyUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** The platform server's requests: each posts a form and answers on the main thread. */
public class CySDK {
    private static final CySDK sdk = new CySDK();
    /**
     * Bound to the main looper, so answers reach callbacks on the UI thread whichever thread sent
     * the request.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static CySDK get() {
        return sdk;
    }

    public void startFusionInit(Context context, int appid, String appkey, String agent, CyCallBackString callback) {
        post(context, "fusion/init", callback, "appid", String.valueOf(appid), "appkey", appkey, "agent", agent);
    }

    public void startFusionLogin(Context context, int appid, String appkey, String agent, String verinfo, CyCallBackString callback) {
        post(context, "fusion/login", callback, "appid", String.valueOf(appid), "appkey", appkey, "agent", agent, "verinfo", verinfo);
    }

    public void startFusionPay(Context context, int appid, String appkey, String agent, String uid, String billno, String amount, String extrainfo, String serverid, String istest, String rolename, String rolelevel, String roleid, CyCallBackString callback) {
        // The same form as the other overload, with fusion sent empty.
        post(context, "fusion/pay", callback, payForm(appid, appkey, agent, uid, billno, amount, extrainfo, serverid, istest, rolename, rolelevel, roleid, ""));
    }

    /** The pay request for a method the player chose: fusion 1 is Xiaomi pay, 0 the web page. */
    public void startFusionPay(Context context, int appid, String appkey, String agent, String uid, String billno, String amount, String extrainfo, String serverid, String istest, String rolename, String rolelevel, String roleid, CyCallBackString callback, int fusion) {
        post(context, "fusion/pay", callback, payForm(appid, appkey, agent, uid, billno, amount, extrainfo, serverid, istest, rolename, rolelevel, roleid, String.valueOf(fusion)));
    }

    public void userLogin(Context context, String name, String pwd, ResponseCallback callback) {
        post(context, "user/login", callback, "appid", String.valueOf(CyAppConfig.appId), "name", name, "pwd", pwd);
    }

    public void userRegister(Context context, String name, String pwd, ResponseCallback callback) {
        post(context, "user/register", callback, "appid", String.valueOf(CyAppConfig.appId), "name", name, "pwd", pwd);
    }

    public void phoneCode(Context context, String phone, ResponseCallback callback) {
        post(context, "phone/code", callback, "appid", String.valueOf(CyAppConfig.appId), "phone", phone);
    }

    public void phoneLogin(Context context, String phone, String code, String pwd, ResponseCallback callback) {
        post(context, "phone/login", callback, "appid", String.valueOf(CyAppConfig.appId), "phone", phone, "code", code, "pwd", pwd);
    }

    /**
     * Thirteen name/value pairs in a fixed order, 26 entries in all, with fusion as the last
     * value.
     */
    private static String[] payForm(int appid, String appkey, String agent, String uid, String billno, String amount, String extrainfo, String serverid, String istest, String rolename, String rolelevel, String roleid, String fusion) {
        return new String[] {"appid", String.valueOf(appid), "appkey", appkey, "agent", agent, "uid", uid,
                "billno", billno, "amount", amount, "extrainfo", extrainfo, "serverid", serverid, "istest", istest,
                "rolename", rolename, "rolelevel", rolelevel, "roleid", roleid, "fusion", fusion};
    }

    /** Posts the name/value pairs to the server named in the settings, off the main thread. */
    private void post(Context context, String path, final ResponseCallback callback, final String... form) {
        // Plain concatenation: the server setting must end where the path begins, for example with
        // a slash before "user/login".
        final String url = CyUtils.getSetting(context, "server") + path;
        // A new thread per request, so the answers to separate requests can arrive in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder body = new StringBuilder();
                    // form holds name, value, name, value and so on, so it must have an even
                    // length. Names go in as given and values URL-encoded, with null sent as
                    // empty: ("appid","5","name","a b") gives appid=5&name=a+b.
                    for (int i = 0; i < form.length; i += 2) {
                        body.append(i == 0 ? "" : "&").append(form[i]).append('=')
                                .append(URLEncoder.encode(form[i + 1] == null ? "" : form[i + 1], "UTF-8"));
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body.toString().getBytes("UTF-8"));
                    }
                    final int code = conn.getResponseCode();
                    // Any status but 200 skips the body and reports the status with its reason
                    // phrase.
                    if (code != HttpURLConnection.HTTP_OK) {
                        answer(callback, code, conn.getResponseMessage());
                        return;
                    }
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    try (InputStream in = conn.getInputStream()) {
                        byte[] buf = new byte[4096];
                        // read returns -1 at the end of the stream, which ends the loop.
                        for (int n; (n = in.read(buf)) > 0; ) {
                            bytes.write(buf, 0, n);
                        }
                    }
                    // Decoded once after all bytes are in, so a character split across two reads
                    // stays whole; 0 marks success for answer.
                    answer(callback, 0, bytes.toString("UTF-8"));
                } catch (IOException e) {
                    // Failures before a status arrives, such as a bad URL or no connection, report
                    // -1; String.valueOf turns a null message into "null".
                    answer(callback, -1, String.valueOf(e.getMessage()));
                }
            }
        }).start();
    }

    /** Code 0 hands on the body, any other code a failure. */
    private void answer(final ResponseCallback callback, final int code, final String text) {
        // Posting instead of calling directly moves the callback off the worker thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    callback.onResponse(text);
                } else {
                    callback.onFailure(code, text);
                }
            }
        });
    }
}
