/*
 * Typed access to the views of the activity_conversation_list layout through Android data binding.
 * The static inflate and bind factories send every call, with or without an explicit component, to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind using this layout id, and the library
 * returns the concrete binding. The shown subclass ActivityConversationListBindingImpl fills each
 * final field from the views it maps, so a maintainer reads toolbar, tab layout, pager, filter
 * checkboxes, team spinner and apply button straight from the fields, with no findViewById calls.
 * The layout declares no variables, so nothing here is observed or rebound.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityConversationListBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnApply;

  @NonNull
  public final AppCompatCheckBox checkboxAppoint;

  @NonNull
  public final AppCompatCheckBox checkboxEmail;

  @NonNull
  public final AppCompatCheckBox checkboxPhone;

  @NonNull
  public final AppCompatCheckBox checkboxSale;

  @NonNull
  public final AppCompatCheckBox checkboxSms;

  @NonNull
  public final AppCompatCheckBox checkboxVisit;

  @NonNull
  public final LinearLayout layoutFilter;

  /**
   * The subclass passes slot 0 of its mapped array here, which is the layout's top-level view, so
   * this field and getRoot() refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Spinner teamSpinner;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount is how many observable fields the base class tracks; the subclass passes 0,
   * and the view arguments arrive in the order the fields are declared.
   */
  protected ActivityConversationListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnApply, AppCompatCheckBox checkboxAppoint,
      AppCompatCheckBox checkboxEmail, AppCompatCheckBox checkboxPhone,
      AppCompatCheckBox checkboxSale, AppCompatCheckBox checkboxSms,
      AppCompatCheckBox checkboxVisit, LinearLayout layoutFilter, LinearLayout root,
      TabLayout tabLayout, Spinner teamSpinner, Toolbar toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.checkboxAppoint = checkboxAppoint;
    this.checkboxEmail = checkboxEmail;
    this.checkboxPhone = checkboxPhone;
    this.checkboxSale = checkboxSale;
    this.checkboxSms = checkboxSms;
    this.checkboxVisit = checkboxVisit;
    this.layoutFilter = layoutFilter;
    this.root = root;
    this.tabLayout = tabLayout;
    this.teamSpinner = teamSpinner;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  /**
   * Uses the process-wide default component from DataBindingUtil, which may be null when none was
   * set.
   */
  @NonNull
  public static ActivityConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters and the inflated view is
    // returned detached; with true it is added to root.
    return ViewDataBinding.<ActivityConversationListBinding>inflateInternal(inflater, R.layout.activity_conversation_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConversationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters on the layout's outer view are not resolved
    // against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityConversationListBinding>inflateInternal(inflater, R.layout.activity_conversation_list, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  public static ActivityConversationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConversationListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base class choose the binding class that matches the view before the
    // cast narrows it to this type.
    return (ActivityConversationListBinding)bind(component, view, R.layout.activity_conversation_list);
  }
}
