package com.dorvinia.cylavik.socialbusiness.message.models.db;

import com.dorvinia.cylavik.common.base.models.bean.social.msg.UserInfoForQun;

import java.util.HashMap;
import java.util.Map;

/**
 * The group members' records kept on the device (written from its caller {@code UserInfoForQun.copyFrom}, which
 * starts from the kept record of a member and writes the group message's values into it): one record per group
 * and user, made with the given role the first time it is asked for. Kept in memory for the app's run.
 */
public class GroupCountStorage {

    private static final GroupCountStorage INSTANCE = new GroupCountStorage();

    private final Map<String, UserInfoForQun> members = new HashMap<>();

    public static GroupCountStorage getInstance() {
        return INSTANCE;
    }

    public synchronized UserInfoForQun getUserInfoForQun(long qunId, long userId, int role) {
        String key = qunId + "_" + userId;
        UserInfoForQun info = members.get(key);
        if (info == null) {
            info = new UserInfoForQun();
            info.qunId = qunId;
            info.userId = userId;
            info.role = role;
            members.put(key, info);
        }
        return info;
    }
}
