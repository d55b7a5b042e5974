/*
 * Shows the organizing screen by inflating activity_myorganizing after BaseActivity's setup; it
 * binds no views and loads no data.
 */
package com.dradazo.cmpp.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dradazo.cmpp.R;

/**
 * 我的组织
 */

public class MyOrganizingActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorganizing);
    }
}
