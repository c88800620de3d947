package com.dorvinia.cylavik.common.base.models.bean.social;

import com.google.gson.Gson;

/**
 * The karaoke room's extra info, sent as JSON in the room detail's extraInfo.
 */
public class KaraokeExtraInfoModel {

    public static KaraokeExtraInfoModel parseJson(String json) {
        return new Gson().fromJson(json, KaraokeExtraInfoModel.class);
    }

    /**
     * A blank json keeps data.
     */
    public static KaraokeExtraInfoModel parseJson(KaraokeExtraInfoModel data, String json) {
        KaraokeExtraInfoModel parsed = parseJson(json);
        return parsed != null ? parsed : data;
    }
}
