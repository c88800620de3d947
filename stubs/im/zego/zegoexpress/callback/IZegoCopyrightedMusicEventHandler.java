// Stand-in for the Zego Express SDK (not served): the engine calls no handler here
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoCopyrightedMusic;

public abstract class IZegoCopyrightedMusicEventHandler {
    public void onCurrentPitchValueUpdate(ZegoCopyrightedMusic copyrightedMusic, String resourceID, int pitchValue, int relativeStartMillisecond) {}

    public void onDownloadProgressUpdate(ZegoCopyrightedMusic p0, String p1, float p2) {}
}
