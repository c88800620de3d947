// Stand-in for the Zego Express SDK (not served): the engine calls no handler here
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoDataRecordState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordProgress;

public interface IZegoDataRecordEventHandler {
    void onCapturedDataRecordProgressUpdate(ZegoDataRecordProgress p0, ZegoDataRecordConfig p1, ZegoPublishChannel p2);

    void onCapturedDataRecordStateUpdate(ZegoDataRecordState p0, int p1, ZegoDataRecordConfig p2, ZegoPublishChannel p3);
}
