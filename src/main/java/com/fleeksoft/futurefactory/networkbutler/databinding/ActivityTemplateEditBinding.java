/*
 * Gives typed access to the template editing screen. It exposes three EditText fields and two
 * bindable values: a TemplateModel and a boolean flag for a reload button. The setters are
 * abstract, and the subclass stores each value, marks it dirty and schedules a rebind. The getters
 * here return the protected fields directly. Instances come from the static inflate and bind
 * methods for R.layout.activity_template_edit. The shorter overloads fill in DataBindingUtil's
 * default component.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.TemplateModel;

public abstract class ActivityTemplateEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText contentEditText;

  @NonNull
  public final EditText newTaskafterdaysEditText;

  @NonNull
  public final EditText titleEditText;

  @Bindable
  protected TemplateModel mTemplate;

  /**
   * The flag is false until a value is set. The subclass turns it into the visibility of a button
   * in the layout.
   */
  @Bindable
  protected boolean mShowReloadButton;

  /**
   * The views arrive in the order content, days, title, matching the field order.
   */
  protected ActivityTemplateEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText contentEditText, EditText newTaskafterdaysEditText, EditText titleEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEditText = contentEditText;
    this.newTaskafterdaysEditText = newTaskafterdaysEditText;
    this.titleEditText = titleEditText;
  }

  /**
   * Null is accepted, and in that case the subclass leaves all three text values null when it
   * rebinds.
   */
  public abstract void setTemplate(@Nullable TemplateModel template);

  @Nullable
  public TemplateModel getTemplate() {
    return mTemplate;
  }

  /**
   * Takes a primitive, so the stored flag is never null.
   */
  public abstract void setShowReloadButton(boolean showReloadButton);

  public boolean getShowReloadButton() {
    return mShowReloadButton;
  }

  @NonNull
  public static ActivityTemplateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTemplateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_template_edit and returns its binding typed as this class.
    return ViewDataBinding.<ActivityTemplateEditBinding>inflateInternal(inflater, R.layout.activity_template_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTemplateEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTemplateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag leave the new tree detached.
    return ViewDataBinding.<ActivityTemplateEditBinding>inflateInternal(inflater, R.layout.activity_template_edit, null, false, component);
  }

  public static ActivityTemplateEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTemplateEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base ViewDataBinding result to this layout's type.
    return (ActivityTemplateEditBinding)bind(component, view, R.layout.activity_template_edit);
  }
}
