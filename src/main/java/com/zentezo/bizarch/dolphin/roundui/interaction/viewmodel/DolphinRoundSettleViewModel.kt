package com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel

import android.content.Context
import android.graphics.PointF
import android.util.SizeF
import androidx.databinding.ObservableField
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.commonui.style.DolphinBackgroundStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinColorStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinFont
import com.zentezo.bizarch.dolphin.commonui.style.DolphinImageRes
import com.zentezo.bizarch.dolphin.commonui.style.DolphinTextShadowStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinTextStrokeStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinTextStyle
import com.zentezo.bizarch.dolphin.commonui.style.toDColorRes
import com.zentezo.bizarch.dolphin.roundui.R
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Holds the resolved text, border and icon styles for the round settlement view, built once from
 * defaults plus optional overrides.
 */
class DolphinRoundSettleViewModel : IDolphinViewModel {
    companion object {
        private val defaultAvatarABorderStyle =
            DolphinBackgroundStyle(DolphinColorStyle.Solid(R.color.roundui_settle_view_avatar_a_border.toDColorRes()))

        private val defaultAvatarBBorderStyle =
            DolphinBackgroundStyle(DolphinColorStyle.Solid(R.color.roundui_settle_view_avatar_b_border.toDColorRes()))

        private val defaultWinIconImageRes =
            DolphinImageRes(R.drawable.roundui_settle_winflag)

        /**
         * The score label combines a plain strokeWidth with a white fill, whereas the win, lose
         * and draw styles use a full stroke style with its own color.
         */
        private val defaultScoreLabelTextStyle = DolphinTextStyle(
            sizeSp = 10,
            color = DolphinColorStyle.Solid(R.color.roundui_white.toDColorRes()),
            width = 0.5f,
            font = DolphinFont("font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf")
        )

        private val defaultSongTextStyle = DolphinTextStyle(
            sizeSp = 10,
            color = DolphinColorStyle.Solid(R.color.roundui_settle_view_song_text.toDColorRes())
        )

        /**
         * The two draw styles differ only in colors: team A uses the left palette and team B the
         * right one. The gradient runs top to bottom (endPoint 0,1) and reaches its second color
         * at about 60.58% of the height, staying solid below that.
         */
        private val defaultTeamADrawTextStyle = DolphinTextStyle(
            sizeSp = 12,
            color = DolphinColorStyle.LinearGradient(
                colors = listOf(
                    R.color.roundui_settle_view_draw_left_top.toDColorRes(),
                    R.color.roundui_settle_view_draw_left_bottom.toDColorRes()
                ),
                locations = listOf(0f, 0.6058f),
                endPoint = PointF(0f, 1f)
            ),
            stroke = DolphinTextStrokeStyle(
                color = R.color.roundui_settle_view_draw_left_stroke.toDColorRes(),
                width = 1f
            ),
            font = DolphinFont("font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf")
        )

        private val defaultTeamBDrawTextStyle = DolphinTextStyle(
            sizeSp = 12,
            color = DolphinColorStyle.LinearGradient(
                colors = listOf(
                    R.color.roundui_settle_view_draw_right_top.toDColorRes(),
                    R.color.roundui_settle_view_draw_right_bottom.toDColorRes()
                ),
                locations = listOf(0f, 0.6058f),
                endPoint = PointF(0f, 1f)
            ),
            stroke = DolphinTextStrokeStyle(
                color = R.color.roundui_settle_view_draw_right_stroke.toDColorRes(),
                width = 1f
            ),
            font = DolphinFont("font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf")
        )

        private val defaultWinTextStyle = DolphinTextStyle(
            sizeSp = 12,
            color = DolphinColorStyle.LinearGradient(
                colors = listOf(
                    R.color.roundui_settle_view_win_top.toDColorRes(),
                    R.color.roundui_settle_view_win_bottom.toDColorRes()
                ),
                locations = listOf(0f, 0.6058f),
                endPoint = PointF(0f, 1f)
            ),
            stroke = DolphinTextStrokeStyle(
                color = R.color.roundui_settle_view_win_stroke.toDColorRes(),
                width = 1f
            ),
            font = DolphinFont("font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf")
        )

        /**
         * Unlike the win and draw styles, the lose gradient spreads evenly over the full height,
         * with stops at 0 and 1.
         */
        private val defaultLoseTextStyle = DolphinTextStyle(
            sizeSp = 12,
            color = DolphinColorStyle.LinearGradient(
                colors = listOf(
                    R.color.roundui_settle_view_lose_top.toDColorRes(),
                    R.color.roundui_settle_view_lose_bottom.toDColorRes()
                ),
                locations = listOf(0f, 1f),
                endPoint = PointF(0f, 1f)
            ),
            stroke = DolphinTextStrokeStyle(
                color = R.color.roundui_settle_view_lose_stroke.toDColorRes(),
                width = 1f
            ),
            font = DolphinFont("font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf")
        )

        private val defaultTeamAScoreTextStyle = DolphinTextStyle(
            sizeSp = 12,
            color = DolphinColorStyle.Solid(R.color.roundui_settle_view_team_a_text.toDColorRes()),
            font = DolphinFont("font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf")
        )

        private val defaultTeamBScoreTextStyle = DolphinTextStyle(
            sizeSp = 12,
            color = DolphinColorStyle.Solid(R.color.roundui_settle_view_team_b_text.toDColorRes()),
            font = DolphinFont("font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf")
        )

        /**
         * Badge text is the smallest style at 9sp. Its shadow has zero offset and a 2f blur, which
         * gives an even glow around the glyphs rather than a drop shadow.
         */
        private val defaultTeamABadgeTextStyle = DolphinTextStyle(
            sizeSp = 9,
            color = DolphinColorStyle.Solid(R.color.roundui_settle_view_team_a_text.toDColorRes()),
            font = DolphinFont("font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf"),
            shadow = DolphinTextShadowStyle(
                color = R.color.roundui_shadow_black_25.toDColorRes(),
                offset = SizeF(0f, 0f),
                blurRadius = 2f
            )
        )

        private val defaultTeamBBadgeTextStyle = DolphinTextStyle(
            sizeSp = 9,
            color = DolphinColorStyle.Solid(R.color.roundui_settle_view_team_b_text.toDColorRes()),
            font = DolphinFont("font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf"),
            shadow = DolphinTextShadowStyle(
                color = R.color.roundui_shadow_black_25.toDColorRes(),
                offset = SizeF(0f, 0f),
                blurRadius = 2f
            )
        )

        private val defaultTeamAListScoreTextStyle = DolphinTextStyle(
            sizeSp = 12,
            color = DolphinColorStyle.Solid(R.color.roundui_settle_view_team_a_text.toDColorRes()),
            font = DolphinFont("font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf")
        )

        /**
         * Team B's list score takes its color from the popularity palette, while team A's list
         * score reuses the settle team text color, so the two list styles are not mirror images.
         */
        private val defaultTeamBListScoreTextStyle = DolphinTextStyle(
            sizeSp = 12,
            color = DolphinColorStyle.Solid(R.color.roundui_interaction_view_model_popularity_team_b.toDColorRes()),
            font = DolphinFont("font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf")
        )
    }

