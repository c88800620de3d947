// Stand-in for the Zego Express SDK (not served): what the app calls; the internal implementation fills it in
package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoRangeSceneEventHandler;
import im.zego.zegoexpress.callback.IZegoRangeSceneGetUserCountCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneGetUserListInViewCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneLoginSceneCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneLogoutSceneCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneSendCustomCommandCallback;
import im.zego.zegoexpress.entity.ZegoPosition;
import im.zego.zegoexpress.entity.ZegoSceneParam;
import im.zego.zegoexpress.entity.ZegoSceneStreamConfig;

public abstract class ZegoRangeScene {
    public abstract int getRangeSceneHandle();

    public abstract ZegoRangeSceneStream getRangeSceneStream();

    public abstract ZegoRangeSceneTeam getRangeSceneTeam();

    public abstract ZegoRangeSceneItem getRangeSceneItem();

    public abstract boolean setEventHandler(IZegoRangeSceneEventHandler eventHandler);

    public abstract void loginScene(ZegoSceneParam param, IZegoRangeSceneLoginSceneCallback callback);

    public abstract void logoutScene(IZegoRangeSceneLogoutSceneCallback callback);

    public abstract int updateUserStatus(ZegoPosition pos, int type, byte[] content);

    public abstract int updateUserCommand(ZegoPosition pos, int subCommand, byte[] command);

    public abstract int updateUserPosition(ZegoPosition pos);

    public abstract void getUserCount(IZegoRangeSceneGetUserCountCallback callback);

    public abstract void getUserListInView(IZegoRangeSceneGetUserListInViewCallback callback);

    public abstract void sendCustomCommand(byte[] command, IZegoRangeSceneSendCustomCommandCallback callback);

    public abstract int renewToken(String token);

    public abstract int setStreamConfig(ZegoSceneStreamConfig config);
}
