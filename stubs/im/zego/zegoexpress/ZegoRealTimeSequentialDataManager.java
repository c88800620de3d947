// Stand-in for the Zego Express SDK (not served): what the app calls; the internal implementation fills it in
package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoRealTimeSequentialDataEventHandler;
import im.zego.zegoexpress.callback.IZegoRealTimeSequentialDataSentCallback;

public abstract class ZegoRealTimeSequentialDataManager {
    public abstract void setEventHandler(IZegoRealTimeSequentialDataEventHandler eventHandler);

    public abstract void startBroadcasting(String streamID);

    public abstract void stopBroadcasting(String streamID);

    public abstract void startSubscribing(String streamID);

    public abstract void stopSubscribing(String streamID);

    public abstract int getIndex();

    public abstract void sendRealTimeSequentialData(byte[] data, String streamID, IZegoRealTimeSequentialDataSentCallback callback);
}
