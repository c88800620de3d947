/*
 * Describes one share grid cell, turning an integer platform type into its sort position, title
 * and icon string resources, background drawable and icon text color. The constructor fills every
 * property once through the companion lookup functions. The properties stay mutable, but none of
 * them is recomputed if platform changes later. Each lookup is a plain when table, so a new
 * platform type must be added to every table it should appear in; otherwise it falls to that
 * table's else branch.
 */
package com.zentezo.component.share.lzsharesdk.ui.item

import android.graphics.Color

import com.zentezo.component.share.lzsharesdk.R
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

// 分享item的描述类
class LzShareItem(platform: Int = -1) {
    /**
     * Set from the constructor argument; the properties below are derived from it in init.
     */
    var platform = 0
    var index = 0
    /**
     * title and imageText are string resource ids, and they are null when the type has no entry.
     */
    var title: Int? = null
    var imageText: Int? = null
    var backGroupResId: Int? = null
    var iconFontColor = 0

    /**
     * With the default platform of -1, every lookup takes its else branch: index 0, a null title
     * and imageText, the stroke-circle background and white text.
     */
    init {
        this.platform = platform
        this.index = getIndexByPlatform(this.platform)
        this.title = getTitleByPlatform(this.platform)
        this.imageText = getImageTextByPlatform(this.platform)
        this.backGroupResId = getBackGroupByPlatform(this.platform)
        this.iconFontColor = getTextColorPlatform(this.platform)
    }

    companion object {

        /**
         * Gives the grid order used by LzSharePopWindow's sort, lowest first. For example, 4 maps
         * to 1 and so sorts before 0, which maps to 2. Types 1 and 8, like any unlisted type,
         * return 0.
         */
        fun getIndexByPlatform(platform: Int): Int {
            return when (platform) {
                0 -> 2
                2 -> 3
                3 -> 4
                4 -> 1
                5 -> 5
                6 -> 7
                7 -> 6
                10 -> 8
                11 -> 9
                12 -> 12
                13 -> 10
                14 -> 11
                15 -> 16
                18 -> 13
                19 -> 14
                20 -> 15
                else -> 0
            }
        }

        /**
         * Returns a string resource id, or null for unlisted types such as 9. Types 18, 19 and 20
         * share one title.
         */
        fun getTitleByPlatform(platform: Int): Int? {
            MethodTracer.i(66595)

            return when (platform) {
                0 -> R.string.lz_share_title_qq
                1 -> R.string.lz_share_title_weixin
                2 -> R.string.lz_share_title_sinaweibo
                3 -> R.string.lz_share_title_facebook
                4 -> R.string.lz_share_title_qzone
                5 -> R.string.lz_share_title_instagram
                6 -> R.string.lz_share_title_androidshare
                7 -> R.string.lz_share_title_whatsapp
                8 -> R.string.lz_share_title_wechatmoments
                10 -> R.string.lz_share_title_copy_url
                11 -> R.string.lz_share_title_line
                12 -> R.string.lz_share_title_twitter
                13 -> R.string.lz_share_title_messenger
                14 -> R.string.lz_share_title_snapchat
                15 -> R.string.lz_share_title_tiktok
                18 -> R.string.lz_share_title_douyin
                19 -> R.string.lz_share_title_douyin
                20 -> R.string.lz_share_title_douyin
                else -> null
            }.also {
                MethodTracer.o(66595)
            }
        }

        /**
         * Unlike the title table, this one has no entry for 12, so 12 returns null here, as
         * unlisted types do.
         */
        fun getImageTextByPlatform(platform: Int): Int? {
            MethodTracer.i(66596)

            return when (platform) {
                0 -> R.string.lz_share_icon_qq_client
                1 -> R.string.lz_share_icon_weixin
                2 -> R.string.lz_share_icon_sinaweibo
                3 -> R.string.lz_share_icon_facebook
                4 -> R.string.lz_share_icon_qzone
                5 -> R.string.lz_share_icon_instagram
                6 -> R.string.lz_share_icon_androidshare
                7 -> R.string.lz_share_icon_whatsapp
                8 -> R.string.lz_share_icon_wechatmoments
                10 -> R.string.lz_share_icon_copy_url
                11 -> R.string.lz_share_icon_Line
                13 -> R.string.lz_share_icon_messenger
                14 -> R.string.lz_share_icon_snapchat
                15 -> R.string.lz_share_icon_tiktok
                18 -> R.string.lz_share_icon_douyin
                19 -> R.string.lz_share_icon_douyin
                20 -> R.string.lz_share_icon_douyin
                else -> null
            }.also {
                MethodTracer.o(66596)
            }
        }

        /**
         * Types 6 and 10 through 14 get #66625b; all others, unknown ones included, get white. The
         * color string is parsed again on every call.
         */
        fun getTextColorPlatform(platform: Int): Int {
            MethodTracer.i(66597)
            val textColor = when (platform) {
                6 -> Color.parseColor("#66625b")
                10 -> Color.parseColor("#66625b")
                11 -> Color.parseColor("#66625b")
                12 -> Color.parseColor("#66625b")
                13 -> Color.parseColor("#66625b")
                14 -> Color.parseColor("#66625b")
                else -> Color.parseColor("#FFFFFF")
            }
            MethodTracer.o(66597)
            return textColor
        }

        /**
         * Never returns null. Types 6 and 10 to 20, and any unlisted type, fall back to the stroke
         * circle, while 0 to 5, 7 and 8 get filled circles.
         */
        fun getBackGroupByPlatform(platform: Int): Int {
            return when (platform) {
                0 -> R.drawable.lz_shape_40c4db_circle
                1 -> R.drawable.lz_shape_1ec659_circle
                2 -> R.drawable.lz_shape_fe5353_circle
                3 -> R.drawable.lz_shape_40c4db_circle
                4 -> R.drawable.lz_shape_ffc341_circle
                5 -> R.drawable.lz_shape_1ec659_circle
                6 -> R.drawable.lz_shape_androidshare_stroke_circle
                7 -> R.drawable.lz_shape_40c4db_circle
                8 -> R.drawable.lz_shape_419c5d_circle
                10 -> R.drawable.lz_shape_androidshare_stroke_circle
                11 -> R.drawable.lz_shape_androidshare_stroke_circle
                12 -> R.drawable.lz_shape_androidshare_stroke_circle
                13 -> R.drawable.lz_shape_androidshare_stroke_circle
                14 -> R.drawable.lz_shape_androidshare_stroke_circle
                15 -> R.drawable.lz_shape_androidshare_stroke_circle
                18 -> R.drawable.lz_shape_androidshare_stroke_circle
                19 -> R.drawable.lz_shape_androidshare_stroke_circle
                20 -> R.drawable.lz_shape_androidshare_stroke_circle
                else -> R.drawable.lz_shape_androidshare_stroke_circle
            }
        }
    }
}
