/*
 * Holds the observable state and the styles that a PK result dialog reads through data binding.
 * Constructor arguments override built-in defaults: border and text styles are combined with
 * companion defaults through mergeWith or merge, and images are replaced only when the argument is
 * non-null and not empty. Callers push round data through the setters (result, team avatars, MVP,
 * own team info, countdown), and each setter writes an ObservableField. updateStyles(context)
 * resolves color and text resources in all nine styles against a Context.
 */
package com.zentezo.bizarch.dolphin.roundui.pkresult

import android.content.Context
import androidx.databinding.ObservableField
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.commonui.style.DolphinBackgroundStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinColorStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinImageRes
import com.zentezo.bizarch.dolphin.commonui.style.DolphinTextStyle
import com.zentezo.bizarch.dolphin.commonui.style.toDColorRes
import com.zentezo.bizarch.dolphin.roundui.R
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUIPKResult
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUITeamType

/**
 * PK 结算弹窗 ViewModel
 */
class DolphinRoundPKResultDialogViewModel(
    remainingSeconds: Int = 5,
    countdownTextStyle: DolphinTextStyle? = null,
    mvpNickNameTextStyle: DolphinTextStyle? = null,
    contributionNickNameTextStyle: DolphinTextStyle? = null,
    teamABorderStyle: DolphinBackgroundStyle? = null,
    teamBBorderStyle: DolphinBackgroundStyle? = null,
    mvpAvatarBorderStyle: DolphinBackgroundStyle? = null,
    contributionAvatarBorderStyle: DolphinBackgroundStyle? = null,
    teamAWinBackgroundImageRes: DolphinImageRes? = null,
    teamBWinBackgroundImageRes: DolphinImageRes? = null,
    drawBackgroundImageRes: DolphinImageRes? = null,
    mvpTagImageRes: DolphinImageRes? = null,
    contributionTagImageRes: DolphinImageRes? = null,
) : IDolphinViewModel {

    // 对战结果
    val result = ObservableField<DolphinRoundUIPKResult>(DolphinRoundUIPKResult.DRAW)

    /**
     * Written only by setTeamInfo, which also uses the team side to pick the MVP tag.
     */
    val nickname = ObservableField<String>()
    val avatarUrl = ObservableField<String>()

    /**
     * Written only by setMvpInfo and kept separate from nickname and avatarUrl above.
     */
    val mvpNickname = ObservableField<String>()
    val mvpAvatarUrl = ObservableField<String>()

    // 剩余倒计时（秒）
    val remainingSeconds = ObservableField<Int>(remainingSeconds)

    // 队伍成员列表
    val teamAUsers = ObservableField<List<DolphinRoundPKResultTeamUserItemViewModel>>()
    /**
     * Both lists stay null until setTeamUsers runs; each entry wraps one avatar URL.
     */
    val teamBUsers = ObservableField<List<DolphinRoundPKResultTeamUserItemViewModel>>()

    // 使用内置默认样式，业务层可通过构造参数覆盖
    private val teamABorderStyle: DolphinBackgroundStyle = defaultTeamABorderStyle.mergeWith(teamABorderStyle)
    /**
     * Getters return the merged style, not the constructor argument.
     */
    private val teamBBorderStyle: DolphinBackgroundStyle = defaultTeamBBorderStyle.mergeWith(teamBBorderStyle)
    /**
     * Has no constructor parameter, so the companion default object itself is used and shared by
     * every instance.
     */
    private val closeButtonBackgroundStyle: DolphinBackgroundStyle = defaultCloseButtonBackgroundStyle

    /**
     * Exposed as a public val, unlike the team borders, which are private behind getters.
     */
    val mvpAvatarBorderStyle: DolphinBackgroundStyle =
        defaultMvpAvatarBorderStyle.mergeWith(mvpAvatarBorderStyle)
    val contributionAvatarBorderStyle: DolphinBackgroundStyle =
        defaultContributionAvatarBorderStyle.mergeWith(contributionAvatarBorderStyle)
    /**
     * Has no override parameter and is the shared companion instance.
     */
    val titleTextStyle: DolphinTextStyle = defaultTitleTextStyle
    /**
     * Text styles combine through merge, while background styles use mergeWith.
     */
    val countdownTextStyle: DolphinTextStyle = defaultCountdownTextStyle.merge(countdownTextStyle)
    val mvpNickNameTextStyle: DolphinTextStyle = defaultMvpNickNameTextStyle.merge(mvpNickNameTextStyle)
    val contributionNickNameTextStyle: DolphinTextStyle = defaultContributionNickNameTextStyle.merge(contributionNickNameTextStyle)

    /**
     * 为 null 或空资源时回退到内置默认图
     */
    val teamAWinBackgroundImageRes: DolphinImageRes =
        ((teamAWinBackgroundImageRes?.takeIf { !it.isEmptyRes() }) ?: redTeamWinBackgroundImageRes)
    /**
     * An argument whose isEmptyRes() is true is treated like null, so it falls back to the blue
     * team default.
     */
    val teamBWinBackgroundImageRes: DolphinImageRes =
        ((teamBWinBackgroundImageRes?.takeIf { !it.isEmptyRes() }) ?: blueTeamWinBackgroundImageRes)
    val drawBackgroundImageRes: DolphinImageRes =
        ((drawBackgroundImageRes?.takeIf { !it.isEmptyRes() }) ?: defaultDrawBackgroundImageRes)

    // setTeamInfo() 会随队伍切换此值
    var mvpTagImageRes: DolphinImageRes =
        (mvpTagImageRes?.takeIf { !it.isEmptyRes() } ?: redTeamMvpTagImageRes)
        /**
         * Private setter, so only setTeamInfo can swap the tag after construction.
         */
        private set
    /**
     * Read only through getContributionTagImageRes().
     */
    private val contributionTagImageRes: DolphinImageRes =
        ((contributionTagImageRes?.takeIf { !it.isEmptyRes() }) ?: defaultContributionTagImageRes)

    /**
     * Until this is called, result stays at its initial DRAW.
     */
    fun setResult(result: DolphinRoundUIPKResult) {
        this.result.set(result)
    }

    /**
     * Replaces both lists wholesale and keeps input order; an empty input gives an empty list, not
     * null.
     */
    fun setTeamUsers(teamAAvatarURLs: List<String>, teamBAvatarURLs: List<String>) {
        teamAUsers.set(teamAAvatarURLs.map(::DolphinRoundPKResultTeamUserItemViewModel))
        teamBUsers.set(teamBAvatarURLs.map(::DolphinRoundPKResultTeamUserItemViewModel))
    }

    /**
     * 用 context 解析各样式中的资源
     */
    fun updateStyles(context: Context) {
        teamABorderStyle.resolveColors(context)
        teamBBorderStyle.resolveColors(context)
        // Resolves on the companion default instance, so the result is visible to every view model
        // of this class.
        closeButtonBackgroundStyle.resolveColors(context)
        mvpAvatarBorderStyle.resolveColors(context)
        contributionAvatarBorderStyle.resolveColors(context)
        // Same as above: the title style is the shared companion instance.
        titleTextStyle.applyResources(context)
        countdownTextStyle.applyResources(context)
        mvpNickNameTextStyle.applyResources(context)
        contributionNickNameTextStyle.applyResources(context)
    }

    /**
     * Null arguments are stored as given.
     */
    fun setMvpInfo(avatarURL: String?, nickname: String?) {
        mvpAvatarUrl.set(avatarURL)
        mvpNickname.set(nickname)
    }

    fun setTeamInfo(avatarURL: String?, nickname: String?, teamSide: DolphinRoundUITeamType) {
        avatarUrl.set(avatarURL)
        // this. is needed because the parameter shadows the field.
        this.nickname.set(nickname)

        // MVP 标签颜色随队伍切换：仅在当前为默认红/蓝 MVP 标签时才跟随切换，
        // 保留业务方通过构造参数注入的自定义标签，防止被意外覆盖
        if (mvpTagImageRes == redTeamMvpTagImageRes || mvpTagImageRes == blueTeamMvpTagImageRes) {
            // Example: with the default red tag, TEAM_B switches to blue and a later TEAM_A
            // switches back to red. A constructor tag equal to neither default never enters this
            // branch. UNKNOWN maps to red.
            mvpTagImageRes = when (teamSide) {
                DolphinRoundUITeamType.TEAM_B -> blueTeamMvpTagImageRes
                DolphinRoundUITeamType.TEAM_A,
                DolphinRoundUITeamType.UNKNOWN,
                -> redTeamMvpTagImageRes
            }
        }
    }

    /**
     * The value is stored with no range check.
     */
    fun setRemainingSeconds(remainingSeconds: Int) {
        this.remainingSeconds.set(remainingSeconds)
    }

    /**
     * These expose the private styles and the contribution tag to binding code.
     */
    fun getTeamABorderStyle(): DolphinBackgroundStyle = teamABorderStyle
    fun getTeamBBorderStyle(): DolphinBackgroundStyle = teamBBorderStyle
    fun getCloseButtonBackgroundStyle(): DolphinBackgroundStyle = closeButtonBackgroundStyle
    fun getContributionTagImageRes(): DolphinImageRes = contributionTagImageRes

    /**
     * One set of defaults for the class; the style objects here are shared by all instances.
     */
    companion object {
        private val redTeamWinBackgroundImageRes =
            DolphinImageRes(R.drawable.roundui_pkresult_winbackground_redteam)

        private val blueTeamWinBackgroundImageRes =
            DolphinImageRes(R.drawable.roundui_pkresult_winbackground_blueteam)

        private val defaultDrawBackgroundImageRes =
            DolphinImageRes(R.drawable.roundui_pkresult_drawbackground)

        private val redTeamMvpTagImageRes =
            DolphinImageRes(R.drawable.roundui_pkresult_mvptag_redteam)

        private val blueTeamMvpTagImageRes =
            DolphinImageRes(R.drawable.roundui_pkresult_mvptag_blueteam)

        private val defaultContributionTagImageRes =
            DolphinImageRes(R.drawable.roundui_pkresult_contributiontag)

        private val defaultTeamABorderStyle =
            DolphinBackgroundStyle(DolphinColorStyle.Solid(R.color.roundui_pk_result_team_a_border.toDColorRes()))

        private val defaultTeamBBorderStyle =
            DolphinBackgroundStyle(DolphinColorStyle.Solid(R.color.roundui_pk_result_team_b_border.toDColorRes()))

        private val defaultCloseButtonBackgroundStyle =
            DolphinBackgroundStyle(DolphinColorStyle.Solid(R.color.roundui_pk_result_close_btn_bg.toDColorRes()))

        /**
         * Both avatar borders use the same white color resource but separate style objects.
         */
        private val defaultMvpAvatarBorderStyle =
            DolphinBackgroundStyle(DolphinColorStyle.Solid(R.color.roundui_white.toDColorRes()))

        private val defaultContributionAvatarBorderStyle =
            DolphinBackgroundStyle(DolphinColorStyle.Solid(R.color.roundui_white.toDColorRes()))

        /**
         * The title uses 24 as the first argument, where the other text defaults use 12.
         */
        private val defaultTitleTextStyle =
            DolphinTextStyle(24, DolphinColorStyle.Solid(R.color.roundui_white.toDColorRes()))

        /**
         * Only the countdown default passes a third argument, 0.7F.
         */
        private val defaultCountdownTextStyle =
            DolphinTextStyle(
                12,
                DolphinColorStyle.Solid(R.color.roundui_white.toDColorRes()),
                0.7F
            )

        private val defaultMvpNickNameTextStyle =
            DolphinTextStyle(12, DolphinColorStyle.Solid(R.color.roundui_white.toDColorRes()))

        private val defaultContributionNickNameTextStyle =
            DolphinTextStyle(12, DolphinColorStyle.Solid(R.color.roundui_white.toDColorRes()))
    }
}
