/*
 * Binds the seat-user guide view. inflate adds the layout's views into a required parent and binds
 * that parent, and bind resolves a CommonGuideBubbleView and a CommonEffectWalrusView by id. Both
 * children are required. The binding's root is whatever view was passed to bind, which after
 * inflate is the parent itself.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSing.widget.CommonGuideBubbleView;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveCrossRoomPkSeatUserGuideViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CommonGuideBubbleView bubbleView;

  /**
   * Found under the id svgaFinger, not an id matching the field name. Renaming the view id in the
   * layout must be mirrored in bind.
   */
  @NonNull
  public final CommonEffectWalrusView fingerView;

  private LiveCrossRoomPkSeatUserGuideViewBinding(@NonNull View rootView,
      @NonNull CommonGuideBubbleView bubbleView, @NonNull CommonEffectWalrusView fingerView) {
    this.rootView = rootView;
    this.bubbleView = bubbleView;
    this.fingerView = fingerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCrossRoomPkSeatUserGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    MethodTracer.i(21514);
    // A null parent throws before inflation, since bind is called on the parent and needs a
    // non-null view to search.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(21514);
      throw e;
    }
    inflater.inflate(R.layout.live_cross_room_pk_seat_user_guide_view, parent);
    LiveCrossRoomPkSeatUserGuideViewBinding binding = bind(parent);

    MethodTracer.o(21514);
    return binding;
  }

  @NonNull
  public static LiveCrossRoomPkSeatUserGuideViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(21515);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bubbleView;
      CommonGuideBubbleView bubbleView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleView == null) {
        break missingId;
      }

      id = R.id.svgaFinger;
      CommonEffectWalrusView fingerView = ViewBindings.findChildViewById(rootView, id);
      if (fingerView == null) {
        break missingId;
      }

      LiveCrossRoomPkSeatUserGuideViewBinding binding = new LiveCrossRoomPkSeatUserGuideViewBinding(rootView, bubbleView, fingerView);
      MethodTracer.o(21515);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(21515);
    throw e;
  }
}
