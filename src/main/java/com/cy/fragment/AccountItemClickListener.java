package com.cy.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.cy.session.GameSession;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final CyUserLoginFragment fragment;

    AccountItemClickListener(CyUserLoginFragment cyuserloginfragment) {
        fragment = cyuserloginfragment;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        CyUserLoginFragment.getUserNameEdit(fragment).setText(fragment.userNames.get(i));
        CyUserLoginFragment.getPasswordEdit(fragment).setText(fragment.passwords.get(i));
        GameSession.userId = fragment.userIds.get(i);
        CyUserLoginFragment.getAccountPopup(fragment).dismiss();
    }
}
