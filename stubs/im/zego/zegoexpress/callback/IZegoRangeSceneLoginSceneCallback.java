// Stand-in for the Zego Express SDK (not served): the engine calls no handler here
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.entity.ZegoSceneConfig;

public interface IZegoRangeSceneLoginSceneCallback {
    void onLoginSceneCallback(int p0, ZegoSceneConfig p1);
}
