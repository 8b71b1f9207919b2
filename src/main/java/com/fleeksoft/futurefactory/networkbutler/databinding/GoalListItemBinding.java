/*
 * Holds typed references to the three text views of the goal list item layout, whose root is a
 * CardView. The inflate overloads build the layout and pass its root to bind. bind looks up each
 * child by id and throws if any is absent, so a caller gets either a complete binding or an
 * exception. The fields are final and are set once in the private constructor.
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

public final class GoalListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView datePriorityText;

  @NonNull
  public final TextView titleText;

  /**
   * Private so that every instance comes from bind, which has already checked all three views for
   * null.
   */
  private GoalListItemBinding(@NonNull CardView rootView, @NonNull TextView contentText,
      @NonNull TextView datePriorityText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.datePriorityText = datePriorityText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GoalListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attachToRoot false, so it only supplies layout
   * parameters, and the view is then added by hand. This means parent must be non-null whenever
   * attachToParent is true, or addView fails.
   */
  @NonNull
  public static GoalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.goal_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoalListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content_text;
      TextView contentText = (TextView) rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.date_priority_text;
      TextView datePriorityText = (TextView) rootView.findViewById(id);
      if (datePriorityText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's top-level element must be a
      // CardView or this line throws ClassCastException.
      return new GoalListItemBinding((CardView) rootView, contentText, datePriorityText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
