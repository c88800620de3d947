/*
 * Binds an already inflated image-viewer dialog whose root is a DragViewContainer, holding a
 * ViewPager, a counter and close control, three mask views, a content frame and a ViewStub for a
 * bottom area. bind checks nine child ids in field order, reuses the root itself as dragContainer,
 * and throws a NullPointerException naming the first missing id; only when all are found is the
 * binding built.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zalnera.base.widgets.DragViewContainer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class DialogDraggedImageViewerBinding implements ViewBinding {
  /**
   * The root view given to bind; dragContainer refers to the same object, so either can be used.
   */
  @NonNull
  private final DragViewContainer rootContainer;

  /**
   * bind expects the stub itself, so it is meant to run before the stub is inflated and replaced
   * in the tree by its layout.
   */
  @NonNull
  public final ViewStub bottomLayout;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final DragViewContainer dragContainer;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final IconFontTextView tvClose;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final View viewMask;

  @NonNull
  public final View viewMaskBottom;

  @NonNull
  public final View viewMaskTop;

  @NonNull
  public final ViewPager viewPager;

  private DialogDraggedImageViewerBinding(@NonNull DragViewContainer rootView,
      @NonNull ViewStub bottomLayout, @NonNull FrameLayout flContent,
      @NonNull DragViewContainer dragContainer, @NonNull RelativeLayout rlTitle,
      @NonNull IconFontTextView tvClose, @NonNull TextView tvCounter, @NonNull View viewMask,
      @NonNull View viewMaskBottom, @NonNull View viewMaskTop, @NonNull ViewPager viewPager) {
    this.rootContainer = rootView;
    this.bottomLayout = bottomLayout;
    this.flContent = flContent;
    this.dragContainer = dragContainer;
    this.rlTitle = rlTitle;
    this.tvClose = tvClose;
    this.tvCounter = tvCounter;
    this.viewMask = viewMask;
    this.viewMaskBottom = viewMaskBottom;
    this.viewMaskTop = viewMaskTop;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(39532);
    // Returns the DragViewContainer root via getRootContainer, typed as View for the ViewBinding
    // contract.
    var out = getRootContainer();
    MethodTracer.o(39532);
    return out;
  }

  @NonNull
  public DragViewContainer getRootContainer() {
    return rootContainer;
  }

  @NonNull
  public static DialogDraggedImageViewerBinding bind(@NonNull View rootView) {
    MethodTracer.i(39531);
    int id;
    missingId: {
      id = R.id.bottom_layout;
      ViewStub bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // Cast, not looked up, so it never reaches the missing-view path; a root of another type
      // throws ClassCastException here, after bottom_layout and fl_content have been found.
      DragViewContainer dragContainer = (DragViewContainer) rootView;

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_close;
      IconFontTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_counter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.view_mask_bottom;
      View viewMaskBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewMaskBottom == null) {
        break missingId;
      }

      id = R.id.view_mask_top;
      View viewMaskTop = ViewBindings.findChildViewById(rootView, id);
      if (viewMaskTop == null) {
        break missingId;
      }

      // The field is viewPager but the id is vp, so a missing pager is reported under the vp
      // resource name.
      id = R.id.vp;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      DialogDraggedImageViewerBinding out = new DialogDraggedImageViewerBinding(
          (DragViewContainer) rootView, bottomLayout, flContent, dragContainer, rlTitle, tvClose,
          tvCounter, viewMask, viewMaskBottom, viewMaskTop, viewPager);
      MethodTracer.o(39531);
      return out;
    }
    // For example, if view_mask_top is absent, every earlier check passes, id holds
    // R.id.view_mask_top, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Closed before the throw so the trace started with id 39531 ends on the failure path too.
    MethodTracer.o(39531);
    throw e;
  }
}
