package com.fleeksoft.futurefactory.networkbutler.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fleeksoft.futurefactory.networkbutler.model.ViewPagerFragmentModel;

import java.util.List;

/**
 * Pages come from mList in order: entry i supplies both the fragment and the tab title of page i.
 * The caller's list is held, not copied.
 */
public class FragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    List<ViewPagerFragmentModel> mList;

    public FragmentPagerAdapter(FragmentManager fm, List<ViewPagerFragmentModel> mList) {
        super(fm);
        this.mList = mList;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position).getTitle();
    }
}
