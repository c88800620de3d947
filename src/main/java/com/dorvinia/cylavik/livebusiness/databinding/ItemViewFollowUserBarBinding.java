/*
 * View binding for item_view_follow_user_bar: a LinearLayout root with seven required children,
 * namely the online indicator, avatar, avatar background, an SVGAEnableImageView, the status row,
 * the name text and the status text. inflate builds the view, and bind resolves each child by id
 * in a fixed order, failing on the first one that is absent.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.common.widget.SVGAEnableImageView;
import com.dorvinia.cylavik.livebusiness.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemViewFollowUserBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View indicatorOnline;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView avatarBackground;

  @NonNull
  public final SVGAEnableImageView svgaImage;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  /**
   * Constructor parameters use the layout's id-style names while the fields use longer ones, for
   * example ivAvatar becomes avatarImage and llStatus becomes statusLayout.
   */
  private ItemViewFollowUserBarBinding(@NonNull LinearLayout rootView,
      @NonNull View indicatorOnline, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivAvatarBg, @NonNull SVGAEnableImageView ivSvga,
      @NonNull LinearLayout llStatus, @NonNull TextView tvName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.indicatorOnline = indicatorOnline;
    this.avatarImage = ivAvatar;
    this.avatarBackground = ivAvatarBg;
    this.svgaImage = ivSvga;
    this.statusLayout = llStatus;
    this.nameText = tvName;
    this.statusText = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewFollowUserBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    MethodTracer.i(97061);
    // Inflates without a parent, so no parent layout params are applied and nothing is attached.
    ItemViewFollowUserBarBinding binding = inflate(inflater, null, false);
    MethodTracer.o(97061);
    return binding;
  }

  @NonNull
  public static ItemViewFollowUserBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(97062);
    // The parent supplies layout params only; the root is added to it by hand when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_view_follow_user_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemViewFollowUserBarBinding binding = bind(root);
    MethodTracer.o(97062);
    return binding;
  }

  @NonNull
  public static ItemViewFollowUserBarBinding bind(@NonNull View rootView) {
    MethodTracer.i(97063);
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the view that was not found;
    // if iv_avatar is found but iv_avatar_bg is not, the exception names iv_avatar_bg and the
    // later ids are never checked.
    missingId: {
      id = R.id.indicator_online;
      View indicatorOnline = rootView.findViewById(id);
      if (indicatorOnline == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_avatar_bg;
      ImageView avatarBackground = rootView.findViewById(id);
      if (avatarBackground == null) {
        break missingId;
      }

      id = R.id.iv_svga;
      SVGAEnableImageView svgaImage = rootView.findViewById(id);
      if (svgaImage == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root is cast to LinearLayout, so a root
      // of another type throws ClassCastException.
      ItemViewFollowUserBarBinding output = new ItemViewFollowUserBarBinding((LinearLayout) rootView, indicatorOnline, avatarImage, avatarBackground, svgaImage, statusLayout, nameText, statusText);
      MethodTracer.o(97063);
      return output;
    }
    // getResourceName turns the missing id into its full name for the message, and the trace exit
    // runs before the throw so it pairs with the entry call.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(97063);
    throw exception;
  }
}
