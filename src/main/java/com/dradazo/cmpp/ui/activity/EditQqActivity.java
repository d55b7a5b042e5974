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

        titleBar.setTitle("QQ");
        edQq.setText(getIntent().getStringExtra("qq"));
        edQq.setSelection(edQq.length());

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
                data.putExtra("qq", getTextNoSpace(edQq));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
