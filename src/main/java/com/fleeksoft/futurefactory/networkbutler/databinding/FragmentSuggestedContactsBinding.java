/*
 * Base binding for the fragment_suggested_contacts layout. It carries one bindable int, the list
 * size, which subclasses must apply to the views through setListSize. The inflate and bind
 * overloads without a component fetch DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads. Those overloads inflate or bind R.layout.fragment_suggested_contacts.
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

import com.fleeksoft.futurefactory.networkbutler.R;

public abstract class FragmentSuggestedContactsBinding extends ViewDataBinding {
  /**
   * Written only by setListSize in a subclass. getListSize returns the last value written, or 0
   * before any set.
   */
  @Bindable
  protected int mListSize;

  protected FragmentSuggestedContactsBinding(Object _bindingComponent, View _root, int
      _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so the view updates on
   * the next binding pass.
   */
  public abstract void setListSize(int listSize);

  public int getListSize() {
    return mListSize;
  }

  @NonNull
  public static FragmentSuggestedContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuggestedContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the generated subclass registered for this layout id, typed as this base class.
    return ViewDataBinding.<FragmentSuggestedContactsBinding>inflateInternal(inflater, R.layout.fragment_suggested_contacts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuggestedContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuggestedContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view is not attached and gets no container layout
    // parameters.
    return ViewDataBinding.<FragmentSuggestedContactsBinding>inflateInternal(inflater, R.layout.fragment_suggested_contacts, null, false, component);
  }

  public static FragmentSuggestedContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuggestedContactsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_suggested_contacts layout, or the lookup by layout id
    // yields no matching binding for the cast.
    return (FragmentSuggestedContactsBinding)bind(component, view, R.layout.fragment_suggested_contacts);
  }
}
