/*
 * Contract for one animation backend that EffectView attaches, plays, stops and clears through
 * effectView and tag.
 */
package com.zalnera.common.widget.effect

import android.view.View
import com.zalnera.common.bean.effect.EffectParams

interface EffectService {
    fun playAnim(params: EffectParams)

    fun replayAnim()

    fun stopAnim()

    fun isRunning(): Boolean

    fun clearAnim()

    val effectView: View

    var tag: String
}
