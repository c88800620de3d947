package com.dorvinia.cylavik.common.base.models.bean.social

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The intimacy (grow relation) between the signed-in user and another user, as the server sends it:
 * a JSON text (`growRelationInfo`) beside a flag saying whether to show it. Declared nowhere in the
 * tree; written from its callers (profile head, private chat): the value and the next level's value,
 * the level, the other user and their avatar, the relation and its detail page.
 */
class UserRelationIntimacy {

    @SerializedName("targetUserId")
    var targetUserId: Long = 0

    @SerializedName("targetAvatar")
    var targetAvatar: String? = null

    @SerializedName("intimacyValue")
    var intimacyValue: Long = 0

    @SerializedName("nextLevelValue")
    var nextLevelValue: Long = 0

    @SerializedName("level")
    var level: Int = 0

    @SerializedName("relationId")
    var relationId: Long = 0

    @SerializedName("relationDetailPageUrl")
    var relationDetailPageUrl: String? = null

    /** The level's widget: its icon effect, and the effect played once on reaching the level. */
    @SerializedName("widgetInfo")
    var widgetInfo: UserRelationIntimacyWidgetInfo? = null

    @SerializedName("withBreakUp")
    private var withBreakUp: Boolean = false

    /** Not part of the JSON: the response's own flag. */
    @Transient
    var showGrowRelationInfo: Boolean = false

    /** The relation can be looked at (and broken up) on the intimacy page. */
    fun isWithBreakUp(): Boolean = withBreakUp

    companion object {
        private val gson = Gson()

        /** Reads the JSON; blank or broken JSON gives an intimacy of 0 with nothing to open. */
        @JvmStatic
        @JvmOverloads
        fun parseFrom(json: String?, showGrowRelationInfo: Boolean = true): UserRelationIntimacy {
            val intimacy = if (json.isNullOrBlank()) null else try {
                gson.fromJson(json, UserRelationIntimacy::class.java)
            } catch (e: RuntimeException) {
                null
            }
            return (intimacy ?: UserRelationIntimacy()).also { it.showGrowRelationInfo = showGrowRelationInfo }
        }
    }
}
