/*
 * Holds the typed reference to the single avatar image in the giftreward_player_item_view layout,
 * whose root must be a RelativeLayout. inflate builds the tree and passes it to bind, which finds
 * the avatar by ID or throws a NullPointerException naming grPlayerItemAvatar. Each traced method
 * calls MethodTracer.i on entry and MethodTracer.o with the same number before returning or
 * throwing.
 */
package com.zalnera.giftreward.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.giftreward.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class GiftrewardPlayerItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  private GiftrewardPlayerItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatar) {
    this.rootView = rootView;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(12635);
    // getRoot delegates to getRootView, so both return the same RelativeLayout.
    RelativeLayout root = getRootView();
    MethodTracer.o(12635);
    return root;
  }

  @NonNull
  public static GiftrewardPlayerItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(12632);
    // Passes a null parent and false, so the root gets no container layout params and stays
    // detached.
    GiftrewardPlayerItemViewBinding giftrewardPlayerItemViewBinding = inflate(inflater, null, false);
    MethodTracer.o(12632);
    return giftrewardPlayerItemViewBinding;
  }

  @NonNull
  public static GiftrewardPlayerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(12633);
    // The parent is used only for layout params here. Attaching happens below, so attachToParent
    // true requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.giftreward_player_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    GiftrewardPlayerItemViewBinding giftrewardPlayerItemViewBinding = bind(root);
    MethodTracer.o(12633);
    return giftrewardPlayerItemViewBinding;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static GiftrewardPlayerItemViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(12634);
    String missingId;
    // If gr_player_item_avatar is absent, the break leaves missingId as grPlayerItemAvatar for the
    // message below.
    missingId: {
      missingId = "grPlayerItemAvatar";
      CircleImageView avatar = (CircleImageView) rootView.findViewById(R.id.gr_player_item_avatar);
      if (avatar == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout means a root of any other type throws
      // ClassCastException rather than the missing-view error.
      GiftrewardPlayerItemViewBinding giftrewardPlayerItemViewBinding = new GiftrewardPlayerItemViewBinding((RelativeLayout) rootView, avatar);
      MethodTracer.o(12634);
      return giftrewardPlayerItemViewBinding;
    }

    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(12634);
    throw e;}
}
