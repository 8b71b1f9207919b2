/*
 * Typed access to the views of activity_customer_category_list, plus one bindable int, listSize,
 * that layout expressions can read. Creation goes through the static inflate and bind overloads
 * into ViewDataBinding with this layout id, and the shown subclass fills the view fields and
 * implements setListSize. Callers set the size through setListSize or setVariable on the subclass,
 * and getListSize returns the stored value.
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

public abstract class ActivityCustomerCategoryListBinding extends ViewDataBinding {
  @NonNull
  public final CardView emptyCard;

  @NonNull
  public final LinearLayout emptyListLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from slot 0 by the subclass, so it is the layout's top-level CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written only by the subclass through setListSize; it is 0 until a size is set.
   */
  @Bindable
  protected int mListSize;

  /**
   * The view arguments are assigned to the final fields in declaration order; the subclass passes
   * 0 local observable fields.
   */
  protected ActivityCustomerCategoryListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView emptyCard, LinearLayout emptyListLayout,
      RecyclerView recyclerView, CoordinatorLayout root, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyCard = emptyCard;
    this.emptyListLayout = emptyListLayout;
    this.recyclerView = recyclerView;
    this.root = root;
    this.toolbar = toolbar;
  }

  /**
   * Abstract so the generated subclass decides whether setting the size also marks the binding
   * dirty.
   */
  public abstract void setListSize(int listSize);

  public int getListSize() {
    return mListSize;
  }

  @NonNull
  public static ActivityCustomerCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: false returns the view detached, while root still
    // supplies its layout parameters.
    return ViewDataBinding.<ActivityCustomerCategoryListBinding>inflateInternal(inflater, R.layout.activity_customer_category_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomerCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the outer view's layout parameters are not resolved against a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerCategoryListBinding>inflateInternal(inflater, R.layout.activity_customer_category_list, null, false, component);
  }

  public static ActivityCustomerCategoryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerCategoryListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base class pick the matching binding class before the cast.
    return (ActivityCustomerCategoryListBinding)bind(component, view, R.layout.activity_customer_category_list);
  }
}
