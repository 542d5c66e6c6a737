/*
 * Result of the channel's exit: a success or a failure message.
 */
package com.cy.common;

public interface CyExitListener {
    void ExitSuccess(String msg);

    void fail(String msg);
}
