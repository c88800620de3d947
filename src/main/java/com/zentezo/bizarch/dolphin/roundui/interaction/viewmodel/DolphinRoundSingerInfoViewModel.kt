/*
 * Holds the bindable text and styles for a singer-info panel. Five text styles and two avatar
 * border styles start from fixed defaults in the companion, and each is combined once, at
 * construction, with its optional constructor override. The view writes and reads the
 * ObservableField values, while the merged styles and the background PAG URI stay fixed for the
 * life of the instance. The view model keeps no Context of its own, so applyStyles has to be given
 * one before the resource-backed colors and fonts in the merged styles can be resolved.
 */
package com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel

import android.content.Context
import android.graphics.PointF
import android.util.SizeF
import androidx.databinding.ObservableField
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.commonui.style.DolphinBackgroundStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinColorStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinFont
import com.zentezo.bizarch.dolphin.commonui.style.DolphinTextShadowStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinTextStyle
import com.zentezo.bizarch.dolphin.commonui.style.toDColorRes
import com.zentezo.bizarch.dolphin.roundui.R
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUIGrabRespondType
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUITeamType
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 歌手信息 ViewModel。
 */
class DolphinRoundSingerInfoViewModel(
    songNameTextStyle: DolphinTextStyle? = null,
    singerNameTextStyle: DolphinTextStyle? = null,
    sessionLabelTextStyle: DolphinTextStyle? = null,
    teamALabelTextStyle: DolphinTextStyle? = null,
    teamBLabelTextStyle: DolphinTextStyle? = null,
    bgPagURI: String? = null,
    teamAAvatarBorderStyle: DolphinBackgroundStyle? = null,
    teamBAvatarBorderStyle: DolphinBackgroundStyle? = null,
) : IDolphinViewModel {
    /**
     * Defaults shared by every instance. Each is built once, on first use of the companion, and is
     * only read through merge or mergeWith below.
     */
    companion object {
        /**
         * Song name is 13sp at weight 700, with a three-color gradient toward endPoint (0,1). The
         * middle color sits at 68% of the way along. The shadow is offset 4 down with radius 4.
         */
        private val songNameStyle = DolphinTextStyle(
            sizeSp = 13,
            color = DolphinColorStyle.LinearGradient(
                colors = listOf(
                    R.color.roundui_singer_info_view_song_gradient_top.toDColorRes(),
                    R.color.roundui_singer_info_view_song_gradient_middle.toDColorRes(),
                    R.color.roundui_singer_info_view_song_gradient_bottom.toDColorRes(),
                ),
                locations = listOf(0f, 0.68f, 1f),
                endPoint = PointF(0f, 1f),
            ),
            font = DolphinFont(fontWeight = 700),
            shadow = DolphinTextShadowStyle(
                color = R.color.roundui_shadow_black_20.toDColorRes(),
                offset = SizeF(0f, 4f),
                radius = 4f,
            ),
        )

        /**
         * Singer name is smaller at 10sp, with a two-stop gradient and alpha 0.7. No font is
         * given, so the font is left to DolphinTextStyle's default.
         */
        private val singerNameStyle = DolphinTextStyle(
            sizeSp = 10,
            color = DolphinColorStyle.LinearGradient(
                colors = listOf(
                    R.color.roundui_singer_info_view_singer_gradient_end.toDColorRes(),
                    R.color.roundui_singer_info_view_singer_gradient_start.toDColorRes(),
                ),
                locations = listOf(0f, 1f),
                endPoint = PointF(0f, 1f),
            ),
            alpha = 0.7f,
            shadow = DolphinTextShadowStyle(
                color = R.color.roundui_shadow_black_20.toDColorRes(),
                offset = SizeF(0f, 4f),
                radius = 4f,
            ),
        )

        /**
         * Session label reuses the song name's 0 / 0.68 / 1 stop layout at 9sp. Instead of setting
         * a weight, it loads the bundled .otf face from assets.
         */
        private val sessionLabelStyle = DolphinTextStyle(
            sizeSp = 9,
            color = DolphinColorStyle.LinearGradient(
                colors = listOf(
                    R.color.roundui_singer_info_view_phase_gradient_top.toDColorRes(),
                    R.color.roundui_singer_info_view_phase_gradient_middle.toDColorRes(),
                    R.color.roundui_singer_info_view_phase_gradient_bottom.toDColorRes(),
                ),
                locations = listOf(0f, 0.68f, 1f),
                endPoint = PointF(0f, 1f),
            ),
            font = DolphinFont(
                assetPath = "font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf",
            ),
            shadow = DolphinTextShadowStyle(
                color = R.color.roundui_shadow_black_20.toDColorRes(),
                offset = SizeF(0f, 4f),
                radius = 4f,
            ),
        )

        /**
         * Team labels use a solid color and a shadow with zero offset and radius 2. The shadow
         * therefore spreads evenly around the glyphs rather than falling below them.
         */
        private val teamALabelStyle = DolphinTextStyle(
            sizeSp = 10,
            color = DolphinColorStyle.Solid(
                color = R.color.roundui_singer_info_view_team_a_text.toDColorRes(),
            ),
            font = DolphinFont(
                assetPath = "font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf",
            ),
            shadow = DolphinTextShadowStyle(
                color = R.color.roundui_shadow_black_25.toDColorRes(),
                offset = SizeF(0f, 0f),
                radius = 2f,
            ),
        )

        /**
         * Identical to team A except for the color resource, so any size, font or shadow change
         * must be made in both.
         */
        private val teamBLabelStyle = DolphinTextStyle(
            sizeSp = 10,
            color = DolphinColorStyle.Solid(
                color = R.color.roundui_singer_info_view_team_b_text.toDColorRes(),
            ),
            font = DolphinFont(
                assetPath = "font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf",
            ),
            shadow = DolphinTextShadowStyle(
                color = R.color.roundui_shadow_black_25.toDColorRes(),
                offset = SizeF(0f, 0f),
                radius = 2f,
            ),
        )

        /**
         * The two avatar borders differ only by color resource. Each is merged with its own
         * constructor argument, so either side can be overridden without touching the other.
         */
        private val teamAAvatarStyle = DolphinBackgroundStyle(
            color = DolphinColorStyle.Solid(
                color = R.color.roundui_singer_info_view_avatar_border.toDColorRes(),
            ),
        )

        private val teamBAvatarStyle = DolphinBackgroundStyle(
            color = DolphinColorStyle.Solid(
                color = R.color.roundui_singer_info_view_avatar_border_blue.toDColorRes(),
            ),
        )
    }

    // region 可绑定状态
    val songName = ObservableField("")
    /**
     * Like songName, these text fields start as empty strings rather than null, so a bound view
     * shows blank text until the interaction area fills them.
     */
    val singerName = ObservableField("")
    val sessionLabel = ObservableField("")
    val teamALabel = ObservableField("")
    /**
     * teamAAvatarUrl holds the singer's grab/respond type and teamBAvatarUrl the singer's team, as
     * the interaction area sets them and the view reads them; both start null.
     */
    val teamAAvatarUrl = ObservableField<DolphinRoundUIGrabRespondType?>()
    val teamBAvatarUrl = ObservableField<DolphinRoundUITeamType?>()

    // endregion

    // region 静态配置

    /** 背景 PAG 资源 URI */
    val bgPagURI: String = bgPagURI ?: "assets://pag/roundui_songinfo_boardanimation.pag"

    // endregion

    // region 最终样式（合并外部 override）

    val songNameTextStyle = songNameStyle.merge(songNameTextStyle)
    /**
     * Every final style is fixed at construction. The constructor argument of the same name, which
     * may be null, is handed to merge here, so nothing passed later can change these styles.
     */
    val singerNameTextStyle = singerNameStyle.merge(singerNameTextStyle)
    val sessionLabelTextStyle = sessionLabelStyle.merge(sessionLabelTextStyle)
    val teamALabelTextStyle = teamALabelStyle.merge(teamALabelTextStyle)
    val teamBLabelTextStyle = teamBLabelStyle.merge(teamBLabelTextStyle)
    /**
     * Background styles go through mergeWith rather than merge. Later, applyStyles resolves them
     * with resolveColors instead of applyResources.
     */
    val teamAAvatarBorderStyle = teamAAvatarStyle.mergeWith(teamAAvatarBorderStyle)
    val teamBAvatarBorderStyle = teamBAvatarStyle.mergeWith(teamBAvatarBorderStyle)

    // endregion

    /**
     * 使用 [context] 解析所有文字样式与头像边框样式中的资源。
     *
     * 参考：[DolphinTextStyle.applyResources]
     */
    fun applyStyles(context: Context) {
        // Entry and exit markers share id 70403 and bracket all seven resolution calls. Each style
        // is resolved against the same context, in declaration order.
        MethodTracer.i(70403)
        songNameTextStyle.applyResources(context)
        singerNameTextStyle.applyResources(context)
        sessionLabelTextStyle.applyResources(context)
        teamALabelTextStyle.applyResources(context)
        teamBLabelTextStyle.applyResources(context)
        teamAAvatarBorderStyle.resolveColors(context)
        teamBAvatarBorderStyle.resolveColors(context)
        MethodTracer.o(70403)
    }
}
