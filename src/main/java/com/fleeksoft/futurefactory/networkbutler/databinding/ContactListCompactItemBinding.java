/*
 * Declares the data-binding type for the contact_list_compact_item layout, carrying one bindable
 * ContactModel variable named user. Its static inflate and bind methods all route to the data
 * binding library, which creates the concrete subclass for the layout. The overloads without a
 * component pass DataBindingUtil's default component. The subclass implements setUser and updates
 * the views from mUser when bindings execute.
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
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;

public abstract class ContactListCompactItemBinding extends ViewDataBinding {
  /**
   * setUser in the subclass stores the model here and schedules a rebind. getUser returns it
   * unchanged, and it may be null.
   */
  @Bindable
  protected ContactModel mUser;

  protected ContactListCompactItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setUser(@Nullable ContactModel user);

  @Nullable
  public ContactModel getUser() {
    return mUser;
  }

  @NonNull
  public static ContactListCompactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ContactListCompactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource ID and returns the binding created for it.
    // With attachToRoot true, the new view is added to root.
    return ViewDataBinding.<ContactListCompactItemBinding>inflateInternal(inflater, R.layout.contact_list_compact_item, root, attachToRoot, component);
  }

  @NonNull
  public static ContactListCompactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ContactListCompactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContactListCompactItemBinding>inflateInternal(inflater, R.layout.contact_list_compact_item, null, false, component);
  }

  @NonNull
  public static ContactListCompactItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  @NonNull
  public static ContactListCompactItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited static bind(component, view, layoutId) from ViewDataBinding. The cast
    // assumes the view was inflated from contact_list_compact_item.
    return (ContactListCompactItemBinding)bind(component, view, R.layout.contact_list_compact_item);
  }
}
