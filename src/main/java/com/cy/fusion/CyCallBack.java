/*
 * A callback that receives a single status string.
 */
package com.cy.fusion;

public interface CyCallBack {
    void callback(String status);
}
