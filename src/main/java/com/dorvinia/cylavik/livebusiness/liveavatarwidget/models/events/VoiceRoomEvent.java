/*
 * Carries a command code plus either a sub-command with user ids or a list of live comments. Which
 * fields are set depends on the constructor used, and the rest stay 0 or null.
 */
package com.dorvinia.cylavik.livebusiness.liveavatarwidget.models.events;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;

import java.util.List;

public class VoiceRoomEvent {

    /**
     * cmd is fixed at construction and read through getCmd, while subCmd, userIds and comments are
     * public and can be reassigned later.
     */
    private int cmd;
    public int subCmd;
    public List<Long> userIds;
    public List<LiveComment> comments;

    public VoiceRoomEvent(int cmd) {
        this.cmd = cmd;
    }

    public static VoiceRoomEvent create(int cmd, int subCmd, List<Long> userIds) {
        MethodTracer.i(114687);
        VoiceRoomEvent event = new VoiceRoomEvent(cmd, subCmd, userIds);
        MethodTracer.o(114687);
        return event;
    }

    public VoiceRoomEvent(int cmd, int subCmd, List<Long> userIds) {
        this.cmd = cmd;
        this.subCmd = subCmd;
        this.userIds = userIds;
    }

    public VoiceRoomEvent(int cmd, List<LiveComment> comments) {
        this.cmd = cmd;
        this.comments = comments;
    }

    public int getCmd() {
        return cmd;
    }

    @Override
    public String toString() {
        MethodTracer.i(114688);
        // Only cmd is printed; subCmd, userIds and comments are left out.
        String string = "VoiceRoomEvent{" +
                "cmd=" + cmd +
                '}';
        MethodTracer.o(114688);
        return string;
    }
}
