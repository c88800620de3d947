/*
 * Shows a bottom confirmation sheet for starting a game in the current live room and sends the
 * start request through LiveGameStartConfirmViewModel. The companion show packs the game data into
 * the fragment arguments, and lazy fields read them back under the same keys on first use.
 * initView creates the view binding, which initData and initListener then use, so it has to run
 * before them. Confirming shows a progress dialog and calls either the interactive-play request or
 * the mini-game start. The view model's results hide the progress dialog and close this sheet on
 * success, while cancelling switches to the interactive play list dialog.
 */
package com.zentezo.zalnera.live.component.roomInteractivePlay.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomInteractivePlay.mvvm.viewmodel.LiveGameStartConfirmViewModel
import com.zalnera.base.ext.getColor
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.glide.GlideUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveDialogGameStartConfirmBinding
import com.dorvinia.cylavik.lzlogan.Logz

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LiveGameStartConfirmDialog : BaseDialogFragment() {
    companion object {
        /**
         * Every parameter goes into the arguments Bundle, so the values are still there if the
         * fragment is recreated. isInteractivePlay defaults to false, which sends confirmation
         * down the mini-game start path.
         */
        fun show(
            fragmentManager: FragmentManager,
            gameId: Long,
            gameName: String,
            gameCover: String,
            gameConfig: String,
            maxJoinCount: Int,
            channel: String,
            isInteractivePlay: Boolean = false,
        ) {
            MethodTracer.i(5475)
            LiveGameStartConfirmDialog().apply {
                arguments = Bundle().apply {
                    putLong("key_game_id", gameId)
                    putString("key_game_name", gameName)
                    putString("key_game_cover", gameCover)
                    putString("key_game_config", gameConfig)
                    putString("key_game_channel", channel)
                    putInt("key_game_max_join_count", maxJoinCount)
                    putBoolean("key_interactive_play", isInteractivePlay)
                }
            }.show(fragmentManager, "LiveGameStartConfirmDialog")
            MethodTracer.o(5475)
        }
    }

    private lateinit var mBinding: LiveDialogGameStartConfirmBinding
    /**
     * Bundle.getLong returns 0 for a missing key, so the 0L fallback only applies when arguments
     * is null; both cases give game id 0.
     */
    private val mGameId by lazy {
        MethodTracer.i(5489)
        val result = arguments?.getLong("key_game_id") ?: 0L
        MethodTracer.o(5489)
        result
    }
    /**
     * getString returns null for a missing key, so the empty-string fallback covers both a missing
     * key and missing arguments.
     */
    private val mGameName by lazy {
        MethodTracer.i(5491)
        val result = arguments?.getString("key_game_name") ?: ""
        MethodTracer.o(5491)
        result
    }
    private val mGameCoverUrl by lazy {
        MethodTracer.i(5487)
        val result = arguments?.getString("key_game_cover") ?: ""
        MethodTracer.o(5487)
        result
    }
    private val mGameConfig by lazy {
        MethodTracer.i(5485)
        val result = arguments?.getString("key_game_config") ?: ""
        MethodTracer.o(5485)
        result
    }
    private val mMaxJoinCount by lazy {
        MethodTracer.i(5495)
        val result = arguments?.getInt("key_game_max_join_count") ?: 0
        MethodTracer.o(5495)
        result
    }

    /**
     * 是否是互动玩法
     */
    private val mIsInteractivePlay by lazy {
        MethodTracer.i(5493)
        val result = arguments?.getBoolean("key_interactive_play") ?: false
        MethodTracer.o(5493)
        result
    }

    private val mGameChannel by lazy {
        MethodTracer.i(5483)
        val result = arguments?.getString("key_game_channel") ?: ""
        MethodTracer.o(5483)
        result
    }
    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so it lives as long as this
     * dialog and not as long as the activity.
     */
    private val mViewModel by lazy {
        MethodTracer.i(5497)
        val result = ViewModelProvider(this).get(LiveGameStartConfirmViewModel::class.java)
        MethodTracer.o(5497)
        result
    }

    override fun initView(view: View) {
        MethodTracer.i(5510)
        super.initView(view)
        // mBinding is lateinit and initData and initListener read it, so any access before this
        // assignment throws UninitializedPropertyAccessException.
        mBinding = LiveDialogGameStartConfirmBinding.bind(view)
        MethodTracer.o(5510)
    }

    override fun initData() {
        MethodTracer.i(5511)
        // Only the top corners are rounded, which matches the bottom gravity so the sheet sits
        // flush against the bottom edge of the screen.
        ShapeUtils.of(0)
            .topLeftRadius(16f)
            .topRightRadius(16f)
            .solidColor(R.color.color_10063A)
            .into(mBinding.container)

        // The game name fills the placeholder of the tip string; with no context the text is set
        // to empty.
        mBinding.tvContent.text =
            context?.getString(R.string.live_game_list_start_confirm_tip, mGameName) ?: ""
        context?.let {
            // 圆角16、描边宽1的封面图
            GlideUtils.loadRoundedWithBorder(
                it,
                mGameCoverUrl,
                mBinding.ivCover,
                16,
                1,
                R.color.white_30.getColor()
            )
        }
        MethodTracer.o(5511)
    }

    override fun initViews(view: View) {
        MethodTracer.i(5512)
        MethodTracer.o(5512)
    }

    override fun initListener() {
        MethodTracer.i(5513)
        // The flow is collected in the view lifecycle scope, so collection stops when the dialog's
        // view is destroyed. The progress dialog is hidden for either result, but only true closes
        // the sheet, so after a false result the user can press confirm again.
        mViewModel.startGameFlow
            .onEach { success ->
                MethodTracer.i(5477)
                (context as? BaseActivity)?.dismissProgressDialog()
                if (success) {
                    //弹窗确定打开小游戏
                    Logz.tag("tag_live_mini_game").i("小游戏开启成功")
                    dismissAllowingStateLoss()
                }
                MethodTracer.o(5477)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The interactive-play result gets the same handling: the progress dialog is always hidden
        // and only true closes the sheet, observed against the view lifecycle.
        mViewModel.startInteractiveGameLiveData.observe(viewLifecycleOwner) {
            MethodTracer.i(5481)
            (context as? BaseActivity)?.dismissProgressDialog()
            if (it) {
                //开启互动玩法
                dismissAllowingStateLoss()
            }
            MethodTracer.o(5481)
        }
        mBinding.btnConfirm.setOnClickListener {
            startGame()
        }
        // Cancel does not just close the sheet; it swaps it for the interactive play list.
        mBinding.tvCancel.setOnClickListener {
            showInteractListDialog()
        }
        MethodTracer.o(5513)
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    override fun getLayoutId(): Int = R.layout.live_dialog_game_start_confirm

    /**
     * Shows a progress dialog before either request; a result from the view model hides it
     * again. When the user is not logged in and this is not an interactive play, no request is
     * sent, so the progress dialog is hidden right away.
     */
    private fun startGame() {
        MethodTracer.i(5514)
        (context as? BaseActivity)?.showProgressDialog("", true, null)
        if (mIsInteractivePlay) {
            //开启互动玩法
            mViewModel.requestInteractPlay(
                LivePlayerHelper.getInstance().liveId,
                mGameId
            )
        } else {
            // The mini-game start needs the logged-in user id and the room's online count, while
            // the interactive request sends only the live id and game id.
            if (LoginUserInfoUtil.isLoggedIn()) {
                mViewModel.startGame(
                    LivePlayerHelper.getInstance().liveId,
                    LivePlayerHelper.getInstance().onlineCount,
                    LoginUserInfoUtil.getUserId(),
                    mGameId
                )
            } else {
                (context as? BaseActivity)?.dismissProgressDialog()
            }
        }
        MethodTracer.o(5514)
    }

    private fun showInteractListDialog() {
        MethodTracer.i(5515)
        // The sheet is dismissed first and the list is shown through the activity's fragment
        // manager, so the list does not depend on this dialog staying attached. If the context is
        // not a FragmentActivity, the sheet just closes.
        dismissAllowingStateLoss()
        (context as? FragmentActivity)?.let {
            LiveInteractivePlayListDialogFragment.show(it.supportFragmentManager)
        }
        MethodTracer.o(5515)
    }
}
