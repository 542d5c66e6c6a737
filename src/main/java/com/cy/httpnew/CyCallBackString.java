package com.cy.httpnew;

import com.cy.callback.ResponseCallback;

/** A ResponseCallback that takes the answer's body as text. */
public abstract class CyCallBackString extends ResponseCallback {
    public abstract void onResponse(String response);

    @Override
    public void onResponse(Object obj) {
        // The cast holds for CySDK, which hands onResponse only the body text.
        onResponse((String) obj);
    }
}
