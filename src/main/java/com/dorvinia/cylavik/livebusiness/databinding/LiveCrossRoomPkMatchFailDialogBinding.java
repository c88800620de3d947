/*
 * Binds the cross-room PK match-failure dialog. bind looks up a close button, background and icon
 * images, and content and title text views by id, and the private constructor stores them with the
 * ConstraintLayout root. A binding is returned only when all five children exist; otherwise bind
 * throws a NullPointerException naming the first absent id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * 跨房PK匹配失败弹窗绑定类
 */
public final class LiveCrossRoomPkMatchFailDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PPButton closeButton;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private; reached only from bind, with views that have already been checked as non-null.
   */
  private LiveCrossRoomPkMatchFailDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull PPButton closeButton, @NonNull AppCompatImageView background,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView content,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.background = background;
    this.icon = icon;
    this.content = content;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates to getRootLayout, so both getters return the same root instance.
    MethodTracer.i(21507);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(21507);
    return layout;
  }

  @NonNull
  public static LiveCrossRoomPkMatchFailDialogBinding bind(@NonNull View rootView) {
    MethodTracer.i(21506);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnClose;
      PPButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ivBg;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout assumes the root view is of that type; otherwise a
      // ClassCastException is thrown after all lookups pass.
      LiveCrossRoomPkMatchFailDialogBinding binding = new LiveCrossRoomPkMatchFailDialogBinding((ConstraintLayout) rootView, closeButton, background, icon, content, title);
      MethodTracer.o(21506);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(21506);
    throw e;
  }
}
