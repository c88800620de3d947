/*
 * Holds the vote dialog's data: the title text, the score tile list, two text styles each merged
 * with a fixed default, and an observable remainingSeconds. Both the dialog's timer and outside
 * code write remainingSeconds. When binding, the dialog calls applyTextStyles with its Context
 * before applying either style, and then watches remainingSeconds for redraws and timer restarts.
 */
package com.zentezo.bizarch.dolphin.roundui.scorervote

import android.content.Context
import android.graphics.PointF

import androidx.databinding.ObservableField

import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.commonui.style.DolphinColorStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinFont
import com.zentezo.bizarch.dolphin.commonui.style.DolphinTextStyle
import com.zentezo.bizarch.dolphin.commonui.style.toDColorRes
import com.zentezo.bizarch.dolphin.roundui.R
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 打分投票弹窗 ViewModel。
 *
 * 未传入的样式使用默认样式兜底（传入样式与默认样式合并）。
 */
class DolphinRoundScorerVoteDialogViewModel(
    titleTextStyle: DolphinTextStyle? = null,
    countdownTextStyle: DolphinTextStyle? = null,
    titleText: String? = null,
    scoreList: List<DolphinRoundScorerVoteScoreItemViewModel>? = null,
) : IDolphinViewModel {

    /** 倒计时剩余秒数，0 表示未开始或已结束。 */
    val remainingSeconds: ObservableField<Int> = ObservableField(0)

    /**
     * The default style is the receiver of merge; the argument is null when no style is passed.
     */
    val titleTextStyle: DolphinTextStyle = defaultTitleStyle.merge(titleTextStyle)

    val countdownTextStyle: DolphinTextStyle = defaultCountdownStyle.merge(countdownTextStyle)

    /** 标题文字，为空时使用默认文言。 */
    val titleText: String? = titleText

    /** 打分控件列表。 */
    val scoreItems: List<DolphinRoundScorerVoteScoreItemViewModel>? = scoreList

    fun applyTextStyles(context: Context) {
        // Resolves resource references in both merged styles; the dialog calls this on every bind,
        // so it can run more than once for the same model.
        MethodTracer.i(81616)
        titleTextStyle.applyResources(context)
        countdownTextStyle.applyResources(context)
        MethodTracer.o(81616)
    }

    fun setRemainingSeconds(seconds: Int) {
        // This is the same as writing remainingSeconds directly: a positive value more than 2 s
        // from the dialog's running estimate restarts its timer, and 0 or less stops it.
        MethodTracer.i(81615)
        remainingSeconds.set(seconds)
        MethodTracer.o(81615)
    }

    companion object {
        /**
         * Defaults shared by every instance: a 20 sp title in a bundled font with a top-to-bottom
         * two-colour gradient whose stops sit at 0.18 and 0.98.
         */
        private val defaultTitleStyle = DolphinTextStyle(
            sizeSp = 20,
            color = DolphinColorStyle.LinearGradient(
                colors = listOf(R.color.roundui_scorer_vote_title_gradient_top.toDColorRes(), R.color.roundui_scorer_vote_title_gradient_bottom.toDColorRes()),
                locations = listOf(0.18f, 0.98f),
                startPoint = PointF(0.5f, 0f),
                endPoint = PointF(0.5f, 1f)
            ),
            font = DolphinFont("font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf")
        )

        /**
         * The countdown default is 16 sp solid white at 60% alpha.
         */
        private val defaultCountdownStyle = DolphinTextStyle(
            sizeSp = 16,
            color = DolphinColorStyle.Solid(R.color.roundui_white.toDColorRes()),
            alpha = 0.6f,
        )
    }
}
