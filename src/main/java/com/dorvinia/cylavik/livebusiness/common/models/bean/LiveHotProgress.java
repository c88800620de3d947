/*
 * Holds the heat progress of a live room after a reward: the room id, the reward timestamp, the
 * progress value and two durations. from() copies a protobuf liveHotProgress field by field, and
 * leaves absent fields at 0. Getters and setters cover every field except liveId, which is reached
 * only through the public field.
 */
package com.dorvinia.cylavik.livebusiness.common.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class LiveHotProgress {
    /**
     * 直播id
     */
    public long liveId;

    /**
     * 衰减完的时间
     */
    public int decayDuration;

    /**
     * 本次打赏的时间戳
     */
    public long timestamp;

    /**
     * 打赏后热度值的进度
     */
    public int progress;

    /**
     * 持续时间
     */
    public int stayDuration;

    public int getDecayDuration() {
        return this.decayDuration;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getProgress() {
        return this.progress;
    }

    public int getStayDuration() {
        return this.stayDuration;
    }

    /**
     * All fields are also public, so writing through a setter and writing the field directly have
     * the same effect.
     */
    public void setDecayDuration(int decayDuration) {
        this.decayDuration = decayDuration;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStayDuration(int stayDuration) {
        this.stayDuration = stayDuration;
    }


    /**
     * Unlike FansMedal.from, this method has no null check, so the message must not be null. An
     * empty message gives an object with every field at 0, for example progress 0 and timestamp 0.
     */
    public static LiveHotProgress from(LZModelsPtlbuf.liveHotProgress liveHotProgress) {
        MethodTracer.i(91822);
        LiveHotProgress progress = new LiveHotProgress();
        if (liveHotProgress.hasLiveId()) {
            progress.liveId = liveHotProgress.getLiveId();
        }
        if (liveHotProgress.hasDecayDuration()) {
            progress.decayDuration = liveHotProgress.getDecayDuration();
        }
        if (liveHotProgress.hasTimestamp()) {
            progress.timestamp = liveHotProgress.getTimestamp();
        }
        if (liveHotProgress.hasProgress()) {
            progress.progress = liveHotProgress.getProgress();
        }
        if (liveHotProgress.hasStayDuration()) {
            progress.stayDuration = liveHotProgress.getStayDuration();
        }
        MethodTracer.o(91822);
        return progress;
    }
}
