/*
 * Shows the people and topics the user follows as two tabs. It reuses the activity_my_tabs layout
 * and MyPostActivity.tabs for the title, the back button and the pager.
 */
package com.dradazo.cmpp.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.ui.fragment.MyConcernPeopleFragment;
import com.dradazo.cmpp.ui.fragment.MyConcernTopicFragment;
import com.dradazo.cmpp.view.TitleBar;

/**
 * 我的关注：关注的人与话题两个标签页
 */
public class MyConcernActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.search_viewpager)
    ViewPager mViewPager;

    /**
     * Tab titles by position; they must line up with mFragments, so 人 labels
     * MyConcernPeopleFragment and 话题 labels MyConcernTopicFragment.
     */
    private final String[] mTitles = {"人", "话题"};
    /**
     * Created once for each activity instance; the pager adapter returns these same objects.
     */
    private final Fragment[] mFragments = {new MyConcernPeopleFragment(), new MyConcernTopicFragment()};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tabs);
        ButterKnife.bind(this);
        MyPostActivity.tabs(this, titleBar, "我的关注", mTabLayout, mViewPager, mTitles, mFragments);
    }
}
