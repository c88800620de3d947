/*
 * Models one emotion entry as an id, a numeric type, a name, image URLs and an optional effect.
 * Three factories fill it from a protobuf game emotion, a JSON object or an avatar widget. Each
 * factory copies only the fields its source carries, so the rest keep Java defaults of 0 or null.
 * The type comes from the caller in both copyFrom overloads but from the JSON in parse.
 */
package com.dorvinia.cylavik.common.base.models.bean.social;

import com.dordalio.protocol.assets.bean.AvatarWidget;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.games.protocol.LZGamePtlbuf;

import org.json.JSONException;
import org.json.JSONObject;

public class GameEmotion {
    public long id;
    public int type;
    public String name;
    public String thumbUrl;
    public String materialUrl;
    public String materialSvgaUrl;
    /**
     * Only the AvatarWidget overload sets this, and toString leaves it out.
     */
    public CommonEffectInfo commonEffect;

    @Deprecated
    public static GameEmotion copyFrom(LZGamePtlbuf.gameEmotion input, int type) {
        GameEmotion output = new GameEmotion();
        output.id = input.getId();
        output.type = type;
        output.name = input.getName();
        output.thumbUrl = input.getThumbUrl();
        output.materialUrl = input.getMaterialUrl();
        output.materialSvgaUrl = input.getMaterialSvgaUrl();
        return output;
    }

    /**
     * Keys are read only when present, so an absent key keeps its default. A present key whose
     * value cannot be converted throws JSONException, which discards every field already read and
     * returns null, so callers must handle null.
     */
    public static GameEmotion parse(JSONObject itemJsonObject) {
        GameEmotion emotion = new GameEmotion();
        try {
            if (itemJsonObject.has("id")) {
                emotion.id = itemJsonObject.getLong("id");
            }
            if (itemJsonObject.has("materialSvgaUrl")) {
                emotion.materialSvgaUrl = itemJsonObject.getString("materialSvgaUrl");
            }
            if (itemJsonObject.has("type")) {
                emotion.type = itemJsonObject.getInt("type");
            }
            if (itemJsonObject.has("name")) {
                emotion.name = itemJsonObject.getString("name");
            }
            if (itemJsonObject.has("thumbUrl")) {
                emotion.thumbUrl = itemJsonObject.getString("thumbUrl");
            }
            if (itemJsonObject.has("materialUrl")) {
                emotion.materialUrl = itemJsonObject.getString("materialUrl");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return emotion;
    }

    @Override
    public String toString() {
        return "GameEmotion{" +
                "id=" + id +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", materialUrl='" + materialUrl + '\'' +
                ", materialSvgaUrl='" + materialSvgaUrl + '\'' +
                '}';
    }

    /**
     * Each source field is null-checked; a null avatarWidgetId leaves id at 0. Neither material
     * URL is set here, only commonEffect.
     */
    public static GameEmotion copyFrom(AvatarWidget avatarWidget, int type) {
        GameEmotion output = new GameEmotion();
        output.type = type;
        if (avatarWidget.avatarWidgetId != null) {
            output.id = avatarWidget.avatarWidgetId;
        }
        if (avatarWidget.avatarWidgetName != null) {
            output.name = avatarWidget.avatarWidgetName;
        }
        if (avatarWidget.thumbUrl != null) {
            output.thumbUrl = avatarWidget.thumbUrl;
        }
        if (avatarWidget.materialEffect != null) {
            output.commonEffect = CommonEffectInfo.Companion.copyFrom(avatarWidget.materialEffect);
        }
        return output;
    }

}
