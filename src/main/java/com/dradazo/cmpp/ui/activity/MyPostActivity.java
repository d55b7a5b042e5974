/*
 * Shows the user's own articles and topics as two tabs. It also holds the static tabs helper that
 * MyConcernActivity and MyFavoriteActivity use. Each caller binds its views, then passes its
 * title, tab titles and fragment array. tabs sets the title bar, makes the back button call
 * onBackPressed, and fills the pager and the tab strip.
 */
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
        tabs(this, titleBar, "我的帖子", mTabLayout, mViewPager, mTitles, mFragments);
    }

    /** The my-lists screens: a title bar with back, and one tab and page per fragment. */
    static void tabs(final BaseActivity activity, TitleBar titleBar, String title, TabLayout tabLayout,
                     ViewPager viewPager, final String[] titles, final Fragment[] fragments) {
        titleBar.setTitle(title);
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });
        // The adapter returns the caller's fragment objects by position, so getItem gives the same
        // instance each time it is asked. titles must be at least as long as fragments, because
        // getPageTitle uses every page position as an index into it.
        viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // This must run after setAdapter: the tab strip builds one tab per page from getPageTitle,
        // so two fragments give two tabs.
        tabLayout.setupWithViewPager(viewPager);
    }
}
