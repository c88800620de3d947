package com.zentezo.zalnera.live.service.common.bean;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

/**
 * An emotion sent in a comment or shown on a seat: the emotion's id and the frame that a repeating
 * emotion (dice, rock-paper-scissors) stops on, -1 while no frame is chosen.
 */
public class LiveEmotionMsg {

    public long emotionId;

    public int repeatStopImageIndex = -1;

    /** The emotion of a comment as the protocol carries it; an absent frame stays -1. */
    public static LiveEmotionMsg from(LZModelsPtlbuf.liveEmotionMsg msg) {
        LiveEmotionMsg emotionMsg = new LiveEmotionMsg();
        emotionMsg.emotionId = msg.getEmotionId();
        if (msg.hasRepeatStopImageIndex()) {
            emotionMsg.repeatStopImageIndex = msg.getRepeatStopImageIndex();
        }
        return emotionMsg;
    }
}
