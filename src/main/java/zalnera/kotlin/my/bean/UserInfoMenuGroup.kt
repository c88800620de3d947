/*
 * Holds a named group of MenuItem entries with an icon and an integer layout code; constructor
 * calls that omit items get a new empty ArrayList.
 */
package zalnera.kotlin.my.bean

import com.google.gson.annotations.SerializedName
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

data class UserInfoMenuGroup(
    @SerializedName("name")
    var name: String,
    @SerializedName("icon")
    var icon: String,
    @SerializedName("layout")
    var layout: Int,
    @SerializedName("items")
    var items: ArrayList<MenuItem> = arrayListOf()
) : ItemBean
