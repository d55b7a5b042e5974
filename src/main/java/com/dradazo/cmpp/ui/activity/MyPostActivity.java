package com.dradazo.cmpp.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.ui.fragment.MyPostArticleFragment;
import com.dradazo.cmpp.ui.fragment.MyPostTopicFragment;
import com.dradazo.cmpp.view.TitleBar;

/**
 * 我的帖子：我发布的文章与话题两个标签页
 */
public class MyPostActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.search_viewpager)
    ViewPager mViewPager;

    private final String[] mTitles = {"文章", "话题"};
    private final Fragment[] mFragments = {new MyPostArticleFragment(), new MyPostTopicFragment()};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tabs);
        ButterKnife.bind(this);
        titleBar.setTitle("我的帖子");
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
