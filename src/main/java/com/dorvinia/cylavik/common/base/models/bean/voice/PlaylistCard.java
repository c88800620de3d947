/*
 * Holds the display data of a playlist card: id, cover, title, subtitle, hint, tags and a
 * description with its icon. An instance is filled by hand, from a protobuf playlistCard message,
 * or from JSON through Gson, and toJson with fromJson round-trips the public fields.
 */
package com.dorvinia.cylavik.common.base.models.bean.voice;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.LinkedList;
import java.util.List;

/**
 * 节目单卡片信息对象
 */
public class PlaylistCard {
    public long playlistId;

    public String coverUrl;

    public String title;

    public String subTitle;

    public String hint;

    public final List<String> tags = new LinkedList<>();

    //介绍icon
    public String descriptionIconUrl;

    //详细描述
    public String description;

    public PlaylistCard() {
    }

    public PlaylistCard(long playlistId, String coverUrl, String title, String subTitle) {
        this.playlistId = playlistId;
        this.coverUrl = coverUrl;
        this.title = title;
        this.subTitle = subTitle;
    }

    /**
     * A null message leaves every field at its default. Scalar fields are copied only when
     * present, while tags is a repeated field with no presence check, so its entries are appended
     * in message order and an empty list adds nothing.
     */
    public PlaylistCard(LZModelsPtlbuf.playlistCard protoCard) {
        if (protoCard != null) {
            if (protoCard.hasPlaylistId()) {
                playlistId = protoCard.getPlaylistId();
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
            if (protoCard.hasHint()) {
                hint = protoCard.getHint();
            }

            List<String> tagsList = protoCard.getTagsList();
            for (String tag : tagsList) {
                tags.add(tag);
            }
            if (protoCard.hasDescriptionIconUrl()) {
                descriptionIconUrl = protoCard.getDescriptionIconUrl();
            }
            if (protoCard.hasDescription()) {
                description = protoCard.getDescription();
            }
        }
    }

    /**
     * Serializes all public fields, including the tags list, with a new Gson instance on each
     * call.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Returns null when the text is not valid JSON for this class, after logging the exception;
     * other exception types are not caught and reach the caller.
     */
    public static PlaylistCard fromJson(String json) {
        PlaylistCard card = null;
        try {
            Gson gson = new Gson();
            card = gson.fromJson(json, PlaylistCard.class);
        } catch (JsonSyntaxException e) {
            Logger.e(e);
        }
        return card;
    }
}
