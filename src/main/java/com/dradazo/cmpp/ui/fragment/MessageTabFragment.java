/*
 * Builds a two-page ViewPager under a TabLayout and opens the message search screen from the
 * keyword view. Both page fragments are created anew each time the view is created. The pager
 * adapter and the tab titles take them from mFragments by position.
 */
package com.dradazo.cmpp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.ui.activity.SearchMessageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息标签页：消息与好友两个子页，mFragments 中 0 为 MessageFragment，1 为 MyFriendsFragment
 */
public class MessageTabFragment extends Fragment {

    /**
     * getPageTitle indexes this array by page position, so it must stay as long as mFragments and
     * in the same order.
     */
    private final String[] mTitles = {"消息", "好友"};

    /**
     * Filled only in onViewCreated, so it is null before the view exists.
     */
    public List<Fragment> mFragments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFragments = new ArrayList<>();
        mFragments.add(new MessageFragment());
        mFragments.add(new MyFriendsFragment());

        ViewPager viewPager = (ViewPager) view.findViewById(R.id.vp_message);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
        // The limit equals the page count, so both pages keep their views while the other page is
        // shown. This keeps MessageFragment's receiver registered while the friends page is open.
        viewPager.setOffscreenPageLimit(mFragments.size());
        ((TabLayout) view.findViewById(R.id.tablayout)).setupWithViewPager(viewPager);

        // The keyword view acts as a button that opens SearchMessageActivity.
        view.findViewById(R.id.tv_keyword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchMessageActivity.class));
            }
        });
    }
}
