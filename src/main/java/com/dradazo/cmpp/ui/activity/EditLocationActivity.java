/*
 * Reuses the name-editing layout and its ed_name field, bound here as edLocation, and runs
 * EditNameActivity.edit; the value travels in and back under "tv_address".
 */
package com.dradazo.cmpp.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.TitleBar;

/**
 * 修改所在地
 */
public class EditLocationActivity extends BaseActivity {

    @BindView(R.id.ed_name)
    EditText edLocation;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        ButterKnife.bind(this);

        EditNameActivity.edit(this, titleBar, edLocation, "所在地", "tv_address");
    }
}
