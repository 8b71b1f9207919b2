/*
 * Exposes the messages list screen's views as final fields plus an int listSize property. The
 * static inflate and bind factories all end in ViewDataBinding's inflateInternal or bind with
 * layout activity_messages_list. The non-deprecated overloads forward to the deprecated ones with
 * DataBindingUtil's default component, and the concrete subclass supplies setListSize and the
 * rebinding logic.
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

public abstract class ActivityMessagesListBinding extends ViewDataBinding {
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
   * Bindable field read by getListSize; only the subclass writes it, through setListSize, which
   * setVariable also reaches.
   */
  @Bindable
  protected int mListSize;

  /**
   * Called by the subclass after it has located each view; the final fields are assigned once
   * here, while _localFieldCount is handed to ViewDataBinding for observable tracking.
   */
  protected ActivityMessagesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView emptyCard, LinearLayout emptyListLayout, RecyclerView recyclerView,
      CoordinatorLayout root, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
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
  public static ActivityMessagesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need only the inflater, the parent and the attach
    // flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessagesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates activity_messages_list and returns the binding typed as this class;
    // with attachToRoot false the new tree is not added to the given parent.
    return ViewDataBinding.<ActivityMessagesListBinding>inflateInternal(inflater, R.layout.activity_messages_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityMessagesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessagesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false for attaching, so the returned view tree has no parent.
    return ViewDataBinding.<ActivityMessagesListBinding>inflateInternal(inflater, R.layout.activity_messages_list, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityMessagesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessagesListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Looks up or creates the binding for an already inflated view; the cast assumes the view came
    // from activity_messages_list.
    return (ActivityMessagesListBinding)bind(bindingComponent, view, R.layout.activity_messages_list);
  }
}
