/*
 * Shows the user's favourite articles and knowledge items as two tabs. It reuses the
 * activity_my_tabs layout and MyPostActivity.tabs for the title, the back button and the pager.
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
import com.dradazo.cmpp.ui.fragment.MyFavArticleFragment;
import com.dradazo.cmpp.ui.fragment.MyFavKnowledgeFragment;
import com.dradazo.cmpp.view.TitleBar;

/**
 * 我的收藏：收藏的文章与知识两个标签页
 */
public class MyFavoriteActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.search_viewpager)
    ViewPager mViewPager;

    /**
     * Tab titles by position; they must line up with mFragments, so 文章 labels MyFavArticleFragment
     * and 知识 labels MyFavKnowledgeFragment.
     */
    private final String[] mTitles = {"文章", "知识"};
    /**
     * Created once for each activity instance; the pager adapter returns these same objects.
     */
    private final Fragment[] mFragments = {new MyFavArticleFragment(), new MyFavKnowledgeFragment()};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tabs);
        ButterKnife.bind(this);
        MyPostActivity.tabs(this, titleBar, "我的收藏", mTabLayout, mViewPager, mTitles, mFragments);
    }
}
