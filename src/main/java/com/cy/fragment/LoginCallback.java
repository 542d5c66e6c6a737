/*
 * Turns the raw body of a login request into a message on the fragment's handler: code 4 with the
 * parsed LoginResponse on success, or code 20 with a text to show otherwise. It writes nothing to
 * GameSession or storage itself.
 */
package com.cy.fragment;

import com.cy.callback.ResponseCallback;
import com.cy.model.LoginResponse;
import com.cy.parser.JsonParser;

import org.json.JSONException;

class LoginCallback extends ResponseCallback {
    final CyUserLoginFragment fragment;

    LoginCallback(CyUserLoginFragment fragment) {
        this.fragment = fragment;
    }

    public void handleResponse(String response) {
        if (response != null) {
            try {
                LoginResponse loginresponse = JsonParser.parseLoginResponse(response);
                if (loginresponse.isSuccess()) {
                    fragment.sendMessage(4, loginresponse, CyUserLoginFragment.getHandler(fragment));
                } else {
                    fragment.sendMessage(20, loginresponse.getMessage(), CyUserLoginFragment.getHandler(fragment));
                }
            } catch (JSONException jsonexception) {
                // A body that is not valid JSON gets the same fixed text as a missing body, so the
                // user sees no parse detail.
                jsonexception.printStackTrace();
                fragment.sendMessage(20, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8fde\u63a5!", CyUserLoginFragment.getHandler(fragment));
            }
        } else {
            fragment.sendMessage(20, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8fde\u63a5!", CyUserLoginFragment.getHandler(fragment));
        }
    }

    public void onFailure(int errorCode, String msg) {
        // Transport failures append the numeric error code to the fixed text, and msg is not used.
        fragment.sendMessage(20, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8fde\u63a5!" + errorCode, CyUserLoginFragment.getHandler(fragment));
    }

    public void onResponse(Object obj) {
        handleResponse((String) obj);
    }
}
