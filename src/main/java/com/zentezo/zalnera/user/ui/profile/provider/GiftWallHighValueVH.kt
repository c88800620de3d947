/*
 * Shows the giftValue as text in tvGiftValue, after the base class's setData has run for the same
 * gift and position.
 */
package com.zentezo.zalnera.user.ui.profile.provider

import android.view.View
import android.widget.TextView
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.bean.WallGift

class GiftWallHighValueVH(val view: View) : GiftWallItemVH(view) {
    var tvGiftValue = view.findViewById<TextView>(R.id.tvGiftValue)

    override fun setData(data: WallGift, position: Int) {
        super.setData(data, position)
        tvGiftValue.text = data.giftValue.toString()
    }
}
