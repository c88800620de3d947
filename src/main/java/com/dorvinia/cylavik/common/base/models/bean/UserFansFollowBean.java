/*
 * Holds one row of a fans or follow list: the user's profile as a UserPlus and the relation to
 * them as a UsersRelation, plus an avatar widget, an online status and a layout. The overloaded
 * setters either take a ready bean or convert a protobuf userPlus, ppUserPlus or usersRelation
 * through the matching copyFrom. setType stores any int; the two TYPE_ constants name the values 0
 * and 1.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.common.base.models.bean.social.ChatRoomUserWidget;
import com.dorvinia.cylavik.common.base.utils.LayoutConfig;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import me.drakeet.multitype.Item;

/**
 * 用户关注列表bean
 */
public class UserFansFollowBean implements Item {

    public static final int TYPE_NORMAL_ITEM = 0;
    public static final int TYPE_MOST_VISIT_ITEM = 1; // 最常访问

    private int type;

    /**
     * 关注关系：1是单向关注，2是相互关注，3是自己，-1陌生人
     */
    private int relationType;

    private UserPlus mUserPlus; // 用户信息

    private UsersRelation mUsersRelation;// 用户关系信息

    public ChatRoomUserWidget avatarWidget;
    public int onlineStatus;

    /**
     * A new LayoutConfig is created for each item, so changing one item's layout does not affect
     * the others.
     */
    public LayoutConfig layoutConfig = new LayoutConfig(16, 10, 16, 10, 0, 0, 0, 0);

    public int getRelationType() {
        return relationType;
    }

    public int getType() {
        return type;
    }

    public UserPlus getUserPlus() {
        return mUserPlus;
    }

    public UsersRelation getUsersRelation() {
        return mUsersRelation;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserPlus(UserPlus userPlus) {
        mUserPlus = userPlus;
    }

    public void setUsersRelation(UsersRelation usersRelation) {
        mUsersRelation = usersRelation;
    }

    /**
     * The protobuf overloads replace the held bean with a freshly converted one; they do not merge
     * into the existing bean.
     */
    public void setUserPlus(LZModelsPtlbuf.userPlus userPlus) {
        MethodTracer.i(54906);
        mUserPlus = UserPlus.copyFrom(userPlus);
        MethodTracer.o(54906);
    }

    public void setUsersRelation(LZModelsPtlbuf.usersRelation usersRelation) {
        MethodTracer.i(54905);
        mUsersRelation = UsersRelation.copyFrom(usersRelation);
        MethodTracer.o(54905);
    }

    public void setUserPlus(ZalneRaBusiness.ppUserPlus ppUserPlus) {
        MethodTracer.i(54907);
        mUserPlus = UserPlus.copyFrom(ppUserPlus);
        MethodTracer.o(54907);
    }
}
