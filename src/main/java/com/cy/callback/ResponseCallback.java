package com.cy.callback;

/** What CySDK hands a platform answer to, on the main thread. */
public abstract class ResponseCallback {
    public abstract void onResponse(Object obj);

    /**
     * From CySDK, errorCode is the HTTP status, or -1 when the request itself failed.
     */
    public abstract void onFailure(int errorCode, String msg);
}
