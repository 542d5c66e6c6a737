/*
 * An immutable answer to a code request: the result flag and the platform's message.
 */
package com.cy.model;

/** A platform answer to a code request. */
public class RegisterResponse {
    private final boolean success;
    private final String message;

    public RegisterResponse(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
