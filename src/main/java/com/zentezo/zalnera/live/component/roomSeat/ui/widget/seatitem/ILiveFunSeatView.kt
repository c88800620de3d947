/*
 * Defines what a seat item view must provide so other code can reach its child widgets and its
 * size figures without knowing the concrete class. Every widget getter returns a nullable type,
 * while the user id, the sizes and the scale are non-null primitives. The interface holds no state
 * of its own and sets no order of calls.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunModeReceiveGiftLayout
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunSeatInitmacyValueView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunSeatItemEmotionView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveSeatVoiceItemView
import com.zentezo.walrus.widget.WalrusAnimView
import com.zalnera.common.widget.AvatarWidgetView
import com.zalnera.common.widget.CommonEffectWalrusView
import com.dorvinia.cylavik.common.base.views.GradientBorderLayout
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView

/**
 * Any widget getter may return null, so callers need a null check or a safe call before touching
 * the view.
 */
interface ILiveFunSeatView {

    fun getMNameView(): TextView?

    fun getUserId(): Long

    /**
     * This is declared apart from getItemHeight, so the two heights may differ; the interface sets
     * no unit for either.
     */
    fun getItemWarTeamHeight(): Int

    fun getItemHeight(): Int

    fun getItemWidth(): Int

    fun getWaveSize(): Int

    fun getAvatarHeight(): Int

    fun getAvatarWith(): Int

    /**
     * Unlike the Int sizes above it, this returns a Float.
     */
    fun getScale(): Float

    fun getMAvatar(): ImageView?

    fun getMAvatarBack(): ImageView?

    fun getMWaveFront():ImageView?

    fun getMWaveBack():ImageView?
    fun getMStatusView(): IconFontTextView?

    fun getMStatusMic():IconFontTextView?

    fun getSvgaImageViewBeat(): CommonEffectWalrusView?

    fun getMSeatOnCallingView(): LinearLayout?

    fun getMAvatarBorder():GradientBorderLayout?

    fun getMFunSeatMvp():ImageView?

    fun getMTagGameIng():View?

    fun getMLikeLayout():View?

    fun getMLikeIcon():IconFontTextView?

    fun getMLikeCount():TextView?

    fun getMLikeStatusView(): TextView?

    fun getMMyLikeIcon():ImageView?

    fun getVoiceItemView():LiveSeatVoiceItemView?

    fun getMGrowRelationInitmacy(): FunSeatInitmacyValueView?

    fun getMLiveEntCenterticationHost(): ShapeTvTextView?

    fun getMReceiveGiftLayout():FunModeReceiveGiftLayout?

    fun getMAvatarWidgetView(): AvatarWidgetView?

    fun getMFunSeatItemEmojiView(): FunSeatItemEmotionView?

    //麦位魔法动效
    fun getMagicGiftEnd(): WalrusAnimView?

    //麦位之星
    fun getVotePunishAnim(): WalrusAnimView?
}
