/*
 * Declares the views and bindable values of the task detail screen, inflated from
 * R.layout.activity_task_detail. It holds three action buttons, a text view, and four @Bindable
 * values: a customer name, a goal title, a category title and a TaskModel. The setters are
 * abstract, so a subclass decides how each value reaches the layout. The getters only return the
 * protected fields, which this class never assigns itself. The static inflate and bind overloads
 * mirror the other bindings: component-less forms use DataBindingUtil.getDefaultComponent() and
 * then delegate to ViewDataBinding with the fixed layout id.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.TaskModel;

public abstract class ActivityTaskDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonDeleteTask;

  @NonNull
  public final AppCompatButton buttonSetToDone;

  @NonNull
  public final AppCompatButton buttonShowCustomer;

  @NonNull
  public final TextView textView;

  @Bindable
  protected String mCustomerName;

  @Bindable
  protected String mGoalTitle;

  @Bindable
  protected TaskModel mTask;

  @Bindable
  protected String mTaskCategoryTitle;

  /**
   * Receives only the four views; the bindable fields start as null and are not set here.
   */
  protected ActivityTaskDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonDeleteTask, AppCompatButton buttonSetToDone,
      AppCompatButton buttonShowCustomer, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDeleteTask = buttonDeleteTask;
    this.buttonSetToDone = buttonSetToDone;
    this.buttonShowCustomer = buttonShowCustomer;
    this.textView = textView;
  }

  /**
   * Abstract, so whether setting the value schedules a rebind is decided by the implementing
   * subclass.
   */
  public abstract void setCustomerName(@Nullable String customerName);

  @Nullable
  public String getCustomerName() {
    // Returns whatever the subclass last stored, or null if no value was ever set.
    return mCustomerName;
  }

  public abstract void setGoalTitle(@Nullable String goalTitle);

  @Nullable
  public String getGoalTitle() {
    return mGoalTitle;
  }

  /**
   * The layout receives the whole TaskModel through this setter, not separate fields.
   */
  public abstract void setTask(@Nullable TaskModel task);

  @Nullable
  public TaskModel getTask() {
    return mTask;
  }

  public abstract void setTaskCategoryTitle(@Nullable String taskCategoryTitle);

  @Nullable
  public String getTaskCategoryTitle() {
    return mTaskCategoryTitle;
  }

  @NonNull
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Equivalent to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_task_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so this binding type always maps activity_task_detail.
    return ViewDataBinding.<ActivityTaskDetailBinding>inflateInternal(inflater, R.layout.activity_task_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the two-argument overload with the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_task_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches, so the caller places the root view into a hierarchy.
    return ViewDataBinding.<ActivityTaskDetailBinding>inflateInternal(inflater, R.layout.activity_task_detail, null, false, component);
  }

  public static ActivityTaskDetailBinding bind(@NonNull View view) {
    // Equivalent to bind(view, component) with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityTaskDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up a binding for an inflated view under this layout id and casts the result to
    // ActivityTaskDetailBinding.
    return (ActivityTaskDetailBinding)bind(component, view, R.layout.activity_task_detail);
  }
}
