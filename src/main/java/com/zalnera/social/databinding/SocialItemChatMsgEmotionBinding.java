/*
 * Wraps an inflated chat-message layout whose root is a ConstraintLayout holding one required
 * ShapeableImageView, giving typed access to both. Both inflate overloads end in bind, which finds
 * the image child by id and builds the binding; getRoot then returns that same root on every call.
 * Each method opens and closes a MethodTracer span with one shared number, and the span is closed
 * on the throwing path as well.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;

public final class SocialItemChatMsgEmotionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.ivImage in bind, so it is non-null whenever a binding exists.
   */
  @NonNull
  public final ShapeableImageView ivImage;

  private SocialItemChatMsgEmotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(27418);
    ConstraintLayout it = rootView;
    MethodTracer.o(27418);
    return it;
  }

  @NonNull
  public static SocialItemChatMsgEmotionBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(27415);
    SocialItemChatMsgEmotionBinding it = inflate(inflater, null, false);
    MethodTracer.o(27415);
    return it;
  }

  @NonNull
  public static SocialItemChatMsgEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27416);
    // Passing false lets the parent supply layout params while attachment is decided just below;
    // attachToParent true needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.social_item_chat_msg_emotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgEmotionBinding it = bind(root);
    MethodTracer.o(27416);
    return it;
  }

  @NonNull
  public static SocialItemChatMsgEmotionBinding bind(@NonNull View rootView) {
    MethodTracer.i(27417);
    int id;
    // Breaking out of this block skips the return and reaches the error path with id still holding
    // the missing resource id.
    missingId: {
      id = R.id.ivImage;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      SocialItemChatMsgEmotionBinding it = new SocialItemChatMsgEmotionBinding((ConstraintLayout) rootView, ivImage
      );
      MethodTracer.o(27417);
      return it;
    }
    // Turns the missing id into its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27417);
    throw e;
  }
}
