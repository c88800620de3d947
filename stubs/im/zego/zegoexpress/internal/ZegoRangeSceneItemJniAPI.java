// Stand-in for the Zego Express SDK (not served): no native engine here: calls do nothing and answer 0, null or false
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.entity.ZegoItemParam;
import im.zego.zegoexpress.entity.ZegoPosition;
import im.zego.zegoexpress.entity.ZegoSeq;

public final class ZegoRangeSceneItemJniAPI {
    public static int createItem(int p0, ZegoSeq p1, ZegoItemParam p2) {
        return 0;
    }

    public static int destroyItem(int p0, ZegoSeq p1, long p2) {
        return 0;
    }

    public static int updateItemCommand(int p0, ZegoSeq p1, long p2, ZegoPosition p3, int p4, byte[] p5) {
        return 0;
    }

    public static int updateItemStatus(int p0, ZegoSeq p1, long p2, ZegoPosition p3, int p4, byte[] p5) {
        return 0;
    }

    public static int bindItem(int p0, ZegoSeq p1, long p2) {
        return 0;
    }

    public static int unbindItem(int p0, ZegoSeq p1, long p2) {
        return 0;
    }
}
