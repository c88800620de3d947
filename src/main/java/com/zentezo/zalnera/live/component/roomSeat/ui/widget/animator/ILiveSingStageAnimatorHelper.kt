/*
 * Gives a sing-stage animator access to the KTV stage's effect views, background mask, view
 * bindings and seat list. Each getter is nullable, so callers must handle a missing view.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.animator

import android.view.View
import com.zalnera.common.widget.CommonEffectWalrusView
import com.dorvinia.cylavik.livebusiness.databinding.LiveSingLyricAreaViewBinding
import com.dorvinia.cylavik.livebusiness.databinding.LiveSingStageViewBinding

interface ILiveSingStageAnimatorHelper {
    // 系统扫光动效
    fun getKtvSweepingLightEffect(): CommonEffectWalrusView?
    // 系统背景动效
    fun getKtvAtmosphereEffect(): CommonEffectWalrusView?

    fun getKtvBgMask(): View?

    fun getSingStageViewVb(): LiveSingStageViewBinding?

    fun getLyricVb(): LiveSingLyricAreaViewBinding?

    // 麦位列表
    fun getSingSeatList(): View?
}
