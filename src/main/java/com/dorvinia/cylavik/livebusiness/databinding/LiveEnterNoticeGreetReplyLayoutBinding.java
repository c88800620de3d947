/*
 * Holds a LiveEnterNoticeGreetReplyView as its root. It exposes that view typed through
 * getGreetReplyView, and as a plain View through getRoot.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.LiveEnterNoticeGreetReplyView;

public final class LiveEnterNoticeGreetReplyLayoutBinding implements ViewBinding {
  private LiveEnterNoticeGreetReplyView rootView;

  public LiveEnterNoticeGreetReplyView getGreetReplyView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    // getRoot returns the same object as getGreetReplyView, wrapped in paired tracer calls.
    MethodTracer.i(21637);
    LiveEnterNoticeGreetReplyView view = getGreetReplyView();
    MethodTracer.o(21637);
    return view;
  }
}
