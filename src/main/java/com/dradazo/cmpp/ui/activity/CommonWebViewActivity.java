/*
 * Shows a title bar whose back button closes the screen and renders the passed HTML string in a
 * WebView with no base URL, so relative paths in it have no site to resolve against.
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
 * Shows the HTML text passed as "data" under the title passed as "title".
 */
public class CommonWebViewActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        ButterKnife.bind(this);
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The encoding is given as utf-8, so non-ASCII text in the passed HTML is decoded as
        // UTF-8.
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("data"), "text/html", "utf-8", null);
    }
}
