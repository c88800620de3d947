/*
 * Drives the stage banner of a live-room party game by showing exactly one pre-inflated stage view
 * at a time inside `contentLayout`. An activity-scoped `LiveGameStageViewModel` pushes stage
 * events through many LiveData streams. Each observer in `initData` maps its event to a `show*`
 * method, and that method swaps the banner through `switchStageView` and then fills in the text,
 * countdown and style. Game type 3 selects the bomb look and game type 2 the spy look, as the
 * in-file comments say. User actions such as confirming a bomb number or finishing a speaking turn
 * go to a fragment-scoped `LiveGameOperationViewModel`.
 */
package com.zentezo.zalnera.live.component.roomGame.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomGame.dialog.LiveGameBombWordDialog
import com.zentezo.zalnera.live.component.roomGame.dialog.LiveGameSpyWordDialog
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel.LiveGameOperationViewModel
import com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel.LiveGameStageViewModel
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setPaddingTop
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveFragmentGameStateBinding
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewGameStageBombGuessResultBinding
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewGameStageBombInputBinding
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewGameStageGameDrawBinding
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewGameStageGameOnBinding
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewGameStageNormalBinding
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewGameStageSettingBinding
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewGameStageSpyShowWordBinding
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewGameStageSpySpeakingBinding
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewGameStageWinBinding
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.launch

class LiveGameStageFragment : VmV2BaseFragment<LiveGameStageViewModel>() {

    override fun getLayoutResId(): Int = R.layout.live_fragment_game_state
    /**
     * The stage bindings below are inflated in `initView` without being attached to a parent. They
     * are only added to `contentLayout` when `switchStageView` picks one, and the listeners in
     * `initWidgets` dereference them, so they must be inflated before that method runs.
     */
    internal lateinit var stateBinding: LiveFragmentGameStateBinding
    private lateinit var settingBinding: LiveViewGameStageSettingBinding
    private lateinit var normalBinding: LiveViewGameStageNormalBinding
    internal lateinit var bombInputBinding: LiveViewGameStageBombInputBinding
    private lateinit var spyWordBinding: LiveViewGameStageSpyShowWordBinding
    internal lateinit var spySpeakingBinding: LiveViewGameStageSpySpeakingBinding
    private lateinit var gameDrawBinding: LiveViewGameStageGameDrawBinding
    private lateinit var gameOnBinding: LiveViewGameStageGameOnBinding
    private lateinit var guessResultBinding: LiveViewGameStageBombGuessResultBinding
    private lateinit var gameResultBinding: LiveViewGameStageWinBinding
    /**
     * Holds the last start-setting dialog so the gaming observer can dismiss it once the stage
     * leaves 1, and so `showStartSettingDialog` can look it up by tag to avoid opening a second
     * copy.
     */
    private var startSettingDialog: DialogFragment? = null

    /**
     * Scoped to the activity, so this fragment shares the same stage state with anything else in
     * that activity that asks `ViewModelProvider` for this class.
     */
    private val stageViewModelLazy by lazy {
        ViewModelProvider(requireActivity()).get(LiveGameStageViewModel::class.java)
    }

    /**
     * Scoped to this fragment, unlike the stage view model, so it is discarded with the fragment.
     */
    private val operationViewModelLazy by lazy {
        ViewModelProvider(this).get(LiveGameOperationViewModel::class.java)
    }

    internal fun getStageViewModel() = stageViewModelLazy

    private fun getOperationViewModel() = operationViewModelLazy

    override fun setupContent() {
    }

    /**
     * The base fragment receives the stage view model, not the operation one, as its primary view
     * model.
     */
    override fun getViewModel(): BaseV2ViewModel {
        return getStageViewModel()
    }

