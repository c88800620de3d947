/*
 * Binds an already inflated dialog bottom layout whose root is a LinearLayout, exposing its
 * avatar, border, user info, arrow, content and name views. Only bind is provided, so callers
 * inflate the layout themselves; bind looks up six required children by id and throws a
 * NullPointerException naming the first one missing.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class DialogDraggedBottomHomeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final View ivBorder;

  @NonNull
  public final LinearLayout llUserInfo;

  /**
   * Not a child: bind sets this to the root itself, so it is the same object as rootLayout under a
   * second name.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final IconFontTextView tvArrow;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  private DialogDraggedBottomHomeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull View ivBorder,
      @NonNull LinearLayout llUserInfo, @NonNull LinearLayout contentLayout,
      @NonNull IconFontTextView tvArrow, @NonNull TextView tvContent, @NonNull TextView tvName) {
    this.rootLayout = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBorder = ivBorder;
    this.llUserInfo = llUserInfo;
    this.contentLayout = contentLayout;
    this.tvArrow = tvArrow;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the LinearLayout root through getRootLayout, typed as View to satisfy the
    // ViewBinding contract.
    MethodTracer.i(39524);
    var out = getRootLayout();
    MethodTracer.o(39524);
    return out;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static DialogDraggedBottomHomeLayoutBinding bind(@NonNull View rootView) {
    MethodTracer.i(39523);
    int id;
    // Lookups happen in field order and stop at the first null; the label's break skips straight
    // to the error path after the block.
    missingId: {
      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_border;
      View ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      // Taken from the root with a cast and no lookup, so it can never trigger the missing-view
      // path; a root that is not a LinearLayout throws ClassCastException here, before tv_arrow is
      // checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tv_arrow;
      IconFontTextView tvArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvArrow == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      DialogDraggedBottomHomeLayoutBinding out = new DialogDraggedBottomHomeLayoutBinding(
          (LinearLayout) rootView, ivAvatar, ivBorder, llUserInfo, contentLayout, tvArrow,
          tvContent, tvName);
      MethodTracer.o(39523);
      return out;
    }
    // id still holds the value set just before the failed check, so the message names the exact
    // missing view, such as one ending in id/tv_name when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(39523);
    throw e;
  }
}
