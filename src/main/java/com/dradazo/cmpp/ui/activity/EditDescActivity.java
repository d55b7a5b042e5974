/*
 * Reuses EditNameActivity.edit with its own layout and EditText; the text goes in and comes back
 * under the "tv_desc" key, which the caller must use both ways.
 */
package com.dradazo.cmpp.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.TitleBar;

/**
 * 修改个人简介
 */
public class EditDescActivity extends BaseActivity {

    @BindView(R.id.ed_desc)
    EditText ed_desc;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_desc);
        ButterKnife.bind(this);

        EditNameActivity.edit(this, titleBar, ed_desc, "个人简介", "tv_desc");
    }
}
