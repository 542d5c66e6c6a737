package com.cy.model;

/** A platform answer to a code request. */
public class RegisterResponse {
    private final boolean success;
    private final String message;
    private final String code;

    public RegisterResponse(boolean success, String message, String code) {
        this.success = success;
        this.message = message;
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }
}
