/*
 * Holds a WallGift cell whose image, name and count views are looked up by id once, at
 * construction. setData passes to renderInfo, which loads the image with LZImageLoader, sets the
 * name (empty when null) and formats the count through getDecimalFormat. Both helpers are
 * protected, so subclasses of this open class can reuse them.
 */
package com.zentezo.zalnera.user.profile.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.bean.WallGift
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.lzlogan.Logz

import java.text.DecimalFormat

open class GiftWallItemVH(view: View) : LzViewHolder<WallGift>(view) {
    var giftImageView = view.findViewById<ImageView>(R.id.iv_gift_wall_img)
    var giftNameView = view.findViewById<TextView>(R.id.tv_gift_wall_name)
    var giftCountView = view.findViewById<TextView>(R.id.tv_gift_wall_count)


    /**
     * The position is ignored, and the view depends only on the data.
     */
    fun setData(data: WallGift, position: Int) {
        renderInfo(data)
    }

    protected fun renderInfo(data: WallGift) {
        LZImageLoader.getInstance().displayImage(data.imageUrl, giftImageView)
        giftNameView.text = data.name ?: ""
        Logz.tag("zxTest").i("giftCount = ${data.giftCount}")
        giftCountView.text = getDecimalFormat(data.giftCount)
        Logz.tag("zxTest").i("text = ${giftCountView.text}")
    }

    // Counts above 9999 are shown in units of ten thousand ("w")
    protected fun getDecimalFormat(giftCount: Int): String {
        // Example: 12345 / 10000f is 1.2345, which "0.##" turns into "x1.23w". 20000 gives "x2w",
        // and 9999 gives "x9999".
        if (giftCount > 9999) {
            try {
                val df = DecimalFormat("0.##")
                return String.format("x%sw", df.format((giftCount / 10000f)))
            } catch (e: Exception) {
                // After a formatting failure, control falls through to the unabbreviated "x" form.
                Logz.e(e)
            }
        }
        return String.format("x%s", giftCount)
    }

}
