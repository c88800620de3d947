/*
 * Converts a promoted user message into a UserPlus, level icon, live and voice ids, two custom
 * texts, report data and three optional highlight patterns, one each for the user name and the two
 * custom texts.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple;

import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.RegularExpression;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

/**
 * 推广用户的召回结果
 */
public class SearchResultAdvertiseUser {
    public UserPlus user; //用户
    public String userLevelIcon;  //用户等级
    /**
     * liveId and voiceId stay 0 when absent, which cannot be told apart from a 0 sent in the
     * message.
     */
    public long liveId;  //liveId
    public long voiceId;  //音频Id
    public String customTextA;  //custom文案１
    public String customTextB; //custom文案２
    public String reportData;  //上报信息

    //////////////以上为原始数据//////////////
    public RegularExpression userNameHighlightRegex; //　昵称高亮

    public RegularExpression customTextAHighlightRegex; //基础信息高亮

    public RegularExpression customTextBHighlightRegex; //基础信息高亮


    /**
     * A null message gives an object with all fields null or 0; each present field is converted on
     * its own, so any mix of present and absent parts is accepted.
     */
    public SearchResultAdvertiseUser(LZModelsPtlbuf.searchResultAdvertiseUser advertiseUser) {
        if (advertiseUser != null) {
            if (advertiseUser.hasUser()) {
                // The user is converted by the static factory UserPlus.copyFrom.
                this.user = UserPlus.copyFrom(advertiseUser.getUser());
            }
            if (advertiseUser.hasUserLevelIcon()) {
                this.userLevelIcon = advertiseUser.getUserLevelIcon();
            }
            if (advertiseUser.hasLiveId()) {
                this.liveId = advertiseUser.getLiveId();
            }
            if (advertiseUser.hasVoiceId()) {
                this.voiceId = advertiseUser.getVoiceId();
            }
            if (advertiseUser.hasCustomTextA()) {
                this.customTextA = advertiseUser.getCustomTextA();
            }
            if (advertiseUser.hasCustomTextB()) {
                this.customTextB = advertiseUser.getCustomTextB();
            }
            if (advertiseUser.hasReportData()) {
                this.reportData = advertiseUser.getReportData();
            }
            if (advertiseUser.hasUserNameHighlightRegex()) {
                // Each highlight pattern becomes a RegularExpression only when present, so any of
                // the three may be null while the others are set.
                this.userNameHighlightRegex = new RegularExpression(advertiseUser.getUserNameHighlightRegex());
            }
            if (advertiseUser.hasCustomTextAHighlightRegex()) {
                this.customTextAHighlightRegex = new RegularExpression(advertiseUser.getCustomTextAHighlightRegex());
            }
            if (advertiseUser.hasCustomTextBHighlightRegex()) {
                this.customTextBHighlightRegex = new RegularExpression(advertiseUser.getCustomTextBHighlightRegex());
            }
        }
    }

    public SearchResultAdvertiseUser() {
    }
}
