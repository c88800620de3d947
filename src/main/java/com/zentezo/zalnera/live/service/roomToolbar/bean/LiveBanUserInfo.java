/*
 * Holds one muted room member and builds it from either of two message types. The protobuf type
 * reports presence through has checks, while the other type exposes nullable boxed fields. Each
 * type has a constructor, a create factory and a list factory. Unset numbers stay 0 and unset
 * strings stay null.
 */
package com.zentezo.zalnera.live.service.roomToolbar.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dordalio.protocol.liveroom.model.liveBanUserInfo;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;

/**
 * 禁言成员
 *
 */
public class LiveBanUserInfo {

    /**
     * Stays 0 when the source has no user id, as does managerId.
     */
    public long userId;
    public String name;
    public String portrait;
    public long managerId;
    public String banTips;

    /**
     * Wraps the constructor between MethodTracer entry and exit calls. A null argument gives an
     * instance with default values.
     */
    public static LiveBanUserInfo create(LZModelsPtlbuf.liveBanUserInfo liveBanUserInfo) {
        MethodTracer.i(20963);
        LiveBanUserInfo LiveBanUserInfo = new LiveBanUserInfo(liveBanUserInfo);
        MethodTracer.o(20963);
        return LiveBanUserInfo;
    }

    /**
     * Copies only the fields the message reports as present.
     */
    public LiveBanUserInfo(LZModelsPtlbuf.liveBanUserInfo liveBanUserInfo) {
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

    /**
     * A null list gives an empty ArrayList rather than null. Otherwise the result has one entry
     * per input, in the same order, with null elements becoming default-valued entries. For
     * example, three messages give a list of three.
     */
    public static List<LiveBanUserInfo> createList(List<LZModelsPtlbuf.liveBanUserInfo> liveBanUserInfoList) {
        MethodTracer.i(20965);
        if (liveBanUserInfoList == null) {
            List<LiveBanUserInfo> liveBanUserInfoArrayList = new ArrayList<>();
            MethodTracer.o(20965);
            return liveBanUserInfoArrayList;
        }
        List<LiveBanUserInfo> liveBanUserInfoArrayList = new ArrayList<>(liveBanUserInfoList.size());
        for (LZModelsPtlbuf.liveBanUserInfo liveBanUserInfo : liveBanUserInfoList) {
            liveBanUserInfoArrayList.add(LiveBanUserInfo.create(liveBanUserInfo));
        }
        MethodTracer.o(20965);
        return liveBanUserInfoArrayList;
    }

    /**
     * Same as the protobuf create, but for the liveBanUserInfo type with public nullable fields.
     */
    public static LiveBanUserInfo create(liveBanUserInfo liveBanUserInfo) {
        MethodTracer.i(20964);
        LiveBanUserInfo LiveBanUserInfo = new LiveBanUserInfo(liveBanUserInfo);
        MethodTracer.o(20964);
        return LiveBanUserInfo;
    }

    /**
     * The null checks matter for userId and managerId, because assigning a null boxed value to a
     * primitive long would throw a NullPointerException during unboxing.
     */
    public LiveBanUserInfo(liveBanUserInfo liveBanUserInfo) {
        if (liveBanUserInfo != null) {
            if (liveBanUserInfo.userId != null) {
                this.userId = liveBanUserInfo.userId;
            }

            if (liveBanUserInfo.name != null) {
                this.name = liveBanUserInfo.name;
            }

            if (liveBanUserInfo.portrait != null) {
                this.portrait = liveBanUserInfo.portrait;
            }
            if (liveBanUserInfo.managerId != null) {
                this.managerId = liveBanUserInfo.managerId;
            }
            if (liveBanUserInfo.banTips != null) {
                this.banTips = liveBanUserInfo.banTips;
            }
        }
    }

    /**
     * Same null and ordering rules as createList, for the other source type.
     */
    public static List<LiveBanUserInfo> createBanUserList(List<liveBanUserInfo> liveBanUserInfoList) {
        MethodTracer.i(20966);
        if (liveBanUserInfoList == null) {
            List<LiveBanUserInfo> liveBanUserInfoArrayList = new ArrayList<>();
            MethodTracer.o(20966);
            return liveBanUserInfoArrayList;
        }
        List<LiveBanUserInfo> liveBanUserInfoArrayList = new ArrayList<>(liveBanUserInfoList.size());
        for (liveBanUserInfo liveBanUserInfo : liveBanUserInfoList) {
            liveBanUserInfoArrayList.add(LiveBanUserInfo.create(liveBanUserInfo));
        }
        MethodTracer.o(20966);
        return liveBanUserInfoArrayList;
    }

    public String getBanTips() {
        return banTips;
    }

    public long getManagerId() {
        return managerId;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public long getUserId() {
        return userId;
    }
}
