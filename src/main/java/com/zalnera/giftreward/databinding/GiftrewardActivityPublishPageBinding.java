/*
 * Holds typed references to the eighteen named views of the giftreward_activity_publish_page
 * layout, including close and finish buttons, a FixBytesEditText, an emoji bar, an album view and
 * several gift and join-limit sections. inflate(inflater) delegates to the three-argument inflate
 * with a null parent; that inflates without attaching, adds the root to the parent on request and
 * passes it to bind. bind looks up every view in a fixed order, and the first one missing aborts
 * with a NullPointerException naming its ID; only when all are present is the binding constructed.
 */
package com.zalnera.giftreward.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.giftreward.R;
import com.zalnera.giftreward.ui.widgets.GRPublicTrendBar;
import com.zalnera.giftreward.ui.widgets.GiftRewardAlbumView;
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

/**
 * A view binding class for the layout {@link R.layout#giftreward_activity_publish_page}.
 */
public final class GiftrewardActivityPublishPageBinding implements ViewBinding {
  /**
   * The layout's outermost element, returned by getRoot; distinct from publishRootView, which is
   * found by ID inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView closeBtn;

  @NonNull
  public final FixBytesEditText copywriting;

  @NonNull
  public final GRPublicTrendBar emojiBar;

  @NonNull
  public final TextView finishBtn;

  @NonNull
  public final TextView giftAmount;

  @NonNull
  public final TextView giftCoins;

  @NonNull
  public final ImageView giftCover;

  @NonNull
  public final ConstraintLayout giftInfoPart;

  @NonNull
  public final LinearLayout giftPart;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View giftRef;

  @NonNull
  public final TextView giftTip;

  @NonNull
  public final GiftRewardAlbumView images;

  @NonNull
  public final LinearLayout joinLimitPart;

  @NonNull
  public final TextView joinLimitTip;

  @NonNull
  public final TextView returnTip;

  @NonNull
  public final RelativeLayout publishRootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Parameters follow the same order as the lookups in bind, so bind must pass its locals in
   * exactly this sequence; swapping two of the same type, such as two TextViews, would still
   * compile but store the wrong views.
   */
  private GiftrewardActivityPublishPageBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView closeBtn, @NonNull FixBytesEditText copywriting,
      @NonNull GRPublicTrendBar emojiBar, @NonNull TextView finishBtn, @NonNull TextView giftAmount,
      @NonNull TextView giftCoins, @NonNull ImageView giftCover,
      @NonNull ConstraintLayout giftInfoPart, @NonNull LinearLayout giftPart,
      @NonNull View giftRef, @NonNull TextView giftTip, @NonNull GiftRewardAlbumView images,
      @NonNull LinearLayout joinLimitPart, @NonNull TextView joinLimitTip,
      @NonNull TextView returnTip, @NonNull RelativeLayout publishRootView,
      @NonNull TextView title, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.copywriting = copywriting;
    this.emojiBar = emojiBar;
    this.finishBtn = finishBtn;
    this.giftAmount = giftAmount;
    this.giftCoins = giftCoins;
    this.giftCover = giftCover;
    this.giftInfoPart = giftInfoPart;
    this.giftPart = giftPart;
    this.giftRef = giftRef;
    this.giftTip = giftTip;
    this.images = images;
    this.joinLimitPart = joinLimitPart;
    this.joinLimitTip = joinLimitTip;
    this.returnTip = returnTip;
    this.publishRootView = publishRootView;
    this.title = title;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftrewardActivityPublishPageBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(10157);
    // A null parent with attachToParent false yields a root that is not attached anywhere; the
    // caller must add it to a hierarchy itself.
    GiftrewardActivityPublishPageBinding binding = inflate(inflater, null, false);
    MethodTracer.o(10157);
    return binding;
  }

  @NonNull
  public static GiftrewardActivityPublishPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(10158);
    // Inflating with attachToRoot false still uses parent, when given, to generate layout params
    // for the root; the root is then added only if attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.giftreward_activity_publish_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    GiftrewardActivityPublishPageBinding binding = bind(root);
    MethodTracer.o(10158);
    return binding;
  }

  @NonNull
  public static GiftrewardActivityPublishPageBinding bind(@NonNull View rootView) {
    MethodTracer.i(10159);
    // Overwritten before each lookup so that, on a failed lookup, it holds the ID that was not
    // found.
    String missingId;
    // Each failed lookup breaks out of this labeled block to the single throw after it; the block
    // itself returns once all eighteen views are found, so the throw is reached only through a
    // break.
    missingView: {
      // Example: if the first eight views are found but mGRPublishGiftPart is missing, missingId
      // is "mGRPublishGiftPart" at the break and the message reads "Missing required view with ID:
      // mGRPublishGiftPart".
      missingId = "mGRPublishCloseBtn";
      IconFontTextView closeBtn = rootView.findViewById(R.id.mGRPublishCloseBtn);
      if (closeBtn == null) {
        break missingView;
      }

      missingId = "mGRPublishCopywriting";
      FixBytesEditText copywriting = rootView.findViewById(R.id.mGRPublishCopywriting);
      if (copywriting == null) {
        break missingView;
      }

      missingId = "mGRPublishEmojiBar";
      GRPublicTrendBar emojiBar = rootView.findViewById(R.id.mGRPublishEmojiBar);
      if (emojiBar == null) {
        break missingView;
      }

      missingId = "mGRPublishFinishBtn";
      TextView finishBtn = rootView.findViewById(R.id.mGRPublishFinishBtn);
      if (finishBtn == null) {
        break missingView;
      }

      missingId = "mGRPublishGiftAmount";
      TextView giftAmount = rootView.findViewById(R.id.mGRPublishGiftAmount);
      if (giftAmount == null) {
        break missingView;
      }

      missingId = "mGRPublishGiftCoins";
      TextView giftCoins = rootView.findViewById(R.id.mGRPublishGiftCoins);
      if (giftCoins == null) {
        break missingView;
      }

      missingId = "mGRPublishGiftCover";
      ImageView giftCover = rootView.findViewById(R.id.mGRPublishGiftCover);
      if (giftCover == null) {
        break missingView;
      }

      missingId = "mGRPublishGiftInfoPart";
      ConstraintLayout giftInfoPart = rootView.findViewById(R.id.mGRPublishGiftInfoPart);
      if (giftInfoPart == null) {
        break missingView;
      }

      missingId = "mGRPublishGiftPart";
      LinearLayout giftPart = rootView.findViewById(R.id.mGRPublishGiftPart);
      if (giftPart == null) {
        break missingView;
      }

      missingId = "mGRPublishGiftRef";
      View giftRef = rootView.findViewById(R.id.mGRPublishGiftRef);
      if (giftRef == null) {
        break missingView;
      }

      missingId = "mGRPublishGiftTip";
      TextView giftTip = rootView.findViewById(R.id.mGRPublishGiftTip);
      if (giftTip == null) {
        break missingView;
      }

      missingId = "mGRPublishImages";
      GiftRewardAlbumView images = rootView.findViewById(R.id.mGRPublishImages);
      if (images == null) {
        break missingView;
      }

      missingId = "mGRPublishJoinLimitPart";
      LinearLayout joinLimitPart = rootView.findViewById(R.id.mGRPublishJoinLimitPart);
      if (joinLimitPart == null) {
        break missingView;
      }

      missingId = "mGRPublishJoinLimitTip";
      TextView joinLimitTip = rootView.findViewById(R.id.mGRPublishJoinLimitTip);
      if (joinLimitTip == null) {
        break missingView;
      }

      missingId = "mGRPublishReturnTip";
      TextView returnTip = rootView.findViewById(R.id.mGRPublishReturnTip);
      if (returnTip == null) {
        break missingView;
      }

      missingId = "mGRPublishRootView";
      // Named rootView2 because the parameter rootView is already in scope; it is the nested view
      // stored in publishRootView.
      RelativeLayout rootView2 = rootView.findViewById(R.id.mGRPublishRootView);
      if (rootView2 == null) {
        break missingView;
      }

      missingId = "mGRPublishTitle";
      TextView title = rootView.findViewById(R.id.mGRPublishTitle);
      if (title == null) {
        break missingView;
      }

      missingId = "mGRPublishTopLayout";
      RelativeLayout topLayout = rootView.findViewById(R.id.mGRPublishTopLayout);
      if (topLayout == null) {
        break missingView;
      }

      // The cast requires the layout's top element to be a RelativeLayout, otherwise a
      // ClassCastException is thrown here after every lookup has succeeded.
      GiftrewardActivityPublishPageBinding binding = new GiftrewardActivityPublishPageBinding(
          (RelativeLayout) rootView, closeBtn, copywriting, emojiBar, finishBtn, giftAmount,
          giftCoins, giftCover, giftInfoPart, giftPart, giftRef, giftTip, images, joinLimitPart,
          joinLimitTip, returnTip, rootView2, title, topLayout);
      MethodTracer.o(10159);
      return binding;
    }
    // The trace is closed before throwing so the MethodTracer.i call at the start of bind is
    // matched on the failure path as well.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(10159);
    throw exception;
  }
}
