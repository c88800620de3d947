/*
 * Binds the live_view_home_preview_layout layout, a room preview with a note icon, a mirrored
 * background image, a seat container and three text views, to typed fields. inflate attaches the
 * layout's views to a required parent and binds from it, so that parent is the root getRoot
 * returns. bind looks up the six children in a fixed order. It builds the binding only when all
 * are present, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.SimpleSeatContainerView;
import com.zentezo.zalnera.live.livehome.ui.widget.MirrorImageView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewHomePreviewLayoutBinding implements ViewBinding {
  private final View rootView;

  public final ImageView liveNote;

  /**
   * roomBg and seatContainer use custom view classes from the live home and room-seat packages;
   * the layout must declare these classes or subclasses for their ids, or the typed assignment in
   * bind fails.
   */
  public final MirrorImageView roomBg;

  public final SimpleSeatContainerView seatContainer;

  public final TextView liveName;

  public final TextView liveTopic;

  public final TextView liveUserMark;

  private LiveViewHomePreviewLayoutBinding(View rootView, ImageView liveNote,
      MirrorImageView roomBg, SimpleSeatContainerView seatContainer,
      TextView liveName, TextView liveTopic, TextView liveUserMark) {
    this.rootView = rootView;
    this.liveNote = liveNote;
    this.roomBg = roomBg;
    this.seatContainer = seatContainer;
    this.liveName = liveName;
    this.liveTopic = liveTopic;
    this.liveUserMark = liveUserMark;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LiveViewHomePreviewLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    MethodTracer.i(22307);
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(22307);
      throw e;
    }
    // Attaches the inflated views to parent; bind then searches parent's children, and parent is
    // what getRoot returns.
    inflater.inflate(R.layout.live_view_home_preview_layout, parent);
    LiveViewHomePreviewLayoutBinding binding = bind(parent);
    MethodTracer.o(22307);
    return binding;
  }

  public static LiveViewHomePreviewLayoutBinding bind(View rootView) {
    MethodTracer.i(22308);
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run liveNote, roomBg, seatContainer, then the three text views; only the first
    // missing id in this order is ever reported.
    missingId: {
      id = R.id.ivLiveNote;
      ImageView liveNote = ViewBindings.findChildViewById(rootView, id);
      if (liveNote == null) {
        break missingId;
      }

      id = R.id.liveRoomBg;
      MirrorImageView roomBg = ViewBindings.findChildViewById(rootView, id);
      if (roomBg == null) {
        break missingId;
      }

      id = R.id.live_seat_container;
      SimpleSeatContainerView seatContainer = ViewBindings.findChildViewById(rootView, id);
      if (seatContainer == null) {
        break missingId;
      }

      id = R.id.tvLiveName;
      TextView liveName = ViewBindings.findChildViewById(rootView, id);
      if (liveName == null) {
        break missingId;
      }

      id = R.id.tvLiveTopic;
      TextView liveTopic = ViewBindings.findChildViewById(rootView, id);
      if (liveTopic == null) {
        break missingId;
      }

      id = R.id.tvLiveUserMark;
      TextView liveUserMark = ViewBindings.findChildViewById(rootView, id);
      if (liveUserMark == null) {
        break missingId;
      }

      // liveName, liveTopic and liveUserMark are all TextView, so the three must stay in
      // constructor order to land in the right fields.
      LiveViewHomePreviewLayoutBinding binding = new LiveViewHomePreviewLayoutBinding(rootView, liveNote, roomBg, seatContainer, liveName,
          liveTopic, liveUserMark);
      MethodTracer.o(22308);
      return binding;
    }
    // If only tvLiveUserMark is absent, all five earlier lookups succeed, id ends as
    // R.id.tvLiveUserMark, and getResourceName turns it into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22308);
    throw e;
  }
}
