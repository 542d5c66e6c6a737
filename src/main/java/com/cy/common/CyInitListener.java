/*
 * Result of the channel's init: a success or a failure message.
 */
package com.cy.common;

public interface CyInitListener {
    void Success(String msg);

    void fail(String msg);
}
