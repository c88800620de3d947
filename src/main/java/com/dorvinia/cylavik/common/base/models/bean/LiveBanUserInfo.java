/*
 * Copies a protobuf liveBanUserInfo message into a plain object that holds the banned user's id,
 * name and portrait, the manager id and the ban tips. create simply calls the constructor, and
 * createList runs each element of a list through create. Fields missing from the message keep
 * their Java defaults of 0 or null.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;

public class LiveBanUserInfo {
    public String banTips;
    public long managerId;
    public String name;
    public String portrait;
    public long userId;

    public static LiveBanUserInfo create(LZModelsPtlbuf.liveBanUserInfo liveBanUserInfo) {
        return new LiveBanUserInfo(liveBanUserInfo);
    }

    public static List<LiveBanUserInfo> createList(List<LZModelsPtlbuf.liveBanUserInfo> banUserInfos) {
        // A null input gives a new empty list rather than null, so callers can iterate the result
        // directly.
        if (banUserInfos == null) {
            return new ArrayList<>();
        }
        List<LiveBanUserInfo> liveBanUserInfos = new ArrayList<>(banUserInfos.size());
        for (LZModelsPtlbuf.liveBanUserInfo info : banUserInfos) {
            liveBanUserInfos.add(create(info));
        }
        return liveBanUserInfos;
    }

    public LiveBanUserInfo(LZModelsPtlbuf.liveBanUserInfo liveBanUserInfo) {
        // A null message leaves every field at its default. Otherwise each field is copied only
        // when its has-method reports it as set.
        if (liveBanUserInfo != null) {
            if (liveBanUserInfo.hasUserId()) {
                this.userId = liveBanUserInfo.getUserId();
            }
            if (liveBanUserInfo.hasName()) {
                this.name = liveBanUserInfo.getName();
            }
            if (liveBanUserInfo.hasPortrait()) {
                this.portrait = liveBanUserInfo.getPortrait();
            }
            if (liveBanUserInfo.hasManagerId()) {
                this.managerId = liveBanUserInfo.getManagerId();
            }
            if (liveBanUserInfo.hasBanTips()) {
                this.banTips = liveBanUserInfo.getBanTips();
            }
        }
    }

    public long getUserId() {
        return this.userId;
    }

    public String getName() {
        return this.name;
    }

    public String getPortrait() {
        return this.portrait;
    }

    public long getManagerId() {
        return this.managerId;
    }

    public String getBanTips() {
        return this.banTips;
    }
}
