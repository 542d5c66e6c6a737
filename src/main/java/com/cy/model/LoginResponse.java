/*
 * An immutable login or register answer: the result flag, the message, and a data object whose
 * keys back the account getters.
 */
package com.cy.model;

import org.json.JSONObject;

/** A platform answer to a login or register: the account's fields are read from its data. */
public class LoginResponse {
    private final boolean success;
    private final String message;
    private final JSONObject data;

    public LoginResponse(boolean success, String message, JSONObject data) {
        this.success = success;
        this.message = message;
        // A missing data object becomes empty, so each data getter returns an empty string instead
        // of failing.
        this.data = data == null ? new JSONObject() : data;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        // optString turns non-text values into text: data {"uid":7} gives "7", and a missing key
        // gives "".
        return data.optString("uid");
    }

    public String getToken() {
        return data.optString("token");
    }

    public String getSign() {
        return data.optString("sign");
    }

    public String getNickname() {
        return data.optString("nickname");
    }

    public String getPhone() {
        return data.optString("phone");
    }

    public String getEmail() {
        return data.optString("email");
    }

    public String getIdCard() {
        return data.optString("idcard");
    }

    public String getRealName() {
        return data.optString("realname");
    }

    public String getNotice() {
        return data.optString("notice");
    }
}
