/*
 * Holds typed references to the toolbar, the RecyclerView and an empty-list layout from
 * activity_keyword_list, and offers the inflate and bind entry points for that layout. The
 * non-deprecated overloads fill in DataBindingUtil's default component and delegate to the
 * deprecated ones. Those call ViewDataBinding's inflateInternal or bind with this layout id. A
 * subclass supplies the three views through the protected constructor.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.R;

public abstract class ActivityKeywordListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyListLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount is the number of fields a subclass observes; the views must arrive in the
   * order empty layout, list, toolbar.
   */
  protected ActivityKeywordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyListLayout, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyListLayout = emptyListLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * When root is given, it supplies layout parameters; the view is attached only when attachToRoot
   * is true.
   */
  @NonNull
  public static ActivityKeywordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKeywordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityKeywordListBinding>inflateInternal(inflater, R.layout.activity_keyword_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is detached and the caller must add it.
   */
  @NonNull
  public static ActivityKeywordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKeywordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityKeywordListBinding>inflateInternal(inflater, R.layout.activity_keyword_list, null, false, component);
  }

  /**
   * For a view that was already inflated from activity_keyword_list.
   */
  public static ActivityKeywordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKeywordListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (ActivityKeywordListBinding)bind(component, view, R.layout.activity_keyword_list);
  }
}
