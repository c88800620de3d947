// Stand-in for the Zego Express SDK (not served): what the app calls; the internal implementation fills it in
package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoRangeSceneStreamEventHandler;
import im.zego.zegoexpress.entity.ZegoReceiveRangeParam;

public abstract class ZegoRangeSceneStream {
    public abstract boolean setEventHandler(IZegoRangeSceneStreamEventHandler rangeSceneStreamEventHandler);

    public abstract int setReceiveRange(float range);

    public abstract int setReceiveRange(ZegoReceiveRangeParam param);

    public abstract int enableRangeSpatializer(boolean enable);

    public abstract int mutePlayAudio(String streamID, boolean mute);

    public abstract int mutePlayVideo(String streamID, boolean mute);
}
