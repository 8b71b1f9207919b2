/*
 * Wraps the answer_list_item layout, whose root is itself a single TextView, so the root and the
 * textEnteryAnswer field are the same view. Callers either inflate the layout with inflate, which
 * then calls bind, or pass a view they already hold straight to bind.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

public final class AnswerListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textEnteryAnswer;

  private AnswerListItemBinding(@NonNull TextView rootView,
      @NonNull TextView textEnteryAnswer) {
    this.rootView = rootView;
    this.textEnteryAnswer = textEnteryAnswer;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached (last argument false), so the parent only supplies
    // layout params. Attaching is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.answer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textEnteryAnswer = (TextView) rootView;

    return new AnswerListItemBinding((TextView) rootView, textEnteryAnswer);
  }
}
