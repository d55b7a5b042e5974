/*
 * Detail screen for a single notice. It fills two text views from the intent it was started with,
 * and the title bar's left button goes back.
 */
package com.dradazo.cmpp.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.TitleBar;

/**
 * 系统消息详情：显示 NoticeActivity 传来的 "title" 与 "content"
 */
public class NoticeDetailActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.content)
    TextView tvContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        ButterKnife.bind(this);
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Both extras are read only in onCreate. If an extra is missing, getStringExtra returns
        // null.
        tvTitle.setText(getIntent().getStringExtra("title"));
        tvContent.setText(getIntent().getStringExtra("content"));
    }
}
