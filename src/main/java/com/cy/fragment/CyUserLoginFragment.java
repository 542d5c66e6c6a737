/*
 * The name and password login screen, which also opens the phone and register screens. Opening the
 * account list reloads the saved accounts into three parallel lists, where index i of each belongs
 * to one account, and shows the names in a drop-down under the name field. login chooses a
 * callback by whether the session user matches a listed account with the typed name, then asks
 * CySDK. onLogin stores the account in the session and on the device, and reports success to the
 * game through CYApi's login listener.
 */
package com.cy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cy.callback.ResponseCallback;
import com.cy.config.CyAppConfig;
import com.cy.model.LoginResponse;
import com.cy.sdk.CySDK;
import com.cy.session.GameSession;
import com.cy.utils.UserStorage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Name and password login, with the saved accounts a tap away. */
public class CyUserLoginFragment extends CyBaseFragment {
    /**
     * Parallel to passwords and userIds; all three stay empty until the account list is first
     * opened.
     */
    final List<String> userNames = new ArrayList<String>();
    final List<String> passwords = new ArrayList<String>();
    final List<String> userIds = new ArrayList<String>();
    private EditText userNameEdit;
    private EditText passwordEdit;
    private PopupWindow accountPopup;

    static EditText getUserNameEdit(CyUserLoginFragment fragment) {
        return fragment.userNameEdit;
    }

    static EditText getPasswordEdit(CyUserLoginFragment fragment) {
        return fragment.passwordEdit;
    }

    static PopupWindow getAccountPopup(CyUserLoginFragment fragment) {
        return fragment.accountPopup;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflate(inflater, container, "cylogindialog", "qy_userlist", "qy_login", "qy_phonerregister", "qy_userregister");
        userNameEdit = (EditText) view("qy_edit_user");
        passwordEdit = (EditText) view("qy_edit_pwd");
        return root;
    }

    @Override
    void onClick(String name) {
        if (name.equals("qy_userlist")) {
            showAccounts();
        } else if (name.equals("qy_login")) {
            login();
        } else if (name.equals("qy_phonerregister")) {
            show(new CyPhoneRegisterFragment());
        } else if (name.equals("qy_userregister")) {
            show(new CyUserRegisterFragment());
        }
    }

    private void showAccounts() {
        // Cleared first so that reopening the list does not duplicate entries.
        userNames.clear();
        passwords.clear();
        userIds.clear();
        JSONArray accounts = accountHelper.getAccounts();
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = accounts.optJSONObject(i);
            userNames.add(account.optString("name"));
            passwords.add(account.optString("pwd"));
            userIds.add(account.optString("uid"));
        }
        View content = LayoutInflater.from(getActivity()).inflate(CyAppConfig.resourceId(getActivity(), "cypopwindow", "layout"), null);
        ListView list = (ListView) content.findViewById(CyAppConfig.resourceId(getActivity(), "poplist", "id"));
        list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, userNames));
        list.setOnItemClickListener(new AccountItemClickListener(this));
        // As wide as the name field, and focusable so that it takes input.
        accountPopup = new PopupWindow(content, userNameEdit.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        accountPopup.showAsDropDown(userNameEdit);
    }

    /** A saved account picked from the list logs in through LoginCallback, any other through UserLoginCallback. */
    private void login() {
        String name = userNameEdit.getText().toString().trim();
        String pwd = passwordEdit.getText().toString().trim();
        if (name.length() == 0 || pwd.length() == 0) {
            showToast("\u8BF7\u8F93\u5165\u5E10\u53F7\u548C\u5BC6\u7801");
            return;
        }
        // This is -1 when the list was never opened or the session user is not in it. Example:
        // with userIds ["7","9"], session user "9" and userNames[1] "bob", typing bob picks
        // LoginCallback and typing amy picks UserLoginCallback.
        int picked = userIds.indexOf(GameSession.userId);
        ResponseCallback callback = picked >= 0 && userNames.get(picked).equals(name)
                ? new LoginCallback(this) : new UserLoginCallback(this, name, pwd);
        CySDK.get().userLogin(getActivity(), name, pwd, callback);
    }

    /** Keeps the account on the screen for the answer that LoginCallback hands on. */
    @Override
    void onLogin(LoginResponse response) {
        // Taken from the fields rather than the answer, so the stored name and password are what
        // was typed.
        String name = userNameEdit.getText().toString().trim();
        String pwd = passwordEdit.getText().toString().trim();
        GameSession.token = response.getToken();
        GameSession.sign = response.getSign();
        GameSession.setAccount(name, pwd, response.getUserId());
        // Saved before loginDone, which copies the saved accounts to external storage.
        accountHelper.saveAccount(name, pwd, response.getUserId());
        UserStorage.saveUser(getActivity(), response);
        // Goes through CYApi's wrapped listener, so a "success" result also brings up the floating
        // view.
        notifyLoginResult("success", response.getMessage(), name, response.getUserId(), response.getSign(), response.getToken(), GameSession.gameId);
        loginDone(response);
    }
}
