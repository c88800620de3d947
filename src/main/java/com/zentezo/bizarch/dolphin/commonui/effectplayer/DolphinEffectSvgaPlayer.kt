/*
 * Plays SVGA effects by reusing the Walrus player and only fixing the animation type that its
 * playAnim passes to the view.
 */
package com.zentezo.bizarch.dolphin.commonui.effectplayer

import android.content.Context
import android.util.AttributeSet
import com.zentezo.walrus.bridge.WalrusAnimType

/**
 * 基于 SVGA 实现的 Dolphin 动效播放器 View
 */
internal class DolphinEffectSvgaPlayer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : DolphinEffectWalrusPlayer(context, attrs) {

    override val animType: WalrusAnimType = WalrusAnimType.TYPE_SVGA

}
