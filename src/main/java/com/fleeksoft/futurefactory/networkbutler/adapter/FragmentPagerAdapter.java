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

    /**
     * The fragment that the fragment manager restored for page position of the pager pagerId, or
     * fallback when none was restored. After recreation the pager shows the restored fragments, so
     * a screen that keeps its pages in fields takes these.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T restoredPage(FragmentManager fm, int pagerId, int position, T fallback) {
        Fragment restored = fm.findFragmentByTag("android:switcher:" + pagerId + ":" + position);
        return fallback.getClass().isInstance(restored) ? (T) restored : fallback;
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
