/*
 * The register screen: it checks both fields and sends them to the platform, with
 * UserRegisterCallback handling the answer.
 */
package com.cy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cy.sdk.CySDK;

/** A new account from a name and a password. */
public class CyUserRegisterFragment extends CyBaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflate(inflater, container, "cyuserregiseter", "qy_ivback", "qy_userregiseter_bt");
    }

    @Override
    void onClick(String name) {
        // The only other button listened to is register, so any click past this point registers.
        if (name.equals("qy_ivback")) {
            back();
            return;
        }
        String user = text("qy_editrg_user");
        String pwd = text("qy_edit_rgpwd");
        // text trims the fields, so spaces alone count as empty.
        if (user.length() == 0 || pwd.length() == 0) {
            showToast("\u8BF7\u8F93\u5165\u5E10\u53F7\u548C\u5BC6\u7801");
            return;
        }
        CySDK.get().userRegister(getActivity(), user, pwd, new UserRegisterCallback(this, user, pwd));
    }
}
