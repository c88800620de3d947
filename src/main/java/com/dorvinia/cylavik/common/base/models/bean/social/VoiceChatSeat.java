/*
 * Holds one voice-chat seat built from the game protocol message. The status field carries bit
 * flags, read by the two disable checks. compareTo orders entries by seat number, so a list of
 * seats can be sorted.
 */
package com.dorvinia.cylavik.common.base.models.bean.social;

import androidx.annotation.NonNull;

import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.games.protocol.LZGamePtlbuf;

import me.drakeet.multitype.Item;

/**
 * 语音连麦Seat -- 标记连麦成员
 */
public class VoiceChatSeat implements Comparable, Item {
    /**
     * These are the values used in the type field. A message without a type leaves the field at 0,
     * which matches TYPE_ONLOOKER.
     */
    public static final int TYPE_ONLOOKER = 0; //围观群众
    public static final int TYPE_PRESIDE = 1; //主持人
    public static final int TYPE_BOSS = 2; //老板
    public static final int TYPE_SEAT = 3; //连麦人
    public static final int TYPE_MIC_QUEUE = 4; //排麦人
    public static final int TYPE_All = 5; //群成员

    /**
     * These flags are separate bits that can be combined in status. For example, status 3 has both
     * flags set, while status 2 has only the mic flag set.
     */
    public static final int FLAG_SEAT_DISABLE = 1;  //Seat位禁用
    public static final int FLAG_MIC_DISABLE = 1 << 1;  //Mic禁用

    public int seat;
    public int agoraUid;
    public SimpleUser user;
    public int status;  //Seat位状态
    public int type;    //成员类型

    /**
     * Only fields the message marks as present are copied. Any missing field keeps its Java
     * default of 0 or null.
     */
    public static VoiceChatSeat copyFrom(LZGamePtlbuf.voiceChatSeat voiceChatSeat) {
        VoiceChatSeat seat = new VoiceChatSeat();
        if (voiceChatSeat.hasSeat()) {
            seat.seat = voiceChatSeat.getSeat();
        }
        if (voiceChatSeat.hasUser()) {
            seat.user = new SimpleUser(voiceChatSeat.getUser());
        }
        if (voiceChatSeat.hasStatus()) {
            seat.status = voiceChatSeat.getStatus();
        }
        if (voiceChatSeat.hasAgoraUid()) {
            seat.agoraUid = voiceChatSeat.getAgoraUid();
        }
        if (voiceChatSeat.hasType()) {
            seat.type = voiceChatSeat.getType();
        }
        return seat;
    }

    /**
     * Each check masks status with one bit, so the two flags are read independently of each other.
     */
    public boolean isSeatDisable() {
        return (status & FLAG_SEAT_DISABLE) == FLAG_SEAT_DISABLE;
    }

    public boolean isMicDisable() {
        return (status & FLAG_MIC_DISABLE) == FLAG_MIC_DISABLE;
    }

    /**
     * Seats sort in ascending order of seat: seat 2 against seat 5 gives -1, and equal seats give
     * 0. The argument must be a VoiceChatSeat or the cast throws ClassCastException; a null
     * argument yields 0.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        if (o != null) {
            VoiceChatSeat voiceChatSeat = (VoiceChatSeat) o;
            return this.seat < voiceChatSeat.seat ? -1 : this.seat > voiceChatSeat.seat ? 1 : 0;
        }
        return 0;
    }
}
