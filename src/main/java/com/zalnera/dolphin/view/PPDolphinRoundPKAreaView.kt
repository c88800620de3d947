package com.zalnera.dolphin.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.bizarch.dolphin.commonui.lyric.model.DolphinCommonUILyricData
import com.zentezo.bizarch.dolphin.commonui.pitchview.model.DolphinCommonUIPitchLineData
import com.zentezo.bizarch.dolphin.roundui.interaction.DolphinRoundInteractionAreaViewModel
import com.zentezo.bizarch.dolphin.roundui.model.DolphinRoundInteractionData
import com.zentezo.bizarch.dolphin.roundui.model.DolphinRoundUITeam
import com.zentezo.bizarch.dolphin.roundui.pkscorebar.DolphinRoundPKScoreBarViewModel
import com.zalnera.base.ext.getString
import com.zalnera.dolphin.R
import com.zalnera.dolphin.databinding.DolphinRoundPkAreaViewBinding
import kotlin.jvm.JvmOverloads

/**
 * Round PK 区域组合视图。
 *
 * 包含交互区域与 PK 分数条，并提供对外的数据设置接口：
 * - 设置轮次、队伍信息、比分与状态
 * - 常用更新方法：[updatePosition] / [updatePitchAt] / [updateLineScore] / [updateScore] / [setMuted] / [setLyric] / [setPitch]
 * - 生命周期：在 Detached 时自动解绑，或显式调用 [unbindAll]
 */
class PPDolphinRoundPKAreaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * View Binding，懒加载：
     * 在首次访问时通过 LayoutInflater 与构造参数中的 Context 进行初始化。
     */
    private val mBinding: DolphinRoundPkAreaViewBinding by lazy {
        DolphinRoundPkAreaViewBinding.inflate(
            LayoutInflater.from(
                context
            ), this
        )
    }

    private var interactionViewModel: DolphinRoundInteractionAreaViewModel? = null
    private var scoreBarViewModel: DolphinRoundPKScoreBarViewModel? = null

    /**
     * 懒加载获取或创建 [DolphinRoundInteractionAreaViewModel]。
     *
     * 内部首次访问会：
     * - 创建新的 [DolphinRoundInteractionAreaViewModel]
     * - 调用 [bindInteraction] 并将其绑定到子视图 mBinding.interactionArea
     * 后续访问直接返回已创建实例，避免重复绑定。
     */
    private val getOrCreateInteraction: DolphinRoundInteractionAreaViewModel
        get() = interactionViewModel ?: DolphinRoundInteractionAreaViewModel().also {
            bindInteraction(it)
        }

    /**
     * 懒加载获取或创建 [DolphinRoundPKScoreBarViewModel]。
     *
     * 行为与 [getOrCreateInteraction] 一致：首次访问创建并通过
     * [bindScoreBar] 绑定到 mBinding.pkScoreBar；后续返回缓存实例。
     */
    private val getOrCreateScoreBar: DolphinRoundPKScoreBarViewModel
        get() = scoreBarViewModel ?: DolphinRoundPKScoreBarViewModel().also {
            bindScoreBar(it)
        }

    // region ViewModel 绑定管理 @{

    /**
     * 将交互区域 ViewModel 绑定到子视图 mBinding.interactionArea。
     *
     * 过程：
     * - 先调用 [unbindInteraction] 解绑旧 ViewModel
     * - 保存传入的 [viewModel] 到 [interactionViewModel]
     * - 将 [viewModel] 绑定到子视图组件
     */
    private fun bindInteraction(viewModel: DolphinRoundInteractionAreaViewModel) {
        // Unbinding first keeps the child from holding two view models; on the first bind the
        // field is null and this returns at once.
        unbindInteraction()
        // Must be assigned before any later getter read, or every call would build and bind
        // another view model.
        interactionViewModel = viewModel
        mBinding.interactionArea.bindViewModel(viewModel)
    }

    /**
     * 将分数条 ViewModel 绑定到子视图 pkScoreBar。
     *
     * 过程与 [bindInteraction] 相同：
     * - 先解绑旧 ViewModel
     * - 保存并绑定新 ViewModel
     */
    private fun bindScoreBar(viewModel: DolphinRoundPKScoreBarViewModel) {
        unbindScoreBar()
        scoreBarViewModel = viewModel
        mBinding.pkScoreBar.bindViewModel(viewModel)
    }

    /**
     * 解绑交互区域 ViewModel。
     * - 若当前无绑定（[interactionViewModel] 为空）则直接返回
     * - 调用子视图的解绑方法
     * - 将 [interactionViewModel] 置空
     */
    private fun unbindInteraction() {
        // Returns early so a view that was never bound is not touched, which also avoids inflating
        // the layout just to unbind.
        interactionViewModel ?: return
        mBinding.interactionArea.unbindViewModel()
        interactionViewModel = null
    }

    /**
     * 解绑分数条 ViewModel。
     * 行为与 [unbindInteraction] 一致。
     */
    private fun unbindScoreBar() {
        scoreBarViewModel ?: return
        mBinding.pkScoreBar.unbindViewModel()
        scoreBarViewModel = null
    }

    /**
     * 统一解绑（交互区 + 分数条）。
     */
    fun unbindAll() {
        unbindInteraction()
        unbindScoreBar()
    }

    // endregion

    // region 对外接口 @{

    /**
     * 重置整个视图到初始展示状态：
     * - 交互区进入待机态
     * - 红队/蓝队队名恢复为默认占位
     * - 比分清零
     */
    fun resetView() {
        setInteractionData(DolphinRoundInteractionData.Pending)
        setTeams(
            DolphinRoundUITeam(getString(R.string.dolphin_round_pk_team_red), emptyList()),
            DolphinRoundUITeam(getString(R.string.dolphin_round_pk_team_blue), emptyList())
        )
        // Only this call creates the score bar view model; the other public methods reach only the
        // interaction area.
        setTeamScores(0, 0)
    }

    /**
     * 更新本句歌词的即时得分显示（转发至交互区域）。
     * @param lineScore 本句得分
     * @param totalScore 总得分
     * @param isPerfect 是否完美
     */
    fun updateLineScore(lineScore: Int, totalScore: Int, isPerfect: Boolean) {
        getOrCreateInteraction.updateScore(lineScore, totalScore, isPerfect)
    }

    /**
     * 切换静音/取消静音状态（转发至交互区域）。
     */
    fun setMuted(isMuted: Boolean) {
        getOrCreateInteraction.setMuted(isMuted)
    }

    /**
     * 设置当前轮次与总轮次。
     * 例如第 1 轮，共 3 轮：setRound(1, 3)
     */
    fun setRound(roundNum: Int, totalRounds: Int) {
        getOrCreateInteraction.setRoundInfo(roundNum, totalRounds)
    }

    /**
     * 设置交互区主状态。
     */
    fun setInteractionData(data: DolphinRoundInteractionData) {
        getOrCreateInteraction.setInteractionData(data)
    }

    /**
     * 设置队伍显示信息。
     * @param teamA 红队数据
     * @param teamB 蓝队数据
     */
    fun setTeams(teamA: DolphinRoundUITeam?, teamB: DolphinRoundUITeam?) {
        getOrCreateInteraction.setTeams(teamA, teamB)
    }

    /**
     * 更新分数条中两队的分数。
     * @param teamAScore A 队分数
     * @param teamBScore B 队分数
     */
    fun setTeamScores(teamAScore: Int, teamBScore: Int) {
        getOrCreateScoreBar.updateScores(teamAScore, teamBScore)
    }

    /**
     * 更新当前得分（转发至交互区域）。
     */
    fun updateScore(currentScore: Int, isFull: Boolean) {
        getOrCreateInteraction.setScoreState(currentScore, isFull)
    }

    /**
     * 设置歌词数据。
     */
    fun setLyric(lyricData: DolphinCommonUILyricData, lyricId: String?) {
        getOrCreateInteraction.setLyricData(lyricData, lyricId)
    }

    /**
     * 设置音准数据。
     */
    fun setPitch(pitchData: DolphinCommonUIPitchLineData, pitchId: String?) {
        getOrCreateInteraction.setPitchData(pitchData, pitchId)
    }

    /**
     * 更新播放进度（毫秒），转发至交互区域。
     */
    fun updatePosition(positionMs: Long) {
        getOrCreateInteraction.updateLyricPosition(positionMs)
    }

    /**
     * 更新指定播放进度的音准值，转发至交互区域。
     */
    fun updatePitchAt(positionMs: Long, pitchValue: Int) {
        getOrCreateInteraction.updatePitchPosition(positionMs, pitchValue)
    }

    // endregion

    override fun onDetachedFromWindow() {
        // Called on every detach, so a view that is reattached starts with new view models once a
        // setter runs, not the old state.
        super.onDetachedFromWindow()
        unbindAll()
    }
}
