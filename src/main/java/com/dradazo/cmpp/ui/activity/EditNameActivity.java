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
 * 修改昵称
 */
public class EditNameActivity extends BaseActivity {

    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        ButterKnife.bind(this);

        titleBar.setTitle("修改昵称");
        edName.setText(getIntent().getStringExtra("name"));
        edName.setSelection(edName.length());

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
                data.putExtra("name", getTextNoSpace(edName));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
