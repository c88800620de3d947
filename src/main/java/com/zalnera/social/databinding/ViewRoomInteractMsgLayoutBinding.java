/*
 * Binds a layout whose root is a RelativeLayout to typed references for six children: an image, a
 * RecyclerView, a VectorDrawableImageView, a ShapeTvTextView and two TextViews. inflate creates
 * the layout detached, adds it to parent only on request, and passes it to bind. bind finds each
 * child by id in a fixed order and either builds the binding or throws with the name of the first
 * id not found. getRoot returns the same RelativeLayout as getRootLayout, bracketed by tracer
 * calls like inflate and bind.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.common.base.views.widget.VectorDrawableImageView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;

@SuppressWarnings("unused")
public final class ViewRoomInteractMsgLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView roomPicView;

  @NonNull
  public final RecyclerView guestAvatarList;

  @NonNull
  public final VectorDrawableImageView liveImageView;

  @NonNull
  public final ShapeTvTextView joinView;

  @NonNull
  public final TextView roomNameView;

  @NonNull
  public final TextView roomOnlinePeopleView;

  /**
   * Private, so instances come only from bind, with every view already found.
   */
  private ViewRoomInteractMsgLayoutBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView roomPicView, @NonNull RecyclerView guestAvatarList,
      @NonNull VectorDrawableImageView liveImageView, @NonNull ShapeTvTextView joinView,
      @NonNull TextView roomNameView, @NonNull TextView roomOnlinePeopleView) {
    this.rootLayout = rootLayout;
    this.roomPicView = roomPicView;
    this.guestAvatarList = guestAvatarList;
    this.liveImageView = liveImageView;
    this.joinView = joinView;
    this.roomNameView = roomNameView;
    this.roomOnlinePeopleView = roomOnlinePeopleView;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    MethodTracer.i(27756);
    RelativeLayout relativeLayout = getRootLayout();
    MethodTracer.o(27756);
    return relativeLayout;
  }

  @NonNull
  public static ViewRoomInteractMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27754);
    // With attach false the inflater returns the new layout itself, which is what bind expects as
    // its root.
    View root = inflater.inflate(R.layout.view_room_interact_msg_layout, parent, false);
    // parent is marked Nullable, yet passing true here requires a non-null parent, because addView
    // is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    ViewRoomInteractMsgLayoutBinding bind = bind(root);
    MethodTracer.o(27754);
    return bind;
  }

  /**
   * The root is cast to RelativeLayout only after all six lookups succeed; a root of another type
   * throws ClassCastException at that point.
   */
  @NonNull
  public static ViewRoomInteractMsgLayoutBinding bind(@NonNull View rootView) {
    MethodTracer.i(27755);
    // Breaks out of the block with id set to the first missing view.
    int id;
    // For example, if ivRoomPic and rvGuestUserAvatar are found but svgaLiveImage is not, id stays
    // at R.id.svgaLiveImage, the last three lookups are skipped, and the message names that id.
    missingId: {
      id = R.id.ivRoomPic;
      ImageView roomPicView = ViewBindings.findChildViewById(rootView, id);
      if (roomPicView == null) {
        break missingId;
      }

      id = R.id.rvGuestUserAvatar;
      RecyclerView guestAvatarList = ViewBindings.findChildViewById(rootView, id);
      if (guestAvatarList == null) {
        break missingId;
      }

      id = R.id.svgaLiveImage;
      VectorDrawableImageView liveImageView = ViewBindings.findChildViewById(rootView, id);
      if (liveImageView == null) {
        break missingId;
      }

      id = R.id.tvJoinView;
      ShapeTvTextView joinView = ViewBindings.findChildViewById(rootView, id);
      if (joinView == null) {
        break missingId;
      }

      id = R.id.tvRoomName;
      TextView roomNameView = ViewBindings.findChildViewById(rootView, id);
      if (roomNameView == null) {
        break missingId;
      }

      id = R.id.tvRoomOnlinePeople;
      TextView roomOnlinePeopleView = ViewBindings.findChildViewById(rootView, id);
      if (roomOnlinePeopleView == null) {
        break missingId;
      }

      ViewRoomInteractMsgLayoutBinding viewRoomInteractMsgLayoutBinding = new ViewRoomInteractMsgLayoutBinding((RelativeLayout) rootView, roomPicView, guestAvatarList, liveImageView, joinView, roomNameView, roomOnlinePeopleView);
      MethodTracer.o(27755);
      return viewRoomInteractMsgLayoutBinding;
    }
    // Reached only through a break; getResourceName makes the message show the resource name
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Closes the trace before throwing, so the trace opened at entry is closed on this exit too.
    MethodTracer.o(27755);
    throw exception;
  }
}
