/*
 * Base binding for the fragment_suggested layout. It holds the layout's ViewPager and TabLayout
 * and offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_suggested. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overload of the same shape.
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
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentSuggestedBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager container;

  @NonNull
  public final TabLayout tablayout;

  /**
   * Subclasses pass in the two views already looked up in the inflated layout. _localFieldCount is
   * the number of observable fields the subclass tracks.
   */
  protected FragmentSuggestedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager container, TabLayout tablayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tablayout = tablayout;
  }

  @NonNull
  public static FragmentSuggestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuggestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is handed through. With a root and true, the inflated layout is added to root;
    // with false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentSuggestedBinding>inflateInternal(inflater, R.layout.fragment_suggested, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuggestedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuggestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is neither attached nor given a container's layout
    // parameters.
    return ViewDataBinding.<FragmentSuggestedBinding>inflateInternal(inflater, R.layout.fragment_suggested, null, false, component);
  }

  public static FragmentSuggestedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuggestedBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is resolved by layout id, so view must be the root of an inflated
    // fragment_suggested layout for the cast to succeed.
    return (FragmentSuggestedBinding)bind(component, view, R.layout.fragment_suggested);
  }
}
