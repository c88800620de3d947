/*
 * Receives the SVGA parse result for one emotion comment. On success it posts an SvgaPlayTask on
 * the row 100 ms later, so playback runs on the row's UI thread with the comment and emotion
 * captured at parse time; a parse error does nothing.
 */
package com.dorvinia.cylavik.livebusiness.gameroom.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class SvgaParseCallback implements SVGAParser.ParseCompletion {
  final GameRoomChatListItem item;
  final LiveComment comment;
  final LiveEmotion emotion;

  SvgaParseCallback(GameRoomChatListItem item, LiveComment comment, LiveEmotion emotion) {
    this.item = item;
    this.comment = comment;
    this.emotion = emotion;
  }

  @Override
  public void onComplete(SVGAVideoEntity videoItem) {
    MethodTracer.i(106187);
    item.postDelayed(new SvgaPlayTask(this, videoItem), 100L);
    MethodTracer.o(106187);
  }

  @Override
  public void onError() {
  }
}
