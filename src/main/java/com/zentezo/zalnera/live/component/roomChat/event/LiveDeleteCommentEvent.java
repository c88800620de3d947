package com.zentezo.zalnera.live.component.roomChat.event;

import com.dorvinia.cylavik.common.base.events.BaseEvent;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

/**
 * Event carrying the live comment to delete as its payload.
 */
public class LiveDeleteCommentEvent extends BaseEvent<LZModelsPtlbuf.liveComment> {
}
