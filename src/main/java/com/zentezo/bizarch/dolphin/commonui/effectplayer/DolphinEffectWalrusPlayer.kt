/*
 * Hosts a full-size WalrusAnimView and adapts the Dolphin player protocol onto it, leaving
 * subclasses to pick the animation type. playAnim converts the Dolphin params, dynamic entity and
 * scale type into Walrus equivalents and starts the view. The view's listener callbacks keep a
 * private playing flag in step and forward each state change to the delegate. updateDynamicEntity
 * rebuilds the current params with a new entity and plays again. destroy stops playback, cleans
 * the view, then hands off to the base class.
 */
package com.zentezo.bizarch.dolphin.commonui.effectplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.listener.WalrusAnimListener
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zentezo.walrus.bridge.widgets.WalrusScaleType
import com.zentezo.walrus.common.dynamic.WalrusDynamicEntity
import com.zentezo.walrus.common.dynamic.WalrusTextStyle
import com.zentezo.walrus.widget.WalrusAnimView
import org.libpag.PAGImageView

/**
 * 基于 Walrus 实现的 Dolphin 动效播放器 View
 */
internal abstract class DolphinEffectWalrusPlayer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : DolphinEffectBasePlayer(context, attrs) {

    /**
     * Each subclass supplies this value, and it is read on every playAnim call, so a subclass uses
     * one format for all its effects.
     */
    protected abstract val animType: WalrusAnimType

    /**
     * The view is created with the player and added in init to fill it, and all playback goes
     * through this one view.
     */
    private val animView: WalrusAnimView = WalrusAnimView(context)

    /**
     * Only onAnimationStart sets this true, while cancel, end, error and stopAnim clear it.
     */
    private var playing = false

    init {
        addView(
            animView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )

        // The callbacks are registered once, so they report on whichever effect the view is
        // running. The delegate is read at callback time, so a delegate set later still receives
        // them.
        animView.setAnimListener(object : WalrusAnimListener {
            override fun onAnimationCancel() {
                MethodTracer.i(59283)
                playing = false
                delegate?.effectPlayStateCancel(this@DolphinEffectWalrusPlayer)
                MethodTracer.o(59283)
            }

            override fun onAnimationEnd() {
                MethodTracer.i(59282)
                playing = false
                delegate?.effectPlayStateFinished(this@DolphinEffectWalrusPlayer)
                MethodTracer.o(59282)
            }

            override fun onAnimationStart() {
                MethodTracer.i(59281)
                playing = true
                delegate?.effectPlayStateStart(this@DolphinEffectWalrusPlayer)
                MethodTracer.o(59281)
            }

            override fun onError(message: String?) {
                MethodTracer.i(59284)
                playing = false
                // A null error message is replaced by a fixed text, so the delegate always gets an
                // exception with a non-null message.
                delegate?.effectPlayStateFailed(
                    this@DolphinEffectWalrusPlayer, IllegalStateException(message ?: "动效播放失败")
                )
                MethodTracer.o(59284)
            }
        })
    }

    /**
     * 更新动态元素
     */
    private fun withDynamicEntity(
        params: DolphinEffectPlayerParams,
        entity: DolphinEffectPlayerDynamicEntity,
    ): DolphinEffectPlayerParams {
        MethodTracer.i(59402)
        // Builds a new params object instead of changing the current one, copying each setting
        // field by field, and type is recomputed from the same url. A field added to the params
        // class must also be copied here, or a dynamic-entity update resets it to its default.
        return DolphinEffectPlayerParams(params.url).apply {
            loopCount = params.loopCount
            autoPlay = params.autoPlay
            speed = params.speed
            smallPagAnim = params.smallPagAnim
            generateImageView = params.generateImageView
            scaleType = params.scaleType
            scale = params.scale
            extraParams = params.extraParams
            dynamicEntity = entity
        }.also { MethodTracer.o(59402) }
    }

    /**
     * 转换动态元素数据
     */
    private fun toWalrusEntity(dynamicEntity: DolphinEffectPlayerDynamicEntity): WalrusDynamicEntity {
        MethodTracer.i(59403)
        // Flattens the three maps into one Walrus entity, so a key that appears in more than one
        // map is added once per map.
        val entity = WalrusDynamicEntity()
        for ((keyName, bitmap) in dynamicEntity.bitmaps) {
            entity.addDynamicImage(keyName, bitmap)
        }
        for ((keyName, url) in dynamicEntity.texts) {
            entity.addDynamicImageUrl(keyName, url)
        }
        for ((keyName, textStyle) in dynamicEntity.textStyles) {
            // Each style field is passed through as is, including null when the caller left it
            // unset.
            val style = WalrusTextStyle().apply {
                setSize(textStyle.fontSize)
                setColor(textStyle.fontColor)
                setBold(textStyle.bold)
            }
            entity.addDynamicText(keyName, textStyle.text, style)
        }
        return entity.also { MethodTracer.o(59403) }
    }

