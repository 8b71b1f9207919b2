/*
 * Exposes the views of the form screen laid out by activity_ocr_form as final fields of a
 * ViewDataBinding: a scrolling form, a gender radio group, field containers and a save button. Its
 * static inflate and bind overloads all resolve to that layout through
 * ViewDataBinding.inflateInternal or bind. The non-deprecated forms supply DataBindingUtil's
 * default component, and the concrete subclass provides view lookup and rebinding.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

public abstract class ActivityOcrFormBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activityReadBusinessCard;

  @NonNull
  public final ScrollView formLayout;

  @NonNull
  public final LinearLayout mainFieldsLayout;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final RadioButton radioButtonFemale;

  @NonNull
  public final RadioButton radioButtonMale;

  @NonNull
  public final RadioGroup radioGroupGender;

  @NonNull
  public final AppCompatButton saveBtn;

  /**
   * The subclass passes views in this exact order, so swapping two arguments of the same type,
   * such as the two radio buttons or the three LinearLayouts, would compile but bind the wrong
   * views.
   */
  protected ActivityOcrFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activityReadBusinessCard, ScrollView formLayout, LinearLayout mainFieldsLayout,
      LinearLayout otherLayout, RadioButton radioButtonFemale, RadioButton radioButtonMale,
      RadioGroup radioGroupGender, AppCompatButton saveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityReadBusinessCard = activityReadBusinessCard;
    this.formLayout = formLayout;
    this.mainFieldsLayout = mainFieldsLayout;
    this.otherLayout = otherLayout;
    this.radioButtonFemale = radioButtonFemale;
    this.radioButtonMale = radioButtonMale;
    this.radioGroupGender = radioGroupGender;
    this.saveBtn = saveBtn;
  }

  @NonNull
  public static ActivityOcrFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need only the inflater, the parent and the attach
    // flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOcrFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates activity_ocr_form and returns the binding typed as this class.
    return ViewDataBinding.<ActivityOcrFormBinding>inflateInternal(inflater, R.layout.activity_ocr_form, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityOcrFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOcrFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null parent and no attach, so the returned tree stands alone.
    return ViewDataBinding.<ActivityOcrFormBinding>inflateInternal(inflater, R.layout.activity_ocr_form, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityOcrFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOcrFormBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from activity_ocr_form.
    return (ActivityOcrFormBinding)bind(bindingComponent, view, R.layout.activity_ocr_form);
  }
}
