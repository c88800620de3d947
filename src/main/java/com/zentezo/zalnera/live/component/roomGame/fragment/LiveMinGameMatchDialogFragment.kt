/*
 * A full-screen, centred dialog that shows a matching animation while LiveRoomGameMatchViewModel
 * searches for a game room. When a room is found it opens that room; when none is found it
 * switches to a "not matched" state with a create-room button. Two `show` overloads put different
 * arguments in the bundle, and lazy properties read them back. The view model's three LiveData
 * streams drive every outcome: a room id, a game-card JSON action, or an error. `onDestroyView`
 * stops the search and the animation, however the dialog was closed.
 */
package com.zentezo.zalnera.live.component.roomGame.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveHomeExposureUtil
import com.zentezo.zalnera.live.service.common.utils.LiveOpenUtils
import com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel.LiveRoomGameMatchViewModel
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.toastShort
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.zalnera.base.resx.PPResxManager
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.ext.loadSvgaByResKey
import com.zalnera.common.glide.GlideUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveHomeDialogGameMatchFragmentBinding
import com.dorvinia.cylavik.lzlogan.Logz
import org.json.JSONObject

class LiveMinGameMatchDialogFragment : BaseDialogFragment() {

    /**
     * `ViewModelProvider(this)` scopes the view model to this fragment, and it is built on first
     * use; `MethodTracer.i`/`o` with the same id wrap each traced block.
     */
    private val viewModel: LiveRoomGameMatchViewModel by lazy {
        MethodTracer.i(3535)
        val liveRoomGameMatchViewModel = ViewModelProvider(this)[LiveRoomGameMatchViewModel::class.java]
        MethodTracer.o(3535)
        liveRoomGameMatchViewModel
    }

    private val title by lazy {
        MethodTracer.i(3528)
        // Gives "" when the arguments are null or the key is missing; only the title overload of
        // `show` stores a title, so game-card matches report an empty title.
        val string = this.arguments?.getString(KEY_MATCH_TITLE, "") ?: ""
        MethodTracer.o(3528)
        string
    }

    private val tabName by lazy {
        MethodTracer.i(3526)
        val string = this.arguments?.getString(KEY_MATCH_TAB_NAME, "") ?: ""
        MethodTracer.o(3526)
        string
    }

    /**
     * Falls back to 0L when absent, so the title-only entry always passes gameId 0 to
     * `startGameMatch`.
     */
    private val gameId by lazy {
        MethodTracer.i(3522)
        val long = this.arguments?.getLong(KEY_MATCH_GAME_ID, 0L) ?: 0L
        MethodTracer.o(3522)
        long
    }

    private val gameName by lazy {
        MethodTracer.i(3524)
        val string = this.arguments?.getString(KEY_MATCH_GAME_NAME, "") ?: ""
        MethodTracer.o(3524)
        string
    }

    /**
     * Set in `bindViews` and never reset in this class; every use goes through `?.` or `let`, so
     * code that runs before binding does nothing.
     */
    private var binding: LiveHomeDialogGameMatchFragmentBinding? = null

    private val matchOnStart by lazy {
        this.arguments?.getBoolean(KEY_MATCH_ON_START, true) ?: true
    }

