/*
 * Records how a user relates to a voice, as bit flags in two longs. The is-methods test a bit in
 * flag, and the has-methods test the same bit in checkFlag. Bit 0 is owner, bit 1 liked, bit 2
 * allowed to play.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.Serializable;

/**
 * 用户与声音的关系
 */


public class UserVoiceRelation implements Serializable {
    public long userId;
    public long voiceId;
    /**
     * Bit values read by isOwner, isHasLiked and isAllowPlay.
     */
    public long flag;
    /**
     * 第0位：是否主播
     * 第1位：是否喜欢
     * 第2位：是否允许播放
     */
    public long checkFlag;
    private final static long FLAG_OWNER = 0x01;//是否主播
    private final static long FLAG_LIKED = 0x02;//是否喜欢
    private final static long FLAG_IS_ALLOW_PLAY = 0x04;//是否允许播放

    /**
     * A bit is set when masking leaves the mask itself. For example, flag 3 gives owner and liked,
     * but not allow-play.
     */
    public boolean isOwner() {
        return ((flag & FLAG_OWNER) == FLAG_OWNER);
    }

    public boolean isHasLiked() {
        return ((flag & FLAG_LIKED) == FLAG_LIKED);
    }

    public boolean isAllowPlay() {
        return ((flag & FLAG_IS_ALLOW_PLAY) == FLAG_IS_ALLOW_PLAY);
    }

    /**
     * Reads checkFlag rather than flag. With flag 3 and checkFlag 1, isHasLiked is true while
     * hasLiked is false.
     */
    public boolean hasIsOwner() {
        return ((checkFlag & FLAG_OWNER) == FLAG_OWNER);
    }

    public boolean hasLiked() {
        return ((checkFlag & FLAG_LIKED) == FLAG_LIKED);
    }

    public boolean hasAllowPlay() {
        return ((checkFlag & FLAG_IS_ALLOW_PLAY) == FLAG_IS_ALLOW_PLAY);
    }

    public UserVoiceRelation(long userId, long voiceId, long flag, long checkFlag) {
        this.userId = userId;
        this.voiceId = voiceId;
        this.flag = flag;
        this.checkFlag = checkFlag;
    }

    /**
     * Fields absent from the message stay 0, so every flag test returns false.
     */
    public UserVoiceRelation(LZModelsPtlbuf.userVoiceRelation pb) {
        if (pb.hasUserId()) {
            userId = pb.getUserId();
        }
        if (pb.hasVoiceId()) {
            voiceId = pb.getVoiceId();
        }
        if (pb.hasFlag()) {
            flag = pb.getFlag();
        }
        if (pb.hasCheckFlag()) {
            checkFlag = pb.getCheckFlag();
        }
    }

    public UserVoiceRelation() {
    }
}
