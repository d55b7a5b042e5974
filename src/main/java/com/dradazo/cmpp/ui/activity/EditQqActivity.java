/*
 * Reuses the name-editing layout and its ed_name field, bound here as edQq, and runs
 * EditNameActivity.edit with the "qq" key for both the passed value and the result.
 */
package com.dradazo.cmpp.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.TitleBar;

/**
 * 修改QQ号
 */
public class EditQqActivity extends BaseActivity {

    @BindView(R.id.ed_name)
    EditText edQq;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        ButterKnife.bind(this);

        EditNameActivity.edit(this, titleBar, edQq, "QQ", "qq");
    }
}
