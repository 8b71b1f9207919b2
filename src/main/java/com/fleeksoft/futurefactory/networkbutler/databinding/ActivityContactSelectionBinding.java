/*
 * Holds typed references to the views of the contact selection layout, plus one bindable int, the
 * list size. The static inflate and bind methods name R.layout.activity_contact_selection and hand
 * the work to ViewDataBinding, which returns a concrete subclass. Overloads without a component
 * fill in DataBindingUtil's default component and forward to the overloads that take one.
 * Subclasses must implement setListSize, while getListSize only reads the protected field.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.R;

public abstract class ActivityContactSelectionBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final AppCompatButton buttonSkipContactSelect;

  @NonNull
  public final CardView emptyCard;

  @NonNull
  public final LinearLayout emptyListLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected int mListSize;

  /**
   * The subclass locates the views and passes them in. The fields are final, so each one keeps the
   * same view for the life of the binding. _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected ActivityContactSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout buttonLayout, AppCompatButton buttonSkipContactSelect, CardView emptyCard,
      LinearLayout emptyListLayout, RecyclerView recyclerView, CoordinatorLayout root,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = buttonLayout;
    this.buttonSkipContactSelect = buttonSkipContactSelect;
    this.emptyCard = emptyCard;
    this.emptyListLayout = emptyListLayout;
    this.recyclerView = recyclerView;
    this.root = root;
    this.toolbar = toolbar;
  }

  public abstract void setListSize(int listSize);

  public int getListSize() {
    return mListSize;
  }

  @NonNull
  public static ActivityContactSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout as LayoutInflater would: with attachToRoot false, root only supplies
    // layout params and the result is not added to it.
    return ViewDataBinding.<ActivityContactSelectionBinding>inflateInternal(inflater, R.layout.activity_contact_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree is detached and gets no parent layout
    // params.
    return ViewDataBinding.<ActivityContactSelectionBinding>inflateInternal(inflater, R.layout.activity_contact_selection, null, false, component);
  }

  public static ActivityContactSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of an activity_contact_selection tree.
    return (ActivityContactSelectionBinding)bind(component, view, R.layout.activity_contact_selection);
  }
}
