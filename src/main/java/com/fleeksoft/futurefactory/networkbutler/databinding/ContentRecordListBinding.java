/*
 * Declares the data-binding type for the content_record_list layout, exposing its ViewPager as a
 * public final field. The static inflate and bind overloads delegate to the data binding library
 * with either a given component or DataBindingUtil's default. The library builds the concrete
 * subclass, which passes the ViewPager up through the protected constructor.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fleeksoft.futurefactory.networkbutler.R;

public abstract class ContentRecordListBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager viewPager;

  protected ContentRecordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here, so the field always refers to the ViewPager found when the binding was
    // created.
    this.viewPager = viewPager;
  }

  @NonNull
  public static ContentRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ContentRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentRecordListBinding>inflateInternal(inflater, R.layout.content_record_list, root, attachToRoot, component);
  }

  @NonNull
  public static ContentRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ContentRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no parent layout params and is never attached.
    return ViewDataBinding.<ContentRecordListBinding>inflateInternal(inflater, R.layout.content_record_list, null, false, component);
  }

  @NonNull
  public static ContentRecordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  @NonNull
  public static ContentRecordListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's tree was inflated from content_record_list; a view from another
    // layout is not expected here.
    return (ContentRecordListBinding)bind(component, view, R.layout.content_record_list);
  }
}