    /**
     * 转换缩放类型
     */
    private fun toWalrusScaleType(scaleType: DolphinEffectPlayerScaleType): WalrusScaleType {
        MethodTracer.i(59404)
        // The when has no else branch, so a new scale type constant will not compile here until it
        // gets a mapping. Each case maps to the Walrus constant of the same name.
        val type = when (scaleType) {
            DolphinEffectPlayerScaleType.FIT_XY -> WalrusScaleType.FIT_XY
            DolphinEffectPlayerScaleType.FIT_START -> WalrusScaleType.FIT_START
            DolphinEffectPlayerScaleType.FIT_CENTER -> WalrusScaleType.FIT_CENTER
            DolphinEffectPlayerScaleType.FIT_CENTER_WIDTH -> WalrusScaleType.FIT_CENTER_WIDTH
            DolphinEffectPlayerScaleType.FIT_CENTER_HEIGHT -> WalrusScaleType.FIT_CENTER_HEIGHT
            DolphinEffectPlayerScaleType.FIT_END -> WalrusScaleType.FIT_END
            DolphinEffectPlayerScaleType.CENTER -> WalrusScaleType.CENTER
            DolphinEffectPlayerScaleType.CENTER_CROP -> WalrusScaleType.CENTER_CROP
            DolphinEffectPlayerScaleType.CENTER_INSIDE -> WalrusScaleType.CENTER_INSIDE
        }
        return type.also { MethodTracer.o(59404) }
    }

    override fun pause() {
        // 暂停不做处理
    }

    override fun destroy() {
        MethodTracer.i(59401)
        // Stops before cleaning, so playing is already false and the view is halted when its
        // content is released.
        stopAnim()
        animView.clean()
        super.destroy()
        MethodTracer.o(59401)
    }

    override val isPlaying: Boolean
        get() {
            MethodTracer.i(59396)
            // Both the listener flag and the view must agree. For example, right after stopAnim
            // the flag is false whatever isRunning still reports.
            return (playing && animView.isRunning()).also { MethodTracer.o(59396) }
        }

    override fun playAnim(params: DolphinEffectPlayerParams) {
        MethodTracer.i(59397)
        // The base call runs even for a blank url, before the check below.
        super.playAnim(params)
        // A blank url such as "  " reports an IllegalArgumentException to the delegate and returns
        // without touching the view, so an effect that is already running is not stopped.
        if (params.url.isBlank()) {
            delegate?.effectPlayStateFailed(
                this, IllegalArgumentException("url 为空")
            )
            MethodTracer.o(59397)
            return
        }
        // The dynamic entity is converted again on every call, and a null entity stays null.
        val animParams = WalrusAnimParams(params.url).apply {
            loop = params.loopCount
            speed = params.speed
            isSmallPagAnim = params.smallPagAnim
            dynamicEntity = params.dynamicEntity?.let(::toWalrusEntity)
        }

        // With no scale type, the view keeps whatever scale type it was last given.
        params.scaleType?.let { scaleType ->
            animView.setAnimViewScaleType(toWalrusScaleType(scaleType))
        }

        // The block is assigned only when the flag is set, so when the flag is false the block
        // from an earlier call stays in place.
        if (params.generateImageView) {
            animView.generatePAGImageViewBlock = {
                MethodTracer.i(59371)
                object : PAGImageView(context) {
                    override fun onVisibilityAggregated(isVisible: Boolean) {
                        MethodTracer.i(59300)
                        // 忽略实际可见性，始终按可见处理
                        super.onVisibilityAggregated(true)
                        MethodTracer.o(59300)
                    }
                }.also { MethodTracer.o(59371) }
            }
        }

        // Playback starts here, but playing becomes true only later, when the view reports
        // onAnimationStart.
        animView.playAnim(animType, animParams)

        MethodTracer.o(59397)
    }

    override fun replayAnim() {
        MethodTracer.i(59399)
        // Replays without new params and leaves playing unchanged until the listener reports a
        // start.
        animView.replayAnim(null)
        MethodTracer.o(59399)
    }

    override fun stopAnim() {
        MethodTracer.i(59400)
        // The flag is cleared directly rather than waiting for a cancel callback, so isPlaying is
        // false as soon as this returns.
        playing = false
        animView.stopAnim()
        MethodTracer.o(59400)
    }

    override fun updateDynamicEntity(entity: DolphinEffectPlayerDynamicEntity) {
        MethodTracer.i(59398)
        super.updateDynamicEntity(entity)
        // Restarts the whole effect from the beginning, using a copy of the current params that
        // carries the new entity. When there are no current params, the entity only reaches the
        // base call.
        params?.let { playAnim(withDynamicEntity(it, entity)) }
        MethodTracer.o(59398)
    }

}
