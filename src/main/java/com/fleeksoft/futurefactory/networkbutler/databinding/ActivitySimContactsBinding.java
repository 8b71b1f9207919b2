/*
 * Wraps the SIM contacts screen layout, R.layout.activity_sim_contacts, as a plain ViewBinding
 * with no data-binding variables. Both inflate overloads inflate that layout and hand the root to
 * bind. bind looks up seven required child views by id and builds the instance. If any view is
 * missing, bind throws before constructing anything. The private constructor means bind is the
 * only way to create an instance, and getRoot() returns the CoordinatorLayout it was given.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivitySimContactsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabSelectContacts;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final ProgressBar progressBarContactLoading;

  @NonNull
  public final RecyclerView recyclerV;

  @NonNull
  public final TextView textHead;

  @NonNull
  public final TextView textSelectall;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind after all seven views have been found.
   */
  private ActivitySimContactsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabSelectContacts, @NonNull RelativeLayout headLayout,
      @NonNull ProgressBar progressBarContactLoading, @NonNull RecyclerView recyclerV,
      @NonNull TextView textHead, @NonNull TextView textSelectall, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fabSelectContacts = fabSelectContacts;
    this.headLayout = headLayout;
    this.progressBarContactLoading = progressBarContactLoading;
    this.recyclerV = recyclerV;
    this.textHead = textHead;
    this.textSelectall = textSelectall;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same CoordinatorLayout that bind cast from its rootView argument.
    return rootView;
  }

  @NonNull
  public static ActivitySimContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches manually afterwards. This keeps root as the
    // inflated layout itself, not the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_sim_contacts, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimContactsBinding bind(@NonNull View rootView) {
    // id holds the first required view id that could not be found
    int id;
    // Each lookup first sets id, so that breaking out of the block leaves id holding the first
    // view that was not found. Later views are not checked. For example, if head_layout is absent,
    // id stays R.id.head_layout and the toolbar lookup never runs.
    missingId: {
      id = R.id.fab_select_contacts;
      FloatingActionButton fabSelectContacts = rootView.findViewById(id);
      if (fabSelectContacts == null) {
        break missingId;
      }

      id = R.id.head_layout;
      RelativeLayout headLayout = rootView.findViewById(id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_contact_loading;
      ProgressBar progressBarContactLoading = rootView.findViewById(id);
      if (progressBarContactLoading == null) {
        break missingId;
      }

      id = R.id.recyclerV;
      RecyclerView recyclerV = rootView.findViewById(id);
      if (recyclerV == null) {
        break missingId;
      }

      id = R.id.text_head;
      TextView textHead = rootView.findViewById(id);
      if (textHead == null) {
        break missingId;
      }

      id = R.id.text_selectall;
      TextView textSelectall = rootView.findViewById(id);
      if (textSelectall == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts rootView to CoordinatorLayout, so the root of the layout must be of that type.
      return new ActivitySimContactsBinding((CoordinatorLayout) rootView, fabSelectContacts,
          headLayout, progressBarContactLoading, recyclerV, textHead, textSelectall, toolbar);
    }
    // Reached only through break. It turns the numeric id into its resource name so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
