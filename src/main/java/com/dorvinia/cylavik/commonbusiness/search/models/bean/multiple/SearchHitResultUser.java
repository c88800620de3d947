/*
 * Copies a hit user result message field by field into plain public fields: user id, name, cover,
 * counts, voice and live ids, display texts, report data and a UserPlusDetailProperty built by its
 * copyFrom factory.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple;

import com.dorvinia.cylavik.common.base.models.bean.UserPlusDetailProperty;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

/**
 * 命中BOSS用户Result
 */
public class SearchHitResultUser {
    /**
     * Numeric fields default to 0 and string fields to null, which is also what they hold when the
     * message lacks them.
     */
    public long userId;
    public String userCover;
    public String userName;
    public long fansCount;
    public long playCount;
    public long voiceId;
    public long liveId;
    public long liveListeners;
    public String customText;
    public String reportData;
    public String waveband;
    public UserPlusDetailProperty userPlusDetailProperty;

    public SearchHitResultUser() {
    }

    /**
     * A null message gives an object with every field at its default, the same result as the
     * no-argument constructor.
     */
    public SearchHitResultUser(LZModelsPtlbuf.searchHitResultUser hitResultUser) {
        if (hitResultUser != null) {
            // Each field is read only when the message reports it as present, so an absent value
            // never overwrites the default.
            if (hitResultUser.hasUserId()) {
                this.userId = hitResultUser.getUserId();
            }
            if (hitResultUser.hasUserName()) {
                this.userName = hitResultUser.getUserName();
            }
            if (hitResultUser.hasUserCover()) {
                this.userCover = hitResultUser.getUserCover();
            }
            if (hitResultUser.hasFansCount()) {
                this.fansCount = hitResultUser.getFansCount();
            }
            if (hitResultUser.hasPlayCount()) {
                this.playCount = hitResultUser.getPlayCount();
            }
            if (hitResultUser.hasVoiceId()) {
                this.voiceId = hitResultUser.getVoiceId();
            }
            if (hitResultUser.hasLiveId()) {
                this.liveId = hitResultUser.getLiveId();
            }
            if (hitResultUser.hasLiveListeners()) {
                this.liveListeners = hitResultUser.getLiveListeners();
            }
            if (hitResultUser.hasCustomText()) {
                this.customText = hitResultUser.getCustomText();
            }
            if (hitResultUser.hasReportData()) {
                this.reportData = hitResultUser.getReportData();
            }
            if (hitResultUser.hasWaveband()) {
                this.waveband = hitResultUser.getWaveband();
            }
            if (hitResultUser.hasUserPlusDetailProperty()) {
                // userPlusDetailProperty stays null unless the message carries one.
                userPlusDetailProperty = UserPlusDetailProperty.copyFrom(hitResultUser.getUserPlusDetailProperty());
            }
        }
    }
}
