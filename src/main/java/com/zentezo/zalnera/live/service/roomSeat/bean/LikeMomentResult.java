/*
 * List item pairing a user and seat with the user they picked during a like-moment round, plus
 * whether the pick is mutual. The static factory copies the ids, seat and like state from the
 * source bean, and the setters exist to fill in the rest.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.bean.LiveUser;

import me.drakeet.multitype.Item;

public class LikeMomentResult implements Item {

    //当前用户
    LiveUser liveUser;
    long userId;
    // 当前麦位
    int seat;
    //当前选中的的用户
    LiveUser selectedLiveUser;
    long selectedUserId;
    // 当前选中的麦位
    int selectedSeat;
    // 是不是互相选中
    boolean isLikeEachOther;

    // 用户的点赞心跳状态 0 默认没有 1选择中 2已选择 3 已放弃心动心动
    int userLikeMomentState;

    public LiveUser getLiveUser() {
        return liveUser;
    }

    public int getSeat() {
        return seat;
    }

    public LiveUser getSelectedLiveUser() {
        return selectedLiveUser;
    }

    public int getSelectedSeat() {
        return selectedSeat;
    }

    public long getSelectedUserId() {
        return selectedUserId;
    }

    public long getUserId() {
        return userId;
    }

    public int getUserLikeMomentState() {
        return userLikeMomentState;
    }

    /**
     * Returns null only for a null argument; otherwise the new item's selectedSeat, liveUser,
     * selectedLiveUser and isLikeEachOther keep their defaults (0, null, null, false).
     */
    @Nullable
    public static LikeMomentResult from(LiveFunGuestLikeMoment LiveFunGiftBean){
        MethodTracer.i(20792);
        if (LiveFunGiftBean != null) {
            LikeMomentResult bean = new LikeMomentResult();
            bean.userId = LiveFunGiftBean.userId;
            bean.seat = LiveFunGiftBean.seat;

            bean.selectedUserId = LiveFunGiftBean.selectedUserId;
            // The state code is copied as is, so it uses the same values as the STATE constants of
            // LiveFunGuestLikeMoment.
            bean.userLikeMomentState = LiveFunGiftBean.userLikeMomentState;
            MethodTracer.o(20792);
            return bean;
        }
        MethodTracer.o(20792);
        return null;
    }

    /**
     * Defaults to false, and only setLikeEachOther changes it.
     */
    public boolean isLikeEachOther() {
        return isLikeEachOther;
    }

    public void setLikeEachOther(boolean likeEachOther) {
        isLikeEachOther = likeEachOther;
    }

    public void setLiveUser(LiveUser liveUser) {
        this.liveUser = liveUser;
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

    public void setSelectedLiveUser(LiveUser selectedLiveUser) {
        this.selectedLiveUser = selectedLiveUser;
    }

    public void setSelectedSeat(int selectedSeat) {
        this.selectedSeat = selectedSeat;
    }

    public void setSelectedUserId(long selectedUserId) {
        this.selectedUserId = selectedUserId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserLikeMomentState(int userLikeMomentState) {
        this.userLikeMomentState = userLikeMomentState;
    }
}
