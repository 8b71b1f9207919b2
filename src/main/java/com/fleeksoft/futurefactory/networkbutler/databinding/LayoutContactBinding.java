/*
 * Gives typed access to the contact layout: a circular contact image plus name and phone text
 * views inside a RelativeLayout root. Inflation always ends in bind, which finds the image, name
 * and phone views by id and throws NullPointerException naming the first one missing. The root is
 * exposed twice, through getRoot and as layoutRootview, and both refer to the same object.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView imageContact;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field is the same view getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout layoutRootview;

  @NonNull
  public final TextView textContactname;

  @NonNull
  public final TextView textPhone;

  private LayoutContactBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imageContact, @NonNull RelativeLayout layoutRootview,
      @NonNull TextView textContactname, @NonNull TextView textPhone) {
    this.rootView = rootView;
    this.imageContact = imageContact;
    this.layoutRootview = layoutRootview;
    this.textContactname = textContactname;
    this.textPhone = textPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_contact;
      CircleImageView imageContact = (CircleImageView) rootView.findViewById(id);
      if (imageContact == null) {
        break missingId;
      }

      // There is no lookup or null check here because this is the method's own argument, and the
      // cast requires the root to be a RelativeLayout.
      RelativeLayout layoutRootview = (RelativeLayout) rootView;

      id = R.id.text_contactname;
      TextView textContactname = (TextView) rootView.findViewById(id);
      if (textContactname == null) {
        break missingId;
      }

      id = R.id.text_phone;
      TextView textPhone = (TextView) rootView.findViewById(id);
      if (textPhone == null) {
        break missingId;
      }

      return new LayoutContactBinding((RelativeLayout) rootView, imageContact, layoutRootview,
          textContactname, textPhone);
    }
    // id holds whichever of image_contact, text_contactname or text_phone failed, and
    // layoutRootview can never lead to this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
