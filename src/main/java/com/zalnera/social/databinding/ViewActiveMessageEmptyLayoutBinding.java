/*
 * Binds an empty-state layout whose root is a LinearLayout holding a text view and an image view.
 * inflate creates the layout from its resource and hands the root to bind. bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find. The root
 * serves as both rootView and activeEmptyLayout.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.social.R;

public final class ViewActiveMessageEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activeEmptyContent;

  @NonNull
  public final ImageView activeEmptyImage;

  @NonNull
  public final LinearLayout activeEmptyLayout;

  /**
   * Only bind calls this constructor, after every lookup has succeeded.
   */
  private ViewActiveMessageEmptyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activeEmptyContent, @NonNull ImageView activeEmptyImage,
      @NonNull LinearLayout activeEmptyLayout) {
    this.rootView = rootView;
    this.activeEmptyContent = activeEmptyContent;
    this.activeEmptyImage = activeEmptyImage;
    this.activeEmptyLayout = activeEmptyLayout;
  }

  /**
   * Returns the same object as getRoot, typed as a LinearLayout.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(107054);
    LinearLayout layout = getRootLayout();
    MethodTracer.o(107054);
    return layout;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the returned root to a
   * parent.
   */
  @NonNull
  public static ViewActiveMessageEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(107051);
    ViewActiveMessageEmptyLayoutBinding binding = inflate(inflater, null, false);
    MethodTracer.o(107051);
    return binding;
  }

  @NonNull
  public static ViewActiveMessageEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(107052);
    // attachToRoot is false here, so the view is added to the parent only by the addView call
    // below, and only when attachToParent is true.
    View view = inflater.inflate(R.layout.view_active_message_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    ViewActiveMessageEmptyLayoutBinding binding = ViewActiveMessageEmptyLayoutBinding.bind(view);
    MethodTracer.o(107052);
    return binding;
  }

  @NonNull
  public static ViewActiveMessageEmptyLayoutBinding bind(@NonNull View rootView) {
    MethodTracer.i(107053);
    int id;
    // Each failed lookup breaks out with id still set to the id that failed, so the exception
    // after the block names that view. For example, a missing image gives the resource name of
    // R.id.activeEmptyImage.
    missingId: {
      id = R.id.activeEmptyContent;
      TextView activeEmptyContent = rootView.findViewById(id);
      if (activeEmptyContent == null) {
        break missingId;
      }

      id = R.id.activeEmptyImage;
      ImageView activeEmptyImage = rootView.findViewById(id);
      if (activeEmptyImage == null) {
        break missingId;
      }

      // The root itself is the activeEmptyLayout view; the cast fails if the root is not a
      // LinearLayout.
      LinearLayout activeEmptyLayout = (LinearLayout) rootView;

      ViewActiveMessageEmptyLayoutBinding binding = new ViewActiveMessageEmptyLayoutBinding((LinearLayout) rootView, activeEmptyContent, activeEmptyImage, activeEmptyLayout);
      MethodTracer.o(107053);
      return binding;
    }
    // Reached only through a break, that is, when a required child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(107053);
    throw exception;
  }
}
