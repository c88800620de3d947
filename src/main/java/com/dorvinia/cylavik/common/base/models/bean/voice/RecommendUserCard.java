/*
 * Holds a recommended user's id, cover, title and description icon. It is marked as a multitype
 * Item so it can sit in a multitype list. It is filled by hand, from a protobuf recommendUserCard
 * message, or from JSON through Gson.
 */
package com.dorvinia.cylavik.common.base.models.bean.voice;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import me.drakeet.multitype.Item;

public class RecommendUserCard implements Item {

    //封面
    public String coverUrl;
    public long userid;
    //标题
    public String title;
    //描述图标
    public String descriptionIconUrl;

    public RecommendUserCard(long userid, String coverUrl, String title) {
        this.userid = userid;
        this.coverUrl = coverUrl;
        this.title = title;
    }

    /**
     * A null message leaves every field at its default. descriptionIconUrl is never read from the
     * message, so it stays null unless it is set directly or comes from JSON.
     */
    public RecommendUserCard(LZModelsPtlbuf.recommendUserCard protoCard) {
        if (protoCard != null) {
            if (protoCard.hasUserId()) {
                userid = protoCard.getUserId();
            }
            if (protoCard.hasCoverUrl()) {
                coverUrl = protoCard.getCoverUrl();
            }
            if (protoCard.hasTitle()) {
                title = protoCard.getTitle();
            }
        }
    }

    public RecommendUserCard() {
    }

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Returns null for malformed JSON after logging the JsonSyntaxException; other exceptions are
     * not caught.
     */
    public static RecommendUserCard fromJson(String json) {
        RecommendUserCard card = null;
        try {
            Gson gson = new Gson();
            card = gson.fromJson(json, RecommendUserCard.class);
        } catch (JsonSyntaxException e) {
            Logger.e(e);
        }
        return card;
    }
}
