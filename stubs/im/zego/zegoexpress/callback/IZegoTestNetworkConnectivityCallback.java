// Stand-in for the Zego Express SDK (not served): the engine calls no handler here
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.entity.ZegoTestNetworkConnectivityResult;

public interface IZegoTestNetworkConnectivityCallback {
    void onTestNetworkConnectivityCallback(int p0, ZegoTestNetworkConnectivityResult p1);
}
