/*
 * Builds a plain secret room record from a ZalneRaBusiness.structLZPPLiveSecretRoom message
 * through the static from method. Each field is copied only when the message reports it present. A
 * missing field keeps its Java default: null for the appointment user and the channel, and zero
 * for the id and both times.
 */
package com.zentezo.zalnera.livebusiness.kotlin.voiceroom.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.common.bean.CallChannel;
import com.dorvinia.cylavik.common.base.models.bean.PPUserPlus;

/**
 * 密聊房信息
 */
public class LiveSecretRoom{

    // 预约人
    public AppointmentUser appointmentUser;

    // 密聊房结束时间
    public long endedTime;

    // 密聊房创建时间
    public long createdTime;

    public CallChannel callChannel;

    public int uniqueId;

    public static LiveSecretRoom from(ZalneRaBusiness.structLZPPLiveSecretRoom structLZPPLiveSecretRoom) {
        MethodTracer.i(78198);
        LiveSecretRoom liveSecretRoom = new LiveSecretRoom();

        if (structLZPPLiveSecretRoom.hasAppointmentUser()) {
            // The profile is copied with PPUserPlus.copyFrom, and the uid is always set to 1 here
            // whatever the message holds.
            liveSecretRoom.appointmentUser = new AppointmentUser(PPUserPlus.copyFrom(structLZPPLiveSecretRoom.getAppointmentUser()), 1);
        }
        if (structLZPPLiveSecretRoom.hasCallChannel()) {
            liveSecretRoom.callChannel = new CallChannel(structLZPPLiveSecretRoom.getCallChannel());
        }
        if (structLZPPLiveSecretRoom.hasUniqueId()) {
            liveSecretRoom.uniqueId = structLZPPLiveSecretRoom.getUniqueId();
        }
        if (structLZPPLiveSecretRoom.hasEndedTime()) {
            liveSecretRoom.endedTime = structLZPPLiveSecretRoom.getEndedTime();
        }
        if (structLZPPLiveSecretRoom.hasCreatedTime()) {
            liveSecretRoom.createdTime = structLZPPLiveSecretRoom.getCreatedTime();
        }
        // The exit call uses the same tracer number as the entry call, so each traced call is
        // paired.
        MethodTracer.o(78198);
        return liveSecretRoom;
    }
}
