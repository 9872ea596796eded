package com.renvenia.baselibrary;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页 ViewPager 适配器，按顺序展示传入的 Fragment 列表
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    /**
     * Uses the user-visible-hint behaviour, because BaseFragment loads its data lazily from
     * setUserVisibleHint.
     */
    @SuppressWarnings("deprecation")
    public HomePagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
