/*
 * Holds typed references to the views of the giftreward_item_layout layout, whose root must be a
 * GiftRewardItemView. The static inflate methods build the view tree and pass it to bind. bind
 * looks up the one required child by ID and throws a NullPointerException naming it when it is
 * absent. bind can also be called directly on a tree inflated elsewhere. Every traced method pairs
 * MethodTracer.i with MethodTracer.o under the same number on each exit path, including the
 * throwing one.
 */
package com.zalnera.giftreward.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.giftreward.R;
import com.zalnera.giftreward.ui.widgets.GiftRewardItemView;

public final class GiftrewardItemLayoutBinding implements ViewBinding {
  @NonNull
  private final GiftRewardItemView rootView;

  @NonNull
  public final GiftRewardItemView commonItemViewGiftReward;

  private GiftrewardItemLayoutBinding(@NonNull GiftRewardItemView rootView,
      @NonNull GiftRewardItemView commonItemViewGiftReward) {
    this.rootView = rootView;
    this.commonItemViewGiftReward = commonItemViewGiftReward;
  }

  @Override
  @NonNull
  public View getRoot() {
    // getRoot delegates to getRootItemView, so both return the same GiftRewardItemView.
    MethodTracer.i(13970);
    GiftRewardItemView root = getRootItemView();
    MethodTracer.o(13970);
    return root;
  }

  @NonNull
  public static GiftrewardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(13967);
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    GiftrewardItemLayoutBinding giftrewardItemLayoutBinding = inflate(inflater, null, false);
    MethodTracer.o(13967);
    return giftrewardItemLayoutBinding;
  }

  @NonNull
  public static GiftrewardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(13968);
    // The parent is passed only so layout params can be derived from it. Attaching is done by hand
    // below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.giftreward_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    GiftrewardItemLayoutBinding giftrewardItemLayoutBinding = bind(root);
    MethodTracer.o(13968);
    return giftrewardItemLayoutBinding;
  }

  @NonNull
  public GiftRewardItemView getRootItemView() {
    return rootView;
  }

  @NonNull
  public static GiftrewardItemLayoutBinding bind(@NonNull View rootView) {
    MethodTracer.i(13969);
    String missingId;
    // A missing view jumps out of this labeled block to the shared throw below, with missingId
    // already naming it. A view that has the ID but a different type fails the cast with
    // ClassCastException instead.
    missingId: {
      missingId = "commonItemViewGiftReward";
      GiftRewardItemView commonItemViewGiftReward = (GiftRewardItemView) rootView.findViewById(R.id.common_item_view_gift_reward);
      if (commonItemViewGiftReward == null) {
        break missingId;
      }

      // The root is cast to GiftRewardItemView, so bind rejects a root of any other type with
      // ClassCastException.
      GiftrewardItemLayoutBinding giftrewardItemLayoutBinding = new GiftrewardItemLayoutBinding((GiftRewardItemView) rootView, commonItemViewGiftReward);
      MethodTracer.o(13969);
      return giftrewardItemLayoutBinding;
    }

    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(13969);
    throw e;}
}
