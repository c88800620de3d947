package zalnera.kotlin.common.widgets.bottomnav

import androidx.annotation.DrawableRes
import com.dorvinia.cylavik.R

/**
 * The bottom bar's built-in tab icons, shown while a tab's server icon is missing or loading.
 */
object NavBottomDefaultResConsts {

    @DrawableRes
    fun homeSelectedRes(): Int = R.drawable.pp_navbar_home_select

    @DrawableRes
    fun unselectedRes(): Int = R.drawable.pp_navbar_home_unselect

    /** The home tab over immersive content. */
    @DrawableRes
    fun getPreViewRes(): Int = R.drawable.pp_navbar_home_preview

    /** The selected home tab after a tab change: back to the top. */
    @DrawableRes
    fun backTopRes(): Int = R.drawable.pp_navbar_home_back_top

    @DrawableRes
    fun messageSelectedRes(): Int = R.drawable.pp_navbar_message_select

    @DrawableRes
    fun messageUnselectedRes(): Int = R.drawable.pp_navbar_message_unselect

    @DrawableRes
    fun myTabSelectedRes(): Int = R.drawable.pp_navbar_my_select

    @DrawableRes
    fun myTabUnselectedRes(): Int = R.drawable.pp_navbar_my_unselect

    @DrawableRes
    fun limitLikeCallSelectedRes(): Int = R.drawable.pp_navbar_friend_select

    @DrawableRes
    fun limitLikeCallUnselectedRes(): Int = R.drawable.pp_navbar_friend_unselect

    @DrawableRes
    fun trendSquareSelectedRes(): Int = R.drawable.pp_navbar_trend_select

    @DrawableRes
    fun trendSquareUnselectedRes(): Int = R.drawable.pp_navbar_trend_unselect
}
