package com.zentezo.zalnera.live.service.common.bean;

/**
 * An emotion sent in a comment or shown on a seat: the emotion's id and the frame that a repeating
 * emotion (dice, rock-paper-scissors) stops on, -1 while no frame is chosen.
 */
public class LiveEmotionMsg {

    public long emotionId;

    public int repeatStopImageIndex = -1;
}
