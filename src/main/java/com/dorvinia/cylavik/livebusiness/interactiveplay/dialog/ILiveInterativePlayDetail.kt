/*
 * Declares the views that make up an interactive play detail panel, grouped as header controls,
 * user selection and tip, coin display, and gift sending. An implementer supplies the views and
 * callers read them through these getters. Any getter may return null.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.dialog

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.zalnera.live.component.common.widget.NoTargetUserTipView
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.livebusiness.interactiveplay.widget.LiveInteractiveSelectUserView

/**
 * Views of the interactive play detail panel.
 */
interface ILiveInterativePlayDetail {

    /**
     * Like every getter here, this may return null, so callers must null-check before using the
     * view.
     */
    fun getMInterativeDeailContainer(): ConstraintLayout?

    fun getMInteractiveDetailBack(): IconFontTextView?

    fun getMInteractiveDetailTittle(): TextView?

    fun getMInteractiveUserTip(): NoTargetUserTipView?

    fun getMInteractiveCoin(): TextView?

    fun getMInteractiveSelectView(): LiveInteractiveSelectUserView?

    fun getMInteractGiftIcon(): ImageView?

    fun getMInteractGiftName(): TextView?

    fun getMInteractiveSendGift(): TextView?

    fun getMInteractiveGiftContainer(): ConstraintLayout?

}
