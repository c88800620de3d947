/*
 * PAG player: it reuses all of DolphinEffectWalrusPlayer and only selects the TYPE_PAG animation
 * type for it.
 */
package com.zentezo.bizarch.dolphin.commonui.effectplayer

import android.content.Context
import android.util.AttributeSet
import com.zentezo.walrus.bridge.WalrusAnimType

internal class DolphinEffectPagPlayer @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : DolphinEffectWalrusPlayer(context, attrs) {
  override val animType: WalrusAnimType = WalrusAnimType.TYPE_PAG
}
