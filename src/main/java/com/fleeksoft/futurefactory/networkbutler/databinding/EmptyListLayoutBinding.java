/*
 * Abstract binding for empty_list_layout that exposes the root LinearLayout and holds a bindable
 * int list size. The concrete subclass implements setListSize, and its bind step uses the value to
 * show or hide emptyListLayout. The static inflate and bind overloads all reach
 * ViewDataBinding.inflateInternal or the superclass bind with the empty_list_layout id. The
 * shorter overloads substitute DataBindingUtil's default component when none is passed.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

public abstract class EmptyListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyListLayout;

  @Bindable
  protected int mListSize;

  protected EmptyListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyListLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyListLayout = emptyListLayout;
  }

  /**
   * An implementation must request a rebind so the visibility follows the new size.
   */
  public abstract void setListSize(int listSize);

  public int getListSize() {
    return mListSize;
  }

  @NonNull
  public static EmptyListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EmptyListLayoutBinding>inflateInternal(inflater, R.layout.empty_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EmptyListLayoutBinding>inflateInternal(inflater, R.layout.empty_list_layout, null, false, component);
  }

  @NonNull
  public static EmptyListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's layout is empty_list_layout.
    return (EmptyListLayoutBinding)bind(component, view, R.layout.empty_list_layout);
  }
}
