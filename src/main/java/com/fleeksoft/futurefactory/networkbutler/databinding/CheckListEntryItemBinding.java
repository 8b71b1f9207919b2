/*
 * Binds the check_list_entry_item layout, a CardView root with two TextViews for an entry's days
 * and title. inflate creates the view tree detached, adds it to the parent if asked, and passes it
 * to bind. bind resolves both TextViews by ID and returns a binding holding them and the root.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

public final class CheckListEntryItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView textChecklistEntryDays;

  @NonNull
  public final TextView textChecklistEntryTitle;

  private CheckListEntryItemBinding(@NonNull CardView rootView,
      @NonNull TextView textChecklistEntryDays, @NonNull TextView textChecklistEntryTitle) {
    this.rootView = rootView;
    this.textChecklistEntryDays = textChecklistEntryDays;
    this.textChecklistEntryTitle = textChecklistEntryTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckListEntryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckListEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the returned View the item root itself rather than the
    // parent. bind needs that, because it casts the root to CardView.
    View root = inflater.inflate(R.layout.check_list_entry_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckListEntryItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, days then title. The first one that returns null breaks out with id
    // still set to that view's ID, so the exception names only the first missing view even if both
    // are absent.
    missingId: {
      id = R.id.text_checklist_entry_days;
      TextView textChecklistEntryDays = rootView.findViewById(id);
      if (textChecklistEntryDays == null) {
        break missingId;
      }

      id = R.id.text_checklist_entry_title;
      TextView textChecklistEntryTitle = rootView.findViewById(id);
      if (textChecklistEntryTitle == null) {
        break missingId;
      }

      return new CheckListEntryItemBinding((CardView) rootView, textChecklistEntryDays,
          textChecklistEntryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
