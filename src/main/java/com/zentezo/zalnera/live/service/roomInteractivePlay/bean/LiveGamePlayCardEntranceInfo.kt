/*
 * Carries the text, image and flag values shown on a play-card entrance, built from a protocol
 * PlayCardInfo by the companion's from. That function copies each source field into the
 * constructor by position, so the order of the constructor parameters decides which value lands
 * where.
 */
package com.zentezo.zalnera.live.service.roomInteractivePlay.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.interact.model.PlayCardInfo

data class LiveGamePlayCardEntranceInfo(
    val title: String?,//标题
    val subTitle: String?,//副标题
    val remainTimeDesc: String?,//剩余时间文案
    val benefitDesc: String?,//亲密度福利文案
    val buttonText: String?,//按钮文案
    val jumpAction: String?,//跳转链接按钮文案

    val discountImage: String?,//折扣标签图片
    val showEffectiveIcon: Boolean?, // 是否展示有效标识
    val showLightEffect: Boolean?, //是否展示发光效果(购买按钮)
) {
    companion object {
        // PlayCardInfo 转换为 LiveGamePlayCardEntranceInfo
        fun from(playCardInfo: PlayCardInfo?): LiveGamePlayCardEntranceInfo? {
            MethodTracer.i(14645)
            // A null source yields null; the tracer exit runs before the early return so every
            // entry call stays paired with an exit.
            if (playCardInfo == null) {
                MethodTracer.o(14645)
                return null
            }

            // Arguments are positional: content01 fills remainTimeDesc and content02 fills
            // benefitDesc, so reordering the constructor would silently swap these texts.
            val info = LiveGamePlayCardEntranceInfo(
                playCardInfo.title,
                playCardInfo.subTitle,
                playCardInfo.content01,
                playCardInfo.content02,
                playCardInfo.buttonText,
                playCardInfo.jumpAction,
                playCardInfo.discountImage,
                playCardInfo.showEffectiveIcon,
                playCardInfo.showLightEffect
            )
            MethodTracer.o(14645)
            return info
        }
    }
}
