/*
 * Holds a typed reference to the web view inside the webview_layout resource, whose root must be a
 * RelativeLayout. inflate builds the view tree and passes it to bind, which finds the web view by
 * id and wraps both views in an instance.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

public final class WebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView webviewAbout;

  private WebviewLayoutBinding(@NonNull RelativeLayout rootView, @NonNull WebView webviewAbout) {
    this.rootView = rootView;
    this.webviewAbout = webviewAbout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards only when asked, so the returned
    // tree is the same in both cases.
    View root = inflater.inflate(R.layout.webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewLayoutBinding bind(@NonNull View rootView) {
    WebView webviewAbout = (WebView) rootView.findViewById(R.id.webview_about);
    // A missing web view is reported by throwing NullPointerException that names the absent
    // resource id, instead of returning a binding with a null field.
    if (webviewAbout == null) {
      String missingId = rootView.getResources().getResourceName(R.id.webview_about);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new WebviewLayoutBinding((RelativeLayout) rootView, webviewAbout);
  }
}
