// Stand-in for the Zego Express SDK (not served): plain values the caller fills
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoAlphaLayoutType;
import im.zego.zegoexpress.constants.ZegoMultimediaLoadType;
import java.nio.ByteBuffer;

public class ZegoMediaPlayerResource {
    public long startPosition;
    public ZegoMultimediaLoadType loadType;
    public String resourceID;
    public String filePath;
    public ByteBuffer memory;
    public int memoryLength;
    public String onlineResourceCachePath;
    public int maxCachePendingLength;
    public ZegoAlphaLayoutType alphaLayout;
}
