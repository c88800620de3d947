/*
 * Binds the view_header_find_player_image layout: a RelativeLayout root with two ImageViews and a
 * TextView. The inflate overloads inflate the layout and pass its root to bind, which looks the
 * three children up in order and either returns a binding with every field set or throws a
 * NullPointerException naming the first missing one. The traced methods bracket their work with
 * MethodTracer.i and MethodTracer.o under one number per method.
 */
package com.zentezo.zalnera.player.databinding;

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
import com.zentezo.zalnera.player.R;

/**
 * Instances come only from bind, because the constructor is private; all fields are final.
 */
public final class ViewHeaderFindPlayerImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView levelView;

  @NonNull
  public final TextView nameView;

  private ViewHeaderFindPlayerImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatarView, @NonNull ImageView levelView, @NonNull TextView nameView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.levelView = levelView;
    this.nameView = nameView;
  }

  /**
   * Gives back the same object as getRootView, widened to View for the ViewBinding interface.
   */
  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(34183);
    RelativeLayout root = getRootView();
    MethodTracer.o(34183);
    return root;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderFindPlayerImageBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(34180);
    ViewHeaderFindPlayerImageBinding binding = inflate(inflater, null, false);
    MethodTracer.o(34180);
    return binding;
  }

  @NonNull
  public static ViewHeaderFindPlayerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(34181);
    // Inflates with attachToRoot false so parent only supplies layout params; the root is added
    // afterwards when attachToParent is true, and a true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_header_find_player_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewHeaderFindPlayerImageBinding binding = bind(root);
    MethodTracer.o(34181);
    return binding;
  }

  /**
   * The names recorded for messages are camel case while the lookups use underscore ids. For
   * example, if R.id.tv_name is absent, the first two lookups succeed and the message reads
   * "Missing required view with ID: tvName".
   */
  @NonNull
  public static ViewHeaderFindPlayerImageBinding bind(@NonNull View rootView) {
    MethodTracer.i(34182);
    // Holds the name of the first required view that is missing, for the error message.
    String idName;
    missingId: {
      idName = "ivAvatar";
      ImageView avatarView = rootView.findViewById(R.id.iv_avatar);
      if (avatarView == null) {
        break missingId;
      }

      idName = "ivLevel";
      ImageView levelView = rootView.findViewById(R.id.iv_level);
      if (levelView == null) {
        break missingId;
      }

      idName = "tvName";
      TextView nameView = rootView.findViewById(R.id.tv_name);
      if (nameView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the RelativeLayout cast then fails with
      // ClassCastException for a root of another type.
      ViewHeaderFindPlayerImageBinding binding = new ViewHeaderFindPlayerImageBinding(
          (RelativeLayout) rootView, avatarView, levelView, nameView);
      MethodTracer.o(34182);
      return binding;
    }
    // Reached only through break, so idName holds the name set just before the failing lookup.
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(idName));
    MethodTracer.o(34182);
    throw exception;
  }
}
