/*
 * Serializes a batch request for user widgets into protobuf bytes from the roomId and userIds the
 * caller sets.
 */
package com.dorvinia.cylavik.livebusiness.liveavatarwidget.models.network.clientpackets;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.games.protocol.LZGamePtlbuf;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;

import java.util.List;

/**
 * 批量获取用户挂件。
 */
public class ITRequestGetUsersWidget extends ITClientPacket {

    public long roomId;
    /**
     * 批量获取用户 id
     */
    public List<Long> userIds;

    @Override
    public byte[] serialize() {
        MethodTracer.i(114689);
        LZGamePtlbuf.RequestGetUsersWidget.Builder builder = LZGamePtlbuf.RequestGetUsersWidget.newBuilder();
        // A roomId of 0 or below is left unset in the message.
        if (0 < roomId) {
            builder.setRoomId(roomId);
        }
        // A null or empty list adds no ids instead of failing.
        if (userIds != null && !userIds.isEmpty()) {
            builder.addAllUserIds(userIds);
        }
        // The head from the base packet is set whatever the other fields hold.
        builder.setHead(getHead());
        byte[] bytes = builder.build().toByteArray();
        MethodTracer.o(114689);
        return bytes;
    }
}
