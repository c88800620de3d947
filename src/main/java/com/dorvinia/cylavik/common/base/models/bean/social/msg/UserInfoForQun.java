/*
 * A user's role, level and badges within one group. copyFrom fetches an instance from
 * GroupCountStorage, keyed by group id, user id and role. It then overwrites that instance's role,
 * level fields and badge list from the message.
 */
package com.dorvinia.cylavik.common.base.models.bean.social.msg;

import com.dorvinia.cylavik.socialbusiness.message.models.db.GroupCountStorage;
import com.dorvinia.cylavik.protocol.LZSNSModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户群信息
 */
public class UserInfoForQun {
    public long qunId;                  //群ID
    public long userId;                 //用户ID
    public int role;                    //用户群角色
    public int level;                   //用户灰度等级
    public String levelUrl;             //用户灰度等级的图片URL
    public String levelPageUrl;         //用户灰度等级Page的资源地址
    public List<UserBadgeForQun> userBadges; //用户群的徽章数据

    /**
     * The badge list starts empty, so copyFrom can clear it and add to it directly.
     */
    public UserInfoForQun() {
        userBadges = new ArrayList<>();
    }

    public static UserInfoForQun copyFrom(LZSNSModelsPtlbuf.userInfoForQun userInfoForQun) {
        // The returned object is written to at once, so the storage call must not return null.
        UserInfoForQun infoForQun = GroupCountStorage.getInstance().getUserInfoForQun(userInfoForQun.getQunId(), userInfoForQun.getUserId(),userInfoForQun.getRole());
        infoForQun.role = userInfoForQun.getRole();
        infoForQun.level = userInfoForQun.getLevel();
        infoForQun.levelUrl = userInfoForQun.getLevelUrl();
        infoForQun.levelPageUrl = userInfoForQun.getLevelPageUrl();
        // Clearing first makes the badge list match the message exactly. Badges from earlier
        // contents are dropped rather than duplicated, and a message with no badges leaves the
        // list empty.
        infoForQun.userBadges.clear();
        if (userInfoForQun.getBadgesCount() > 0) {
            for (LZSNSModelsPtlbuf.userBadgeForQun pbBadge : userInfoForQun.getBadgesList()) {
                infoForQun.userBadges.add(UserBadgeForQun.copyFrom(pbBadge));
            }
        }
        return infoForQun;
    }
}
