/*
 * Serializes the users-widget request into protobuf bytes. The room id and user ids are set only
 * when present, and the header from getHead is always set.
 */
package com.zentezo.zalnera.live.service.common.network;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.games.protocol.LZGamePtlbuf;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;

import java.util.List;

public class ITRequestGetUsersWidget extends ITClientPacket {

    public long liveId = 0;
    public List userIds = null;
    @Override
    public byte[] serialize() {
        MethodTracer.i(19983);
        LZGamePtlbuf.RequestGetUsersWidget.Builder builder = LZGamePtlbuf.RequestGetUsersWidget.newBuilder();

        // A zero or negative id leaves the room id unset. For example, liveId 0 from a push-built
        // scene sends no room id at all.
        if (liveId > 0) {
            builder.setRoomId(liveId);
        }

        // A null or empty list adds nothing; any other raw List is passed as it is to
        // addAllUserIds.
        if (userIds != null && !userIds.isEmpty()) {
            builder.addAllUserIds(userIds);
        }

        builder.setHead(getHead());
        byte[] serializeData = builder.build().toByteArray();
        MethodTracer.o(19983);
        return serializeData;
    }
}
