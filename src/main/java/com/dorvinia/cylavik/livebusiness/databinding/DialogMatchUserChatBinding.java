/*
 * Binds the dialog_match_user_chat layout: a RelativeLayout root with four required children,
 * namely an avatar image, a chat button container and two text views. Both inflate overloads end
 * in bind. bind looks up each child by resource ID and builds the binding through the private
 * constructor, so every instance holds non-null views. getRoot returns the same root as
 * getRootLayout, typed as View to satisfy ViewBinding. Each traced method passes one number to
 * MethodTracer.i on entry and the same number to MethodTracer.o on every exit, whether it returns
 * or throws.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 布局 {@code res/layout/dialog_match_user_chat.xml} 的视图绑定类。
 * <p>
 * 字段是公有的，因此调用者可以快速并且简单直接的访问它们。
 */
public final class DialogMatchUserChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final LinearLayout matchChatBtn;

  @NonNull
  public final TextView matchUserChatTip;

  @NonNull
  public final TextView keepMatch;

  /**
   * Private, so bind is the only way to get an instance, and the views it receives have already
   * been checked for null.
   */
  private DialogMatchUserChatBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatar, @NonNull LinearLayout matchChatBtn,
      @NonNull TextView matchUserChatTip, @NonNull TextView keepMatch) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.matchChatBtn = matchChatBtn;
    this.matchUserChatTip = matchUserChatTip;
    this.keepMatch = keepMatch;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(74112);
    RelativeLayout relativeLayout = getRootLayout();
    MethodTracer.o(74112);
    return relativeLayout;
  }

  /**
   * 加载布局 {@code res/layout/dialog_match_user_chat.xml}，创建并绑定好 View。
   */
  @NonNull
  public static DialogMatchUserChatBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(74109);
    // With a null parent and false, the root gets no layout params from a parent and is not
    // attached to anything.
    DialogMatchUserChatBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(74109);
    return inflate;
  }

  /**
   * 加载布局 {@code res/layout/dialog_match_user_chat.xml}，创建并绑定好 View，可选地添加到父布局。
   */
  @NonNull
  public static DialogMatchUserChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(74110);
    // attachToRoot is always false here, even when attachToParent is true. The parent only
    // supplies layout params, and the addView call below does the attaching. With true,
    // LayoutInflater would return the parent instead of the layout root, and bind would search and
    // cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_match_user_chat, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    DialogMatchUserChatBinding bind = bind(root);
    MethodTracer.o(74110);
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
  public static DialogMatchUserChatBinding bind(@NonNull View rootView) {
    MethodTracer.i(74111);
    // findViewById searches the root and its descendants, and the cast assumes a CircleImageView
    // under this ID. Lookups run in field order, so when several IDs are missing only the first is
    // reported.
    CircleImageView dialogMtchChatAvatar = (CircleImageView) rootView.findViewById(R.id.dialogMtchChatAvatar);
    if (dialogMtchChatAvatar == null) {
      // The message names the layout ID rather than the field: avatar comes from
      // dialogMtchChatAvatar, matchChatBtn from llMatchChatBtn, and keepMatch from
      // tvMatchChatKeepMatch.
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
              "dialogMtchChatAvatar"));
      // MethodTracer.o is called with this method's number before throwing, so this exit path has
      // the same paired call as the normal return.
      MethodTracer.o(74111);
      throw e;
    }

    LinearLayout llMatchChatBtn = (LinearLayout) rootView.findViewById(R.id.llMatchChatBtn);
    if (llMatchChatBtn == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
              "llMatchChatBtn"));
      MethodTracer.o(74111);
      throw e;
    }

    TextView matchUserChatTip = (TextView) rootView.findViewById(R.id.matchUserChatTip);
    if (matchUserChatTip == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
              "matchUserChatTip"));
      MethodTracer.o(74111);
      throw e;
    }

    TextView tvMatchChatKeepMatch = (TextView) rootView.findViewById(R.id.tvMatchChatKeepMatch);
    if (tvMatchChatKeepMatch == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
              "tvMatchChatKeepMatch"));
      MethodTracer.o(74111);
      throw e;
    }

    // The root cast throws ClassCastException if the layout's root element is not a
    // RelativeLayout.
    DialogMatchUserChatBinding dialogMatchUserChatBinding = new DialogMatchUserChatBinding((RelativeLayout) rootView, dialogMtchChatAvatar,
        llMatchChatBtn, matchUserChatTip, tvMatchChatKeepMatch);
    MethodTracer.o(74111);
    return dialogMatchUserChatBinding;
  }
}
