/*
 * Snapshot of a live room's fun-mode switch: from converts the protobuf message into this mutable
 * bean field by field, copy duplicates it, and the is...Mode helpers classify funModeType by fixed
 * numbers. Equality and hashing look only at liveId, isFunMode and funModeType. Two switches that
 * differ just in call channel, voice modes or uniqueId therefore count as equal when compared or
 * used as map keys. from never sets liveId, so a freshly converted switch holds 0 there until a
 * caller assigns it.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.bean.CallChannel;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.Serializable;
import java.util.Objects;

public class LiveFunSwitch implements Serializable {
    public long liveId;
    public boolean isFunMode;
    public int funModeType;

    public boolean isFirstAssistRequest = false;
    public boolean isSlideRoomHandleClose;

    public int joinVoiceMode;
    public int pushVoiceMode;

    public int uniqueId;
    public @Nullable CallChannel callChannel;

    public @Nullable static LiveFunSwitch from(LZModelsPtlbuf.liveFunSwitch src) {
        MethodTracer.i(20808);
        if (src == null) {
            MethodTracer.o(20808);
            return null;
        }
        LiveFunSwitch liveFunSwitch = new LiveFunSwitch();
        // A missing field reads as false, because both the presence check and the value must be
        // true.
        liveFunSwitch.isFunMode = src.hasIsFunMode() && src.getIsFunMode();

        // callChannel stays null unless the message carries one.
        if (src.hasCallChannel() && src.getCallChannel() != null) {
            // The protocol's call channel holds the channel id as a number and the uid as text.
            liveFunSwitch.callChannel = new CallChannel(src.getCallChannel());
        }

        // Each optional field below is copied only when present; otherwise the Java default 0
        // remains.
        if (src.hasUniqueId()) {
            liveFunSwitch.uniqueId = src.getUniqueId();
        }

        if (src.hasFunModeType()) {
            liveFunSwitch.funModeType = src.getFunModeType();
        }

        if (src.hasJoinVoiceMode()) {
            liveFunSwitch.joinVoiceMode = src.getJoinVoiceMode();
        }
        if (src.hasPushVoiceMode()) {
            liveFunSwitch.pushVoiceMode = src.getPushVoiceMode();
        }
        MethodTracer.o(20808);
        return liveFunSwitch;
    }

    @Override
    public boolean equals(Object o) {
        MethodTracer.i(20809);
        if (this == o) {
            MethodTracer.o(20809);
            return true;
        }

        if ((o == null) || (getClass() != o.getClass())) {
            MethodTracer.o(20809);
            return false;
        }
        LiveFunSwitch that = (LiveFunSwitch) o;
        // Must stay in step with hashCode, which hashes the same three fields.
        boolean result = (liveId == that.liveId)
                && (isFunMode == that.isFunMode)
                && (funModeType == that.funModeType);

        MethodTracer.o(20809);
        return result;
    }

    @Override
    public int hashCode() {
        MethodTracer.i(20810);
        int result = Objects.hash(liveId, isFunMode, funModeType);
        MethodTracer.o(20810);
        return result;
    }


    public boolean isRoundPKMode() {
        return funModeType == 11;
    }

    public boolean isMiniGameMode() {
        return funModeType == 8;
    }

    public boolean isCrossRoomPkMode() {
        return funModeType == 2;
    }
    public boolean isSingFunModeTypeMode() {
        // Type 11 also makes isRoundPKMode true, so both checks can hold for one switch.
        return funModeType == 10 || funModeType == 9|| funModeType == 0 || funModeType == 11;
    }

    public LiveFunSwitch copy() {
        MethodTracer.i(20811);
        LiveFunSwitch liveFunSwitch = new LiveFunSwitch();
        liveFunSwitch.isFunMode = this.isFunMode;
        liveFunSwitch.liveId = this.liveId;
        liveFunSwitch.funModeType = this.funModeType;
        // The CallChannel reference is shared, not cloned, so both switches see later changes to
        // that object.
        liveFunSwitch.callChannel = this.callChannel;
        liveFunSwitch.isFirstAssistRequest = this.isFirstAssistRequest;
        liveFunSwitch.isSlideRoomHandleClose = this.isSlideRoomHandleClose;
        liveFunSwitch.joinVoiceMode = this.joinVoiceMode;
        liveFunSwitch.pushVoiceMode = this.pushVoiceMode;
        liveFunSwitch.uniqueId = this.uniqueId;
        MethodTracer.o(20811);
        return liveFunSwitch;
    }

    @Override
    public String toString() {
        MethodTracer.i(20807);
        // joinVoiceMode, pushVoiceMode and isSlideRoomHandleClose are not printed.
        String str = "LiveFunSwitch{" +
                "liveId=" + liveId +
                ", isFunMode=" + isFunMode +
                ", funModeType=" + funModeType +
                ", uniqueId=" + uniqueId +
                ", callChannel=" + callChannel +
                ", isFirstAssistRequest=" + isFirstAssistRequest +
                '}';
        MethodTracer.o(20807);
        return str;
    }
}
