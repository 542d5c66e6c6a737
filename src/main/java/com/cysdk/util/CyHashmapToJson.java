/*
 * Turns a map into a JSON object string using org.json.
 */
package com.cysdk.util;

import org.json.JSONObject;

import java.util.HashMap;

public class CyHashmapToJson {
    public String toJson(HashMap<String, Object> map) {
        return new JSONObject(map).toString();
    }
}