    // Caller-supplied styles are merged over the defaults; an empty win icon falls back to the default one.
    constructor(
        scoreLabelTextStyle: DolphinTextStyle? = null,
        songTextStyle: DolphinTextStyle? = null,
        teamADrawTextStyle: DolphinTextStyle? = null,
        teamBDrawTextStyle: DolphinTextStyle? = null,
        winTextStyle: DolphinTextStyle? = null,
        loseTextStyle: DolphinTextStyle? = null,
        teamAScoreTextStyle: DolphinTextStyle? = null,
        teamBScoreTextStyle: DolphinTextStyle? = null,
        teamABadgeTextStyle: DolphinTextStyle? = null,
        teamBBadgeTextStyle: DolphinTextStyle? = null,
        teamAListScoreTextStyle: DolphinTextStyle? = null,
        teamBListScoreTextStyle: DolphinTextStyle? = null,
        avatarABorderStyle: DolphinBackgroundStyle? = null,
        avatarBBorderStyle: DolphinBackgroundStyle? = null,
        winIconImageRes: DolphinImageRes? = null
    ) {
        // Each style starts from its default and the caller's style is merged over it, so a null
        // argument leaves the default intact and a partial style only overrides the fields it
        // sets.
        this.scoreLabelTextStyle = defaultScoreLabelTextStyle.merge(scoreLabelTextStyle)
        this.songTextStyle = defaultSongTextStyle.merge(songTextStyle)
        this.teamADrawTextStyle = defaultTeamADrawTextStyle.merge(teamADrawTextStyle)
        this.teamBDrawTextStyle = defaultTeamBDrawTextStyle.merge(teamBDrawTextStyle)
        this.winTextStyle = defaultWinTextStyle.merge(winTextStyle)
        this.loseTextStyle = defaultLoseTextStyle.merge(loseTextStyle)
        this.teamAScoreTextStyle = defaultTeamAScoreTextStyle.merge(teamAScoreTextStyle)
        this.teamBScoreTextStyle = defaultTeamBScoreTextStyle.merge(teamBScoreTextStyle)
        this.teamABadgeTextStyle = defaultTeamABadgeTextStyle.merge(teamABadgeTextStyle)
        this.teamBBadgeTextStyle = defaultTeamBBadgeTextStyle.merge(teamBBadgeTextStyle)
        this.teamAListScoreTextStyle = defaultTeamAListScoreTextStyle.merge(teamAListScoreTextStyle)
        this.teamBListScoreTextStyle = defaultTeamBListScoreTextStyle.merge(teamBListScoreTextStyle)
        // Border styles go through mergeWith rather than merge, and are later prepared with
        // resolveColors instead of applyResources, so they follow a different path from the text
        // styles.
        this.avatarABorderStyle = defaultAvatarABorderStyle.mergeWith(avatarABorderStyle)
        this.avatarBBorderStyle = defaultAvatarBBorderStyle.mergeWith(avatarBBorderStyle)
        // An explicit icon is used only when it is non-null and not an empty resource; an empty
        // one falls back to the default winner flag rather than drawing nothing.
        this.winIconImageRes = winIconImageRes?.takeIf { !it.isEmptyRes() } ?: defaultWinIconImageRes
    }

