// Stand-in for the Zego Express SDK (not served): the engine calls no handler here
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoRealTimeSequentialDataManager;

public interface IZegoRealTimeSequentialDataEventHandler {
    void onReceiveRealTimeSequentialData(ZegoRealTimeSequentialDataManager p0, byte[] p1, String p2);
}
