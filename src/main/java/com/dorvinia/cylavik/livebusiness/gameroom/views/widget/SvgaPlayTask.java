/*
 * Delayed step that passes the parsed SVGA entity, together with the comment and emotion held by
 * its SvgaParseCallback, to the row's playSvgaEmotion when the posted message runs.
 */
package com.dorvinia.cylavik.livebusiness.gameroom.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.opensource.svgaplayer.SVGAVideoEntity;

class SvgaPlayTask implements Runnable {
  final SvgaParseCallback parent;
  final SVGAVideoEntity entity;

  SvgaPlayTask(SvgaParseCallback parent, SVGAVideoEntity entity) {
    this.parent = parent;
    this.entity = entity;
  }

  @Override
  public void run() {
    MethodTracer.i(108332);
    parent.item.playSvgaEmotion(parent.comment, entity, parent.emotion);
    MethodTracer.o(108332);
  }
}
