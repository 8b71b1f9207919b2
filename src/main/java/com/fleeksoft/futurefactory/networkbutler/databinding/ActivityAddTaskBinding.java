package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.TaskModel;

/**
 * Binding for R.layout.activity_add_task. Each public field is a view from that layout, set once
 * in the constructor; mTask is the model whose values fill the text fields.
 */
public abstract class ActivityAddTaskBinding extends ViewDataBinding {
  @NonNull
  public final EditText categoryEditText;

  @NonNull
  public final EditText contentEditText;

  @NonNull
  public final EditText customerIdSpinner;

  @NonNull
  public final EditText date;

  @NonNull
  public final ImageView editEimage;

  @NonNull
  public final Spinner goalIdSpinner;

  @NonNull
  public final EditText priorityEditText;

  @NonNull
  public final EditText titleEditText;

  @Bindable
  protected TaskModel mTask;

  /**
   * The subclass passes each view in the order of the parameters here. A view passed in the wrong
   * position lands in the wrong field without any error.
   */
  protected ActivityAddTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText categoryEditText, EditText contentEditText, EditText customerIdSpinner,
      EditText date, ImageView editEimage, Spinner goalIdSpinner, EditText priorityEditText,
      EditText titleEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryEditText = categoryEditText;
    this.contentEditText = contentEditText;
    this.customerIdSpinner = customerIdSpinner;
    this.date = date;
    this.editEimage = editEimage;
    this.goalIdSpinner = goalIdSpinner;
    this.priorityEditText = priorityEditText;
    this.titleEditText = titleEditText;
  }

  /**
   * Null is allowed. In the implementation here, a null task empties the bound text fields and
   * stops edits from being written back.
   */
  public abstract void setTask(@Nullable TaskModel task);

  @Nullable
  public TaskModel getTask() {
    return mTask;
  }

  @NonNull
  public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so custom binding adapters registered there still
    // apply.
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
  public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. With it false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityAddTaskBinding>inflateInternal(inflater, R.layout.activity_add_task, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout parameters on the layout's top-level view are not applied
    // until it is added somewhere.
    return ViewDataBinding.<ActivityAddTaskBinding>inflateInternal(inflater, R.layout.activity_add_task, null, false, component);
  }

  public static ActivityAddTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid cyclic dependencies in apps that cannot access
   * support library. DataBindingUtil passes in the default component if you are
   * using Data Binding from a support library dependency.
   */
  @Deprecated
  public static ActivityAddTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_add_task, or the cast and view lookup fail.
    return (ActivityAddTaskBinding)bind(component, view, R.layout.activity_add_task);
  }
}
