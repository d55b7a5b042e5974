/*
 * Shows a swipeable guide of three GuideFragment pages in the ViewPager of the activity_guide
 * layout. The adapter builds each page when asked and tells it its position through an "index"
 * argument.
 */
package com.dradazo.cmpp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.ui.fragment.GuideFragment;

/**
 * 引导页：三页 GuideFragment，最后一页的按钮进入首页并清除首次打开标记
 */
public class GuideActivity extends BaseActivity {

    /**
     * Number of guide pages: getItem receives positions 0 to PAGE_COUNT - 1, so with 3 the
     * fragments get index 0, 1 and 2.
     */
    private static final int PAGE_COUNT = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // A new fragment is made on each call. FragmentPagerAdapter asks again only for a
                // position whose fragment it has not already kept.
                Bundle args = new Bundle();
                args.putInt("index", position);
                GuideFragment fragment = new GuideFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return PAGE_COUNT;
            }
        });
    }
}
