/*
 * Logout listener; CYApi.switchAccount passes it the old user name.
 */
package com.cy.common;

public class CyUserApiListenerInfo {
    public void onLogout(Object obj) {
    }
}
