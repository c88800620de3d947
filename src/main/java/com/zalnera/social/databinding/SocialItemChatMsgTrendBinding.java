/*
 * Binds the private-chat trend item layout to a typed holder. inflate turns the layout resource
 * into a view tree whose root must be a FrameLayout, then hands that root to bind. bind finds the
 * ChatTrendMsgView child by its id and stores both views in final fields. Callers holding an
 * already inflated view can call bind directly.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.zalnera.social.biz.chat.privatechat.widget.ChatTrendMsgView;

/**
 * 私信动态消息itemview Binding
 */
@SuppressWarnings("ALL")
public final class SocialItemChatMsgTrendBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same view bind received, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child of the root found by id, not the root itself. It is never null, because bind throws
   * instead of building a binding without it.
   */
  @NonNull
  public final ChatTrendMsgView trendView;

  private SocialItemChatMsgTrendBinding(@NonNull FrameLayout rootView,
      @NonNull ChatTrendMsgView trendView) {
    this.rootView = rootView;
    this.trendView = trendView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    MethodTracer.i(27502);
    FrameLayout frameLayout = rootView;
    MethodTracer.o(27502);
    return frameLayout;
  }

  @NonNull
  public static SocialItemChatMsgTrendBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(27499);
    SocialItemChatMsgTrendBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(27499);
    return inflate;
  }

  @NonNull
  public static SocialItemChatMsgTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27500);
    // The parent is passed so the inflater can build layout params for the root. Attaching is done
    // by hand in the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.social_item_chat_msg_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgTrendBinding bind = bind(root);
    MethodTracer.o(27500);
    return bind;
  }

  @NonNull
  public static SocialItemChatMsgTrendBinding bind(@NonNull View rootView) {
    MethodTracer.i(27501);
    int id;
    // The labelled block keeps a single failure path after it. A null lookup breaks out with id
    // still set, so the error below can name the resource.
    missingId: {
      id = R.id.ctTrend;
      ChatTrendMsgView trendView = ViewBindings.findChildViewById(rootView, id);
      if (trendView == null) {
        break missingId;
      }

      MethodTracer.o(27501);
      return new SocialItemChatMsgTrendBinding((FrameLayout) rootView, trendView);
    }
    // Reached only when the child was not found. getResourceName turns the numeric id into its
    // resource name for the message. The MethodTracer.o call matches the MethodTracer.i number
    // here, as on the success path.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nPE = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27501);
    throw nPE;
  }
}
