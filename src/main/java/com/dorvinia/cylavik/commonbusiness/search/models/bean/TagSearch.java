/*
 * Wraps a tag search item holding either a UserVoice or a live card, with type telling which one
 * getId reads.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.bean;

import com.dorvinia.cylavik.common.base.models.bean.UserVoice;
import com.dorvinia.cylavik.common.base.models.bean.voice.InsertLiveCard;

import java.io.Serializable;

/**
 * 标签
 * 后台使用一个映射Type 目前约定1 节目UserVoice 2 直播 LiveCard
 */
public class TagSearch implements Serializable {

    public final static int TYPE_USERVOICE = 1;
    public final static int TYPE_LIVE = 2;

    public long id;

    public InsertLiveCard insertLiveCard;  //直播

    public UserVoice userVoice;  //电台节目

    public int type;  //类型

    public TagSearch() {
    }

    public TagSearch(UserVoice userVoice) {
        this.type = TYPE_USERVOICE;
        this.userVoice = userVoice;
    }

    /**
     * Type 1 yields the voice id and type 2 the live id; any other type, or an exception such as a
     * null along the chain, yields 0 after printing the stack trace.
     */
    public long getId() {
        try {
            if (this.type == TagSearch.TYPE_USERVOICE) {
                return userVoice.voice.voiceId;
            } else if (this.type == TagSearch.TYPE_LIVE) {
                return insertLiveCard.liveCard.liveId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
