/*
 * Abstract binding for fragment_all_contacts that holds a bindable int list size and no view
 * fields. Static factories inflate the layout through ViewDataBinding.inflateInternal or wrap an
 * existing view through the superclass bind with the fragment_all_contacts id. The shorter
 * overloads supply DataBindingUtil's default component. setListSize is left to a concrete
 * subclass.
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

public abstract class FragmentAllContactsBinding extends ViewDataBinding {
  @Bindable
  protected int mListSize;

  protected FragmentAllContactsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must store the value and request a rebind for it to reach the views.
   */
  public abstract void setListSize(int listSize);

  public int getListSize() {
    return mListSize;
  }

  @NonNull
  public static FragmentAllContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed through unchanged to the overload that takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAllContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAllContactsBinding>inflateInternal(inflater, R.layout.fragment_all_contacts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAllContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAllContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attach false, so the caller places the returned root view.
    return ViewDataBinding.<FragmentAllContactsBinding>inflateInternal(inflater, R.layout.fragment_all_contacts, null, false, component);
  }

  @NonNull
  public static FragmentAllContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAllContactsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's layout is fragment_all_contacts.
    return (FragmentAllContactsBinding)bind(component, view, R.layout.fragment_all_contacts);
  }
}
