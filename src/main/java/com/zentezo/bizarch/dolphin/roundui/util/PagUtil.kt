package com.zentezo.bizarch.dolphin.roundui.util

import com.zentezo.bizarch.dolphin.commonui.effectplayer.DolphinEffectPlayer
import com.zentezo.bizarch.dolphin.commonui.effectplayer.DolphinEffectPlayerParams
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * PAG 播放工具类
 * 封装 PAG 动画播放逻辑
 */
object PagUtil {
    /**
     * 播放 Pag 动画
     *
     * @param pagView PAG 视图
     * @param pagUri PAG 文件 URL
     * @param loops 循环次数，默认 -1
     * @return 是否开始播放，重复调用相同 PagUri 且正在播放时返回 false
     *
     * **注意**：
     * - 若 PagUri 相同且正在播放中，会直接返回 false 跳过
     */
    fun play(pagView: DolphinEffectPlayer, pagUri: String, loops: Int = -1): Boolean {
        MethodTracer.i(83862)
        // Skip only when the same URL is already playing; a stopped view with the same URL is
        // replayed, and a null params never matches a non-empty URI.
        if (pagUri == pagView.params?.url && pagView.isPlaying) {
            MethodTracer.o(83862)
            return false
        }

        val params = DolphinEffectPlayerParams(
            url = pagUri,
        ).apply {
            // loops is passed through unchecked; the default -1 is the caller-facing default.
            loopCount = loops
        }
        pagView.playAnim(params)
        MethodTracer.o(83862)
        return true
    }

    /**
     * 停止 Pag 动画
     *
     * @param pagView PAG 视图
     */
    fun stop(pagView: DolphinEffectPlayer) {
        MethodTracer.i(83864)
        // stopAnim is only issued while playing, so stopping an idle view is a no-op.
        if (pagView.isPlaying) {
            pagView.stopAnim()
        }
        MethodTracer.o(83864)
    }
}
