/*
 * Binds the dialog_match_user_faild layout, whose RelativeLayout root holds a button container and
 * an IconFontTextView used as the close control. The one-argument inflate inflates without a
 * parent, and the three-argument inflate can add the root to a parent. Both pass the root to bind,
 * which resolves the two children by ID or throws a NullPointerException naming the first one
 * missing. The binding only keeps references and registers no listeners of its own.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * 布局 {@code res/layout/dialog_match_user_faild.xml} 的视图绑定类。
 * <p>
 * 字段是公有的，因此调用者可以快速并且简单直接的访问它们。
 */
public final class DialogMatchUserFaildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout matchChatBtn;

  @NonNull
  public final IconFontTextView close;

  /**
   * Only bind calls this constructor, after both views have been checked. The close field holds
   * the view with ID tvMatchUserClose.
   */
  private DialogMatchUserFaildBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout matchChatBtn, @NonNull IconFontTextView close) {
    this.rootView = rootView;
    this.matchChatBtn = matchChatBtn;
    this.close = close;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(105819);
    RelativeLayout relativeLayout = getRootLayout();
    MethodTracer.o(105819);
    return relativeLayout;
  }

  /**
   * 加载布局 {@code res/layout/dialog_match_user_faild.xml}，创建并绑定好 View。
   */
  @NonNull
  public static DialogMatchUserFaildBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(105816);
    DialogMatchUserFaildBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(105816);
    return inflate;
  }

  /**
   * 加载布局 {@code res/layout/dialog_match_user_faild.xml}，创建并绑定好 View，可选地添加到父布局。
   */
  @NonNull
  public static DialogMatchUserFaildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(105817);
    // With attachToRoot false, inflate returns the layout's own root, which is what bind needs.
    // The parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_match_user_faild, parent, false);
    // With attachToParent true, the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    DialogMatchUserFaildBinding bind = bind(root);
    MethodTracer.o(105817);
    return bind;
  }

  /**
   * 返回本次绑定的根视图。
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  /**
   * 使用现有视图结构绑定视图，缺少必需的视图时抛出 {@link NullPointerException}。
   *
   * @param rootView 要绑定的根视图
   */
  @NonNull
  public static DialogMatchUserFaildBinding bind(@NonNull View rootView) {
    MethodTracer.i(105818);
    // Checks run in field order, so when both IDs are missing the error names llMatchChatBtn.
    LinearLayout llMatchChatBtn = (LinearLayout) rootView.findViewById(R.id.llMatchChatBtn);
    if (llMatchChatBtn == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
              "llMatchChatBtn"));
      MethodTracer.o(105818);
      throw e;
    }

    // The cast assumes the view with this ID is an IconFontTextView; any other widget type throws
    // ClassCastException.
    IconFontTextView tvMatchUserClose = (IconFontTextView) rootView.findViewById(R.id.tvMatchUserClose);
    if (tvMatchUserClose == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
              "tvMatchUserClose"));
      MethodTracer.o(105818);
      throw e;
    }

    // The root itself must be a RelativeLayout for this cast to succeed.
    DialogMatchUserFaildBinding dialogMatchUserFaildBinding = new DialogMatchUserFaildBinding((RelativeLayout) rootView, llMatchChatBtn,
        tvMatchUserClose);
    MethodTracer.o(105818);
    return dialogMatchUserFaildBinding;
  }
}
