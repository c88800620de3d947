/*
 * Binds R.layout.social_item_chat_msg_share_music and keeps only its FrameLayout root, with no
 * typed children. inflate(inflater) forwards a null parent to the three-argument inflate, which
 * inflates the layout, adds it to parent when asked and calls bind.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;

public final class SocialItemChatMsgShareMusicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SocialItemChatMsgShareMusicBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    MethodTracer.i(27482);
    FrameLayout temp = rootView;
    MethodTracer.o(27482);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgShareMusicBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(27479);
    // With no parent, the inflated root has no LayoutParams from a container.
    SocialItemChatMsgShareMusicBinding temp = inflate(inflater, null, false);
    MethodTracer.o(27479);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgShareMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27480);
    // Attach false keeps the return value as root, so bind gets the layout's own root.
    View root = inflater.inflate(R.layout.social_item_chat_msg_share_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgShareMusicBinding temp = bind(root);
    MethodTracer.o(27480);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgShareMusicBinding bind(@NonNull View rootView) {
    MethodTracer.i(27481);
    // A null view throws NullPointerException with message rootView. MethodTracer.o runs first so
    // the i call gets its matching o.
    if (rootView == null) {
      NullPointerException temp = new NullPointerException("rootView");
      MethodTracer.o(27481);
      throw temp;
    }

    // Requires a FrameLayout root, else ClassCastException.
    SocialItemChatMsgShareMusicBinding temp = new SocialItemChatMsgShareMusicBinding((FrameLayout) rootView);
    MethodTracer.o(27481);
    return temp;
  }
}
