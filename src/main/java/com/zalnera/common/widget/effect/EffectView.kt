/*
 * Hosts one service each for images, SVGA and PAG, keyed by EffectType, and shows one at a time.
 * playEffect clears the previous service when the type changes, attaches the new service's view if
 * it has no parent and delegates playback. Replay, stop and isRunning go to the current type's
 * service; before the first play they do nothing or return false.
 */
package com.zalnera.common.widget.effect

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zalnera.common.bean.effect.EffectParams
import com.zalnera.common.bean.effect.EffectType
import com.dorvinia.cylavik.commonbusiness.R

open class EffectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    companion object

    /**
     * Null until the first playEffect; clearEffect leaves it set.
     */
    private var currentType: EffectType? = null

    private fun getService(effectType: EffectType): EffectService {
        // getValue throws for a type missing from serviceMap.
        return serviceMap.getValue(effectType)
    }

    private val serviceMap: Map<EffectType, EffectService>

    init {
        View.inflate(context, R.layout.view_effect, this)
        // Services are created once per view and reused across plays.
        serviceMap = mapOf(
            EffectType.IMAGE to ImageEffectService(context),
            EffectType.SVGA to SVGAEffectService(context),
            EffectType.PAG to PAGEffectService(context)
        )
    }

    fun clearEffect() {
        if (currentType != null) {
            getService(currentType!!).run {
                clearAnim()
                removeView(this.effectView)
            }
        }
    }

    fun playEffect(params: EffectParams) {
        if (currentType != null && currentType != params.effectType) {
            clearEffect()
        }
        currentType = params.effectType
        getService(params.effectType).run {
            // The parent check avoids adding the same view twice when the same type plays again.
            if (this.effectView.parent == null) {
                addView(this.effectView)
            }
            playAnim(params)
        }
    }

    fun replayEffect() {
        if (currentType != null) {
            getService(currentType!!).replayAnim()
        }
    }

    fun stopEffect() {
        if (currentType != null) {
            getService(currentType!!).stopAnim()
        }
    }

    fun isRunning(): Boolean {
        return if (currentType != null) getService(currentType!!).isRunning() else false
    }

    open fun setLogTag(tag: String) {
        // Every service gets the same tag; for example "Gift" becomes "GiftEffectView".
        serviceMap.values.forEach { it.tag = "${tag}EffectView" }
    }


}
