/*
 * Static parsers for answer bodies. Malformed text, or a missing or non-boolean result, throws
 * JSONException, while msg and data may be absent.
 */
package com.cy.parser;

import com.cy.model.LoginResponse;
import com.cy.model.RegisterResponse;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the platform's {"result":..,"msg":..,"data":{..}} answers. */
public class JsonParser {
    public static LoginResponse parseLoginResponse(String s) throws JSONException {
        JSONObject js = new JSONObject(s);
        // getBoolean also accepts the strings "true" and "false"; a missing msg becomes "".
        return new LoginResponse(js.getBoolean("result"), js.optString("msg"), js.optJSONObject("data"));
    }

    public static RegisterResponse parseRegisterResponse(String s) throws JSONException {
        JSONObject js = new JSONObject(s);
        return new RegisterResponse(js.getBoolean("result"), js.optString("msg"));
    }
}
