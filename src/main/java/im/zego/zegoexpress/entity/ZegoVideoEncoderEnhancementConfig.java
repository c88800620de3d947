package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoEncodeEnhanceLevelMode;

/**
 * Plain settings holder; both fields are public and start at their documented defaults.
 */
public class ZegoVideoEncoderEnhancementConfig {
    /**
     *  Video encoder enhancement mode setting.
     *
     *  Default value is {@link ZegoVideoEncodeEnhanceLevelMode#AUTO}.
     *
     */
    public ZegoVideoEncodeEnhanceLevelMode enhanceLevelMode = ZegoVideoEncodeEnhanceLevelMode.AUTO;

    /**
     *  The level of enhancement effect of video encoder enhancement.
     *
     *  Default value is 0.9.
     *
     */
    public float enhanceLevel = 0.9f;
}
