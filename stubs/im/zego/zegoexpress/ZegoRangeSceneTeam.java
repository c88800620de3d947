// Stand-in for the Zego Express SDK (not served): what the app calls; the internal implementation fills it in
package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoRangeSceneJoinTeamCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneLeaveTeamCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneTeamEventHandler;
import im.zego.zegoexpress.entity.ZegoTeamParam;

public abstract class ZegoRangeSceneTeam {
    public abstract boolean setEventHandler(IZegoRangeSceneTeamEventHandler rangeSceneTeamEventHandler);

    public abstract void joinTeam(ZegoTeamParam param, IZegoRangeSceneJoinTeamCallback callback);

    public abstract void leaveTeam(int teamID, IZegoRangeSceneLeaveTeamCallback callback);
}
