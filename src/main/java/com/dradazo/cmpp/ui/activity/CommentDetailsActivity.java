/*
 * Shows the comment-details layout; onCreate only inflates it after BaseActivity's setup and reads
 * no extras.
 */
package com.dradazo.cmpp.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dradazo.cmpp.R;

/**
 * 评论详情
 */
public class CommentDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_details);


    }
}
