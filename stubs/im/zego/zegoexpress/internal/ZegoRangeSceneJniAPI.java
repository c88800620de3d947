// Stand-in for the Zego Express SDK (not served): no native engine here: calls do nothing and answer 0, null or false
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.entity.ZegoPosition;
import im.zego.zegoexpress.entity.ZegoSceneParam;
import im.zego.zegoexpress.entity.ZegoSceneStreamConfig;
import im.zego.zegoexpress.entity.ZegoSeq;

public final class ZegoRangeSceneJniAPI {
    public static int createRangeSceneJni() {
        return 0;
    }

    public static void destroyRangeSceneJni(int p0) {}

    /**
     * No scene is logged into here, while the SDK's native call starts the login in its engine.
     */
    public static int loginScene(int p0, ZegoSeq p1, ZegoSceneParam p2) {
        return 0;
    }

    public static int logoutScene(int p0, ZegoSeq p1) {
        return 0;
    }

    public static int updateUserStatus(int p0, ZegoPosition p1, int p2, byte[] p3) {
        return 0;
    }

    public static int updateUserCommand(int p0, ZegoPosition p1, int p2, byte[] p3) {
        return 0;
    }

    public static int updateUserPosition(int p0, ZegoPosition p1) {
        return 0;
    }

    public static int getUserCount(int p0, ZegoSeq p1) {
        return 0;
    }

    public static int getUserListInView(int p0, ZegoSeq p1) {
        return 0;
    }

    public static int sendCustomCommand(int p0, ZegoSeq p1, byte[] p2) {
        return 0;
    }

    public static int RenewToken(int p0, String p1) {
        return 0;
    }

    public static int SetStreamConfig(int p0, ZegoSceneStreamConfig p1) {
        return 0;
    }
}
