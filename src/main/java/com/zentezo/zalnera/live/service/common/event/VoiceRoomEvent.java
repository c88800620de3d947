/*
 * Event keyed by a private command code, with optional audience or comment data. Each constructor
 * fills only its own fields, so the others stay 0 or null. The create factory builds the audience
 * form.
 */
package com.zentezo.zalnera.live.service.common.event;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;

import java.util.List;

public class VoiceRoomEvent {
    private int cmd;
    //观众人数
    public int userCount;
    //观众user id集合
    public List userIds;
    /**
     * Filled only by the constructor that takes a LiveComment list; null otherwise.
     */
    public List comments;

    public VoiceRoomEvent(int cmd) {
        this.cmd = cmd;
    }

    /**
     * Same as calling the three-argument constructor.
     */
    public static VoiceRoomEvent create(int cmd, int userCount, List userIds) {
        MethodTracer.i(19738);
        VoiceRoomEvent voiceRoomEvent = new VoiceRoomEvent(cmd, userCount, userIds);
        MethodTracer.o(19738);
        return voiceRoomEvent;
    }

    public int getCmd() {
        return cmd;
    }

    /**
     * Shows only cmd, not counts, ids or comments.
     */
    @Override
    public String toString() {
        MethodTracer.i(19739);
        String str = "VoiceRoomEvent{" +
                "cmd=" + cmd +
                '}';
        MethodTracer.o(19739);
        return str;
    }


    /**
     * Leaves comments null.
     */
    public VoiceRoomEvent(int cmd, int userCount, List<Long> userIds) {
        this.cmd = cmd;
        this.userCount = userCount;
        this.userIds = userIds;
    }

    /**
     * Leaves userCount at 0 and userIds null.
     */
    public VoiceRoomEvent(int cmd, List<LiveComment> comments) {
        this.cmd = cmd;
        this.comments = comments;
    }
}