    /**
     * Every style property is assigned once in the constructor and has a private setter, so
     * outside code can read it but not replace it after construction.
     */
    var scoreLabelTextStyle: DolphinTextStyle
        private set

    /**
     * Untyped observable slots for each team's data; the binding layer decides what is stored
     * here, and nothing in this class reads or writes them.
     */
    val teamAObservable = ObservableField<Any>()
    val teamBObservable = ObservableField<Any>()

    var songTextStyle: DolphinTextStyle
        private set

    var teamADrawTextStyle: DolphinTextStyle
        private set

    var teamBDrawTextStyle: DolphinTextStyle
        private set

    var winTextStyle: DolphinTextStyle
        private set

    var loseTextStyle: DolphinTextStyle
        private set

    var teamAScoreTextStyle: DolphinTextStyle
        private set

    var teamBScoreTextStyle: DolphinTextStyle
        private set

    var teamABadgeTextStyle: DolphinTextStyle
        private set

    var teamBBadgeTextStyle: DolphinTextStyle
        private set

    var teamAListScoreTextStyle: DolphinTextStyle
        private set

    var teamBListScoreTextStyle: DolphinTextStyle
        private set

    var avatarABorderStyle: DolphinBackgroundStyle
        private set

    var avatarBBorderStyle: DolphinBackgroundStyle
        private set

    var winIconImageRes: DolphinImageRes
        private set

    /**
     * Resolves the resource ids held by every style against the given context. Call it before the
     * styles are drawn and again whenever the context's resources may differ, since the styles
     * only carry resource references until this runs.
     */
    fun applyResources(context: Context) {
        // The tracer entry and exit use the same id and must stay paired around the body; an early
        // return between them would leave the trace unbalanced.
        MethodTracer.i(70087)
        scoreLabelTextStyle.applyResources(context)
        songTextStyle.applyResources(context)
        teamADrawTextStyle.applyResources(context)
        teamBDrawTextStyle.applyResources(context)
        winTextStyle.applyResources(context)
        loseTextStyle.applyResources(context)
        teamAScoreTextStyle.applyResources(context)
        teamBScoreTextStyle.applyResources(context)
        teamABadgeTextStyle.applyResources(context)
        teamBBadgeTextStyle.applyResources(context)
        teamAListScoreTextStyle.applyResources(context)
        teamBListScoreTextStyle.applyResources(context)
        // Borders resolve only their colors; they have no font or text resources to load.
        avatarABorderStyle.resolveColors(context)
        avatarBBorderStyle.resolveColors(context)
        MethodTracer.o(70087)
    }
}
