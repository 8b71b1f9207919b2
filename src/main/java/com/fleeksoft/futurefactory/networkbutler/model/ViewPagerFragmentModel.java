/*
 * Pairs a Fragment with its page title for a pager; both are final and set once, and the title
 * comes back unchanged, null included.
 */
package com.fleeksoft.futurefactory.networkbutler.model;

import androidx.fragment.app.Fragment;

public class ViewPagerFragmentModel {

    private final Fragment fragment;
    private final String title;

    public ViewPagerFragmentModel(Fragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }
}
