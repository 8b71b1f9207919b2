/*
 * Base binding for the user_contact_list_item layout. It exposes the layout's bookmark ImageView
 * and one bindable ContactModel, the user, which may be null. Subclasses implement setUser to
 * store the model and refresh the views. The static inflate and bind factories resolve
 * R.layout.user_contact_list_item, and the overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;

public abstract class UserContactListItemBinding extends ViewDataBinding {
  /**
   * Looked up in the inflated layout and passed in by the subclass constructor; never reassigned.
   */
  @NonNull
  public final ImageView imageBookmark;

  /**
   * Null until setUser runs. getUser returns it as stored, so callers must handle null.
   */
  @Bindable
  protected ContactModel mUser;

  protected UserContactListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageBookmark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBookmark = imageBookmark;
  }

  /**
   * Implementations store the model and schedule a rebind so the list item shows the new contact.
   */
  public abstract void setUser(@Nullable ContactModel user);

  @Nullable
  public ContactModel getUser() {
    return mUser;
  }

  @NonNull
  public static UserContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the item is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<UserContactListItemBinding>inflateInternal(inflater, R.layout.user_contact_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static UserContactListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the item has no container layout parameters.
    return ViewDataBinding.<UserContactListItemBinding>inflateInternal(inflater, R.layout.user_contact_list_item, null, false, component);
  }

  public static UserContactListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserContactListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated user_contact_list_item layout, since the binding is
    // looked up by that layout id.
    return (UserContactListItemBinding)bind(component, view, R.layout.user_contact_list_item);
  }
}
