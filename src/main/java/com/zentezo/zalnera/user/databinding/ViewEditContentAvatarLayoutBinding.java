/*
 * Wraps a layout whose root is a CircleImageView in a typed holder that keeps the root and the
 * avatar image view. Both inflate overloads load the layout resource and pass the resulting root
 * to bind. bind can also be called directly on a view that is already inflated. bind checks that
 * the avatar view exists, and it calls MethodTracer.o before it throws, so the entry and exit
 * calls with the same number stay paired when the view is missing.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewEditContentAvatarLayoutBinding implements ViewBinding {
  /**
   * Kept only so getRoot can return it; it is the view that bind received, cast to
   * CircleImageView.
   */
  @NonNull
  private final CircleImageView rootView;

  /**
   * Found by id inside the root. View.findViewById also matches the view it is called on, so this
   * can be the same object as the root.
   */
  @NonNull
  public final CircleImageView userAvatarImage;

  /**
   * Private, so bind is the only way to get an instance, and bind passes the constructor views
   * that are already checked for null.
   */
  private ViewEditContentAvatarLayoutBinding(@NonNull CircleImageView rootView,
      @NonNull CircleImageView userAvatarImage) {
    this.rootView = rootView;
    this.userAvatarImage = userAvatarImage;
  }

  @Override
  @NonNull
  public CircleImageView getRoot() {
    MethodTracer.i(91753);
    CircleImageView root = this.rootView;
    MethodTracer.o(91753);
    return root;
  }

  @NonNull
  public static ViewEditContentAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(91750);
    ViewEditContentAvatarLayoutBinding binding = inflate(inflater, (ViewGroup) null, false);
    MethodTracer.o(91750);
    return binding;
  }

  @NonNull
  public static ViewEditContentAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(91751);
    // The parent is passed with attachToRoot false, so LayoutParams are built from the parent
    // without adding the view. Attaching is done separately on the next lines.
    View root = inflater.inflate(R.layout.view_edit_content_avatar_layout, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }

    ViewEditContentAvatarLayoutBinding binding = bind(root);
    MethodTracer.o(91751);
    return binding;
  }

  @NonNull
  public static ViewEditContentAvatarLayoutBinding bind(@NonNull View rootView) {
    MethodTracer.i(91752);
    CircleImageView userAvatarImage = ((CircleImageView) rootView.findViewById(R.id.user_avatar_image));
    // If the id is absent, bind fails at once with a message naming the field, for example
    // "Missing required view with ID: userAvatarImage".
    if (userAvatarImage == null) {
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat("userAvatarImage"));
      MethodTracer.o(91752);
      throw exception;
    } else {
      // The cast throws ClassCastException if the view passed to bind is not a CircleImageView,
      // even when the avatar id is found.
      ViewEditContentAvatarLayoutBinding binding = new ViewEditContentAvatarLayoutBinding((CircleImageView) rootView, userAvatarImage);
      MethodTracer.o(91752);
      return binding;
    }
  }
}