    override fun initWidgets() {
        // Every `MethodTracer.i` in this class is matched by an `o` with the same id on every exit
        // path, including early returns.
        MethodTracer.i(3482)
        super.initWidgets()
        // The current stage is read at click time rather than captured, so one click handler
        // serves both setting stages. Any other stage, or missing data, makes the click do
        // nothing.
        settingBinding.settingContainer.click {
            val gamingData = getStageViewModel().getGamingLiveData().value
            // stage 1: game setting, stage 2: word setting
            when (gamingData?.stage) {
                1 -> showStartSettingDialog()
                2 -> showWordDialog()
            }
        }
        settingBinding.iconSettingArrow.setOnClickListener {
            onSettingClick(it)
        }
        // Only the user whose id equals `speakingUserId` can end the turn. Taps from anyone else,
        // or while no speaker is set, are ignored silently.
        spySpeakingBinding.btnSpeakFinish.click {
            val gamingData = getStageViewModel().getGamingLiveData().value
            val speakingUserId = gamingData?.speakingUserId
            val selfUserId = LoginUserInfoUtil.getUserId()
            if (speakingUserId != null && speakingUserId == selfUserId) {
                getOperationViewModel().postSelfSpeakFinish(speakingUserId, SpySpeakingRemover(this))
            }
        }
        // Missing bounds default to 0, which gives the range 0..0, so only "0" passes until gaming
        // data arrives. With min 1 and max 100, typing "42" passes the range check and is posted,
        // while "150" or an empty field falls through to the out-of-range toast.
        bombInputBinding.btnBombInputConfirm.click {
            val gamingData = getStageViewModel().getGamingLiveData().value
            val digitalBombNumMin = gamingData?.digitalBombNumMin ?: 0
            val digitalBombNumMax = gamingData?.digitalBombNumMax ?: 0
            val text = bombInputBinding.etBombInput.text
            if (!text.isNullOrEmpty()) {
                // The value is parsed as Long for the range test, and only after it passes is it
                // parsed again as Int for the request. A number longer than Int can hold is
                // therefore rejected by the range before the Int conversion.
                val inputValue = text.toString().toLong()
                if (inputValue in digitalBombNumMin..digitalBombNumMax) {
                    val inputData = text.toString().toInt()
                    // The loading dialog is shown before the request is posted. The `return` skips
                    // the toast below, which only runs for empty or out-of-range input.
                    showDefaultLoadingDialog("", true, null)
                    // The entered number is passed both as the request value and into the callback
                    // object handed to the operation view model.
                    getOperationViewModel().postSelfInputFinish(inputData, BombInputRemover(this, inputData))
                    return@click
                }
            }
            ShowUtils.showToast(
                context,
                getString(R.string.live_game_bomb_input_out_of_range)
            )
        }

        bombInputBinding.etBombInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Caps the field at `digitalBombNumMax` as the user types. With max 100, going from
            // "100" to "1000" makes the value larger than the max, so the last character is
            // dropped and the text becomes "100". `setText` triggers this watcher again, and the
            // re-entry stops once the value is no longer above the max. With no data the max is 0,
            // so typing "5" is cut back to empty.
            override fun afterTextChanged(s: Editable?) {
                MethodTracer.i(3443)
                val gamingData = getStageViewModel().getGamingLiveData().value
                if (!s.isNullOrEmpty() && s.toString().toLong() > (gamingData?.digitalBombNumMax ?: 0)) {
                    val newText = s.subSequence(0, s.length - 1)
                    bombInputBinding.etBombInput.setText(newText)
                    // Puts the cursor back at the end, since `setText` replaces the content.
                    bombInputBinding.etBombInput.setSelection(newText.length)
                    ShowUtils.showToast(context, String.format(
                        getString(R.string.live_game_please_type_your_bomb),
                        gamingData?.digitalBombNumMin ?: 0,
                        gamingData?.digitalBombNumMax ?: 0))
                }
                MethodTracer.o(3443)
            }
        })

        // Touch handling is routed through `onBombInputTouch`, which opens the keyboard on
        // finger-up.
        bombInputBinding.etBombInput.setOnTouchListener { v, event ->
            onBombInputTouch(v, event)
        }

        MethodTracer.o(3482)
    }

    override fun initData() {
        MethodTracer.i(3483)
        // All observers are bound to the fragment as lifecycle owner, so they only deliver while
        // the fragment is active. Null values are skipped.
        getStageViewModel().getGamingLiveData().observe(this) {
            MethodTracer.i(3444)
            if (it == null) {
                MethodTracer.o(3444)
                return@observe
            }
            // Once the game moves past stage 1, any open start-setting dialog is closed.
            // `dismissAllowingStateLoss` lets this happen even after the state has been saved.
            if (it.stage != 1) {
                startSettingDialog?.dismissAllowingStateLoss()
            }
            // The keyboard is hidden on every gaming update, including one that stays on the same
            // stage.
            SoftKeyboardUtil.hideSoftKeyboard(activity)
            MethodTracer.o(3444)
        }
        // Game setting and word setting events share the same banner through `showSettingText`.
        // They differ only in which dialog `activateOpen` opens automatically.
        getStageViewModel().getOnGameSettingLiveData().observe(this) {
            MethodTracer.i(3458)
            if (it == null) {
                MethodTracer.o(3458)
                return@observe
            }
            showSettingText(getString(it.textResId), it.countDown)
            if (it.activateOpen) {
                showStartSettingDialog()
            }
            MethodTracer.o(3458)
        }
        getStageViewModel().getOnGameWordSettingLiveData().observe(this) {
            MethodTracer.i(3460)
            if (it == null) {
                MethodTracer.o(3460)
                return@observe
            }
            showSettingText(getString(it.textResId), it.countDown)
            if (it.activateOpen) {
                showWordDialog()
            }
            MethodTracer.o(3460)
        }

        getStageViewModel().getOnTextChangeLiveData().observe(this) {
            MethodTracer.i(3462)
            if (it == null) {
                MethodTracer.o(3462)
                return@observe
            }
            // A positive string resource id takes precedence over the raw `text`. If there is
            // neither, the event is ignored and the current banner stays.
            if (it.textResId > 0) {
                showTextStage(getString(it.textResId), it.countDown, it.bombRangeStart, it.bombRangeEnd, it.prefixText)
            } else if (!it.text.isNullOrEmpty()) {
                showTextStage(it.text ?: "", it.countDown, it.bombRangeStart, it.bombRangeEnd, it.prefixText)
            }
            MethodTracer.o(3462)
        }
        getStageViewModel().getOnShowWordLiveData().observe(this) {
            MethodTracer.i(3464)
            if (it == null) {
                MethodTracer.o(3464)
                return@observe
            }
            showSpyWord(it.text ?: "")
            MethodTracer.o(3464)
        }
        getStageViewModel().getOnSelfPlayingLiveData().observe(this) {
            MethodTracer.i(3466)
            if (it == null) {
                MethodTracer.o(3466)
                return@observe
            }
            showSelfPlaying(it.countDown, it.bombRangeStart, it.bombRangeEnd)
            MethodTracer.o(3466)
        }
        getStageViewModel().getOnGameDrawLiveData().observe(this) {
            MethodTracer.i(3468)
            if (it == null) {
                MethodTracer.o(3468)
                return@observe
            }
            showGameDraw(it.text ?: "")
            MethodTracer.o(3468)
        }
        getStageViewModel().getOnGameOnLiveData().observe(this) {
            MethodTracer.i(3470)
            if (it == null) {
                MethodTracer.o(3470)
                return@observe
            }
            showGameOn(it.text ?: "")
            MethodTracer.o(3470)
        }
        getStageViewModel().getOnGameOverLiveData().observe(this) {
            MethodTracer.i(3472)
            if (it == null) {
                MethodTracer.o(3472)
                return@observe
            }
            showGameOver(it.text ?: "")
            MethodTracer.o(3472)
        }
        getStageViewModel().getOnGameResultDisplayLiveData().observe(this) {
            MethodTracer.i(3446)
            if (it == null) {
                MethodTracer.o(3446)
                return@observe
            }
            // `showResultImage` ignores a null or empty URL, so such an event leaves the current
            // banner in place.
            showResultImage(it.imgUrl)
            MethodTracer.o(3446)
        }

        // When the shared countdown reaches exactly 0, the banner currently shown, which is always
        // child 0 because `switchStageView` keeps a single child, is handed to
        // `removeRootAfterDelay` in a coroutine tied to the fragment lifecycle.
        getStageViewModel().currentCountDownLiveData.observe(this) {
            MethodTracer.i(3456)
            if (it != null && it == 0L) {
                if (stateBinding.contentLayout.childCount > 0) {
                    val childAt = stateBinding.contentLayout.getChildAt(0)
                    // `childAt` is captured now, so the coroutine targets the view that was
                    // current at zero, not one shown later.
                    lifecycleScope.launch { removeRootAfterDelay(this@LiveGameStageFragment, childAt) }
                }
            }
            MethodTracer.o(3456)
        }
        MethodTracer.o(3483)
    }

    override fun initView(savedViewGroup: View) {
        MethodTracer.i(3481)
        // Each stage view is inflated with `attachToParent = false` and `contentLayout` as the
        // layout-params parent. Its layout params are therefore ready for the height and width
        // edits made later.
        stateBinding = LiveFragmentGameStateBinding.bind(savedViewGroup)
        settingBinding = LiveViewGameStageSettingBinding.inflate(layoutInflater, stateBinding.contentLayout, false)
        normalBinding = LiveViewGameStageNormalBinding.inflate(layoutInflater, stateBinding.contentLayout, false)
        bombInputBinding = LiveViewGameStageBombInputBinding.inflate(layoutInflater, stateBinding.contentLayout, false)
        gameDrawBinding = LiveViewGameStageGameDrawBinding.inflate(layoutInflater, stateBinding.contentLayout, false)
        spyWordBinding = LiveViewGameStageSpyShowWordBinding.inflate(layoutInflater, stateBinding.contentLayout, false)
        spySpeakingBinding = LiveViewGameStageSpySpeakingBinding.inflate(layoutInflater, stateBinding.contentLayout, false)
        gameOnBinding = LiveViewGameStageGameOnBinding.inflate(layoutInflater, stateBinding.contentLayout, false)
        guessResultBinding = LiveViewGameStageBombGuessResultBinding.inflate(layoutInflater, stateBinding.contentLayout, false)
        gameResultBinding = LiveViewGameStageWinBinding.inflate(layoutInflater, stateBinding.contentLayout, false)
        MethodTracer.o(3481)
    }

    /**
     * Keeps `contentLayout` holding at most one child. If the requested view is already child 0,
     * the method returns early, so the padding is not recomputed and the view is not removed and
     * re-added. Callers can therefore call it on every event.
     */
    private fun switchStageView(view: View) {
        MethodTracer.i(3495)
        if (stateBinding.contentLayout.childCount != 0 && stateBinding.contentLayout.getChildAt(0) == view) {
            MethodTracer.o(3495)
            return
        }

        val gamingData = getStageViewModel().getGamingLiveData().value

        // top padding depends on the current game stage
        when (gamingData?.stage) {
            7 -> {
                stateBinding.contentLayout.setPaddingTop(ViewUtils.dpToPx(210.0f))
            }

            1 -> {
                stateBinding.contentLayout.setPaddingTop(ViewUtils.dpToPx(232.0f))
            }

            else -> {
                stateBinding.contentLayout.setPaddingTop(ViewUtils.dpToPx(229.0f))
            }
        }

        stateBinding.contentLayout.removeAllViews()
        stateBinding.contentLayout.addView(view)
        MethodTracer.o(3495)
    }

    /**
     * The arrow icon just replays the container's click, so both share the stage-based dialog
     * choice in `initWidgets`.
     */
    private fun onSettingClick(view: View) {
        MethodTracer.i(3496)
        settingBinding.settingContainer.performClick()
        MethodTracer.o(3496)
    }

    /**
     * Returning false leaves the touch unconsumed, so the EditText still handles focus and cursor
     * placement itself. On finger-up it also records in the view model that the keyboard is open
     * and shows the keyboard.
     */
    private fun onBombInputTouch(v: View, event: MotionEvent?): Boolean {
        if (event?.actionMasked == MotionEvent.ACTION_UP) {
            getStageViewModel().setIsSoftKeyboardOpen(true)
            SoftKeyboardUtil.showSoftKeyboard(bombInputBinding.etBombInput)
        }
        return false
    }

    private fun showSettingText(
        text: String,
        countDown: Int,
    ) {
        MethodTracer.i(3484)
        val gameType = getStageViewModel().getGameTypeLiveData().value
        // game type 3: bomb
        when (gameType) {
            3 -> {
                settingBinding.settingContainer.layoutParams.height = ViewUtils.dpToPx(56.0f)
            }

            else -> settingBinding.settingContainer.layoutParams.height = ViewUtils.dpToPx(50.0f)
        }
        switchStageView(settingBinding.root)
        settingBinding.tvSettingTitle.text = text
        // The countdown text is shown and started only for a positive value. Zero or a negative
        // value hides it.
        if (countDown > 0) {
            settingBinding.tvSettingCountDown.setVisible()
            getStageViewModel().startCountDown(settingBinding.tvSettingCountDown, countDown)
        } else {
            settingBinding.tvSettingCountDown.setGone()
        }
        when (getStageViewModel().getGameTypeLiveData().value) {
            3 -> settingBinding.settingContainer.setBackgroundResource(R.drawable.live_game_setting_bg_bomb)
            else -> settingBinding.settingContainer.setBackgroundResource(R.drawable.live_game_setting_bg_spy)
        }
        MethodTracer.o(3484)
    }

    /**
     * The tag lookup stops a second copy from opening while the previous dialog is still attached
     * to `childFragmentManager`. The game type Int is widened to Long, and missing ids are sent as
     * 0.
     */
    private fun showStartSettingDialog() {
        MethodTracer.i(3485)
        if (childFragmentManager.findFragmentByTag(startSettingDialog?.tag) != null) {
            MethodTracer.o(3485)
            return
        }
        val gameData = getStageViewModel().getGameLiveData().value
        val gameType = gameData?.gameType ?: 0
        startSettingDialog = InteractGameStartSettingFragment.show(
            childFragmentManager,
            LivePlayerHelper.getInstance().liveId,
            gameType.toLong(),
            gameData?.payWayId ?: 0L,
            gameData?.playWayGameId ?: 0L
        )
        MethodTracer.o(3485)
    }

    private fun showWordDialog() {
        MethodTracer.i(3486)
        // game type 2: spy
        when(getStageViewModel().getGameTypeLiveData().value) {
            2 -> LiveGameSpyWordDialog().show(childFragmentManager, "LiveGameSpyWordDialog")
            else -> LiveGameBombWordDialog().show(childFragmentManager, "LiveGameBombWordDialog")
        }
        MethodTracer.o(3486)
    }

    private fun showTextStage(text: String, countDown: Int, bombRangeStart: Int, bombRangeEnd: Int, prefixText: String?) {
        MethodTracer.i(3487)
        // Both bounds must be positive for the guess-result view to be chosen. For example, 20 and
        // 45 show "20-45" with the text beside it. That branch has no countdown and no style step,
        // and every other case goes to the normal view.
        if (bombRangeStart > 0 && bombRangeEnd > 0) {
            switchStageView(guessResultBinding.root)
            guessResultBinding.tvBombRange.text = "${bombRangeStart}-${bombRangeEnd}"
            guessResultBinding.tvGameStateBombRage.text = text
        } else {
            switchStageView(normalBinding.root)
            // The prefix line is hidden when the prefix is null or empty, so an old prefix never
            // stays visible.
            if (prefixText.isNullOrEmpty()) {
                normalBinding.tvGameStagePrefix.setGone()
            } else {
                normalBinding.tvGameStagePrefix.text = prefixText
                normalBinding.tvGameStagePrefix.setVisible()
            }
            normalBinding.tvGameState.text = text
            if (countDown > 0) {
                normalBinding.tvGameStateCountDown.setVisible()
                getStageViewModel().startCountDown(normalBinding.tvGameStateCountDown, countDown)
            } else {
                normalBinding.tvGameStateCountDown.setGone()
            }
            // Styling runs after the texts are set because it changes their sizes and the prefix
            // color for the current game type.
            applyStageStyle()
        }

        MethodTracer.o(3487)
    }

    private fun showSpyWord(word: String) {
        MethodTracer.i(3489)
        switchStageView(spyWordBinding.root)
        spyWordBinding.tvYourWord.text = word
        MethodTracer.o(3489)
    }

    private fun showSelfPlaying(countDown: Int, bombRangeStart:Int, bombRangeEnd: Int) {
        MethodTracer.i(3490)
        // For the bomb type, the field is cleared so a previous entry does not carry over. The
        // countdown is started regardless, but its text is visible only when both range bounds are
        // positive. Every other type shows the speaking view with its own countdown.
        when(getStageViewModel().getGameTypeLiveData().value) {
            3 -> {
                bombInputBinding.etBombInput.setText("")
                switchStageView(bombInputBinding.root)
                getStageViewModel().startCountDown(bombInputBinding.tvBombConfirmCountdown, countDown)
                bombInputBinding.tvBombInputRange.text = "${bombRangeStart}-${bombRangeEnd}"

                if (bombRangeStart > 0 && bombRangeEnd > 0) {
                    bombInputBinding.tvBombConfirmCountdown.setVisible()
                } else {
                    bombInputBinding.tvBombConfirmCountdown.setGone()
                }
            }
            else -> {
                switchStageView(spySpeakingBinding.root)
                getStageViewModel().startCountDown(spySpeakingBinding.tvSpeakingCountDown, countDown)
            }
        }

        MethodTracer.o(3490)
    }

    private fun showGameDraw(text: String) {
        MethodTracer.i(3491)
        Logz.tag("tag_live_game").d("onGameDraw text = ${text}")
        val root = gameDrawBinding.root
        switchStageView(root)
        gameDrawBinding.tvGameDrawUsers.text = text
        MethodTracer.o(3491)
    }

    /**
     * Game-on and game-over share one view and differ only in the image resource. Each call
     * therefore sets the image again.
     */
    private fun showGameOn(text: String) {
        MethodTracer.i(3492)
        switchStageView(gameOnBinding.root)
        gameOnBinding.tvGameVoteResult.text = text
        gameOnBinding.ivGameVoteResult.setImageResource(R.drawable.live_game_on_text)
        MethodTracer.o(3492)
    }

    private fun showGameOver(text: String) {
        MethodTracer.i(3493)
        switchStageView(gameOnBinding.root)
        gameOnBinding.tvGameVoteResult.text = text
        gameOnBinding.ivGameVoteResult.setImageResource(R.drawable.live_game_over_text)
        MethodTracer.o(3493)
    }

    private fun showResultImage(imgUrl: String?) {
        MethodTracer.i(3494)
        if (imgUrl.isNullOrEmpty()) {
            MethodTracer.o(3494)
            return
        }
        // The view is switched in before the image width is set, so the width change applies to
        // the attached view. The bomb type leaves 55dp on each side, and other types leave 26dp.
        // For example, a 1080px screen at density 3 gives 1080 − 2×165 = 750px for the bomb type.
        switchStageView(gameResultBinding.root)
        val gameTypeWidth = getStageViewModel().getGameTypeLiveData().value
        // `gameTypeWidth` holds the game type value, which is compared against 3 like the other
        // type checks in this class.
        if (gameTypeWidth == 3) {
            gameResultBinding.ivGameStageWin.layoutParams.width =
                ViewUtils.getScreenWidth(context) - ViewUtils.dpToPx(55.0f) * 2
        } else {
            gameResultBinding.ivGameStageWin.layoutParams.width =
                ViewUtils.getScreenWidth(context) - ViewUtils.dpToPx(26.0f) * 2
        }
        // The Glide helper receives the width fixed above, and the height follows from the image's
        // ratio.
        GlideUtils.loadRatioScaleWidth(
            requireContext(),
            imgUrl,
            gameResultBinding.ivGameStageWin
        )
        MethodTracer.o(3494)
    }

    /**
     * 应用不同的样式到游戏阶段视图
     */
    private fun applyStageStyle() {
        // The bomb type gets a 258dp-wide container with a 56dp minimum height and 12sp text.
        // Every other type, or missing data, gets 214dp width, a 64dp minimum height and 14sp
        // text, each with its own background and prefix color. The width is written into the
        // existing layout params rather than set through new ones.
        MethodTracer.i(3488)
        when(getStageViewModel().getGameTypeLiveData().value) {
            3 -> {
                normalBinding.gameStageContainer.setBackgroundResource(R.drawable.live_game_state_bg_bomb)
                normalBinding.gameStageContainer.layoutParams.width = ViewUtils.dpToPx(258.0f)
                normalBinding.gameStageContainer.setMinHeight(ViewUtils.dpToPx(56.0f))
                normalBinding.tvGameState.textSize = 12f
                normalBinding.tvGameStagePrefix.textSize = 12f
                normalBinding.tvGameStateCountDown.textSize = 12f
                normalBinding.tvGameStagePrefix.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_ffa1e6))
            }
            else -> {
                normalBinding.gameStageContainer.layoutParams.width = ViewUtils.dpToPx(214.0f)
                normalBinding.gameStageContainer.setMinHeight(ViewUtils.dpToPx(64.0f))
                normalBinding.tvGameState.textSize = 14f
                normalBinding.tvGameStagePrefix.textSize = 14f
                normalBinding.tvGameStateCountDown.textSize = 14f
                normalBinding.gameStageContainer.setBackgroundResource(R.drawable.live_game_state_bg_spy)
                normalBinding.tvGameStagePrefix.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_84f5ff))
            }
        }
        MethodTracer.o(3488)
    }
}
