/*
 * Holds a comment's text color and its bubble and taillight effect ids, copied from a protobuf
 * liveCommentEffect message.
 */
package com.zentezo.zalnera.live.service.roomChat.bean;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class LiveCommentEffect {
    public long textColor  ;
    public long bubbleEffectId  ;
    public long taillightId;



    public LiveCommentEffect(){

    }
    public LiveCommentEffect(LZModelsPtlbuf.liveCommentEffect commentEffect) {

        // All three fields are copied only when the message has a text color; otherwise the ids
        // stay 0 even if the message carries them.
        if (commentEffect.hasTextColor()) {
            this.textColor = commentEffect.getTextColor();
            this.bubbleEffectId = commentEffect.getBubbleEffectId();
            this.taillightId = commentEffect.getTaillightId();
        }
    }
}
