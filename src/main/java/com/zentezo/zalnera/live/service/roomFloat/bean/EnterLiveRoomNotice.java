/*
 * Holds one room-entry notice for a user, filled in place from a protobuf enterLiveRoomNotice by
 * copyWithProtoBufLive. Besides the copied fields it keeps local UI state for a greet button:
 * whether it is shown and whether it was clicked. The VIP part is reachable only through
 * hasVipNotice and getVipNotice, which return a background image URL. isFromMainData is never set
 * by this class's methods.
 */
package com.zentezo.zalnera.live.service.roomFloat.bean;

import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.bean.EnterLiveRoomVipNotice;
import com.dorvinia.cylavik.common.base.models.bean.BadgeImage;
import com.dorvinia.cylavik.common.base.models.bean.live.UserMount;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;

public class EnterLiveRoomNotice {

    /**
     * userId, content, weight, count, mount and userCover keep their previous values when the
     * message lacks them.
     */
    public long userId;

    public List<BadgeImage> userIcons;

    public String userCover;

    public String content;

    public int count;

    public long weight;

    public UserMount mount;

    public boolean isFromMainData = false;
    private long noticeId = 0;

    private EnterLiveRoomVipNotice enterLiveRoomVipNotice;

    private boolean isShowGreet; // 是否显示礼貌用语按钮
    private boolean isClickGreet; // 是否点击了礼貌用语

    /**
     * Mutates this object rather than making a new one. Optional fields absent from the message
     * keep their earlier values, so reusing one instance for two messages can carry values over
     * from the first. userIcons is the exception: it is always rebuilt.
     */
    public void copyWithProtoBufLive(
            LZModelsPtlbuf.enterLiveRoomNotice enterLiveRoomNotice) {
        MethodTracer.i(20488);
        if (enterLiveRoomNotice.hasUserId())
            this.userId = enterLiveRoomNotice.getUserId();
        if (enterLiveRoomNotice.hasContent())
            this.content = enterLiveRoomNotice.getContent();
        if (enterLiveRoomNotice.hasWeight())
            this.weight = enterLiveRoomNotice.getWeight();
        if (enterLiveRoomNotice.hasCount())
            this.count = enterLiveRoomNotice.getCount();
        if (enterLiveRoomNotice.hasMount())
            this.mount = UserMount.copyFrom(enterLiveRoomNotice.getMount());
        if (enterLiveRoomNotice.hasUserCover())
            this.userCover = enterLiveRoomNotice.getUserCover();
        // The list is replaced on every call, so afterwards it is never null. With zero icons in
        // the message it is empty, and any icons from an earlier call are dropped.
        userIcons = new ArrayList<BadgeImage>();

        if (enterLiveRoomNotice.getUserIconsCount() > 0) {
            List<LZModelsPtlbuf.badgeImage> images = enterLiveRoomNotice.getUserIconsList();
            for (LZModelsPtlbuf.badgeImage badgeImage : images) {
                BadgeImage db = new BadgeImage(badgeImage);
                userIcons.add(db);
            }
        }
        // A previous VIP notice is kept when the new message has none.
        if (enterLiveRoomNotice.hasEnterLiveRoomVipNotice()) {
            enterLiveRoomVipNotice = new EnterLiveRoomVipNotice(enterLiveRoomNotice.getEnterLiveRoomVipNotice());
        }
        if (enterLiveRoomNotice.hasNoticeId()) {
            this.noticeId = enterLiveRoomNotice.getNoticeId();
        }
        // Only isShowGreet comes from the message, and setShowGreet can override it later.
        // isClickGreet is changed only through setClickGreet.
        if (enterLiveRoomNotice.hasGreetButton()) {
            this.isShowGreet = enterLiveRoomNotice.getGreetButton();
        }
        MethodTracer.o(20488);
    }

    /**
     * Returns 0 when no message carried a notice id.
     */
    public long getEnterNoticeId() {
        return noticeId;
    }

    /**
     * Returns "" rather than null when there is no VIP notice or its background URL is empty, and
     * returns the URL otherwise.
     */
    public String getVipNotice() {
        MethodTracer.i(20491);
        if (!hasVipNotice()) {
            MethodTracer.o(20491);
            return "";
        }
        String vipNoticeUrl = enterLiveRoomVipNotice.getVipBackgroundImage();
        MethodTracer.o(20491);

        return vipNoticeUrl;
    }

    public boolean hasVipNotice() {
        MethodTracer.i(20490);
        // Both the missing-notice case and the empty-URL case count as no VIP notice.
        boolean hasNotice = enterLiveRoomVipNotice != null && !TextUtils.isEmpty(enterLiveRoomVipNotice.getVipBackgroundImage());
        MethodTracer.o(20490);
        return hasNotice;
    }

    public boolean isClickGreet() {
        return isClickGreet;
    }


    public boolean isShowGreet() {
        return isShowGreet;
    }

    public void setClickGreet(boolean clickGreet) {
        isClickGreet = clickGreet;
    }

    public void setShowGreet(boolean showGreet) {
        isShowGreet = showGreet;
    }

    @Override
    public String toString() {
        MethodTracer.i(20489);
        String string = "EnterLiveRoomNotice{" +
                "userId=" + userId +
                ", userIcons=" + userIcons +
                ", content='" + content + '\'' +
                ", count=" + count +
                ", weight=" + weight +
                ", mount=" + mount +
                ", isFromMainData=" + isFromMainData +
                '}';
        MethodTracer.o(20489);
        return string;
    }
}
