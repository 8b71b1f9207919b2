/*
 * Declares the data binding for the keyword list item layout: two text views plus a bindable
 * KeywordModel variable named obj. The static inflate and bind methods hand creation to
 * ViewDataBinding, passing this layout id and either the default binding component or one supplied
 * by the caller. setObj is left abstract; KeywordListItemBindingImpl implements it and pushes the
 * model's fields into the text views.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.KeywordModel;

public abstract class KeywordListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView datePriorityText;

  @NonNull
  public final TextView titleText;

  /**
   * Set only through setObj, and getObj returns this reference directly, so it is null until a
   * model is bound.
   */
  @Bindable
  protected KeywordModel mObj;

  protected KeywordListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView datePriorityText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datePriorityText = datePriorityText;
    this.titleText = titleText;
  }

  public abstract void setObj(@Nullable KeywordModel obj);

  @Nullable
  public KeywordModel getObj() {
    return mObj;
  }

  @NonNull
  public static KeywordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form but with DataBindingUtil's default component, so callers need
    // not choose one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KeywordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<KeywordListItemBinding>inflateInternal(inflater, R.layout.keyword_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static KeywordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KeywordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<KeywordListItemBinding>inflateInternal(inflater, R.layout.keyword_list_item, null, false, component);
  }

  @NonNull
  public static KeywordListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KeywordListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the object returned for R.layout.keyword_list_item being a
    // KeywordListItemBinding.
    return (KeywordListItemBinding)bind(component, view, R.layout.keyword_list_item);
  }
}
