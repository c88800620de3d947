/*
 * Holds one menu entry whose properties map to JSON keys of the same names through Gson's
 * SerializedName, and whose integer type code marks whether it is a special kind of entry.
 */
package zalnera.kotlin.my.bean

import com.google.gson.annotations.SerializedName
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * Implements ItemBean; only type has a default (0), and only tipIcon and redPointIcon may be null.
 */
data class MenuItem(
        @SerializedName("name")
        var name: String,
        @SerializedName("icon")
        var icon: String,
        @SerializedName("clickCobub")
        var clickCobub: String,
        @SerializedName("action")
        var action: String,
        @SerializedName("background")
        var background: String,
        @SerializedName("type")
        var type: Int = 0,
        @SerializedName("itemId")
        var itemId: Long,
        @SerializedName("redPointTimeStamp")
        var redPointTimeStamp: Long,
        @SerializedName("describe")
        var describe: String,
        @SerializedName("tipIcon")
        var tipIcon: String?,
        @SerializedName("redPointIcon")
        var redPointIcon: String?
) : ItemBean {
    /**
     * True only for type code 2, so the default 0 does not count.
     */
    fun isDepartmentStore(): Boolean {
        return type == 2
    }

    /**
     * True only for type code 9, so this and isDepartmentStore never both hold.
     */
    fun isItemVipPrivilege(): Boolean {
        return type == 9
    }
}
