/*
 * Parses a collection record from JSON onto the object SpecialStorage returns for the same id, so
 * keys missing from the JSON keep that object's earlier values. Two bits of flag are read back as
 * capability checks.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.dorvinia.cylavik.common.base.models.db.SpecialStorage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合集数据实体类
 */
public class Special {
    public long id;
    public String title;
    public String intro;
    public int specialStamp;
    public int listStamp;
    public int type;
    public int dataCount;
    public String shareUrl = "";
    public String shareText = "";
    public String webUrl;
    public int flag;
    public Photo cover;

    /**
     * Returns null when "id" is missing or not positive, before storage is consulted. Otherwise
     * each present key overwrites the field on the object getSpecial returned, modified in place,
     * or on a new object when it returned none. A value of the wrong type throws JSONException
     * partway through, after the earlier fields have already been written.
     */
    public static Special parseJson(JSONObject jsonSpecial) throws JSONException {
        long id = 0;
        if (jsonSpecial.has("id")) {
            id = jsonSpecial.getLong("id");
        }

        if (id <= 0) {
            return null;
        }

        Special special = SpecialStorage.getInstance().getSpecial(id);

        if (special == null) {
            special = new Special();
            special.id = id;
        }

        if (jsonSpecial.has("title")) {
            special.title = jsonSpecial.getString("title");
        }

        if (jsonSpecial.has("intro")) {
            special.intro = jsonSpecial.getString("intro");
        }

        if (jsonSpecial.has("specialStamp")) {
            special.specialStamp = jsonSpecial.getInt("specialStamp");
        }

        if (jsonSpecial.has("listStamp")) {
            special.listStamp = jsonSpecial.getInt("listStamp");
        }

        if (jsonSpecial.has("type")) {
            special.type = jsonSpecial.getInt("type");
        }

        if (jsonSpecial.has("dataCount")) {
            special.dataCount = jsonSpecial.getInt("dataCount");
        }
        if (jsonSpecial.has("shareUrl")) {
            special.shareUrl = jsonSpecial.getString("shareUrl");
        }
        if (jsonSpecial.has("shareText")) {
            special.shareText = jsonSpecial.getString("shareText");
        }
        if (jsonSpecial.has("webUrl")) {
            special.webUrl = jsonSpecial.getString("webUrl");
        }

        if (jsonSpecial.has("flag")) {
            special.flag = jsonSpecial.getInt("flag");
        }
        if (jsonSpecial.has("potrait")) {
            special.cover = Photo.parseJson(jsonSpecial.getJSONObject("potrait"));
        }
        return special;
    }

    /**
     * Tests the bit with value 2: flag 3 makes both this and isUrlShareable true, while flag 1
     * makes only isUrlShareable true.
     */
    public boolean isNeedComment() {
        return (this.flag & 2) == 2;
    }

    public boolean isUrlShareable() {
        return (this.flag & 1) == 1;
    }
}
