/*
 * Holds an immersive trend share as a JSON text in contentJson, and the companion builds that text
 * from six trend fields under fixed keys.
 */
package com.dorvinia.cylavik.common.base.models.bean.trend

import org.json.JSONObject

/**
 * @Description 沉浸式动态的分享bean
 */
data class TrendImmersiveShareBean(var contentJson: String) {

    companion object {
        /**
         * Code that reads contentJson must use these same key strings, so renaming one breaks
         * parsing of the text toJson writes.
         */
        const val KEY_TREND_ID = "trendId"
        const val KEY_TREND_TYPE = "trendType"
        const val KEY_TREND_COVER = "trendCover"
        const val KEY_TREND_AUTHOR_NAME = "trendAuthorName"
        const val KEY_TREND_AUTHOR_AVATAR = "trendAuthorAvatar"
        const val KEY_TREND_DESC = "trendDesc"

        fun toJson(
            trendId: Long,
            trendType: Int,
            trendCover: String,
            trendAuthorName: String,
            trendAuthorAvatar: String,
            trendDesc: String
        ): String {
            // JSONObject.put keeps trendId and trendType as JSON numbers, so toJson(5, 1, "c",
            // "n", "a", "d") gives {"trendId":5,"trendType":1,...} with the four strings quoted.
            val json = JSONObject()
            json.put(KEY_TREND_ID, trendId)
            json.put(KEY_TREND_TYPE, trendType)
            json.put(KEY_TREND_COVER, trendCover)
            json.put(KEY_TREND_AUTHOR_NAME, trendAuthorName)
            json.put(KEY_TREND_AUTHOR_AVATAR, trendAuthorAvatar)
            json.put(KEY_TREND_DESC, trendDesc)
            return json.toString()
        }
    }
}
