/*
 * Feeds UserPlus with a per-user record of counters, profile text, tags and online status. A
 * storage lookup by user id lets repeated protobuf updates land on one object. Flag bits on that
 * path are merged through FlagUtil rather than overwritten.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.common.base.models.db.UserPlusExPropertyStorage;
import com.dorvinia.cylavik.common.base.utils.FlagUtil;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared per-user counters and profile data. The protobuf overload updates a stored instance,
 * while the ZalneRa overload always builds a new one.
 */
public class UserPlusExProperty {

    public long userId;
    public long flag;
    public int followCount;
    public int fansCount;
    public int voiceCount;
    public int customCount;
    public long totalPlayCount;
    public int age;
    public String city;
    public String signature;
    public String playerLevelName;
    public static int CLOSE_RECEIVE_LITCHI_ON_RECORD_PROGRAM_LEFT_MOVE_INDEX = 0;
    public static int CLOSE_RECEIVE_LITCHI_ON_LIVE_LEFT_MOVE_INDEX = 1;
    public int trendCount;
    public List<ZalneRaBusiness.structPPUserTag> userTags;// 用户标签
    public long likeTagId = 0;// 点赞来源标签id
    public boolean onlineStatus;// 在线状态
    public String onlineStatusDesc;//在线状态描述

    /**
     * userId, the counts and trendCount (when present) are overwritten. city, signature, age, tags
     * and the online fields are not touched, so a stored instance keeps whatever values were set
     * on it before.
     */
    public static UserPlusExProperty copyFrom(LZModelsPtlbuf.userPlusExProperty userPlusExProperty) {
        MethodTracer.i(54923);
        UserPlusExProperty o = UserPlusExPropertyStorage.getInstance().getProperty(userPlusExProperty.getUserId());
        if (o == null) {
            o = new UserPlusExProperty();
        }
        o.userId = userPlusExProperty.getUserId();
        o.followCount = userPlusExProperty.getFollowCount();
        o.fansCount = userPlusExProperty.getFansCount();
        o.voiceCount = userPlusExProperty.getVoiceCount();
        o.totalPlayCount = userPlusExProperty.getTotalPlayCount();
        // Combines the previous flag (0 for a new object) with the incoming flag and check flag
        // via FlagUtil.mergeFlags instead of replacing it.
        o.flag = FlagUtil.mergeFlags(o.flag, userPlusExProperty.getFlag(), userPlusExProperty.getCheckFlag());
        if (userPlusExProperty.hasTrendCount()) {
            o.trendCount = userPlusExProperty.getTrendCount();
        }
        MethodTracer.o(54923);
        return o;
    }

    /**
     * flag is never set here and stays 0. signature, city, age, the counts, likeTagId and the tag
     * list are always copied; trendCount and the online fields are copied only when present.
     */
    public static UserPlusExProperty copyFrom(ZalneRaBusiness.ppUserPlusExProperty userPlusExProperty) {
        MethodTracer.i(54924);
        UserPlusExProperty o = new UserPlusExProperty();
        o.userId = userPlusExProperty.getUserId();
        o.followCount = userPlusExProperty.getFollowCount();
        o.fansCount = userPlusExProperty.getFansCount();
        o.signature = userPlusExProperty.getSignature();
        o.city = userPlusExProperty.getCity();
        o.age = userPlusExProperty.getAge();
        if (userPlusExProperty.hasTrendCount()) {
            o.trendCount = userPlusExProperty.getTrendCount();
        }
        // On a freshly built object userTags is null, so the first branch runs and the new list
        // then receives all tags in message order.
        if (o.userTags == null) {
            o.userTags = new ArrayList<>();
        } else {
            o.userTags.clear();
        }
        o.likeTagId = userPlusExProperty.getLikeTagId();
        o.userTags.addAll(userPlusExProperty.getUserTagsList());
        o.customCount = userPlusExProperty.getCustomCount();
        if (userPlusExProperty.hasOnlineStatus()) {
            o.onlineStatus = userPlusExProperty.getOnlineStatus();
        }
        if (userPlusExProperty.hasOnlineStatusDesc()) {
            o.onlineStatusDesc = userPlusExProperty.getOnlineStatusDesc();
        }

        MethodTracer.o(54924);
        return o;
    }

}
