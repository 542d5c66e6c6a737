/*
 * Fills the login form from a saved account when a row of the account popup is picked. The clicked
 * position indexes three parallel lists on the fragment, so userNames, passwords and userIds must
 * keep the same length and order.
 */
package com.cy.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.cy.session.GameSession;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final CyUserLoginFragment fragment;

    AccountItemClickListener(CyUserLoginFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        CyUserLoginFragment.getUserNameEdit(fragment).setText(fragment.userNames.get(position));
        CyUserLoginFragment.getPasswordEdit(fragment).setText(fragment.passwords.get(position));
        // The session user id is set here, before any login request is made.
        GameSession.userId = fragment.userIds.get(position);
        CyUserLoginFragment.getAccountPopup(fragment).dismiss();
    }
}
