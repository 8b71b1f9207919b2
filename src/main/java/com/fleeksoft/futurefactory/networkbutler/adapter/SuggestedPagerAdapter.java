/*
 * Keeps fragments and tab titles in two parallel lists filled by addFragment and serves them to
 * the pager by position; getCount is the number of fragments added so far.
 */
package com.fleeksoft.futurefactory.networkbutler.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages added with addFragment, in order; each fragment comes with its tab title.
 */
public class SuggestedPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mTitleList = new ArrayList<>();

    public SuggestedPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Both lists grow together, so index i of the fragments always pairs with index i of the
     * titles; pages appear in call order.
     */
    public void addFragment(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mTitleList.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }
}
