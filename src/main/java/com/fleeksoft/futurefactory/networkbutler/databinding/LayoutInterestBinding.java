/*
 * Holds typed references to the views of the interest row layout: a right arrow image, a check box
 * and a text label inside a RelativeLayout root. Callers either inflate the layout through one of
 * the two inflate methods, which both end in bind, or hand an already inflated root straight to
 * bind. bind looks up each child by id in a fixed order and throws as soon as one is missing, so a
 * binding that gets built always has every field filled. The root is used twice, as the value
 * getRoot returns and as layoutRootview.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

public final class LayoutInterestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final CheckBox interestCheckBox;

  @NonNull
  public final RelativeLayout layoutRootview;

  @NonNull
  public final TextView textInterest;

  private LayoutInterestBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowRight,
      @NonNull CheckBox interestCheckBox, @NonNull RelativeLayout layoutRootview,
      @NonNull TextView textInterest) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.interestCheckBox = interestCheckBox;
    this.layoutRootview = layoutRootview;
    this.textInterest = textInterest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInterestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand afterwards makes the inflater return the layout's
    // own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.layout_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInterestBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was not found, and the message below reports that name.
    int id;
    missingId: {
      id = R.id.arrow_right;
      ImageView arrowRight = (ImageView) rootView.findViewById(id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.interestCheckBox;
      CheckBox interestCheckBox = (CheckBox) rootView.findViewById(id);
      if (interestCheckBox == null) {
        break missingId;
      }

      // The passed root is this layout's root view, so it is cast rather than searched for; a root
      // that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout layoutRootview = (RelativeLayout) rootView;

      id = R.id.text_interest;
      TextView textInterest = (TextView) rootView.findViewById(id);
      if (textInterest == null) {
        break missingId;
      }

      return new LayoutInterestBinding((RelativeLayout) rootView, arrowRight, interestCheckBox,
          layoutRootview, textInterest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
