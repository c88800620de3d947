/*
 * Posted to the main thread by EmotionSvgaLoadListener after an emotion SVGA loads. It hands the
 * loaded video to LiveChatListItem.playSvgaVideo, together with the comment and emotion that
 * listener captured.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.opensource.svgaplayer.SVGAVideoEntity;

class PlaySvgaRunnable implements Runnable {
  final EmotionSvgaLoadListener parent;
  final SVGAVideoEntity entity;

  PlaySvgaRunnable(EmotionSvgaLoadListener parent, SVGAVideoEntity entity) {
    this.parent = parent;
    this.entity = entity;
  }

  @Override
  public void run() {
    MethodTracer.i(17881);
    EmotionSvgaLoadListener listener = parent;
    listener.owner.playSvgaVideo(listener.comment, entity, listener.emotion);
    MethodTracer.o(17881);
  }
}
