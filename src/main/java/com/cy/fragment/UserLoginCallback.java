/*
 * Completes a user-name login. On success it fills GameSession from the response and saves the
 * account in both the fragment's account helper and GameSession. It persists the user through
 * UserStorage and CYApi.saveUserToSd, notifies the fragment's login listener, then posts code 5
 * with the response to the fragment's handler. Failures post code 20 with either the server
 * message or the fixed network text. Username and password are captured when the callback is
 * built, so later edits of the form do not change what is saved.
 */
package com.cy.fragment;

import com.cy.callback.ResponseCallback;
import com.cy.common.CYApi;
import com.cy.model.LoginResponse;
import com.cy.parser.JsonParser;
import com.cy.session.GameSession;
import com.cy.utils.UserStorage;

import org.json.JSONException;

class UserLoginCallback extends ResponseCallback {
    final CyUserLoginFragment fragment;
    private final String password;
    private final String username;

    UserLoginCallback(CyUserLoginFragment fragment, String username, String password) {
        this.fragment = fragment;
        this.username = username;
        this.password = password;
    }

    public void handleResponse(String response) {
        if (response != null) {
            try {
                LoginResponse loginresponse = JsonParser.parseLoginResponse(response);
                if (loginresponse.isSuccess()) {
                    GameSession.token = loginresponse.getToken();
                    GameSession.sign = loginresponse.getSign();
                    GameSession.userId = loginresponse.getUserId();
                    GameSession.userName = username;
                    GameSession.nickname = loginresponse.getNickname();
                    GameSession.phone = loginresponse.getPhone();
                    GameSession.email = loginresponse.getEmail();
                    GameSession.idCard = loginresponse.getIdCard();
                    GameSession.realName = loginresponse.getRealName();
                    // The saved password is the one passed in at construction, not one from the
                    // response.
                    fragment.accountHelper.saveAccount(username, password, loginresponse.getUserId());
                    GameSession.setAccount(username, password, loginresponse.getUserId());
                    UserStorage.saveUser(fragment.getActivity(), loginresponse);
                    // This path writes the SD copy itself, while the phone path leaves that to the
                    // handler's case 4.
                    CYApi.saveUserToSd(fragment.getActivity());
                    fragment.notifyLoginResult("success", loginresponse.getMessage(), username,loginresponse.getUserId(),loginresponse.getSign(),loginresponse.getToken(),  GameSession.gameId);
                    // Uses code 5 rather than the 4 posted by the other login callbacks, so what
                    // it triggers is up to the login fragment's handler.
                    fragment.sendMessage(5, loginresponse, CyUserLoginFragment.getHandler(fragment));
                } else {
                    fragment.sendMessage(20, loginresponse.getMessage(), CyUserLoginFragment.getHandler(fragment));
                }
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
                fragment.sendMessage(20, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8fde\u63a5!", CyUserLoginFragment.getHandler(fragment));
            }
        } else {
            fragment.sendMessage(20, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8fde\u63a5!", CyUserLoginFragment.getHandler(fragment));
        }
    }

    public void onFailure(int errorCode, String msg) {
        // The numeric error code is appended to the fixed text, and msg is not used.
        fragment.sendMessage(20, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8fde\u63a5!" + errorCode, CyUserLoginFragment.getHandler(fragment));
    }

    public void onResponse(Object obj) {
        handleResponse((String) obj);
    }
}
