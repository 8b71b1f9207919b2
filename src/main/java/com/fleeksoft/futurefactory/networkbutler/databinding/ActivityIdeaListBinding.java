/*
 * Gives typed access to the idea list layout's views: an empty-state card and container, a
 * RecyclerView, the CoordinatorLayout root and a toolbar, plus one bindable int, listSize. The
 * inflate overloads build R.layout.activity_idea_list through ViewDataBinding.inflateInternal, and
 * the bind overloads attach to a view already inflated from it. Forms without a component argument
 * pass DataBindingUtil.getDefaultComponent(). setListSize has no body here, so what mListSize
 * holds depends on the subclass.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.R;

public abstract class ActivityIdeaListBinding extends ViewDataBinding {
    @NonNull
    public final CardView emptyCard;

    @NonNull
    public final LinearLayout emptyListLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * This field is separate from the _root argument handed to ViewDataBinding and holds the
     * CoordinatorLayout view.
     */
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final Toolbar toolbar;

    /**
     * A primitive int, so it reads 0 until setListSize is called.
     */
    @Bindable
    protected int mListSize;

    /**
     * Each view argument lands in the field of the same name, so argument order matters.
     */
    protected ActivityIdeaListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView emptyCard, LinearLayout emptyListLayout, RecyclerView recyclerView,
            CoordinatorLayout root, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyCard = emptyCard;
        this.emptyListLayout = emptyListLayout;
        this.recyclerView = recyclerView;
        this.root = root;
        this.toolbar = toolbar;
    }

    public abstract void setListSize(int listSize);

    /**
     * Returns the stored size without triggering any binding work.
     */
    public int getListSize() {
        return mListSize;
    }

    /**
     * With attachToRoot false, the parent only supplies layout parameters for the inflated root.
     */
    @NonNull
    public static ActivityIdeaListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityIdeaListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityIdeaListBinding>inflateInternal(inflater, R.layout.activity_idea_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityIdeaListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityIdeaListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityIdeaListBinding>inflateInternal(inflater, R.layout.activity_idea_list, null, false, component);
    }

    /**
     * The cast in the two-argument form assumes the view was inflated from activity_idea_list.
     */
    public static ActivityIdeaListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityIdeaListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityIdeaListBinding)bind(component, view, R.layout.activity_idea_list);
    }
}
