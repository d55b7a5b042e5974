package com.dradazo.cmpp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

        titleBar.setTitle("个人简介");
        ed_desc.setText(getIntent().getStringExtra("tv_desc"));
        ed_desc.setSelection(ed_desc.length());

        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // CompleteUserInfoActivity reads the text back under the same key it was passed in.
        titleBar.setRight1OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent data = new Intent();
                data.putExtra("tv_desc", getTextNoSpace(ed_desc));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
