/*
 * Binds R.layout.view_chat_gift_im_item. inflate builds the tree, and bind resolves an icon
 * ImageView, the rl_im_gift_layout RelativeLayout and three TextViews by ID, holding them with the
 * root RelativeLayout. Each method pairs MethodTracer.i and MethodTracer.o with one number on the
 * return path and the throw path.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.social.R;

public final class ViewChatGiftImItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView giftIconView;

  @NonNull
  public final RelativeLayout giftLayout;

  @NonNull
  public final TextView giftCountTextView;

  @NonNull
  public final TextView giftDescTextView;

  @NonNull
  public final TextView giftNameTextView;

  /**
   * Only bind calls this. The root and giftLayout are both RelativeLayout, and the count, desc and
   * name views are all TextView, so a swap within either group still compiles. The argument order
   * in bind must therefore track this parameter order.
   */
  private ViewChatGiftImItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView giftIconView, @NonNull RelativeLayout giftLayout,
      @NonNull TextView giftCountTextView, @NonNull TextView giftDescTextView,
      @NonNull TextView giftNameTextView) {
    this.root = rootView;
    this.giftIconView = giftIconView;
    this.giftLayout = giftLayout;
    this.giftCountTextView = giftCountTextView;
    this.giftDescTextView = giftDescTextView;
    this.giftNameTextView = giftNameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    MethodTracer.i(110291);
    RelativeLayout root = this.root;
    MethodTracer.o(110291);
    return root;
  }

  @NonNull
  public static ViewChatGiftImItemBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(110288);
    ViewChatGiftImItemBinding binding = inflate(inflater, null, false);
    MethodTracer.o(110288);
    return binding;
  }

  @NonNull
  public static ViewChatGiftImItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(110289);
    // Inflates without attaching so bind receives the layout root. With attachToParent true, the
    // root is added by hand and parent must not be null.
    View root = inflater.inflate(R.layout.view_chat_gift_im_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewChatGiftImItemBinding binding = bind(root);
    MethodTracer.o(110289);
    return binding;
  }

  @NonNull
  public static ViewChatGiftImItemBinding bind(@NonNull View rootView) {
    MethodTracer.i(110290);
    // Each lookup records the view's name first, so a failed one breaks out with it.
    String missingId;
    missingId: {
      missingId = "ivImGiftIcon";
      // Lookups run in this order, and the first that returns null stops the rest. For example, a
      // missing iv_im_gift_icon is reported before any TextView is checked.
      ImageView giftIconView = rootView.findViewById(R.id.iv_im_gift_icon);
      if (giftIconView == null) {
        break missingId;
      }

      missingId = "rlImGiftLayout";
      // Read as a RelativeLayout. A view of another class under this ID throws ClassCastException
      // through the generic findViewById cast, instead of being reported as missing.
      RelativeLayout giftLayout = rootView.findViewById(R.id.rl_im_gift_layout);
      if (giftLayout == null) {
        break missingId;
      }

      missingId = "tvImGiftCount";
      TextView giftCountTextView = rootView.findViewById(R.id.tv_im_gift_count);
      if (giftCountTextView == null) {
        break missingId;
      }

      missingId = "tvImGiftDesc";
      TextView giftDescTextView = rootView.findViewById(R.id.tv_im_gift_desc);
      if (giftDescTextView == null) {
        break missingId;
      }

      missingId = "tvImGiftName";
      TextView giftNameTextView = rootView.findViewById(R.id.tv_im_gift_name);
      if (giftNameTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout.
      ViewChatGiftImItemBinding binding = new ViewChatGiftImItemBinding((RelativeLayout) rootView,
          giftIconView, giftLayout, giftCountTextView, giftDescTextView, giftNameTextView);
      MethodTracer.o(110290);
      return binding;
    }
    // Example: with tv_im_gift_desc absent, the message is "Missing required view with ID:
    // tvImGiftDesc".
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(110290);
    throw exception;
  }
}
