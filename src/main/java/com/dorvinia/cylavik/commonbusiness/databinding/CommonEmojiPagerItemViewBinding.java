/*
 * Holds an EmojiPageItemLayout root and returns it from getRoot. The return value is widened to
 * View, and paired MethodTracer entry and exit calls bracket the read.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.emotion.EmojiPageItemLayout;

public final class CommonEmojiPagerItemViewBinding implements ViewBinding {
  private EmojiPageItemLayout rootView;

  public EmojiPageItemLayout getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(51761);
    EmojiPageItemLayout emojiPageItemLayout = getRootView();
    MethodTracer.o(51761);
    return emojiPageItemLayout;
  }

}
