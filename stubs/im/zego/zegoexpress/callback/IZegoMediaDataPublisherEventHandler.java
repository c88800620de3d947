// Stand-in for the Zego Express SDK (not served): the engine calls no handler here
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoMediaDataPublisher;

public interface IZegoMediaDataPublisherEventHandler {
    void onMediaDataPublisherFileOpen(ZegoMediaDataPublisher p0, String p1);

    void onMediaDataPublisherFileClose(ZegoMediaDataPublisher p0, int p1, String p2);

    void onMediaDataPublisherFileDataBegin(ZegoMediaDataPublisher p0, String p1);

    void onMediaDataPublisherFileDataEnd(ZegoMediaDataPublisher p0, String p1);
}
