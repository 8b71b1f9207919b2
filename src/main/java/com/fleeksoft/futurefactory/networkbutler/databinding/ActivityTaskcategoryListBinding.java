/*
 * Exposes the toolbar, recycler view and empty-list layout of activity_taskcategory_list as
 * non-null fields. Callers get an instance from inflate, which creates the view tree, or from
 * bind, which attaches to a tree that already exists. The overloads without a component supply
 * DataBindingUtil's default component and delegate to the deprecated overloads, which pass this
 * layout's id to ViewDataBinding. The protected constructor only stores the views that a subclass
 * resolves and passes in.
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

public abstract class ActivityTaskcategoryListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyListLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters follow field order. The subclass fills them from slots 3, 2 and 1, so the slot
   * order and the argument order differ.
   */
  protected ActivityTaskcategoryListBinding(Object _bindingComponent, View _root, int
      _localFieldCount, LinearLayout emptyListLayout, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyListLayout = emptyListLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityTaskcategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskcategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only takes layout
    // parameters from it.
    return ViewDataBinding.<ActivityTaskcategoryListBinding>inflateInternal(inflater, R.layout.activity_taskcategory_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTaskcategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskcategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag leave adding the view to a hierarchy up to the caller.
    return ViewDataBinding.<ActivityTaskcategoryListBinding>inflateInternal(inflater, R.layout.activity_taskcategory_list, null, false, component);
  }

  public static ActivityTaskcategoryListBinding bind(@NonNull View view) {
    // Use this form for a view already inflated from activity_taskcategory_list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTaskcategoryListBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding returned by the base method to this layout's type.
    return (ActivityTaskcategoryListBinding)bind(component, view, R.layout.activity_taskcategory_list);
  }
}
