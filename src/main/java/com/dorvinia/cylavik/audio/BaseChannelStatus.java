/*
 * Holds a mutable snapshot of one channel connection: connected flag, role, channel and session
 * ids, a state string and the engine type. copy and clone give an independent instance, and reset
 * puts every field back to the value it starts with.
 */
package com.dorvinia.cylavik.audio;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class BaseChannelStatus   {
    public boolean   connected = false;
    public BaseRoleType role = BaseRoleType.broadcaster;
    public String  channelId = "";
    public String  sessionId = "";
    public String state = "unknow";
    /** RTC engine the dispatcher chose ("dore" or "zego"); empty until then. */
    public String engineType = "";


    /**
     * Copying field by field is enough for independence, because every field is a primitive, an
     * enum constant or an immutable String.
     */
    public BaseChannelStatus copy() {
        MethodTracer.i(70260);
        BaseChannelStatus baseChannelStatus = new BaseChannelStatus();
        baseChannelStatus.connected = this.connected;
        baseChannelStatus.role = this.role;
        baseChannelStatus.channelId = this.channelId;
        baseChannelStatus.sessionId = this.sessionId;
        baseChannelStatus.state = this.state;
        baseChannelStatus.engineType = this.engineType;
        MethodTracer.o(70260);
        return baseChannelStatus;
    }

    /**
     * Must keep the same values as the field initializers, so a reset instance and a new instance
     * match; a new field needs an entry in both places and in copy.
     */
    public void reset() {
        connected = false;
        role = BaseRoleType.broadcaster;
        channelId = "";
        sessionId = "";
        state = "unknow";
        engineType = "";
    }

    @Override
    public Object clone() {
        MethodTracer.i(70261);
        BaseChannelStatus copy = copy();
        MethodTracer.o(70261);
        return copy;
    }
}
