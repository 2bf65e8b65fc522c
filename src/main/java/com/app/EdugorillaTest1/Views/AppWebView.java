/*
 * A web page inside the app: the extra "url" loaded in a WebView, under the extra "title".
 */
package com.app.EdugorillaTest1.Views;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AppWebView extends EdugorillaAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        // Links open in this screen, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
