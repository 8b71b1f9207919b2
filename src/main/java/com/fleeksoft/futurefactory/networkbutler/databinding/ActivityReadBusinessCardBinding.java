/*
 * Gives typed access to the views of the business-card reading screen, inflated from
 * R.layout.activity_read_business_card. These include the app's own camera classes
 * CameraSourcePreview and GraphicOverlay, next to a toolbar and a flash image. Static inflate and
 * bind overloads without a component argument call their siblings with
 * DataBindingUtil.getDefaultComponent(). Those siblings then call ViewDataBinding with this fixed
 * layout id. ActivityReadBusinessCardBindingImpl extends this abstract class and passes in the
 * five views.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.ocr.camera.CameraSourcePreview;
import com.fleeksoft.futurefactory.networkbutler.ocr.camera.GraphicOverlay;

public abstract class ActivityReadBusinessCardBinding extends ViewDataBinding {
  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final ImageView imageFlash;

  /**
   * ocrLayout is the root FrameLayout of the layout, not a child view.
   */
  @NonNull
  public final FrameLayout ocrLayout;

  /**
   * Typed as the app's own CameraSourcePreview from the ocr.camera package.
   */
  @NonNull
  public final CameraSourcePreview preview;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigns the five views passed in by the subclass and forwards _localFieldCount to
   * ViewDataBinding, which receives 0 from ActivityReadBusinessCardBindingImpl.
   */
  protected ActivityReadBusinessCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GraphicOverlay graphicOverlay, ImageView imageFlash,
      FrameLayout ocrLayout, CameraSourcePreview preview, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.graphicOverlay = graphicOverlay;
    this.imageFlash = imageFlash;
    this.ocrLayout = ocrLayout;
    this.preview = preview;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityReadBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Equivalent to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_read_business_card, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityReadBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_read_business_card through ViewDataBinding.inflateInternal; the layout id
    // is not configurable.
    return ViewDataBinding.<ActivityReadBusinessCardBinding>inflateInternal(inflater, R.layout.activity_read_business_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReadBusinessCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the two-argument overload with the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_read_business_card, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityReadBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and never attaches, so the caller adds the root view to a hierarchy.
    return ViewDataBinding.<ActivityReadBusinessCardBinding>inflateInternal(inflater, R.layout.activity_read_business_card, null, false, component);
  }

  public static ActivityReadBusinessCardBinding bind(@NonNull View view) {
    // Equivalent to bind(view, component) with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityReadBusinessCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up a binding for an already inflated view under this layout id and casts it to
    // ActivityReadBusinessCardBinding.
    return (ActivityReadBusinessCardBinding)bind(component, view, R.layout.activity_read_business_card);
  }
}
