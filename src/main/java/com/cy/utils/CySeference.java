/*
 * Keeps string values in private SharedPreferences files, one file per name. The account list is
 * stored on top of them as one JSON array string under key "accounts" in file "cy_accounts".
 * saveAccount rewrites the whole list on each call.
 */
package com.cy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Preferences of the SDK: the saved accounts, newest first, one per name, and plain values. */
public class CySeference {
    private final Context context;

    public CySeference(Context context) {
        this.context = context;
    }

    /**
     * The new account goes in first and older entries are copied after it, skipping any with the
     * same name. Saving "bob" again therefore moves bob to the front instead of adding a second
     * entry.
     */
    public void saveAccount(String name, String pwd, String uid) {
        JSONArray accounts = new JSONArray();
        try {
            accounts.put(new JSONObject().put("name", name).put("pwd", pwd).put("uid", uid));
            JSONArray old = getAccounts();
            for (int i = 0; i < old.length(); i++) {
                if (!old.getJSONObject(i).getString("name").equals(name)) {
                    accounts.put(old.getJSONObject(i));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        savePreferenceData("cy_accounts", "accounts", accounts.toString());
    }

    /** The saved accounts as objects with name, pwd and uid. */
    public JSONArray getAccounts() {
        try {
            // When nothing is stored yet, or the text is not a JSON array, parsing throws and an
            // empty array is returned.
            return new JSONArray(getPreferenceData("cy_accounts", "accounts"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public void savePreferenceData(String file, String key, String value) {
        prefs(file).edit().putString(key, value).apply();
    }

    public String getPreferenceData(String file, String key) {
        return prefs(file).getString(key, "");
    }

    private SharedPreferences prefs(String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }
}
