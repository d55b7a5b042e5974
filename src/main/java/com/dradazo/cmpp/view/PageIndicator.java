/*
 * Contract for a ViewPager indicator that is itself a page-change listener, so it follows paging
 * directly and can pass events to another listener.
 */
package com.dradazo.cmpp.view;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

    // 设置viewpager
    void setViewPager(ViewPager view, int initialPosition);
    // 设置viewpager
    void setViewPager(ViewPager view);
    // 设置当前的item
    void setCurrentItem(int item);
    // 设置page发生变化时的监听
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
    // 刷新指示器内容
    void notifyDataSetChanged();
}
