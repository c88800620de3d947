/*
 * Gives typed access to an image chat-message layout: a ConstraintLayout root and one required
 * ShapeableImageView inside it. Inflation goes through the three-argument inflate into bind, which
 * looks up the image by id and either returns a binding or throws naming the missing id.
 * MethodTracer calls with one number open and close each method, including the throwing exit.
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

public final class SocialItemChatMsgImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set only from the lookup in bind, so never null in a built binding.
   */
  @NonNull
  public final ShapeableImageView ivImage;

  private SocialItemChatMsgImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(27430);
    ConstraintLayout it = rootView;
    MethodTracer.o(27430);
    return it;
  }

  @NonNull
  public static SocialItemChatMsgImageBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(27427);
    SocialItemChatMsgImageBinding it = inflate(inflater, null, false);
    MethodTracer.o(27427);
    return it;
  }

  @NonNull
  public static SocialItemChatMsgImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27428);
    // The inflater never attaches; with a parent it only builds layout params, and addView below
    // attaches when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.social_item_chat_msg_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgImageBinding it = bind(root);
    MethodTracer.o(27428);
    return it;
  }

  @NonNull
  public static SocialItemChatMsgImageBinding bind(@NonNull View rootView) {
    MethodTracer.i(27429);
    int id;
    // The labeled block lets a failed lookup jump straight to the exception code below.
    missingId: {
      id = R.id.ivImage;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root is not a ConstraintLayout.
      SocialItemChatMsgImageBinding it = new SocialItemChatMsgImageBinding((ConstraintLayout) rootView, ivImage
      );
      MethodTracer.o(27429);
      return it;
    }
    // The resource name of the missing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27429);
    throw e;
  }
}
