/*
 * Converts the protobuf waiting-users message into a bean with the room id, a timestamp and the
 * waiting user ids.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;

public class LiveFunWaitingUsersBean {

    public long liveId;
    public long timestamp;
    public List<Long> userIds;

    public @Nullable
    static LiveFunWaitingUsersBean from(LZModelsPtlbuf.liveFunWaitingUsers src) {
        MethodTracer.i(20814);
        if (src == null) {
            MethodTracer.o(20814);
            return null;
        }
        LiveFunWaitingUsersBean item = new LiveFunWaitingUsersBean();
        if (src.hasLiveId()) {
            item.liveId = src.getLiveId();
        }

        if (src.hasTimestamp()) {
            item.timestamp = src.getTimestamp();
        }
        // userIds stays null when the message lists none. Zero ids are dropped while order and
        // duplicates are kept, so [5, 0, 7, 5] becomes [5, 7, 5] and [0] becomes an empty list
        // rather than null.
        if (src.getUserIdsCount() > 0) {
            item.userIds = new ArrayList<>();
            for (Long temp : src.getUserIdsList()) {
                if (temp != 0) {
                    item.userIds.add(temp);
                }
            }

        }
        MethodTracer.o(20814);
        return item;
    }
}
