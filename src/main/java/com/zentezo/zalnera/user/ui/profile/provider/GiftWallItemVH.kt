/*
 * Binds one gift wall entry: it loads the gift image into the image view, shows the name (empty
 * when null) and shows a count string prefixed with x. Above 9999 the count switches to a
 * ten-thousands form with up to two decimals. Subclasses can override setData and reuse renderInfo
 * and getDecimalFormat.
 */
package com.zentezo.zalnera.user.ui.profile.provider

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.bean.WallGift
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.lzlogan.Logz
import java.text.DecimalFormat

/**
 * 礼物墙单元素 ViewHolder
 */
open class GiftWallItemVH(view: View) : LzViewHolder<WallGift>(view) {
    var giftImageView: ImageView = view.findViewById(R.id.iv_gift_wall_img)
    var giftNameView: TextView = view.findViewById(R.id.tv_gift_wall_name)
    var giftCountView: TextView = view.findViewById(R.id.tv_gift_wall_count)

    open fun setData(data: WallGift, position: Int) {
        renderInfo(data)
    }

    @SuppressLint("SetTextI18n")
    protected fun renderInfo(gift: WallGift) {
        LZImageLoader.getInstance().displayImage(gift.imageUrl, giftImageView)
        giftNameView.text = gift.name ?: ""
        Logz.tag("zxTest").i("giftCount = ${gift.giftCount}")
        giftCountView.text = getDecimalFormat(gift.giftCount)
        Logz.tag("zxTest").i("text = ${giftCountView.text}")
    }

    /**
     * For example, 12345 becomes 1.2345 and formats as x1.23w, and 10000 becomes x1w, while 9999
     * stays x9999; if formatting throws, the plain count is returned.
     */
    protected fun getDecimalFormat(giftCount: Int): String {
        if (giftCount > 9999) {
            //超过9999 显示成 x万
            try {
                val df = DecimalFormat("0.##")
                return String.format("x%sw", df.format(giftCount / 10000.0f))
            } catch (e: Exception) {
                Logz.e(e)
            }
        }
        return String.format("x%s", giftCount)
    }
}
