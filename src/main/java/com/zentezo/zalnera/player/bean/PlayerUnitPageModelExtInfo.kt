package com.zentezo.zalnera.player.bean

import org.json.JSONObject
import java.io.Serializable

/**
 * A page module's ext info (the module item's `extInfo` JSON text): the unit page's title, background,
 * description, font style ([UnitPageFontStyle]) and item layout. Keys the text lacks keep their defaults.
 */
class PlayerUnitPageModelExtInfo : Serializable {
    var title: String = ""
    var bgImg: String = ""
    var description: String = ""
    var fontStyle: Int = 0
    var itemLayout: Int = 0

    fun from(extInfo: String) {
        val json = try {
            JSONObject(extInfo)
        } catch (e: Exception) {
            return
        }
        title = json.optString("title", title)
        bgImg = json.optString("bgImg", bgImg)
        description = json.optString("description", description)
        fontStyle = json.optInt("fontStyle", fontStyle)
        itemLayout = json.optInt("itemLayout", itemLayout)
    }
}
