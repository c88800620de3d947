/*
 * Binds R.layout.social_item_chat_msg_system_rich_text, a FrameLayout root with one
 * SocialSystemRichTextMsgView child. inflate(inflater) delegates with a null parent. The
 * three-argument inflate inflates the layout, adds it to parent on request and calls bind, which
 * looks up the child by R.id.srtRichText. Every method closes its MethodTracer.i call with
 * MethodTracer.o under the same id.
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
import com.zalnera.social.biz.chat.privatechat.widget.SocialSystemRichTextMsgView;

public final class SocialItemChatMsgSystemRichTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always the view bind found under R.id.srtRichText; an instance is never made without it.
   */
  @NonNull
  public final SocialSystemRichTextMsgView srtRichText;

  private SocialItemChatMsgSystemRichTextBinding(@NonNull FrameLayout rootView,
      @NonNull SocialSystemRichTextMsgView srtRichText) {
    this.rootView = rootView;
    this.srtRichText = srtRichText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    MethodTracer.i(27494);
    FrameLayout temp = rootView;
    MethodTracer.o(27494);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgSystemRichTextBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(27491);
    SocialItemChatMsgSystemRichTextBinding temp = inflate(inflater, null, false);
    MethodTracer.o(27491);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgSystemRichTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27492);
    // Attach false returns root rather than parent, so bind searches the inflated layout; parent
    // only lends LayoutParams.
    View root = inflater.inflate(R.layout.social_item_chat_msg_system_rich_text, parent, false);
    // addView needs parent to be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgSystemRichTextBinding temp = bind(root);
    MethodTracer.o(27492);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgSystemRichTextBinding bind(@NonNull View rootView) {
    MethodTracer.i(27493);
    // Leaves the block when the required child view is missing.
    int id;
    missingId: {
      id = R.id.srtRichText;
      SocialSystemRichTextMsgView srtRichText = ViewBindings.findChildViewById(rootView, id);
      if (srtRichText == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; otherwise it throws ClassCastException.
      SocialItemChatMsgSystemRichTextBinding temp = new SocialItemChatMsgSystemRichTextBinding((FrameLayout) rootView, srtRichText);
      MethodTracer.o(27493);
      return temp;
    }
    // Only the break reaches here. MethodTracer.o is still called before the throw so the trace
    // stays paired.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException temp = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27493);
    throw temp;
  }
}
