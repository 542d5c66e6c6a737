/*
 * Fills the screen with a WebView and loads the intent's address into it; CyUserinfoActivity
 * reuses it unchanged.
 */
package com.cy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cy.config.CyAppConfig;

/** Shows the page of the intent's "url" extra. */
public class CyPymentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CyAppConfig.resourceId(this, "cyrechargewebview", "layout"));
        WebView webView = (WebView) findViewById(CyAppConfig.resourceId(this, "webview", "id"));
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links in this WebView instead of handing them to a
        // browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
