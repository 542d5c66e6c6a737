/*
 * Parses a register response. On success it posts code 3 with the RegisterResponse, which the
 * handler shows as a toast of its message. A rejected register posts code 20 with the server
 * message. A null body, a JSON error or a transport failure posts code 20 with the fixed text.
 */
package com.cy.fragment;

import com.cy.callback.ResponseCallback;
import com.cy.model.RegisterResponse;
import com.cy.parser.JsonParser;

import org.json.JSONException;

class RegisterCallback extends ResponseCallback {

    final CyPhoneRegisterFragment fragment;

    RegisterCallback(CyPhoneRegisterFragment fragment) {
        this.fragment = fragment;
    }

    public void handleResponse(String response) {
        if (response != null) {
            try {
                RegisterResponse registerresponse = JsonParser.parseRegisterResponse(response);
                if (registerresponse.isSuccess()) {
                    fragment.sendMessage(3, registerresponse, CyPhoneRegisterFragment.getHandler(fragment));
                    // This return stops the failure post below from also running on success.
                    return;
                }
                fragment.sendMessage(20, registerresponse.getMessage(), CyPhoneRegisterFragment.getHandler(fragment));
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
                fragment.sendMessage(20, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8fde\u63a5!", CyPhoneRegisterFragment.getHandler(fragment));
            }
        } else {
            fragment.sendMessage(20, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8fde\u63a5!", CyPhoneRegisterFragment.getHandler(fragment));
        }
    }

    public void onFailure(int errorCode, String msg) {
        // Unlike the login callbacks, this path does not append the error code to the text.
        fragment.sendMessage(20, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8fde\u63a5!", CyPhoneRegisterFragment.getHandler(fragment));
    }

    public void onResponse(Object obj) {
        handleResponse((String) obj);
    }
}
