/*
 * Binds an EditText and a title bar, then hands them to the static edit helper, which the Desc,
 * Location, Qq and WeChat screens also call after their own binding, each with its own title and
 * extra key. Views must be bound before edit runs, since it uses them at once.
 */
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

        edit(this, titleBar, edName, "修改昵称", "name");
    }

    /**
     * The one-field editors that CompleteUserInfoActivity opens: the text passed under key is
     * shown, back closes with no data, save gives the text back trimmed under the same key.
     */
    static void edit(final BaseActivity activity, TitleBar titleBar, final EditText editText, String title,
                     final String key) {
        titleBar.setTitle(title);
        // A missing extra gives null, and setText(null) leaves the field empty.
        editText.setText(activity.getIntent().getStringExtra(key));
        // Puts the cursor after the prefilled text, e.g. at index 5 for a five-character value.
        editText.setSelection(editText.length());
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
        titleBar.setRight1OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent data = new Intent();
                // The same key is used to read the starting value and to return the result, so the
                // caller gets back the name it sent.
                data.putExtra(key, activity.getTextNoSpace(editText));
                activity.setResult(RESULT_OK, data);
                activity.finish();
            }
        });
    }
}
