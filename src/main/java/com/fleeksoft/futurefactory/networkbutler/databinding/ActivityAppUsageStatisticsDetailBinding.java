package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.AppUsageStatisticsModel;

/**
 * Binding for R.layout.activity_app_usage_statistics_detail. It exposes the layout's
 * CoordinatorLayout and Toolbar and holds one AppUsageStatisticsModel variable.
 */
public abstract class ActivityAppUsageStatisticsDetailBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected AppUsageStatisticsModel mModel;

  /**
   * _root goes to the superclass as the layout's root view. The field named root is the
   * CoordinatorLayout the subclass passes in.
   */
  protected ActivityAppUsageStatisticsDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CoordinatorLayout root, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.toolbar = toolbar;
  }

  /**
   * Null is allowed; what is shown for a null model depends on the implementing subclass.
   */
  public abstract void setModel(@Nullable AppUsageStatisticsModel model);

  @Nullable
  public AppUsageStatisticsModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityAppUsageStatisticsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so registered binding adapters still apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid cyclic dependencies in apps that cannot access
   * support library. DataBindingUtil passes in the default component if you are
   * using Data Binding from a support library dependency.
   */
  @Deprecated
  @NonNull
  public static ActivityAppUsageStatisticsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. With it false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityAppUsageStatisticsDetailBinding>inflateInternal(inflater, R.layout.activity_app_usage_statistics_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppUsageStatisticsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must attach the returned binding's root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid cyclic dependencies in apps that cannot access
   * support library. DataBindingUtil passes in the default component if you are
   * using Data Binding from a support library dependency.
   */
  @Deprecated
  @NonNull
  public static ActivityAppUsageStatisticsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout parameters on the layout's top-level view are not applied until it is
    // added to a container.
    return ViewDataBinding.<ActivityAppUsageStatisticsDetailBinding>inflateInternal(inflater, R.layout.activity_app_usage_statistics_detail, null, false, component);
  }

  public static ActivityAppUsageStatisticsDetailBinding bind(@NonNull View view) {
    // Returns the binding for a view inflated from this layout. Another layout's view fails the
    // cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid cyclic dependencies in apps that cannot access
   * support library. DataBindingUtil passes in the default component if you are
   * using Data Binding from a support library dependency.
   */
  @Deprecated
  public static ActivityAppUsageStatisticsDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so the lookup can match the view to this binding type.
    return (ActivityAppUsageStatisticsDetailBinding)bind(component, view, R.layout.activity_app_usage_statistics_detail);
  }
}
