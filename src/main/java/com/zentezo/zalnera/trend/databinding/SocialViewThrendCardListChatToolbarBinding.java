/*
 * Exposes a TrendEmojiMsgEditor as the binding root under the ViewBinding contract. getRoot reads
 * the private rootView field between MethodTracer.i and MethodTracer.o calls that share a number.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.ui.view.TrendEmojiMsgEditor;

public final class SocialViewThrendCardListChatToolbarBinding implements ViewBinding {
  @NonNull
  private TrendEmojiMsgEditor rootView;

  @Override
  @NonNull
  public TrendEmojiMsgEditor getRoot() {
    MethodTracer.i(39648);
    TrendEmojiMsgEditor temp = rootView;
    MethodTracer.o(39648);
    return temp;
  }
}
