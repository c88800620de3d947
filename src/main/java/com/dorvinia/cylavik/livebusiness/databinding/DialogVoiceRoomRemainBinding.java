/*
 * Binds the dialog_voice_room_remain layout: a LinearLayout root with a nested content
 * LinearLayout and four text views exposed as title, cancel, follow and tip. Each inflate overload
 * inflates the layout resource, optionally attaches it, and calls bind. bind resolves each child
 * by ID in a fixed order and constructs the binding only once all five are present. Because the
 * constructor is private and bind throws on any missing view, callers can read the public fields
 * without null checks.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * 布局 {@code res/layout/dialog_voice_room_remain.xml} 的视图绑定类。
 * <p>
 * 字段是公有的，因此调用者可以快速并且简单直接的访问它们。
 */
public final class DialogVoiceRoomRemainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView tip;

  /**
   * Arguments arrive in the order bind resolves them. contentLayout, title, cancel, follow and tip
   * map to the IDs content_linear_layout, dialog_title, remainDialogCancel, remainDialogFollow and
   * remainDialogTip.
   */
  private DialogVoiceRoomRemainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView title, @NonNull TextView cancel,
      @NonNull TextView follow, @NonNull TextView tip) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.title = title;
    this.cancel = cancel;
    this.follow = follow;
    this.tip = tip;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(101170);
    LinearLayout linearLayout = getRootLayout();
    MethodTracer.o(101170);
    return linearLayout;
  }

  /**
   * 加载布局 {@code res/layout/dialog_voice_room_remain.xml}，创建并绑定好 View。
   */
  @NonNull
  public static DialogVoiceRoomRemainBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(101167);
    // Equivalent to inflate(inflater, null, false): the root is created without a parent and left
    // unattached.
    DialogVoiceRoomRemainBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(101167);
    return inflate;
  }

  /**
   * 加载布局 {@code res/layout/dialog_voice_room_remain.xml}，创建并绑定好 View，可选地添加到父布局。
   */
  @NonNull
  public static DialogVoiceRoomRemainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(101168);
    // attachToRoot stays false so the returned view is the layout root, not the parent. Attaching
    // is done by hand below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_voice_room_remain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    DialogVoiceRoomRemainBinding bind = bind(root);
    MethodTracer.o(101168);
    return bind;
  }

  /**
   * 返回本次绑定的根视图。
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * 使用现有视图结构绑定视图，缺少必需的视图时抛出 {@link NullPointerException}。
   *
   * @param rootView 要绑定的根视图
   */
  @NonNull
  public static DialogVoiceRoomRemainBinding bind(@NonNull View rootView) {
    MethodTracer.i(101169);
    // The first two IDs are snake_case, but their error messages use the camelCase form. For
    // example, contentLinearLayout in a crash message refers to R.id.content_linear_layout, and
    // dialogTitle refers to R.id.dialog_title.
    LinearLayout contentLayout = (LinearLayout) rootView.findViewById(R.id.content_linear_layout);
    if (contentLayout == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
              "contentLinearLayout"));
      MethodTracer.o(101169);
      throw e;
    }

    TextView title = (TextView) rootView.findViewById(R.id.dialog_title);
    if (title == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
              "dialogTitle"));
      MethodTracer.o(101169);
      throw e;
    }

    // From here on the IDs are already camelCase and appear unchanged in the messages.
    TextView cancel = (TextView) rootView.findViewById(R.id.remainDialogCancel);
    if (cancel == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
              "remainDialogCancel"));
      MethodTracer.o(101169);
      throw e;
    }

    TextView follow = (TextView) rootView.findViewById(R.id.remainDialogFollow);
    if (follow == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
              "remainDialogFollow"));
      MethodTracer.o(101169);
      throw e;
    }

    // The last required view; a missing tip is reported only if all four earlier lookups
    // succeeded.
    TextView tip = (TextView) rootView.findViewById(R.id.remainDialogTip);
    if (tip == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
              "remainDialogTip"));
      MethodTracer.o(101169);
      throw e;
    }

    // Control reaches this point only if every lookup succeeded. The cast requires the layout root
    // to be a LinearLayout.
    DialogVoiceRoomRemainBinding dialogVoiceRoomRemainBinding = new DialogVoiceRoomRemainBinding((LinearLayout) rootView, contentLayout, title,
        cancel, follow, tip);
    MethodTracer.o(101169);
    return dialogVoiceRoomRemainBinding;
  }
}
