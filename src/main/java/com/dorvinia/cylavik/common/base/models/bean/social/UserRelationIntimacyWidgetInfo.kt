package com.dorvinia.cylavik.common.base.models.bean.social

import com.google.gson.annotations.SerializedName

/**
 * The widget of an intimacy level, part of [UserRelationIntimacy]'s JSON: the SVGA shown as the
 * level's icon, and the one played once when the level is reached. Declared nowhere in the tree;
 * written from the private chat's reads.
 */
class UserRelationIntimacyWidgetInfo {

    @SerializedName("iconSvgaUrl")
    var iconSvgaUrl: String? = null

    @SerializedName("enterSvgaUrl")
    var enterSvgaUrl: String? = null
}
