/*
 * Holds direct references to the contact list screen's coordinator root, tab layout and toolbar,
 * so callers need not look them up. Both inflate methods create the layout and hand it to bind,
 * which looks up each required view by id. bind fails with the resource name of the first id it
 * cannot find.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityContactListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    private final CoordinatorLayout rootView;

    private ActivityContactListBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout root,
            @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.root = root;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching and then adds the view itself. When attachToParent is true
        // with a null parent, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_contact_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityContactListBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id looked up, so a break from this block tells the code below
        // which view was missing.
        missingId: {
            // Throws ClassCastException if the inflated root is not a CoordinatorLayout.
            CoordinatorLayout root = (CoordinatorLayout) rootView;

            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityContactListBinding((CoordinatorLayout) rootView, root, tabLayout, toolbar);
        }
        // Turns the numeric id into its resource name so the exception message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
