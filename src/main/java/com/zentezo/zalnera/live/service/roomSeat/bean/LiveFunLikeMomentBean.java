/*
 * Like-moment state of a room: a mode state code, a start time and one result per guest, parsed
 * from the protobuf liveFunLikeMoment message by from.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveFunLikeMomentBean implements Serializable  {

    /**
     *点赞心动模式状态
     */
    public int likeMomentState;
    /**
     * 点赞心动时间
     */
    public long likeMomentStartTime;
    /**
     * 各用户的点赞心动结果
     */
    public List<LiveFunGuestLikeMoment> likeMomentResults;

    @Nullable
    public static LiveFunLikeMomentBean from(LZModelsPtlbuf.liveFunLikeMoment proto){
        MethodTracer.i(20797);
        // A null message gives null, and the state and start time keep 0 when the message lacks
        // them.
        if (proto == null) {
            MethodTracer.o(20797);
            return null;
        }
        LiveFunLikeMomentBean bean = new LiveFunLikeMomentBean();
        if (proto.hasLikeMomentState()) {
            bean.likeMomentState = proto.getLikeMomentState();
        }
        if (proto.hasLikeMomentStartTime()) {
            bean.likeMomentStartTime = proto.getLikeMomentStartTime();
        }

        // The result list is created only when results exist, so it is null, not empty, for zero
        // results; each element is converted by LiveFunGuestLikeMoment.from in message order.
        if(proto.getLikeMomentResultCount()>0){
            bean.likeMomentResults = new ArrayList<>();
            for (LZModelsPtlbuf.liveFunGuestLikeMoment result : proto.getLikeMomentResultList()) {
                LiveFunGuestLikeMoment liveFunLikeMoment = LiveFunGuestLikeMoment.from(result);
                bean.likeMomentResults.add(liveFunLikeMoment);
            }
        }
        MethodTracer.o(20797);
        return bean;
    }

}
