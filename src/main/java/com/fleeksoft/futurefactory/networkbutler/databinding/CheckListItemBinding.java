/*
 * Binds the check_list_item layout, a CardView root showing a checklist's team and title in two
 * TextViews. Both inflate overloads end in bind, which looks the TextViews up under the given root
 * and stores them with the root cast to CardView.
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

public final class CheckListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView textChecklistTeam;

  @NonNull
  public final TextView textChecklistTitle;

  private CheckListItemBinding(@NonNull CardView rootView, @NonNull TextView textChecklistTeam,
      @NonNull TextView textChecklistTitle) {
    this.rootView = rootView;
    this.textChecklistTeam = textChecklistTeam;
    this.textChecklistTitle = textChecklistTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is required whenever attachToParent is true, since the view is added by
    // hand with addView after detached inflation.
    View root = inflater.inflate(R.layout.check_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_checklist_team;
      TextView textChecklistTeam = rootView.findViewById(id);
      if (textChecklistTeam == null) {
        break missingId;
      }

      id = R.id.text_checklist_title;
      TextView textChecklistTitle = rootView.findViewById(id);
      if (textChecklistTitle == null) {
        break missingId;
      }

      return new CheckListItemBinding((CardView) rootView, textChecklistTeam, textChecklistTitle);
    }
    // Reached only through break. getResourceName turns the numeric ID kept in id into its
    // resource name for the message, and itself throws if that ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
