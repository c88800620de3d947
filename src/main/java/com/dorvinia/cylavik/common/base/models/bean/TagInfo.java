/*
 * Holds one tag's id, name, icon, rank and class id, filled from either a JSON object through
 * parseJson or a protocol message through the constructor; the JSON path never sets icon.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class TagInfo {
    public int id;
    public String name;
    public String icon;       // 应该是图片地址
    public int rank;     // 排序
    public int tagClassId;

    public TagInfo() {

    }

    /**
     * Copies only keys that are present, so a missing key leaves 0 or null; returns null after
     * logging when a present key can't be read as its type, e.g. a non-numeric "id".
     */
    public static TagInfo parseJson(JSONObject jsonObject) {
        MethodTracer.i(111698);
        try {
            TagInfo tagInfo = new TagInfo();
            if (jsonObject.has("id")) {
                tagInfo.id = jsonObject.getInt("id");
            }
            if (jsonObject.has("name")) {
                tagInfo.name = jsonObject.getString("name");
            }
            if (jsonObject.has("rank")) {
                tagInfo.rank = jsonObject.getInt("rank");
            }
            if (jsonObject.has("tagClassId")) {
                tagInfo.tagClassId = jsonObject.getInt("tagClassId");
            }
            MethodTracer.o(111698);
            return tagInfo;
        } catch (JSONException e) {
            Logger.error(e);
        }
        MethodTracer.o(111698);
        return null;
    }

    /**
     * Sets icon to an empty string, where parseJson leaves it null.
     */
    public TagInfo(LZModelsPtlbuf.tagInfo tag) {
        this.id = tag.getId();
        this.name = tag.getName();
        this.rank = tag.getRank();
        this.icon = "";
        this.tagClassId = tag.getTagClassId();
    }
}
