/*
 * Shows a web page in a WebView. The caller's intent supplies the page address and the title-bar
 * text, and the title bar's left button closes the screen.
 */
package com.dradazo.cmpp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.TitleBar;

/**
 * Shows the page at the "url" extra under the title passed as "title".
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Must follow setContentView, because the bound views are looked up in the content view
        // that was just set.
        ButterKnife.bind(this);
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
