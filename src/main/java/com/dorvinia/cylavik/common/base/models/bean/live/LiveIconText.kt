package com.dorvinia.cylavik.common.base.models.bean.live

import com.dordalio.protocol.common.StructIconText
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Icon with a text: icon url, text, text colours (a gradient when there are several) and
 * background colours, as the protocol's icon text carries them.
 */
class LiveIconText {
    var iconUrl: String? = null
    var desc: String? = null
    var textColors: List<String>? = null
    var bgColor: List<String>? = null

    companion object {

        /** Null for a null input. */
        @JvmStatic
        fun copyFrom(iconText: StructIconText?): LiveIconText? {
            if (iconText == null) return null
            return LiveIconText().apply {
                iconUrl = iconText.iconUrl
                desc = iconText.desc
                textColors = iconText.textColor
                bgColor = iconText.bgColor
            }
        }

        /**
         * The older protocol sends the icon text as a JSON object with the same keys as
         * [StructIconText]; null for an empty or unreadable string.
         */
        @JvmStatic
        fun copyFrom(json: String?): LiveIconText? {
            if (json.isNullOrEmpty()) return null
            return try {
                val obj = JSONObject(json)
                LiveIconText().apply {
                    iconUrl = obj.optString("iconUrl").takeIf { obj.has("iconUrl") }
                    desc = obj.optString("desc").takeIf { obj.has("desc") }
                    textColors = obj.optJSONArray("textColor")?.toStringList()
                    bgColor = obj.optJSONArray("bgColor")?.toStringList()
                }
            } catch (e: JSONException) {
                null
            }
        }

        private fun JSONArray.toStringList(): List<String> = (0 until length()).map { getString(it) }
    }
}
