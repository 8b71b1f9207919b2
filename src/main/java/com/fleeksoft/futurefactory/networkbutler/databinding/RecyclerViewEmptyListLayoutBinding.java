/*
 * Declares the data-binding class for a layout holding a RecyclerView, plus a bindable list size
 * that the concrete subclass sets through setListSize. getListSize returns the last value set,
 * which starts at 0. The inflate and bind overloads without a component fetch DataBindingUtil's
 * default component, and each path passes R.layout.recycler_view_empty_list_layout to
 * ViewDataBinding, which inflates or maps the view and creates the concrete binding.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.R;

public abstract class RecyclerViewEmptyListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The list size last given to setListSize; as an int field it starts at 0 until a value is set.
   */
  @Bindable
  protected int mListSize;

  protected RecyclerViewEmptyListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Implementations store the size and schedule a rebind so the layout's bound expressions see the
   * new value.
   */
  public abstract void setListSize(int listSize);

  public int getListSize() {
    return mListSize;
  }

  @NonNull
  public static RecyclerViewEmptyListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches DataBindingUtil's default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewEmptyListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding registered for its id, which is
    // why the result is of this class.
    return ViewDataBinding.<RecyclerViewEmptyListLayoutBinding>inflateInternal(inflater, R.layout.recycler_view_empty_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerViewEmptyListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewEmptyListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument inflate with no parent and no attaching.
    return ViewDataBinding.<RecyclerViewEmptyListLayoutBinding>inflateInternal(inflater, R.layout.recycler_view_empty_list_layout, null, false, component);
  }

  public static RecyclerViewEmptyListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerViewEmptyListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind chooses the binding by layout id; passing this layout's id
    // is what makes the cast hold.
    return (RecyclerViewEmptyListLayoutBinding)bind(component, view, R.layout.recycler_view_empty_list_layout);
  }
}
