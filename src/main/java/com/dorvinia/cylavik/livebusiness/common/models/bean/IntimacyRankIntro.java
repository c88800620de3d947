/*
 * Holds the badge images and texts shown in the intimacy ranking intro for a user, copied in the
 * constructor from a protobuf intimacyRankIntro message.
 */
package com.dorvinia.cylavik.livebusiness.common.models.bean;

import com.zalnera.base.utils.LogUtils;
import com.dorvinia.cylavik.common.base.models.bean.BadgeImage;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

/**
 * 亲密度排行榜介绍用户身份信息
 */
public class IntimacyRankIntro {
//    用户身份标识
    public BadgeImage badgeImage;

//    入口身份标识
    public BadgeImage entranceImage;

//    用户身份提示
    public String hint;
//    操作文案
    public String action;
//    详情文案
    public String detail;

    /**
     * Each field is set only when present in the message, so missing ones stay null. The argument
     * is read without a null check, so it must not be null.
     */
    public IntimacyRankIntro(LZModelsPtlbuf.intimacyRankIntro intimacyRankIntro){
        if (intimacyRankIntro.hasBadgeImage()){
            badgeImage =new BadgeImage(intimacyRankIntro.getBadgeImage());
        }
        if (intimacyRankIntro.hasEntranceImage()){
            entranceImage =new BadgeImage(intimacyRankIntro.getEntranceImage());
        }
        if (intimacyRankIntro.hasHint()){
            hint =intimacyRankIntro.getHint();
        }
        if (intimacyRankIntro.hasAction()){
            action = intimacyRankIntro.getAction();
        }
        if (intimacyRankIntro.hasDetail()){
            detail = intimacyRankIntro.getDetail();
        }

        // Runs after every field is set, so the log shows the final values. entranceImage is not
        // included in it.
        LogUtils.debug("hint=%s,action=%s,detail=%s,badgeImage=%s",hint,action,detail,badgeImage);
    }

}
