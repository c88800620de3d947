/*
 * Holds the data of a podcast card slot: a voice id, cover, title, subtitle, description with
 * icon, and a list of operation tags. It is filled by hand, from a protobuf podcastVoiceCard
 * message, or from JSON through Gson, with toJson and fromJson round-tripping the public fields.
 */
package com.dorvinia.cylavik.common.base.models.bean.voice;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.LinkedList;
import java.util.List;

/**
 * 播客卡片 卡槽信息
 */
public class PodcastVoiceCard {

    //声音id
    public long voiceId;

    //作品封面图
    public String coverUrl;

    //标题文字
    public String title;

    //副标题文字
    public String subTitle;

    //描述图标
    public String descriptionIconUrl;

    //详细描述
    public String description;

    //作品操作信息
    public final List<VoiceOperateTag> voiceOperateTags = new LinkedList<>();

    public PodcastVoiceCard() {
    }

    public PodcastVoiceCard(long voiceId, String coverUrl, String title, String subTitle) {
        this.voiceId = voiceId;
        this.coverUrl = coverUrl;
        this.title = title;
        this.subTitle = subTitle;
    }

    /**
     * A null message leaves all fields at defaults. This constructor does not read
     * descriptionIconUrl or description, so those stay null unless set afterwards or loaded from
     * JSON.
     */
    public PodcastVoiceCard(LZModelsPtlbuf.podcastVoiceCard protoCard) {
        if (protoCard != null) {
            if (protoCard.hasVoiceId()) {
                voiceId = protoCard.getVoiceId();
            }
            if (protoCard.hasCoverUrl()) {
                coverUrl = protoCard.getCoverUrl();
            }
            if (protoCard.hasTitle()) {
                title = protoCard.getTitle();
            }
            if (protoCard.hasSubTitle()) {
                subTitle = protoCard.getSubTitle();
            }
            List<LZModelsPtlbuf.voiceOperateTag> operateTagList = protoCard.getVoiceOperateTagsList();

            // Each protobuf tag is wrapped in a VoiceOperateTag and appended in message order.
            for (LZModelsPtlbuf.voiceOperateTag operateTag : operateTagList) {
                voiceOperateTags.add(new VoiceOperateTag(operateTag));
            }
        }
    }

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Returns null for text Gson rejects as malformed, after logging it; other Gson exceptions are
     * not caught.
     */
    public static PodcastVoiceCard fromJson(String json) {
        PodcastVoiceCard card = null;
        try {
            Gson gson = new Gson();
            card = gson.fromJson(json, PodcastVoiceCard.class);
        } catch (JsonSyntaxException e) {
            Logger.e(e);
        }
        return card;
    }
}
