/*
 * Abstract binding for the conversation item layout that holds one bindable ConversationModel and
 * offers static factories to create it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.conversation_item_layout, and both bind overloads
 * end in the superclass bind with the same layout id. The shorter overloads fill in
 * DataBindingUtil's default component when the caller passes none. The concrete subclass
 * implements setObj to store the model and schedule a rebind.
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
import com.fleeksoft.futurefactory.networkbutler.model.ConversationModel;

public abstract class ConversationItemLayoutBinding extends ViewDataBinding {
  @Bindable
  protected ConversationModel mObj;

  protected ConversationItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * An implementation has to mark the binding dirty, or the new model never reaches the views.
   */
  public abstract void setObj(@Nullable ConversationModel obj);

  @Nullable
  public ConversationModel getObj() {
    return mObj;
  }

  @NonNull
  public static ConversationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConversationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConversationItemLayoutBinding>inflateInternal(inflater, R.layout.conversation_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ConversationItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must place the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConversationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConversationItemLayoutBinding>inflateInternal(inflater, R.layout.conversation_item_layout, null, false, component);
  }

  @NonNull
  public static ConversationItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConversationItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's layout is conversation_item_layout.
    return (ConversationItemLayoutBinding)bind(component, view, R.layout.conversation_item_layout);
  }
}
