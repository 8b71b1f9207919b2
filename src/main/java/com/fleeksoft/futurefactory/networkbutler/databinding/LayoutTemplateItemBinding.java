/*
 * Gives typed access to the views of a template list item: an arrow image, a history image and a
 * title text, all under a RelativeLayout root. Both inflate overloads inflate the layout detached,
 * optionally add it to the parent, and then pass the root to bind. bind resolves the three
 * children by id and builds the binding only when all three are present. Otherwise it throws a
 * NullPointerException that names the missing id's resource.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

public final class LayoutTemplateItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final ImageView historyImage;

  @NonNull
  public final RelativeLayout layoutRootview;

  @NonNull
  public final TextView textTemplateTitle;

  private LayoutTemplateItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowRight, @NonNull ImageView historyImage,
      @NonNull RelativeLayout layoutRootview, @NonNull TextView textTemplateTitle) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.historyImage = historyImage;
    this.layoutRootview = layoutRootview;
    this.textTemplateTitle = textTemplateTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller adds the returned root
    // where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_template_item, parent, false);
    // Attaching is done here rather than by the inflater, so the inflater still returns the item's
    // root, which bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemplateItemBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so when a break leaves the labelled block the id of
    // the failed lookup is still available for the error message.
    int id;
    missingId: {
      id = R.id.arrow_right;
      ImageView arrowRight = (ImageView) rootView.findViewById(id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.history_image;
      ImageView historyImage = (ImageView) rootView.findViewById(id);
      if (historyImage == null) {
        break missingId;
      }

      // The root view is the RelativeLayout itself, which is why it needs only a cast and no
      // findViewById; any other root type throws ClassCastException.
      RelativeLayout layoutRootview = (RelativeLayout) rootView;

      id = R.id.text_template_title;
      TextView textTemplateTitle = (TextView) rootView.findViewById(id);
      if (textTemplateTitle == null) {
        break missingId;
      }

      return new LayoutTemplateItemBinding((RelativeLayout) rootView, arrowRight, historyImage,
          layoutRootview, textTemplateTitle);
    }
    // getResourceName turns the numeric id into its resource name, so the exception text shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
