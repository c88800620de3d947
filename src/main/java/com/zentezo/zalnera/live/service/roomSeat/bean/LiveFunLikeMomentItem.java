/*
 * List item grouping a user, that user's like-moment record and the user they picked.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean;

import com.zalnera.common.bean.LiveUser;

import me.drakeet.multitype.Item;

public class LiveFunLikeMomentItem implements Item {

    //用戶信息
    public LiveUser user;

    // 心动信息
    public LiveFunGuestLikeMoment likeMomentResult;

    //被选中方信息
    public LiveUser selectedUser;


}
