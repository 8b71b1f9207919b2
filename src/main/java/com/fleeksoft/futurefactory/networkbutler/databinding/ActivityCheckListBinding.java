/*
 * Declares the data-binding holder for the activity_check_list layout: five views resolved at bind
 * time plus one bindable int, the list size. The class is abstract. setListSize is supplied by a
 * subclass, while getListSize reads the protected field that the subclass writes. Every inflate
 * and bind overload funnels into the ViewDataBinding helpers with this layout's id, and the
 * shorter overloads fill in DataBindingUtil's default component.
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

public abstract class ActivityCheckListBinding extends ViewDataBinding {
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

  /**
   * Written by the subclass's setListSize; it reads as 0 until a value is set.
   */
  @Bindable
  protected int mListSize;

  /**
   * The views arrive already resolved, so this constructor only stores them. The binding
   * component, root and _localFieldCount are passed unchanged to ViewDataBinding.
   */
  protected ActivityCheckListBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * Returns the stored field directly, so it reflects the last setListSize call, whether or not a
   * rebind has run since.
   */
  public int getListSize() {
    return mListSize;
  }

  @NonNull
  public static ActivityCheckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and creation of the concrete binding are left to ViewDataBinding; this overload
    // only fixes the layout id and casts the result to this type.
    return ViewDataBinding.<ActivityCheckListBinding>inflateInternal(inflater, R.layout.activity_check_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, but with no parent and no attaching, so the returned tree is
    // detached.
    return ViewDataBinding.<ActivityCheckListBinding>inflateInternal(inflater, R.layout.activity_check_list, null, false, component);
  }

  public static ActivityCheckListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_check_list layout. The result is cast to this
    // abstract type, so the concrete object is whatever subclass the library creates for that
    // layout.
    return (ActivityCheckListBinding)bind(component, view, R.layout.activity_check_list);
  }
}
