/*
 * Gives typed access to the two children of the live_vote_view_avatar layout. inflate attaches the
 * layout to the given parent and binds against that parent, which becomes the binding's root. bind
 * returns a binding only when both children are found, and otherwise throws a NullPointerException
 * naming the missing id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveVoteViewAvatarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivVoteAnchorAvatar;

  @NonNull
  public final PPIconFontTextView tvSeatNumber;

  private LiveVoteViewAvatarBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivVoteAnchorAvatar, @NonNull PPIconFontTextView tvSeatNumber) {
    this.rootView = rootView;
    this.ivVoteAnchorAvatar = ivVoteAnchorAvatar;
    this.tvSeatNumber = tvSeatNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveVoteViewAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(22440);
    // The null check and the paired tracer exit before the throw keep each tracer entry matched
    // even when parent is null.
    if (parent == null) {
    NullPointerException nullPointerException = new NullPointerException("parent");
      MethodTracer.o(22440);
      throw nullPointerException;
    }
    // Attaching into parent is what lets bind(parent) find these children.
    inflater.inflate(R.layout.live_vote_view_avatar, parent);
    LiveVoteViewAvatarBinding view = bind(parent);
  MethodTracer.o(22440);
    return view;

  }

  @NonNull
  public static LiveVoteViewAvatarBinding bind(@NonNull View rootView) {
    MethodTracer.i(22441);
    // id keeps the last looked-up view id so a missing one can be named.
    int id;
    // If ivVoteAnchorAvatar is missing, the break happens before tvSeatNumber is searched, so only
    // the first missing id is reported.
    missingId: {
      id = R.id.ivVoteAnchorAvatar;
      AppCompatImageView ivVoteAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.tvSeatNumber;
      PPIconFontTextView tvSeatNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatNumber == null) {
        break missingId;
      }

      // Both lookups succeeded here, so the binding is built with non-null fields.
      LiveVoteViewAvatarBinding view = new LiveVoteViewAvatarBinding(rootView, ivVoteAnchorAvatar, tvSeatNumber);
      MethodTracer.o(22441);
      return view;
    }
    // The resource name of the id that broke out of the block becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    MethodTracer.o(22441);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
