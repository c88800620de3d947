/*
 * Backs a song-info panel with bindable song, status and team text, loading and expanded flags,
 * and a grab result, plus four text styles. As in the singer panel, each style starts from a
 * companion default and is combined once, at construction, with the matching optional constructor
 * argument. Both PAG URIs fall back to bundled assets only when given null. The view writes and
 * reads the ObservableField values, and applyStyles needs a Context to resolve the merged text
 * styles because the view model holds none itself.
 */
package com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel

import android.content.Context
import android.graphics.PointF
import android.util.SizeF
import androidx.databinding.ObservableField
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.commonui.style.DolphinColorStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinFont
import com.zentezo.bizarch.dolphin.commonui.style.DolphinTextShadowStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinTextStyle
import com.zentezo.bizarch.dolphin.commonui.style.toDColorRes
import com.zentezo.bizarch.dolphin.roundui.R
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUIGrabRespondResult
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUITeamType
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 歌曲信息 ViewModel。
 *
 * 展示歌曲名称、演唱状态、队伍名称。
 */
class DolphinRoundSongInfoViewModel(
    songNameTextStyle: DolphinTextStyle? = null,
    statusTextStyle: DolphinTextStyle? = null,
    teamALabelTextStyle: DolphinTextStyle? = null,
    teamBLabelTextStyle: DolphinTextStyle? = null,
    bgPagURI: String? = null,
    loadingPagURI: String? = null,
) : IDolphinViewModel {
    /**
     * Defaults shared by all instances and only read through merge.
     */
    companion object {
        /**
         * Same size, weight 700 and 0 / 0.68 / 1 stop layout as the singer panel's song name, but
         * with this panel's own color resources.
         */
        private val songNameStyle =
            DolphinTextStyle(
                sizeSp = 13,
                color =
                    DolphinColorStyle.LinearGradient(
                        colors =
                            listOf(
                                R.color.roundui_song_info_view_song_name_gradient_top.toDColorRes(),
                                R.color.roundui_song_info_view_song_name_gradient_middle.toDColorRes(),
                                R.color.roundui_song_info_view_song_name_gradient_bottom.toDColorRes(),
                            ),
                        locations = listOf(0f, 0.68f, 1f),
                        endPoint = PointF(0f, 1f),
                    ),
                font = DolphinFont(fontWeight = 700),
                shadow =
                    DolphinTextShadowStyle(
                        color = R.color.roundui_shadow_black_20.toDColorRes(),
                        offset = SizeF(0f, 4f),
                        radius = 4f,
                    ),
            )

        /**
         * Status text is the one horizontal gradient here. It runs from startPoint (0,0.5) to
         * endPoint (1,0.5), left to right through the vertical middle, with one color at each end.
         */
        private val statusStyle =
            DolphinTextStyle(
                sizeSp = 10,
                color =
                    DolphinColorStyle.LinearGradient(
                        colors =
                            listOf(
                                R.color.roundui_song_info_view_status_gradient_start.toDColorRes(),
                                R.color.roundui_song_info_view_status_gradient_end.toDColorRes(),
                            ),
                        locations = listOf(0f, 1f),
                        startPoint = PointF(0f, 0.5f),
                        endPoint = PointF(1f, 0.5f),
                    ),
                shadow =
                    DolphinTextShadowStyle(
                        color = R.color.roundui_shadow_black_20.toDColorRes(),
                        offset = SizeF(0f, 4f),
                        radius = 4f,
                    ),
            )

        /**
         * Team labels are 11sp here, against 10sp in the singer panel. The zero offset with radius
         * 2 keeps the shadow centred on the text.
         */
        private val teamALabelStyle =
            DolphinTextStyle(
                sizeSp = 11,
                color =
                    DolphinColorStyle.Solid(
                        color = R.color.roundui_song_info_view_team_a_text.toDColorRes(),
                    ),
                font =
                    DolphinFont(
                        assetPath = "font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf",
                    ),
                shadow =
                    DolphinTextShadowStyle(
                        color = R.color.roundui_shadow_black_25.toDColorRes(),
                        offset = SizeF(0f, 0f),
                        radius = 2f,
                    ),
            )

        /**
         * Differs from team A only in its color resource.
         */
        private val teamBLabelStyle =
            DolphinTextStyle(
                sizeSp = 11,
                color =
                    DolphinColorStyle.Solid(
                        color = R.color.roundui_song_info_view_team_b_text.toDColorRes(),
                    ),
                font =
                    DolphinFont(
                        assetPath = "font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf",
                    ),
                shadow =
                    DolphinTextShadowStyle(
                        color = R.color.roundui_shadow_black_25.toDColorRes(),
                        offset = SizeF(0f, 0f),
                        radius = 2f,
                    ),
            )
    }

    // region 可绑定状态

    /** 歌曲名称 */
    val songName = ObservableField("")

    /** 演唱状态文字 */
    val statusText = ObservableField("")

    /** 队伍 A 名称 */
    val teamAName = ObservableField("")

    /** 队伍 B 名称 (holds the singer's team side, as the interaction area sets it and the view reads it) */
    val teamBName = ObservableField<DolphinRoundUITeamType?>()

    /** 是否处于 loading 状态 */
    val loading = ObservableField(false)

    /** 副标题，可为 null (holds the grab result, as the interaction area sets it and the view reads it) */
    val subtitle = ObservableField<DolphinRoundUIGrabRespondResult?>()

    /**
     * Starts as false, so a newly built panel is not expanded until the flag is set.
     */
    val expanded = ObservableField(false)

    // endregion

    // region 最终样式（合并外部 override）

    val songNameTextStyle = songNameStyle.merge(songNameTextStyle)
    /**
     * This is the only style whose property name differs from its constructor parameter
     * (statusTextStyle), so callers must read statusTextStyleField. A null argument is still
     * passed to merge unchanged.
     */
    val statusTextStyleField = statusStyle.merge(statusTextStyle)
    val teamALabelTextStyle = teamALabelStyle.merge(teamALabelTextStyle)
    val teamBLabelTextStyle = teamBLabelStyle.merge(teamBLabelTextStyle)

    // endregion

    // region 静态配置

    /** 背景 PAG 资源 URI */
    val bgPagURI: String =
        bgPagURI
            ?: "assets://pag/roundui_songinfo_boardanimation.pag"

    /** Loading 动画 PAG 资源 URI */
    val loadingPagURI: String =
        loadingPagURI
            ?: "assets://pag/roundui_loading_indicator.pag"

    // endregion

    /**
     * 使用 [context] 解析所有文字样式中的资源。
     *
     * 参考：[DolphinTextStyle.applyResources]
     */
    fun applyStyles(context: Context) {
        // The entry/exit pair with id 70843 brackets the four applyResources calls. Unlike the
        // singer panel, there are no background styles to resolve here.
        MethodTracer.i(70843)
        songNameTextStyle.applyResources(context)
        statusTextStyleField.applyResources(context)
        teamALabelTextStyle.applyResources(context)
        teamBLabelTextStyle.applyResources(context)
        MethodTracer.o(70843)
    }
}
