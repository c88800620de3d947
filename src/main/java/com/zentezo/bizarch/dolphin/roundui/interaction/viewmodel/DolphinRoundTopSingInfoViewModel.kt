/*
 * Holds the bindable state and text styles for the top singing-info area: a session label, the two
 * team names, the singer name and the song name. Each of the five text styles is built in the
 * constructor by calling merge on a default from the companion object with the optional style
 * argument of the same role. The text fields start empty or unset, and the visibility flag starts
 * false. They are ObservableFields, so the code that owns this model writes them and bound views
 * follow the changes. applyTextStyles passes a Context to all five merged styles.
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

/// Game 顶部唱歌信息视图模型。
class DolphinRoundTopSingInfoViewModel(
    // 歌手名字样式
    singerNameTextStyle: DolphinTextStyle? = null,
    // A队
    teamALabelTextStyle: DolphinTextStyle? = null,
    // B队
    teamBLabelTextStyle: DolphinTextStyle? = null,
    // 第几首
    sessionLabelTextStyle: DolphinTextStyle? = null,
    // 歌曲名字样式
    songNameTextStyle: DolphinTextStyle? = null,
) : IDolphinViewModel {
    /**
     * Defaults live in the companion object, so one set is created for the class and every
     * instance merges against the same objects. The singer and song styles use size 10 and the
     * three labels use size 9. The team and session labels load the same font asset path. Only the
     * session label uses a three-stop gradient, with stops at 0, 0.4 and 1.
     */
    companion object {
        // 歌手名字Style
        private val singerNameStyleDefault =
            DolphinTextStyle(
                sizeSp = 10,
                color = DolphinColorStyle.Solid(R.color.roundui_white.toDColorRes()),
                shadow =
                    DolphinTextShadowStyle(
                        R.color.roundui_shadow_black_25.toDColorRes(),
                        SizeF(0.0f, 0.0f),
                        2.0f,
                    ),
            )

        // 队伍Style。
        private val teamALabelStyleDefault =
            DolphinTextStyle(
                sizeSp = 9,
                color = DolphinColorStyle.Solid(R.color.roundui_top_sing_info_view_team_a_text.toDColorRes()),
                font = DolphinFont("font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf"),
            )

        // 队伍Style。
        private val teamBLabelStyleDefault =
            DolphinTextStyle(
                sizeSp = 9,
                color = DolphinColorStyle.Solid(R.color.roundui_top_sing_info_view_team_b_text.toDColorRes()),
                font = DolphinFont("font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf"),
            )

        // 第几首歌
        private val sessionLabelStyleDefault =
            DolphinTextStyle(
                sizeSp = 9,
                color =
                    DolphinColorStyle.LinearGradient(
                        colors =
                            listOf(
                                R.color.roundui_top_sing_info_view_gradient_top.toDColorRes(),
                                R.color.roundui_top_sing_info_view_gradient_middle.toDColorRes(),
                                R.color.roundui_top_sing_info_view_gradient_bottom.toDColorRes(),
                            ),
                        locations = listOf(0f, 0.4f, 1f),
                        startPoint = PointF(0f, 1f),
                    ),
                font = DolphinFont("font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf"),
                shadow =
                    DolphinTextShadowStyle(
                        R.color.roundui_shadow_black_20.toDColorRes(),
                        SizeF(0.0f, 4.0f),
                        4.0f,
                    ),
            )

        // 歌名
        private val songNameStyleDefault =
            DolphinTextStyle(
                sizeSp = 10,
                color = DolphinColorStyle.Solid(R.color.roundui_top_sing_info_view_text_alpha_white.toDColorRes()),
                shadow =
                    DolphinTextShadowStyle(
                        R.color.roundui_shadow_black_25.toDColorRes(),
                        SizeF(0.0f, 0.0f),
                        2.0f,
                    ),
            )
    }

    /// 第几首内容。
    val sessionText = ObservableField<Any>()

    /// A队内容。
    val teamAName = ObservableField("")

    /// B队内容。
    val teamBName = ObservableField("")

    /**
     * Starts false and nothing in this class changes it, so whoever owns the model must set it for
     * bound views to react.
     */
    val visibleFlag = ObservableField(false)

    // 歌手名字
    val singerNameStyle = singerNameStyleDefault.merge(singerNameTextStyle)

    // 歌手名字
    val singerName = ObservableField("")

    // A队Style
    val teamANameStyle =
        teamALabelStyleDefault.merge(teamALabelTextStyle)

    // B队Style
    val teamBNameStyle =
        teamBLabelStyleDefault.merge(teamBLabelTextStyle)

    // Session Style
    val sessionStyle =
        sessionLabelStyleDefault.merge(sessionLabelTextStyle)

    // 歌曲名字Style
    val songNameStyle =
        songNameStyleDefault.merge(songNameTextStyle)

    /**
     * The styles are built in the constructor without a Context, and this method hands the Context
     * to each of the five merged styles through applyResources. A style field added to this class
     * later also needs its own call in this list.
     */
    fun applyTextStyles(context: Context) {
        singerNameStyle.applyResources(context)
        teamANameStyle.applyResources(context)
        teamBNameStyle.applyResources(context)
        // Its default is the only one here with a gradient color and a non-zero shadow offset,
        // SizeF(0, 4).
        sessionStyle.applyResources(context)
        songNameStyle.applyResources(context)
    }
}
