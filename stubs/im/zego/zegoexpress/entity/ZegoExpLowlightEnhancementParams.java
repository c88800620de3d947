// Stand-in for the Zego Express SDK (not served): plain values the caller fills
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoExpLowlightEnhancementType;
import im.zego.zegoexpress.constants.ZegoLowlightEnhancementMode;

public class ZegoExpLowlightEnhancementParams {
    public ZegoLowlightEnhancementMode mode;
    public ZegoExpLowlightEnhancementType type;
}
