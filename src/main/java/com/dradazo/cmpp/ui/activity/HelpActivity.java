/*
 * Help screen: the title bar's left button closes it, and tapping tv_agreement opens
 * WebViewActivity with a title and the URL of an HTML page bundled in the app's assets.
 */
package com.dradazo.cmpp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.TitleBar;

/**
 * 帮助：常见问题，服务条款在 WebViewActivity 中打开
 */
public class HelpActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HelpActivity.this, WebViewActivity.class);
                intent.putExtra("title", "服务条款");
                intent.putExtra("url", "file:///android_asset/agreement.html");
                startActivity(intent);
            }
        });
    }
}
