/*
 * Shows the account layout with the user login screen in its content area.
 */
package com.cy.activity;

import android.app.Activity;
import android.os.Bundle;

import com.cy.config.CyAppConfig;
import com.cy.fragment.CyUserLoginFragment;

/** Hosts the own account screens, opening on the user login. */
public class CyLoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CyAppConfig.resourceId(this, "cylogin_main", "layout"));
        // Only on first creation: on a recreate the fragment manager restores the screen, so
        // adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(CyAppConfig.resourceId(this, "qycontent", "id"), new CyUserLoginFragment()).commit();
        }
    }
}
