/*
 * Binds the journal list item layout, a CardView containing an ImageView and two text views,
 * textJournalDate and textJournalMoto, to final public fields. An instance can only be built
 * through bind, either directly on an existing view or after one of the inflate overloads. bind
 * refuses to build the object if any of the three ids cannot be found under the root.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

public final class JournalListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is an ImageView rather than a TextView, so the lookup below casts to ImageView, and a
   * view of another type with that id fails the cast.
   */
  @NonNull
  public final ImageView imageHappiness;

  @NonNull
  public final TextView textJournalDate;

  @NonNull
  public final TextView textJournalMoto;

  private JournalListItemBinding(@NonNull CardView rootView, @NonNull ImageView imageHappiness,
      @NonNull TextView textJournalDate, @NonNull TextView textJournalMoto) {
    this.rootView = rootView;
    this.imageHappiness = imageHappiness;
    this.textJournalDate = textJournalDate;
    this.textJournalMoto = textJournalMoto;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JournalListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JournalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.journal_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JournalListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // findViewById searches the whole subtree under rootView, so the three views may sit at any
    // depth inside the card.
    missingId: {
      id = R.id.image_happiness;
      ImageView imageHappiness = (ImageView) rootView.findViewById(id);
      if (imageHappiness == null) {
        break missingId;
      }

      id = R.id.text_journal_date;
      TextView textJournalDate = (TextView) rootView.findViewById(id);
      if (textJournalDate == null) {
        break missingId;
      }

      id = R.id.text_journal_moto;
      TextView textJournalMoto = (TextView) rootView.findViewById(id);
      if (textJournalMoto == null) {
        break missingId;
      }

      return new JournalListItemBinding((CardView) rootView, imageHappiness, textJournalDate,
          textJournalMoto);
    }
    // Reached only through a break, with id holding the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
