package com.cy.utils;

import android.content.Context;

import com.cy.model.LoginResponse;

/** Keeps the last account that the own login screens signed in. */
public class UserStorage {
    /**
     * Each call overwrites the same three keys, so only the latest account is kept.
     */
    public static void saveUser(Context context, LoginResponse response) {
        context.getSharedPreferences("cy_user", Context.MODE_PRIVATE).edit()
                .putString("uid", response.getUserId())
                .putString("token", response.getToken())
                .putString("sign", response.getSign())
                .apply();
    }
}
