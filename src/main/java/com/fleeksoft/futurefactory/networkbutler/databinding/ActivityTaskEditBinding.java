/*
 * Declares the edit screen's binding: the views of the activity_task_edit layout as final fields,
 * plus a bindable task and category text whose setters a subclass supplies. The static inflate and
 * bind methods create an instance for that layout, or attach one to an already inflated view,
 * through ViewDataBinding and DataBindingUtil. Callers then pass values in with setTask and
 * setTaskCategoryText.
 */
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

public abstract class ActivityTaskEditBinding extends ViewDataBinding {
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

  /**
   * Holds the task last given to setTask, and getTask returns this same reference.
   */
  @Bindable
  protected TaskModel mTask;

  @Bindable
  protected String mTaskCategoryText;

  /**
   * Stores the views found for the layout. _localFieldCount is the number of observable fields the
   * subclass watches.
   */
  protected ActivityTaskEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * Implementations store the task and schedule the views to refresh from it.
   */
  public abstract void setTask(@Nullable TaskModel Task);

  @Nullable
  public TaskModel getTask() {
    return mTask;
  }

  /**
   * Implementations store the category text and schedule its field to refresh.
   */
  public abstract void setTaskCategoryText(@Nullable String TaskCategoryText);

  @Nullable
  public String getTaskCategoryText() {
    return mTaskCategoryText;
  }

  /**
   * Uses the default binding component from DataBindingUtil, and attachToRoot works as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityTaskEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_task_edit into root and returns the binding created for
    // its root view.
    return ViewDataBinding.<ActivityTaskEditBinding>inflateInternal(inflater, R.layout.activity_task_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTaskEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and not attached, so the caller must add the root view
    // itself.
    return ViewDataBinding.<ActivityTaskEditBinding>inflateInternal(inflater, R.layout.activity_task_edit, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from activity_task_edit, and the cast relies on
   * the view coming from that layout.
   */
  public static ActivityTaskEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTaskEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTaskEditBinding)bind(component, view, R.layout.activity_task_edit);
  }
}
