/*
 * Receives the result of the emotion SVGA load started in LiveChatListItem.bindSvgaEmotion. Both
 * callbacks set the row's svgaLoadListener field back to null. On success it posts a
 * PlaySvgaRunnable to the main thread, which plays the loaded video.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.svga.listener.OnSvgaDrawableLoadListener;

class EmotionSvgaLoadListener implements OnSvgaDrawableLoadListener {
  final LiveChatListItem owner;
  final LiveComment comment;
  final LiveEmotion emotion;

  EmotionSvgaLoadListener(LiveChatListItem item, LiveComment commentValue, LiveEmotion emotionValue) {
    owner = item;
    comment = commentValue;
    emotion = emotionValue;
  }

  @Override
  public void onLoadFailed() {
    owner.svgaLoadListener = null;
  }

  @Override
  public void onLoadSuccess(SVGADrawable svgaDrawable, SVGAVideoEntity videoItem) {
    MethodTracer.i(17882);
    owner.svgaLoadListener = null;
    // The runnable carries this listener, so playback uses the comment and emotion captured when
    // the load began, even if the row has been rebound during the 100 ms delay.
    MyTaskExecutor.INSTANCE.postToMainDelayed(new PlaySvgaRunnable(this, videoItem), 100L);
    MethodTracer.o(17882);
  }
}
