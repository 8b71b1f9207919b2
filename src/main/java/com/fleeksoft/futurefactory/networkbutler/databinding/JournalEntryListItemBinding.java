/*
 * Provides typed access to the question and answer text views of a journal entry list item, whose
 * root is a CardView. The inflate overloads create the layout and hand the root to bind. bind
 * finds text_answer and then text_question, throwing with the missing id's name if either is
 * absent. Only a fully resolved set reaches the private constructor.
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

public final class JournalEntryListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView textAnswer;

  @NonNull
  public final TextView textQuestion;

  private JournalEntryListItemBinding(@NonNull CardView rootView, @NonNull TextView textAnswer,
      @NonNull TextView textQuestion) {
    this.rootView = rootView;
    this.textAnswer = textAnswer;
    this.textQuestion = textQuestion;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JournalEntryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JournalEntryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.journal_entry_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JournalEntryListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The lookup order decides which id is reported: with both views missing, the exception names
    // text_answer because the block exits at the first null.
    missingId: {
      id = R.id.text_answer;
      TextView textAnswer = (TextView) rootView.findViewById(id);
      if (textAnswer == null) {
        break missingId;
      }

      id = R.id.text_question;
      TextView textQuestion = (TextView) rootView.findViewById(id);
      if (textQuestion == null) {
        break missingId;
      }

      // The root cast means this binding can only wrap a view whose top element is a CardView.
      return new JournalEntryListItemBinding((CardView) rootView, textAnswer, textQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
