/*
 * Gives typed access to the six views of the statistics-entry layout: two EditTexts, two
 * TextInputLayouts, a save button and a title. inflate builds the tree from
 * R.layout.activity_add_statistics, and bind wraps a tree that already exists. In both cases the
 * library's subclass sets each field once in its constructor, so the references never change
 * afterwards.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityAddStatisticsBinding extends ViewDataBinding {
  @NonNull
  public final EditText editSalesAmount;

  @NonNull
  public final EditText editSelectContact;

  @NonNull
  public final TextInputLayout errorLayoutSaleAmount;

  @NonNull
  public final TextInputLayout errorLayoutSelectContact;

  @NonNull
  public final AppCompatButton saveBtn;

  @NonNull
  public final TextView textSaleTitle;

  /**
   * The two EditText parameters are adjacent and share a type, and so are the two TextInputLayout
   * parameters. Each pair must keep sales amount before select contact, or the fields get the
   * wrong view without any compile error.
   */
  protected ActivityAddStatisticsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editSalesAmount, EditText editSelectContact,
      TextInputLayout errorLayoutSaleAmount, TextInputLayout errorLayoutSelectContact,
      AppCompatButton saveBtn, TextView textSaleTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editSalesAmount = editSalesAmount;
    this.editSelectContact = editSelectContact;
    this.errorLayoutSaleAmount = errorLayoutSaleAmount;
    this.errorLayoutSelectContact = errorLayoutSelectContact;
    this.saveBtn = saveBtn;
    this.textSaleTitle = textSaleTitle;
  }

  /**
   * Uses the default component. attachToRoot follows LayoutInflater rules.
   */
  @NonNull
  public static ActivityAddStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddStatisticsBinding>inflateInternal(inflater, R.layout.activity_add_statistics, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller places the returned root.
   */
  @NonNull
  public static ActivityAddStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddStatisticsBinding>inflateInternal(inflater, R.layout.activity_add_statistics, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_add_statistics, using the default component.
   */
  public static ActivityAddStatisticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddStatisticsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, and the cast narrows the result to this type.
    return (ActivityAddStatisticsBinding)bind(component, view, R.layout.activity_add_statistics);
  }
}
