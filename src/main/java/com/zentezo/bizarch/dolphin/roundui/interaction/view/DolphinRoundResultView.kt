/*
 * Shows a one-shot result panel for a grab or respond round. Any change to eleven observable
 * fields of DolphinRoundResultViewModel posts refreshPanel, which checks those fields, picks image
 * resources and a left or right PAG by team, decodes the bitmaps off the main thread and plays the
 * effect once. When playback finishes, the delegate sets grabResultVisible to false, and the
 * refresh that follows hides the view. The same refresh plays the result sound, which has its own
 * trigger and switch. attachViewModel must run before anything shows; unbindViewModel or detaching
 * from the window cancels pending work and stops the sound.
 */
package com.zentezo.bizarch.dolphin.roundui.interaction.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.databinding.Observable
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.commonui.effectplayer.DolphinEffectPlayStateDelegate
import com.zentezo.bizarch.dolphin.commonui.effectplayer.DolphinEffectPlayer
import com.zentezo.bizarch.dolphin.commonui.effectplayer.DolphinEffectPlayerDynamicEntity
import com.zentezo.bizarch.dolphin.commonui.effectplayer.DolphinEffectPlayerParams
import com.zentezo.bizarch.dolphin.commonui.effectplayer.DolphinEffectPlayerProtocol
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinView
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.commonui.style.DolphinImageRes
import com.zentezo.bizarch.dolphin.commonui.utils.image.DolphinImageLoader
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUIGrabRespondResult
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUIGrabRespondType
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUITeamType
import com.zentezo.bizarch.dolphin.roundui.interaction.DolphinRoundViewAnimState
import com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel.DolphinRoundResultViewModel
import com.zentezo.bizarch.dolphin.roundui.util.DolphinRoundSystemSoundPlayer
import com.zentezo.bizarch.dolphin.roundui.util.PagUtil
import com.zentezo.bizarch.dolphin.roundui.util.truncateName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 抢答/应答结果面板：按团队与抢答/应答类型选定「结果面板 PAG + 2 张结果图 + 2 张背景图」，
 * 连同头像与昵称通过 DolphinEffectPlayer 播放，由 ViewModel 控制是否显示及播放音效。
 */
class DolphinRoundResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), IDolphinView<IDolphinViewModel> {

    /**
     * Main-dispatcher scope, so code after the IO block resumes on the UI thread, where
     * effectPlayer is used; only refreshJob is cancelled, never the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private var viewModel: DolphinRoundResultViewModel? = null
    private val soundPlayer = DolphinRoundSystemSoundPlayer(context)
    private val effectPlayer: DolphinEffectPlayer
    /**
     * Holds the latest decode-and-play coroutine so the next refresh or cancelPanel can cancel it.
     */
    private var refreshJob: Job? = null
    /**
     * Last value of respondResultVisible that playResultSound acted on; it is null until the first
     * check, so that check always passes the replay guard, and rebinding does not clear it.
     */
    private var lastTrigger: Boolean? = null
    private var animState: DolphinRoundViewAnimState = DolphinRoundViewAnimState.NONE

    private val effectPlayerDelegate = object : DolphinEffectPlayStateDelegate {

        // The effect plays with loopCount 1, so this runs after one pass; clearShowFlag then
        // causes a refresh that hides the view.
        override fun effectPlayStateFinished(player: DolphinEffectPlayerProtocol) {
            clearShowFlag()
        }

    }

    init {
        // 初始化 PAG 播放器
        effectPlayer = DolphinEffectPlayer(context)
        effectPlayer.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        effectPlayer.delegate = effectPlayerDelegate

        addView(effectPlayer)
        // Starts hidden; nothing shows until a bound view model passes the checks in refreshPanel.
        visibility = GONE
    }

    /**
     * Any other view model type fails the cast with ClassCastException.
     */
    override fun bindViewModel(viewModel: IDolphinViewModel) {
        attachViewModel(viewModel as DolphinRoundResultViewModel)
    }

    fun attachViewModel(viewModel: DolphinRoundResultViewModel) {
        // Unbinding first keeps refreshObserver from being registered twice on the same fields and
        // cancels any panel still playing for the old model.
        unbindViewModel()
        DLog.i("DolphinRoundResultView", DLog.format(message = "bind result viewModel"))
        this.viewModel = viewModel
        resetState()
        // All eleven fields share one observer, so each change posts its own refreshPanel; each
        // run cancels the job before it, so only the last queued job reaches playAnim.
        viewModel.grabResultTitle.addOnPropertyChangedCallback(refreshObserver)
        viewModel.respondResultTitle.addOnPropertyChangedCallback(refreshObserver)
        viewModel.noneResultTitle.addOnPropertyChangedCallback(refreshObserver)
        viewModel.grabLabelText.addOnPropertyChangedCallback(refreshObserver)
        viewModel.respondLabelText.addOnPropertyChangedCallback(refreshObserver)
        viewModel.teamAScore.addOnPropertyChangedCallback(refreshObserver)
        viewModel.teamBScore.addOnPropertyChangedCallback(refreshObserver)
        viewModel.grabResultVisible.addOnPropertyChangedCallback(refreshObserver)
        viewModel.respondResultVisible.addOnPropertyChangedCallback(refreshObserver)
        viewModel.showResultPanel.addOnPropertyChangedCallback(refreshObserver)
        viewModel.pendingResult.addOnPropertyChangedCallback(refreshObserver)
    }