    companion object {
        /**
         * Serves both as the fragment-manager tag in `show` and as the log tag for parse errors.
         */
        private const val TAG = "LiveHomeGameMatchDialogFragment"
        private const val KEY_MATCH_TITLE = "key_match_title"
        private const val KEY_MATCH_TAB_NAME = "key_match_tab_name"
        private const val KEY_MATCH_GAME_ID = "key_match_game_id"
        private const val KEY_MATCH_GAME_NAME = "key_match_game_name"
        private const val KEY_MATCH_ON_START = "key_match_on_start"


        /**
         * Entry for a plain match: gameId and gameName stay absent, so they read as 0L and "", and
         * matchOnStart reads as true.
         */
        fun show(fragmentManager: FragmentManager, title: String?, tabName: String?) {
            MethodTracer.i(3510)
            val dialog = LiveMinGameMatchDialogFragment()
            val bundle = Bundle()
            bundle.putString(KEY_MATCH_TITLE, title)
            bundle.putString(KEY_MATCH_TAB_NAME, tabName)
            dialog.arguments = bundle
            dialog.show(fragmentManager, TAG)
            MethodTracer.o(3510)
        }

        fun show(fragmentManager: FragmentManager, gameId: Long?, gameName: String?, tabName: String?) {
            MethodTracer.i(3511)
            val dialog = LiveMinGameMatchDialogFragment()
            val bundle = Bundle()
            // A null gameId is stored as 0, the same value the lazy reader gives for a missing
            // key.
            bundle.putLong(KEY_MATCH_GAME_ID, gameId ?: 0)
            bundle.putString(KEY_MATCH_GAME_NAME, gameName)
            // The game-card entry only starts matching when the view model is told to, so
            // matchOnStart is stored as false here; the title-only entry keeps the default true.
            bundle.putBoolean(KEY_MATCH_ON_START, false)
            bundle.putString(KEY_MATCH_TAB_NAME, tabName)
            dialog.arguments = bundle
            dialog.show(fragmentManager, TAG)
            MethodTracer.o(3511)
        }
    }


    override fun isFullScreen(): Boolean {
        return true
    }


    override fun getContentLayoutId(): Int {
        MethodTracer.i(3549)
        val layoutId = defaultContentLayoutId()
        MethodTracer.o(3549)
        return layoutId
    }

    override fun showBackground(): Boolean {
        return false
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }


    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getLayoutId(): Int {
        return R.layout.live_home_dialog_game_match_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(3542)
        super.onCreate(savedInstanceState)
        // `setStyle` has to run in `onCreate`, before the dialog window is created, or the style
        // is ignored.
        setStyle(STYLE_NO_TITLE, R.style.fixDialogFragmentStyle)
        MethodTracer.o(3542)
    }

    override fun bindViews(view: View) {
        MethodTracer.i(3543)
        super.bindViews(view)
        binding = LiveHomeDialogGameMatchFragmentBinding.bind(view)
        MethodTracer.o(3543)
    }

    override fun initListener() {
        MethodTracer.i(3544)
        binding?.let {
            // Closing only dismisses; the search itself is stopped in `onDestroyView`.
            it.closeIcon.click {
                dismissAllowingStateLoss()
            }
            it.createRoomButton.click {
                // 开播点击创建直播房间
                activity?.let { activity ->
                    LiveOpenUtils.checkOpenLivePermission(activity)
                }
                // Dismisses straight after starting the permission check, whatever that check
                // decides.
                dismissAllowingStateLoss()
            }
        }
        MethodTracer.o(3544)
    }

    override fun bindView(view: View) {
        MethodTracer.i(3546)
        binding?.let {
            // Loads the matching SVGA by resource key; `loadMatchingAnim` later replays the same
            // key, limited to a narrow frame range.
            it.avatarWalrusView.loadSvgaByResKey("key_svga_live_home_game_match")
            GlideUtils.loadUserCover(it.gameAvatar.context, LoginUserInfoUtil.getPortraitUrl(), it.gameAvatar)
            it.matchingText.text = "匹配中"
            IconFontUtil.applyAlipuhuitiFont(it.matchingText)
            it.matchingTipsText.text = com.zalnera.base.ext.getString(R.string.live_home_game_matching_tips)
        }
        MethodTracer.o(3546)
    }

    override fun initData() {
        MethodTracer.i(3545)
        // The tab name is handed over before the match starts.
        viewModel.setTabName(tabName)
        // For the title entry this is `(true, 0, "")`; for the game-card entry it is `(false,
        // gameId, gameName)`.
        viewModel.startGameMatch(matchOnStart, gameId, gameName)
        MethodTracer.o(3545)
    }

