/*
 * A callback the game extends; onSuccess does nothing unless overridden.
 */
package com.cy.common;

public class CyApiListenerInfo {
    public void onSuccess(Object obj) {
    }
}
