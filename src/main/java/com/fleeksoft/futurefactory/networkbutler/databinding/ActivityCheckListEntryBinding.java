/*
 * Declares the data-binding holder for the activity_check_list_entry layout. It gives direct
 * fields for a card, a linear layout, a RecyclerView, a CoordinatorLayout and a Toolbar, plus one
 * bindable int list size. Subclasses supply setListSize and write the protected field, which
 * getListSize simply returns. All inflate and bind overloads route to the ViewDataBinding helpers
 * with this layout's id; the short forms add DataBindingUtil's default component.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.R;

public abstract class ActivityCheckListEntryBinding extends ViewDataBinding {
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

  /**
   * Written by the subclass's setListSize; it is 0 until set.
   */
  @Bindable
  protected int mListSize;

  /**
   * Only stores the already-resolved views. The component, root and _localFieldCount go straight
   * to ViewDataBinding.
   */
  protected ActivityCheckListEntryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView emptyCard, LinearLayout emptyListLayout,
      RecyclerView recyclerView, CoordinatorLayout root, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyCard = emptyCard;
    this.emptyListLayout = emptyListLayout;
    this.recyclerView = recyclerView;
    this.root = root;
    this.toolbar = toolbar;
  }

  public abstract void setListSize(int listSize);

  /**
   * Reads the field as last stored, independent of whether a rebind has happened.
   */
  public int getListSize() {
    return mListSize;
  }

  @NonNull
  public static ActivityCheckListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Leaves inflation and creation of the concrete binding to ViewDataBinding, fixing only the
    // layout id and the result type.
    return ViewDataBinding.<ActivityCheckListEntryBinding>inflateInternal(inflater, R.layout.activity_check_list_entry, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckListEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the inflated tree comes back detached.
    return ViewDataBinding.<ActivityCheckListEntryBinding>inflateInternal(inflater, R.layout.activity_check_list_entry, null, false, component);
  }

  public static ActivityCheckListEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckListEntryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_check_list_entry layout; the library picks the
    // concrete subclass, and it is returned as this abstract type.
    return (ActivityCheckListEntryBinding)bind(component, view, R.layout.activity_check_list_entry);
  }
}
