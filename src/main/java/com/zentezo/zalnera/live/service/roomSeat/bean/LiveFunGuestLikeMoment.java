/*
 * Per-user like-moment record holding the user, their seat, whom they picked and the state of
 * their pick. The STATE constants name the four state codes, each isX helper tests one of them,
 * and from builds an instance from the protobuf message.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.Serializable;

import me.drakeet.multitype.Item;

public class LiveFunGuestLikeMoment implements Item, Serializable {

    public static final int STATE_NONE = 0;
    public static final int STATE_SELECTING = 1;
    public static final int STATE_SELECTED = 2;
    public static final int STATE_GIVE_UP = 3;

    //用户id
    public long userId;
    //"用户的点赞心跳状态 0 默认没有 1选择中 2已选择 3已放弃心动"
    public int userLikeMomentState;

    //座位号
    public int seat;
    //选择的用户的id
    public long selectedUserId;

    public int selectedSeat;
    /**
     * 互相选中状态:
     * 0-该用户为普通用户;
     * 1-该用户为互相选中用户
     */
    public int selectResult;

    /**
     * Each helper compares against one constant, so STATE_NONE or an unknown code makes all three
     * return false.
     */
    public boolean isSelecting() {
        return userLikeMomentState == STATE_SELECTING;
    }

    public boolean isSelected() {
        return userLikeMomentState == STATE_SELECTED;
    }

    public boolean isGiveUp() {
        return userLikeMomentState == STATE_GIVE_UP;
    }


    @Nullable
    public static LiveFunGuestLikeMoment from(LZModelsPtlbuf.liveFunGuestLikeMoment proto) {
        MethodTracer.i(20796);
        // Only four fields are copied, so selectedSeat and selectResult stay 0 unless set
        // elsewhere.
        if (proto != null) {
            LiveFunGuestLikeMoment bean = new LiveFunGuestLikeMoment();
            bean.userId = proto.getUserId();
            bean.userLikeMomentState = proto.getUserLikeMomentState();
            bean.seat = proto.getSeat();
            bean.selectedUserId = proto.getSelectedUserId();
            MethodTracer.o(20796);
            return bean;
        }
        MethodTracer.o(20796);
        return null;
    }
}
