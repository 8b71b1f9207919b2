/*
 * Declares the binding for the goal list screen. It holds final references to the empty-state card
 * and layout, the RecyclerView, the root CoordinatorLayout and the toolbar, plus a bindable list
 * size. Subclasses supply setListSize. The static inflate and bind methods create instances for
 * R.layout.activity_goal_list, and their shorter forms pass DataBindingUtil's default component.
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

public abstract class ActivityGoalListBinding extends ViewDataBinding {
  @NonNull
  public final CardView emptyCard;

  @NonNull
  public final LinearLayout emptyListLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected int mListSize;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
   * view arguments must arrive in the declared order, because each one is assigned to the field at
   * the same position.
   */
  protected ActivityGoalListBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  public int getListSize() {
    return mListSize;
  }

  @NonNull
  public static ActivityGoalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the goal list layout under root, attaching it only when
    // attachToRoot is true, and returns the binding for the new views.
    return ViewDataBinding.<ActivityGoalListBinding>inflateInternal(inflater, R.layout.activity_goal_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGoalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<ActivityGoalListBinding>inflateInternal(inflater, R.layout.activity_goal_list, null, false, component);
  }

  @NonNull
  public static ActivityGoalListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoalListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view was inflated from the goal list
    // layout.
    return (ActivityGoalListBinding)bind(component, view, R.layout.activity_goal_list);
  }
}