    override fun initObserver() {
        MethodTracer.i(3547)
        // The pair holds a room id and a flag. An id above 0 is a match: for example (1234, 1)
        // resets the home report with source type 25 (any other flag gives 24), joins room 1234,
        // reports the click and dismisses. An id of 0 or below shows the no-match state.
        viewModel.getOnMatchResult().observe(this) {
            if (it.first > 0) {
                // The exposure source is reset before navigating to the room.
                ModuleServiceUtil.LiveService.liveCommonModuleService?.resetLiveHomeReport("", "room_match", LiveHomeExposureSource.ComeServerSource.ofType(if (it.second == 1) 25 else 24))
                context?.let { context ->
                    ModuleServiceUtil.LiveService.liveModuleService.startWithAutoJoinMiniGame(context, it.first)
                }
                LiveHomeCobuber.reportRandomMatchClick(tabName, title, it.first, "")
                dismissAllowingStateLoss()
            } else {
                // The no-match state freezes the animation, swaps both texts and reveals the
                // create-room button, and the dialog stays open.
                binding?.let { binding ->
                    loadMatchingAnim()
                    binding.matchingText.text = com.zalnera.base.ext.getString(R.string.live_home_game_match_not_match)
                    binding.matchingTipsText.text = com.zalnera.base.ext.getString(R.string.live_home_game_match_create_room_tips)
                    binding.createRoomButton.quickVisible(true)
                }
            }
        }
        // The pair holds a JSON response string and a trace id. An empty string means no room was
        // found.
        viewModel.getGameCardMatchLiveData().observe(this) {
            try {
                val response = it.first
                val traceId = it.second
                if (response.isNotEmpty()) {
                    Logz.tag("tag_live_mini_game").i("匹配到游戏房间")
                    val mAction = Action.parseJson(JSONObject(response), "")
                    // An action of type 16 with a positive id joins that room directly and records
                    // the trace id in the exposure source; any other action goes to the host
                    // action service. Both paths then dismiss.
                    if (mAction.type == 16 && mAction.id > 0) {
                        context?.let { context ->
                            ModuleServiceUtil.LiveService.liveModuleService.startWithAutoJoinMiniGame(context, mAction.id)
                        }
                        LiveHomeExposureUtil.updateSource("", "room_match", LiveHomeExposureSource.ComeServerSource.ofTypeAndParam(21, traceId))
                    } else {
                        ModuleServiceUtil.HostService.actionService.action(mAction, context, "")
                    }
                    dismissAllowingStateLoss()
                } else {
                    Logz.tag("tag_live_mini_game").i("未匹配到游戏房间")
                    binding?.let { binding ->
                        loadMatchingAnim()
                        binding.matchingText.text = com.zalnera.base.ext.getString(R.string.live_home_game_match_not_match)
                        binding.matchingTipsText.text = com.zalnera.base.ext.getString(R.string.live_home_game_match_create_room_tips)
                        binding.createRoomButton.quickVisible(true)
                    }
                }
            } catch (e: Throwable) {
                Logz.tag(TAG).e(e.message)
            }
        }
        // Any error emission shows a failure toast and closes the dialog.
        viewModel.getGameCardMatchErrorLiveData().observe(this) {
            R.string.match_load_fail.toastShort()
            dismissAllowingStateLoss()
        }
        MethodTracer.o(3547)
    }

    private fun loadMatchingAnim() {
        MethodTracer.i(3548)
        // The callback receives the resource file. A null or missing file skips the animation, and
        // `binding` is read at callback time.
        PPResxManager.queryResource("key_svga_live_home_game_match") {
            if (it != null && it.exists()) {
                binding?.avatarWalrusView?.playAnim(WalrusAnimType.TYPE_SVGA, WalrusAnimParams(it).also {
                    // Playing only frames 15–16 with `clearAfterStop = false` leaves the animation
                    // held on that frame instead of looping the search motion.
                    it.playInFrameRange = intArrayOf(15, 16)
                    it.clearAfterStop = false
                })
            }
        }
        MethodTracer.o(3548)
    }


    override fun onDestroyView() {
        MethodTracer.i(3550)
        // Runs before `super.onDestroyView`, so a pending match ends whenever the view is torn
        // down: on close, after navigation or after an error.
        viewModel.stopGameMatch()
        binding?.avatarWalrusView?.stopAnim()
        super.onDestroyView()
        MethodTracer.o(3550)
    }

}