    private val refreshObserver = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Posting runs the refresh on the UI thread whatever thread set the field; if the
            // model is unbound before it runs, refreshPanel returns on the null viewModel.
            post { refreshPanel() }
        }
    }

    private fun resetState() {
        // no-op
    }

    /**
     * Setting this to false reaches refreshPanel through refreshObserver, which hides the panel.
     */
    private fun clearShowFlag() {
        viewModel?.grabResultVisible?.set(false)
    }

    /**
     * Sound plays only when respondResultVisible differs from the last value seen, with null read
     * as false. Example: the first refresh reads null, records false and plays; a later refresh
     * from a score change still reads false and is skipped; switching to true plays again.
     */
    private fun playResultSound(vm: DolphinRoundResultViewModel) {
        val trigger = vm.respondResultVisible.get() ?: false
        if (lastTrigger == trigger) {
            DLog.i(
                "DolphinRoundResultView",
                DLog.format(message = "skip result sound, replay trigger consumed", metadata = mapOf("trigger" to trigger))
            )
            return
        }
        // The trigger is recorded before the showResultPanel check, so a change that arrives while
        // the switch is off is used up and will not sound later.
        lastTrigger = trigger
        val path = vm.pendingResult.get() as? String
        if (vm.showResultPanel.get() != true) {
            DLog.i(
                "DolphinRoundResultView",
                DLog.format(message = "skip result sound, switch off", metadata = mapOf("path" to (path ?: "")))
            )
            return
        }
        DLog.i(
            "DolphinRoundResultView",
            DLog.format(message = "play result panel sound", metadata = mapOf("path" to (path ?: ""), "trigger" to trigger))
        )
        // pendingResult is used as the sound path; a value that is not a String is passed as null.
        soundPlayer.play(path)
    }

    private fun refreshPanel() {
        val vm = viewModel ?: return

        // 可见性控制：非结果时隐藏
        if (vm.grabResultVisible.get() != true) {
            visibility = GONE
            // stopResultSound is false here and in the next call, so a sound already playing
            // continues while the panel hides; only unbinding stops it.
            cancelPanel(stopResultSound = false)
            return
        }

        // The previous decode job and PAG are stopped before a new one starts, so the latest
        // refresh always replaces an earlier one, and a refresh that hides the panel below leaves
        // no job to start it.
        cancelPanel(stopResultSound = false)
        // The five fields below must all be non-null; the first null hides the view before any
        // sound or decoding. grabResultTitle gives the grab or respond type, respondResultTitle
        // the team, noneResultTitle the result kind, grabLabelText the name and respondLabelText
        // the avatar URL.
        val grabTitle = vm.grabResultTitle.get()
        if (grabTitle == null) {
            visibility = GONE
            return
        }
        val side = vm.respondResultTitle.get()
        if (side == null) {
            visibility = GONE
            return
        }
        val resultType = vm.noneResultTitle.get()
        if (resultType == null) {
            visibility = GONE
            return
        }
        val label = vm.grabLabelText.get()
        if (label == null) {
            visibility = GONE
            return
        }
        val avatarURL = vm.respondLabelText.get()
        if (avatarURL == null) {
            visibility = GONE
            return
        }
        // NONE results and UNKNOWN teams are rejected here, so the selectors below receive only
        // TEAM_A or TEAM_B.
        if (resultType == DolphinRoundUIGrabRespondResult.NONE || side == DolphinRoundUITeamType.UNKNOWN) {
            visibility = GONE
            return
        }
        // The view becomes VISIBLE before decoding ends, so it is shown before playAnim runs.
        visibility = VISIBLE
        playResultSound(vm)

        val isRandom = resultType == DolphinRoundUIGrabRespondResult.RANDOM
        val finalTeamAScore = vm.teamAScore.get() ?: 0
        val finalTeamBScore = vm.teamBScore.get() ?: 0
        // Missing scores count as 0, and a tie counts as last round: 3 to 3 gives true, 2 to 5
        // gives false, both null gives 0 >= 0, true.
        val isLastRound = finalTeamAScore >= finalTeamBScore

        // 构建 dynamicEntity（仅文本）
        val dynamicEntity = DolphinEffectPlayerDynamicEntity().apply {
            // Only the name text is set now; bitmaps are added inside the coroutine before
            // playAnim.
            addText("name", label.truncateName())
        }

        // 选区
        val (result01, result02) = selectResultRes(vm, grabTitle, side, isRandom, isLastRound)
        // isRandom is passed as isSystem, so a RANDOM result uses the system image on the RESPOND
        // path.
        val (bg01, bg02) = selectBgRes(vm, grabTitle, side, isLastRound)

        // 在后台线程解码结果图、背景图与头像，再回到主线程写入 dynamicEntity
        refreshJob = scope.launch {
            // Four resource decodes and the avatar load run on the IO dispatcher; addBitmap and
            // playAnim run after the launch resumes on Main.
            val decodedImages = withContext(Dispatchers.IO) {
                val imageMap = mutableListOf<Pair<String, Bitmap>>()
                // A resource that decodes to null is left out of the list, so its key is never
                // added to the entity.
                BitmapFactory.decodeResource(context.resources, result01.resID)?.let {
                    imageMap.add("result01" to it)
                }
                BitmapFactory.decodeResource(context.resources, result02.resID)?.let {
                    imageMap.add("result02" to it)
                }
                BitmapFactory.decodeResource(context.resources, bg01.resID)?.let {
                    imageMap.add("bg01" to it)
                }
                BitmapFactory.decodeResource(context.resources, bg02.resID)?.let {
                    imageMap.add("bg02" to it)
                }
                // A blank URL skips the avatar, and a load exception is ignored, so a failed
                // avatar does not stop the panel.
                if (avatarURL.isNotBlank()) {
                    try {
                        DolphinImageLoader.loadBitmap(context, avatarURL)?.let {
                            imageMap.add("avatar" to it)
                        }
                    } catch (e: java.lang.Exception) {
                        //ignore pic load failure
                    }
                }
                imageMap
            }

            decodedImages.forEach {
                dynamicEntity.addBitmap(
                    it.first,
                    it.second
                )
            }

            // 播放面板 PAG
            val effectParams = DolphinEffectPlayerParams(
                url = selectPanelPag(vm, side),
            ).apply {
                // One loop, so effectPlayStateFinished fires after a single run and the panel
                // hides itself.
                loopCount = 1
                this.dynamicEntity = dynamicEntity
            }
            effectPlayer.playAnim(effectParams)
        }
    }

    /**
     * 取消面板：取消刷新任务并停掉 PAG，可选同时停止结果音效。
     */
    private fun cancelPanel(stopResultSound: Boolean) {
        // Cancelling the job before stopping the PAG keeps an older job from reaching playAnim
        // afterwards.
        refreshJob?.cancel()
        releasePag()
        if (stopResultSound) {
            soundPlayer.stop()
        }
    }

    private fun releasePag() {
        PagUtil.stop(effectPlayer)
    }

    /**
     * 解绑 ViewModel：移除属性回调，取消面板并停止结果音效。
     */
    override fun unbindViewModel() {
        DLog.i("DolphinRoundResultView", DLog.format(message = "unbind result viewModel"))
        // With no bound model the removals are skipped, so unbinding twice, or before any bind,
        // only cancels and logs.
        viewModel?.let { vm ->
            vm.grabResultTitle.removeOnPropertyChangedCallback(refreshObserver)
            vm.respondResultTitle.removeOnPropertyChangedCallback(refreshObserver)
            vm.noneResultTitle.removeOnPropertyChangedCallback(refreshObserver)
            vm.grabLabelText.removeOnPropertyChangedCallback(refreshObserver)
            vm.respondLabelText.removeOnPropertyChangedCallback(refreshObserver)
            vm.teamAScore.removeOnPropertyChangedCallback(refreshObserver)
            vm.teamBScore.removeOnPropertyChangedCallback(refreshObserver)
            vm.grabResultVisible.removeOnPropertyChangedCallback(refreshObserver)
            vm.respondResultVisible.removeOnPropertyChangedCallback(refreshObserver)
            vm.showResultPanel.removeOnPropertyChangedCallback(refreshObserver)
            vm.pendingResult.removeOnPropertyChangedCallback(refreshObserver)
        }
        // Unlike hides caused by a refresh, this also stops the result sound.
        cancelPanel(stopResultSound = true)
        viewModel = null
    }

    /**
     * Returns at once unless VISIBLE; going GONE stops the effect through onVisibilityChanged, and
     * resetting alpha and animState lets the next show start at full opacity.
     */
    fun hidePanel(animate: Boolean) {
        if (visibility != VISIBLE) return
        visibility = GONE
        alpha = 1f
        animState = DolphinRoundViewAnimState.NONE
    }

    /**
     * Only sets visibility; a later refresh that finds grabResultVisible not true hides the view
     * again.
     */
    fun showPanel(animate: Boolean) {
        if (visibility == VISIBLE) return
        visibility = VISIBLE
        alpha = 1f
        animState = DolphinRoundViewAnimState.NONE
    }

    /**
     * Unbinding first stops the sound, and the sound player is released afterwards.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unbindViewModel()
        soundPlayer.release()
    }

    /**
     * Runs for changes on this view and on its ancestors; any change to GONE stops the PAG,
     * including the hides inside refreshPanel.
     */
    override fun onVisibilityChanged(changedView: android.view.View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == GONE) {
            effectPlayer.stopAnim()
        }
    }

    /**
     * Selectors that map type, team and score flags to view model resources without reading view
     * state.
     */
    companion object {
        // region 数据选区
        private fun selectPanelPag(
            vm: DolphinRoundResultViewModel,
            side: DolphinRoundUITeamType,
        ): String = when (side) {
            // TEAM_A plays the left panel PAG and TEAM_B the right.
            DolphinRoundUITeamType.TEAM_A -> vm.panelPagLeftUri
            DolphinRoundUITeamType.TEAM_B -> vm.panelPagRightUri
            DolphinRoundUITeamType.UNKNOWN -> vm.panelPagLeftUri
        }

        private fun selectResultRes(
            vm: DolphinRoundResultViewModel,
            type: DolphinRoundUIGrabRespondType,
            side: DolphinRoundUITeamType,
            isSystem: Boolean,
            isLastRound: Boolean,
        ): Pair<DolphinImageRes, DolphinImageRes> {
            // Examples: GRAB with TEAM_B gives both TEAM_B grab images; RESPOND, RANDOM, TEAM_A
            // gives the system image with the TEAM_A second image; RESPOND, not random, scores 4
            // to 4 gives respond01 with the last-round second image for either team.
            return when (type) {
                DolphinRoundUIGrabRespondType.GRAB -> when (side) {
                    DolphinRoundUITeamType.TEAM_A ->
                        vm.resultGrabTeamA01Image to vm.resultGrabTeamA02Image

                    DolphinRoundUITeamType.TEAM_B ->
                        vm.resultGrabTeamB01Image to vm.resultGrabTeamB02Image

                    DolphinRoundUITeamType.UNKNOWN ->
                        vm.resultGrabTeamA01Image to vm.resultGrabTeamA02Image
                }

                DolphinRoundUIGrabRespondType.RESPOND -> {
                    // A random result is checked before the last-round case.
                    if (isSystem) {
                        when (side) {
                            DolphinRoundUITeamType.TEAM_A -> vm.resultSystemImage to vm.resultRespondTeamA02Image
                            DolphinRoundUITeamType.TEAM_B -> vm.resultSystemImage to vm.resultRespondTeamB02Image
                            DolphinRoundUITeamType.UNKNOWN -> vm.resultRespond01Image to vm.resultRespondTeamA02Image
                        }
                    } else if (isLastRound) {
                        vm.resultRespond01Image to vm.resultRespondLastRound02Image
                    } else {
                        when (side) {
                            DolphinRoundUITeamType.TEAM_A -> vm.resultRespond01Image to vm.resultRespondTeamA02Image
                            DolphinRoundUITeamType.TEAM_B -> vm.resultRespond01Image to vm.resultRespondTeamB02Image
                            DolphinRoundUITeamType.UNKNOWN -> vm.resultRespond01Image to vm.resultRespondTeamA02Image
                        }
                    }
                }
            }
        }

        private fun selectBgRes(
            vm: DolphinRoundResultViewModel,
            type: DolphinRoundUIGrabRespondType,
            side: DolphinRoundUITeamType,
            isLastRound: Boolean,
        ): Pair<DolphinImageRes, DolphinImageRes> {
            // The first background depends only on the team; for RESPOND the second depends only
            // on isLastRound, not on the team.
            val bg01 = when (side) {
                DolphinRoundUITeamType.TEAM_A -> vm.bgTeamA01Image
                DolphinRoundUITeamType.TEAM_B -> vm.bgTeamB01Image
                DolphinRoundUITeamType.UNKNOWN -> vm.bgTeamA01Image
            }
            val bg02 = when (type) {
                DolphinRoundUIGrabRespondType.GRAB ->
                    when (side) {
                        DolphinRoundUITeamType.TEAM_A -> vm.bgGrabTeamA02Image
                        DolphinRoundUITeamType.TEAM_B -> vm.bgGrabTeamB02Image
                        DolphinRoundUITeamType.UNKNOWN -> vm.bgGrabTeamA02Image
                    }

                DolphinRoundUIGrabRespondType.RESPOND ->
                    if (isLastRound) {
                        vm.bgRespondLastRound02Image
                    } else {
                        vm.bgRespond02Image
                    }
            }
            return bg01 to bg02
        }
        // endregion
    }
}
