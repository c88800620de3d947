/*
 * Holds the state and styling for a two-team score bar: observable scores for teams A and B, plus
 * images and styles that fall back to built-in companion defaults. The constructor's optional
 * arguments are resolved against those defaults once, at construction, so the public style and
 * image fields do not change afterwards. A host registers a listener, calls applyContext with a
 * Context, and then feeds scores through updateScores, which calls the listener only when at least
 * one score differs from the stored value.
 */
package com.zentezo.bizarch.dolphin.roundui.pkscorebar

import android.content.Context
import android.graphics.PointF
import androidx.databinding.ObservableField
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.commonui.style.DolphinBackgroundStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinColorStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinImageRes
import com.zentezo.bizarch.dolphin.commonui.style.DolphinTextStyle
import com.zentezo.bizarch.dolphin.commonui.style.toDColorRes
import com.zentezo.bizarch.dolphin.roundui.R
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class DolphinRoundPKScoreBarViewModel(
    teamANameImageRes: DolphinImageRes? = null,
    teamBNameImageRes: DolphinImageRes? = null,
    scoreCenterImageRes: DolphinImageRes? = null,
    teamABackgroundStyle: DolphinBackgroundStyle? = null,
    teamBBackgroundStyle: DolphinBackgroundStyle? = null,
    scoreTextStyle: DolphinTextStyle? = null,
    outerBorderStyle: DolphinBackgroundStyle? = null,
) : IDolphinViewModel {

    /**
     * Both scores start at 0, so a first updateScores(0, 0) counts as unchanged and does not call
     * the listener.
     */
    val teamAScore: ObservableField<Int> = ObservableField(0)
    val teamBScore: ObservableField<Int> = ObservableField(0)

    /**
     * The progress images are fixed; no constructor argument replaces them.
     */
    val teamAProgressImageRes: DolphinImageRes = DolphinImageRes(R.drawable.roundui_pkscorebar_progress_redteam)
    val teamBProgressImageRes: DolphinImageRes = DolphinImageRes(R.drawable.roundui_pkscorebar_progress_blueteam)
    /**
     * The styles are never taken from the caller outright: the companion default is always
     * combined with the caller's value through mergeWith or merge, including when that value is
     * null.
     */
    val teamABackgroundStyle: DolphinBackgroundStyle = defaultTeamABackground.mergeWith(teamABackgroundStyle)
    val teamBBackgroundStyle: DolphinBackgroundStyle = defaultTeamBBackground.mergeWith(teamBBackgroundStyle)
    val outerBorderStyle: DolphinBackgroundStyle = defaultOuterBorder.mergeWith(outerBorderStyle)
    val scoreTextStyle: DolphinTextStyle = defaultScoreTextStyle.merge(scoreTextStyle)
    /**
     * A caller image is used only when it is non-null and isEmptyRes() returns false; otherwise
     * the matching companion default is used.
     */
    val teamANameImageRes: DolphinImageRes = teamANameImageRes?.takeIf { !it.isEmptyRes() } ?: defaultTeamAName
    val teamBNameImageRes: DolphinImageRes = teamBNameImageRes?.takeIf { !it.isEmptyRes() } ?: defaultTeamBName
    val scoreCenterImageRes: DolphinImageRes = scoreCenterImageRes?.takeIf { !it.isEmptyRes() } ?: defaultScoreCenter

    /**
     * Only one listener is held; setting a new one replaces the old one, and passing null removes
     * it.
     */
    private var scoreChangedListener: (() -> Unit)? = null

    companion object {
        private val defaultTeamAName = DolphinImageRes(R.drawable.roundui_pkscorebar_teamname_redteam)
        private val defaultTeamBName = DolphinImageRes(R.drawable.roundui_pkscorebar_teamname_blueteam)
        private val defaultScoreCenter = DolphinImageRes(R.drawable.roundui_pkscorebar_divider)
        /**
         * Each gradient sets only endPoint, so its start point is whatever LinearGradient uses by
         * default.
         */
        private val defaultTeamABackground = DolphinBackgroundStyle(
            color = DolphinColorStyle.LinearGradient(
                colors = listOf(
                    R.color.roundui_pk_team_a_gradient_start.toDColorRes(),
                    R.color.roundui_pk_team_a_gradient_end.toDColorRes(),
                ),
                endPoint = PointF(1f, 0f),
            ),
        )
        private val defaultTeamBBackground = DolphinBackgroundStyle(
            color = DolphinColorStyle.LinearGradient(
                colors = listOf(
                    R.color.roundui_pk_team_b_gradient_start.toDColorRes(),
                    R.color.roundui_pk_team_b_gradient_end.toDColorRes(),
                ),
                endPoint = PointF(1f, 0f),
            ),
        )
        private val defaultOuterBorder = DolphinBackgroundStyle(
            color = DolphinColorStyle.Solid(R.color.roundui_pk_outer_border.toDColorRes()),
        )
        private val defaultScoreTextStyle = DolphinTextStyle(
            sizeSp = 10,
            color = DolphinColorStyle.Solid(R.color.roundui_white.toDColorRes()),
        )
    }

    fun setScoreChangedListener(handler: (() -> Unit)?) {
        scoreChangedListener = handler
    }

    /**
     * Passes the context to the two team backgrounds, the outer border and the score text style;
     * the image resources are not touched here.
     */
    fun applyContext(context: Context) {
        MethodTracer.i(76017)
        teamABackgroundStyle.resolveColors(context)
        teamBBackgroundStyle.resolveColors(context)
        outerBorderStyle.resolveColors(context)
        scoreTextStyle.applyResources(context)
        MethodTracer.o(76017)
    }

    fun updateScores(teamAScore: Int, teamBScore: Int) {
        MethodTracer.i(76016)
        // The comparison must run before the writes, because after the set calls the fields always
        // equal the arguments.
        val sameValues = this.teamAScore.get() == teamAScore && this.teamBScore.get() == teamBScore
        this.teamAScore.set(teamAScore)
        this.teamBScore.set(teamBScore)
        // The fields are written even when nothing changed. Example: with stored scores 3 and 5,
        // updateScores(3, 5) returns here without calling the listener, while updateScores(4, 5)
        // goes on to call it.
        if (sameValues) {
            MethodTracer.o(76016)
            return
        }
        scoreChangedListener?.invoke()
        MethodTracer.o(76016)
    }
}
