/*
 * Declares the data-binding holder for the contact-detail screen. It exposes nineteen resolved
 * views, among them an app bar, eight buttons, a scroll view, three image holders, three text
 * views and a toolbar. One bindable variable, a ContactModel user, can be null. The class is
 * abstract: a subclass implements setUser and writes the protected field, which getUser returns
 * as-is. Inflate and bind overloads all reach the ViewDataBinding helpers with the
 * activity_contact_detail layout id; the overloads without a component use DataBindingUtil's
 * default one.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Extending ViewDataBinding, rather than holding plain views, gives this holder the library's
 * rebind machinery, which is driven by the subclass.
 */
public abstract class ActivityContactDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatButton buttonEditKeywords;

  @NonNull
  public final AppCompatButton buttonEditStartChecklist;

  @NonNull
  public final AppCompatButton buttonEmailIntroduction;

  @NonNull
  public final AppCompatButton buttonMessgage;

  @NonNull
  public final AppCompatButton buttonNewTas;

  @NonNull
  public final AppCompatButton buttonShareContact;

  @NonNull
  public final AppCompatButton buttonSyncToAddressbook;

  @NonNull
  public final AppCompatButton buttonSyncToServer;

  @NonNull
  public final LinearLayout listLinearLayout;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView picHolder1;

  @NonNull
  public final ImageView picHolder2;

  @NonNull
  public final ImageView picHolder3;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewCompany;

  @NonNull
  public final TextView textViewHomepage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the contact last passed to setUser; it stays null until a contact is set, and null may
   * also be set on purpose.
   */
  @Bindable
  protected ContactModel mUser;

  /**
   * Only stores the nineteen views, which the subclass has already resolved from the layout. The
   * binding component, root and _localFieldCount are handed unchanged to ViewDataBinding.
   */
  protected ActivityContactDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, AppCompatButton buttonEditKeywords,
      AppCompatButton buttonEditStartChecklist, AppCompatButton buttonEmailIntroduction,
      AppCompatButton buttonMessgage, AppCompatButton buttonNewTas,
      AppCompatButton buttonShareContact, AppCompatButton buttonSyncToAddressbook,
      AppCompatButton buttonSyncToServer, LinearLayout listLinearLayout,
      LinearLayout mainLinearLayout, NestedScrollView nestedScrollView, ImageView picHolder1,
      ImageView picHolder2, ImageView picHolder3, TextView textView, TextView textViewCompany,
      TextView textViewHomepage, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.buttonEditKeywords = buttonEditKeywords;
    this.buttonEditStartChecklist = buttonEditStartChecklist;
    this.buttonEmailIntroduction = buttonEmailIntroduction;
    this.buttonMessgage = buttonMessgage;
    this.buttonNewTas = buttonNewTas;
    this.buttonShareContact = buttonShareContact;
    this.buttonSyncToAddressbook = buttonSyncToAddressbook;
    this.buttonSyncToServer = buttonSyncToServer;
    this.listLinearLayout = listLinearLayout;
    this.mainLinearLayout = mainLinearLayout;
    this.nestedScrollView = nestedScrollView;
    this.picHolder1 = picHolder1;
    this.picHolder2 = picHolder2;
    this.picHolder3 = picHolder3;
    this.textView = textView;
    this.textViewCompany = textViewCompany;
    this.textViewHomepage = textViewHomepage;
    this.toolbar = toolbar;
  }

  /**
   * Left abstract, so what a new contact updates on screen is decided by the subclass; the
   * parameter accepts null.
   */
  public abstract void setUser(@Nullable ContactModel User);

  @Nullable
  public ContactModel getUser() {
    return mUser;
  }

  @NonNull
  public static ActivityContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates activity_contact_detail into root when attachToRoot is true,
    // creates the concrete binding, and this method returns it as this abstract type.
    return ViewDataBinding.<ActivityContactDetailBinding>inflateInternal(inflater, R.layout.activity_contact_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the tree is inflated detached and the caller must add it to a
    // window or view.
    return ViewDataBinding.<ActivityContactDetailBinding>inflateInternal(inflater, R.layout.activity_contact_detail, null, false, component);
  }

  public static ActivityContactDetailBinding bind(@NonNull View view) {
    // Binds to an existing view using DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_contact_detail layout. The library creates the
    // concrete subclass for it, and the result is cast to this type.
    return (ActivityContactDetailBinding)bind(component, view, R.layout.activity_contact_detail);
  }
}
