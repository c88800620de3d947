/*
 * Binds a RelativeLayout root to a FontTextView, a portrait image and a text view found by
 * iconMore, ivUserPortrait and tvFollowDes. ViewHomeLiveTrendEntranceBinding.bind calls this on
 * its layoutNormalContainer child and keeps the result as normalBinding. bind checks the three ids
 * in order and raises a NullPointerException with the resource name of the first one not found.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.FontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewHomeLiveTrendEntranceNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Holds the same view as rootLayout, because bind passes the cast root for both parameters.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FontTextView iconMore;

  @NonNull
  public final ShapeableImageView userPortrait;

  @NonNull
  public final TextView followDes;

  private ViewHomeLiveTrendEntranceNormalBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout contentLayout, @NonNull FontTextView iconMore,
      @NonNull ShapeableImageView userPortrait, @NonNull TextView followDes) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.iconMore = iconMore;
    this.userPortrait = userPortrait;
    this.followDes = followDes;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(118732);
    RelativeLayout layout = getRootLayout();
    MethodTracer.o(118732);
    return layout;
  }

  @NonNull
  public static ViewHomeLiveTrendEntranceNormalBinding bind(@NonNull View rootView) {
    MethodTracer.i(118731);
    // Each lookup stores its id first so a missing child can be reported by name.
    int id;
    missingId: {
      // The cast precedes the lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException first.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.iconMore;
      // The view under iconMore must be a FontTextView; the generic lookup takes its type from
      // this variable, so another type fails on assignment.
      FontTextView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.ivUserPortrait;
      ShapeableImageView userPortrait = ViewBindings.findChildViewById(rootView, id);
      if (userPortrait == null) {
        break missingId;
      }

      id = R.id.tvFollowDes;
      TextView followDes = ViewBindings.findChildViewById(rootView, id);
      if (followDes == null) {
        // Example: iconMore and ivUserPortrait found but tvFollowDes missing leaves id at
        // R.id.tvFollowDes, which the message then names.
        break missingId;
      }

      ViewHomeLiveTrendEntranceNormalBinding binding = new ViewHomeLiveTrendEntranceNormalBinding((RelativeLayout) rootView,
          contentLayout, iconMore, userPortrait, followDes);
      MethodTracer.o(118731);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(118731);
    throw e;

  }
}
