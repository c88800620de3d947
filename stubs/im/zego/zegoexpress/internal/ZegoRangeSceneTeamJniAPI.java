// Stand-in for the Zego Express SDK (not served): no native engine here: calls do nothing and answer 0, null or false
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.entity.ZegoSeq;
import im.zego.zegoexpress.entity.ZegoTeamParam;

public final class ZegoRangeSceneTeamJniAPI {
    public static int joinTeamJni(int p0, ZegoSeq p1, ZegoTeamParam p2) {
        return 0;
    }

    public static int leaveTeamJni(int p0, ZegoSeq p1, int p2) {
        return 0;
    }
}
