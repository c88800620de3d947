// Stand-in for the Zego Express SDK (not served): the engine calls no handler here
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoMediaPlayer;
import java.nio.ByteBuffer;

public interface IZegoMediaPlayerBlockDataHandler {
    void onBlockBegin(ZegoMediaPlayer p0, String p1);

    int onBlockData(ZegoMediaPlayer p0, ByteBuffer p1);
}
