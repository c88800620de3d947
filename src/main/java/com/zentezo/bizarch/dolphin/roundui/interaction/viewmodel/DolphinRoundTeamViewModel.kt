package com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel

import android.content.Context
import androidx.databinding.ObservableField
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.commonui.style.DolphinBackgroundStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinColorStyle
import com.zentezo.bizarch.dolphin.commonui.style.toDColorRes
import com.zentezo.bizarch.dolphin.roundui.R
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUITeamType

/// 团队视图模型
class DolphinRoundTeamViewModel(
    // 当前的队伍
    val teamSide: DolphinRoundUITeamType,
    // 边框style
    avatarBorderStyle: DolphinBackgroundStyle? = null,
    // 正常状态 RedTeam
    bgPagNormalTeamAURI: String? = null,
    // 正常状态 BlueTeam
    bgPagNormalTeamBURI: String? = null,
    // 高亮状态 RedTeam
    bgPagHighlightedTeamAURI: String? = null,
    // 高亮状态 BlueTeam
    bgPagHighlightedTeamBURI: String? = null,
) : IDolphinViewModel {
    /**
     * Default border styles are shared by every instance, so per-instance overrides must go
     * through mergeWith rather than by changing these objects.
     */
    companion object {
        // 团队边框默认Style
        private val teamABorderStyle =
            DolphinBackgroundStyle(DolphinColorStyle.Solid(R.color.roundui_team_view_avatar_border_team_a.toDColorRes()))

        private val teamBBorderStyle =
            DolphinBackgroundStyle(DolphinColorStyle.Solid(R.color.roundui_team_view_avatar_border_team_b.toDColorRes()))
    }

    /**
     * The team's seats in order; the interaction area sets it (null without a team) and the team
     * view lays out one avatar per seat.
     */
    val observableValue = ObservableField<List<DolphinRoundTeamSeatViewModel>>()

    // 未选中态标识位。
    val normalFlag = ObservableField(false)

    // 选中态标识位。
    val highlightFlag = ObservableField(false)
    // 边框style。
    val borderStyle: DolphinBackgroundStyle =
        when (teamSide) {
            // The team default is the base and avatarBorderStyle is merged over it, so a null
            // override leaves the team's default border.
            DolphinRoundUITeamType.TEAM_A -> {
                teamABorderStyle.mergeWith(avatarBorderStyle)
            }

            DolphinRoundUITeamType.TEAM_B -> {
                teamBBorderStyle.mergeWith(avatarBorderStyle)
            }

            // An unknown side falls back to the team A border, so it looks the same as team A.
            DolphinRoundUITeamType.UNKNOWN -> {
                teamABorderStyle.mergeWith(avatarBorderStyle)
            }
        }

    // pag 资源url。
    // 正常状态 RedTeam
    val bgPagNormalTeamA =
        bgPagNormalTeamAURI
            ?: "assets://pag/roundui_teamcard_background_redteam.pag"

    // pag 资源url。
    // 正常状态 BlueTeam
    val bgPagNormalTeamB =
        bgPagNormalTeamBURI
            ?: "assets://pag/roundui_teamcard_background_blueteam.pag"

    // pag 资源url。
    // 高亮状态 RedTeam
    val bgPagHighlightedTeamA =
        bgPagHighlightedTeamAURI
            ?: "assets://pag/roundui_teamcard_highlightbackground_redteam.pag"
    // pag 资源url。
    // 高亮状态 BlueTeam
    val bgPagHighlightedTeamB =
        bgPagHighlightedTeamBURI
            ?: "assets://pag/roundui_teamcard_highlightbackground_blueteam.pag"

    /**
     * Colors are resource ids until resolved with a Context, so call this before the border is
     * drawn.
     */
    fun applyBorderStyle(context: Context) {
        borderStyle.resolveColors(context)
    }
}
