/*
 * Holds typed references to the views of R.layout.view_game_room_list_my_item, whose root is a
 * RelativeLayout. Both inflate overloads inflate that layout without attaching it, add the result
 * to the parent only when asked, and then pass it to bind. bind looks up four child views by ID
 * and builds the binding only when all of them are found. A missing view makes bind throw a
 * NullPointerException naming the first absent field, so no binding ever holds a null view. Each
 * public method pairs a MethodTracer.i call with a MethodTracer.o call that uses the same number
 * on every exit.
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
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * 我发的消息
 */
public final class ViewGameRoomListMyItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting the view it was given,
   * so it is the inflated root itself.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout innerMessageContainer;

  /**
   * 内容显示
   */
  @NonNull
  public final TextView liveChatContent;

  /**
   * 内容容器
   */
  @NonNull
  public final LinearLayout llContent;

  /**
   * 发送状态显示
   */
  @NonNull
  public final IconFontTextView sendStatusIftv;

  /**
   * Private, so bind is the only way to build an instance; it receives only views that bind has
   * already checked for null.
   */
  private ViewGameRoomListMyItemBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout innerMessageContainer, @NonNull TextView liveChatContent,
      @NonNull LinearLayout llContent, @NonNull IconFontTextView sendStatusIftv) {
    this.rootLayout = rootLayout;
    this.innerMessageContainer = innerMessageContainer;
    this.liveChatContent = liveChatContent;
    this.llContent = llContent;
    this.sendStatusIftv = sendStatusIftv;
  }

  /**
   * Returns the same root instance on every call and does no lookup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    MethodTracer.i(105507);
    // BlockTracer插桩方法出栈
    RelativeLayout root = rootLayout;
    MethodTracer.o(105507);
    return root;
  }

  @NonNull
  public static ViewGameRoomListMyItemBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(105504);
    // With no parent, the inflated root is left detached and gets no layout params generated from
    // a parent.
    ViewGameRoomListMyItemBinding binding = inflate(inflater, null, false);
    MethodTracer.o(105504);
    return binding;
  }

  @NonNull
  public static ViewGameRoomListMyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(105505);
    // The inflater never attaches here; when a parent is given, it only supplies layout params for
    // the root, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.view_game_room_list_my_item, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    ViewGameRoomListMyItemBinding binding = bind(root);
    MethodTracer.o(105505);
    return binding;
  }

  @NonNull
  public static ViewGameRoomListMyItemBinding bind(@NonNull View rootView) {
    // BlockTracer插桩方法入栈
    MethodTracer.i(105506);
    // missingId is set before each lookup so that a break carries the name of the view that
    // failed; e.g. if R.id.ll_content is absent, the first two lookups pass and the message reads
    // Missing required view with ID: llContent.
    String missingId;
    missingId: {
      missingId = "innerMessageContainer";
      LinearLayout innerMessageContainer = (LinearLayout) rootView.findViewById(R.id.innerMessageContainer);
      if (innerMessageContainer == null) {
        break missingId;
      }

      missingId = "liveChatContent";
      TextView liveChatContent = (TextView) rootView.findViewById(R.id.live_chat_content);
      if (liveChatContent == null) {
        break missingId;
      }

      missingId = "llContent";
      LinearLayout llContent = (LinearLayout) rootView.findViewById(R.id.ll_content);
      if (llContent == null) {
        break missingId;
      }

      missingId = "sendStatusIftv";
      IconFontTextView sendStatusIftv = (IconFontTextView) rootView.findViewById(R.id.send_status_iftv);
      if (sendStatusIftv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a RelativeLayout.
      ViewGameRoomListMyItemBinding binding = new ViewGameRoomListMyItemBinding((RelativeLayout) rootView, innerMessageContainer, liveChatContent, llContent, sendStatusIftv);
      MethodTracer.o(105506);
      return binding;
    }
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(105506);
    throw exception;
  }
}
