/*
 * Holds the three views of the activity_task_list layout: the coordinator layout, the tab layout
 * and the toolbar. The layout binds no variables, so this class only exposes those views. The
 * static inflate methods create an instance from a LayoutInflater, and the bind methods attach one
 * to a view already inflated from that layout.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityTaskListBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout activityTaskList;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the views that the binding found in the inflated layout for direct use by the screen.
   */
  protected ActivityTaskListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout activityTaskList, TabLayout tabLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTaskList = activityTaskList;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  /**
   * Uses the default binding component from DataBindingUtil, and root and attachToRoot work as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_task_list and returns the binding created for its root
    // view.
    return ViewDataBinding.<ActivityTaskListBinding>inflateInternal(inflater, R.layout.activity_task_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and not attached, so the caller adds the root view
    // itself.
    return ViewDataBinding.<ActivityTaskListBinding>inflateInternal(inflater, R.layout.activity_task_list, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from activity_task_list, and the cast relies on
   * the view coming from that layout.
   */
  public static ActivityTaskListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTaskListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTaskListBinding)bind(component, view, R.layout.activity_task_list);
  }
}
