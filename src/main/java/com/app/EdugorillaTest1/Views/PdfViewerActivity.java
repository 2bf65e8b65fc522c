/*
 * An ebook or study-material file: the extra PDF_URL (the address the server gave for the file
 * PDF_ID) loaded in a WebView, under the extra PDF_NAME.
 */
package com.app.EdugorillaTest1.Views;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PdfViewerActivity extends EdugorillaAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("PDF_NAME"));
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("PDF_URL"));
    }
}
