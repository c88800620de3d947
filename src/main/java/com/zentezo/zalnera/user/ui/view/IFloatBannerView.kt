package com.zentezo.zalnera.user.ui.view

import android.view.View
import com.zentezo.zalnera.ZalneRaBusiness.structPPUserRelationCard

/**
 * A floating banner of a user's relation cards: fed with the cards (and the owner's gender and id),
 * redrawn on demand, reporting taps on a card and on its header.
 *
 * Written from its implementer (FloatBannerView) and caller (UserProfileHomeHeadInfoView).
 */
interface IFloatBannerView {
    fun setDataAndNotify(data: MutableList<structPPUserRelationCard>, gender: Int, userId: Long)

    fun notifyDataChange()

    fun setOnItemClickListener(listener: (View, structPPUserRelationCard) -> Unit)

    fun setOnItemHeaderClickListener(listener: (View, structPPUserRelationCard) -> Unit)
}
