/*
 * Shows a bottom sheet that asks the user to confirm starting a mini game in the current live
 * room. The companion show method packs the game fields into the argument Bundle, and lazy fields
 * read them back. On confirm, a progress dialog appears and one of two view model requests is
 * sent, chosen by the interactive-play flag. Observers of the matching LiveData hide the progress
 * dialog and close the sheet once the result is true. Cancel closes the sheet and reopens the
 * interactive play list dialog.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider
import com.zalnera.base.ext.color
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.glide.GlideUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveDialogGameStartConfirmBinding
import com.dorvinia.cylavik.livebusiness.interactiveplay.mvvm.viewmodel.LiveGameStartConfirmViewModel
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * mBinding is lateinit, so initData and initListener fail if they run before initView has bound
 * the view.
 */
class LiveGameStartConfirmDialog : BaseDialogFragment() {

    companion object {
        /**
         * Each Bundle key written here must match the key its lazy field reads, or that field
         * falls back to its default.
         */
        fun show(
            fragmentManager: FragmentManager,
            gameId: Long,
            gameName: String,
            gameCover: String,
            gameConfig: String,
            maxJoinCount: Int,
            channel: String,
            isInteractivePlay: Boolean = false
        ) {
            MethodTracer.i(108285)
            val dialog = LiveGameStartConfirmDialog()
            val arg = Bundle()
            arg.putLong("key_game_id", gameId)
            arg.putString("key_game_name", gameName)
            arg.putString("key_game_cover", gameCover)
            arg.putString("key_game_config", gameConfig)
            arg.putString("key_game_channel", channel)
            arg.putInt("key_game_max_join_count", maxJoinCount)
            arg.putBoolean("key_interactive_play", isInteractivePlay)
            dialog.arguments = arg
            dialog.show(fragmentManager, "LiveGameStartConfirmDialog")
            MethodTracer.o(108285)
        }
    }

    /**
     * Each lazy field reads its argument once, on first access. The elvis default applies only
     * when arguments is null. A missing key already yields getLong's own 0, so a dialog created
     * without show reads 0 here.
     */
    private val mGameId: Long by lazy {
        MethodTracer.i(108297)
        val result = arguments?.getLong("key_game_id") ?: 0
        MethodTracer.o(108297)
        result
    }

    private val mGameName: String by lazy {
        MethodTracer.i(108299)
        val result = arguments?.getString("key_game_name") ?: ""
        MethodTracer.o(108299)
        result
    }

    private val mGameCoverUrl: String by lazy {
        MethodTracer.i(108295)
        val result = arguments?.getString("key_game_cover") ?: ""
        MethodTracer.o(108295)
        result
    }

    private val mGameConfig: String by lazy {
        MethodTracer.i(108293)
        val result = arguments?.getString("key_game_config") ?: ""
        MethodTracer.o(108293)
        result
    }

    private val mMaxJoinCount: Int by lazy {
        MethodTracer.i(108303)
        val result = arguments?.getInt("key_game_max_join_count") ?: 0
        MethodTracer.o(108303)
        result
    }

    private val mIsInteractivePlay: Boolean by lazy {
        MethodTracer.i(108301)
        val result = arguments?.getBoolean("key_interactive_play") ?: false
        MethodTracer.o(108301)
        result
    }

    private val mGameChannel: String by lazy {
        MethodTracer.i(108291)
        val result = arguments?.getString("key_game_channel") ?: ""
        MethodTracer.o(108291)
        result
    }

    /**
     * ViewModelProvider(this) scopes the view model to this dialog fragment, so its LiveData
     * outlives view recreation but not the fragment itself.
     */
    private val mViewModel: LiveGameStartConfirmViewModel by lazy {
        MethodTracer.i(108305)
        val result = ViewModelProvider(this).get(LiveGameStartConfirmViewModel::class.java)
        MethodTracer.o(108305)
        result
    }

    /**
     * Together with the wrap-content height, this anchors the sheet to the screen bottom, sized to
     * its layout.
     */
    override fun getDialogGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getLayoutId(): Int {
        return R.layout.live_dialog_game_start_confirm
    }

    private lateinit var mBinding: LiveDialogGameStartConfirmBinding

    override fun initView(view: View) {
        MethodTracer.i(108318)
        super.initView(view)
        mBinding = LiveDialogGameStartConfirmBinding.bind(view)
        MethodTracer.o(108318)
    }

    /**
     * Only the top corners are rounded, because the sheet sits on the bottom edge. The tip string
     * takes the game name as its format argument, so an empty name still yields the tip text.
     */
    override fun initData() {
        MethodTracer.i(108319)
        val shape = ShapeUtils.of(0)
            .topLeftRadius(16f)
            .topRightRadius(16f)
            .solidColor(R.color.color_10063A)
        shape.into(mBinding.container)

        mBinding.tvContent.text = context?.getString(R.string.live_game_list_start_confirm_tip, mGameName) ?: ""
        // Both the cover load and the color lookup need a context, so they are skipped when the
        // fragment is detached.
        context?.run {
            GlideUtils.loadRoundedWithBorder(this, mGameCoverUrl, mBinding.ivCover, 16, 1, color(R.color.white_30))
        }
        MethodTracer.o(108319)
    }

    override fun initListener(view: View) {
        MethodTracer.i(108320)
        // Bound to viewLifecycleOwner, so callbacks stop once the view is destroyed. The progress
        // dialog is hidden on every result. Only true reports the entry with the live id, game
        // name and category, then closes the sheet. On false the sheet stays open for another try.
        mViewModel.startGameResultLiveData.observe(viewLifecycleOwner) {
            MethodTracer.i(108287)
            (context as? BaseActivity)?.dismissProgressDialog()
            if (it) {
                Logz.tag("tag_live_mini_game").i("小游戏开启成功")

                LiveBuriedPointServiceProvider.get().liveRoomService.handleEntryMiniGame(
                    LivePlayerHelper.getInstance().liveId,
                    mGameName,
                    LivePlayerHelper.getInstance().categoryDesc
                )
                // dismissAllowingStateLoss still closes the sheet if the result arrives after the
                // host has saved its state.
                dismissAllowingStateLoss()
            }
            MethodTracer.o(108287)
        }
        // Same handling as the start-game result, but without the entry report.
        mViewModel.interactPlayResultLiveData.observe(viewLifecycleOwner) {
            MethodTracer.i(108289)
            (context as? BaseActivity)?.dismissProgressDialog()
            if (it) {
                dismissAllowingStateLoss()
            }
            MethodTracer.o(108289)
        }
        // The progress dialog is shown before the branch. So every path must hide it again: the
        // request paths through their observers, and the logged-out path directly.
        mBinding.btnConfirm.setOnClickListener {
            CobraClickReport.startTrace(it)
            (context as? BaseActivity)?.showProgressDialog("", true, null)

            if (mIsInteractivePlay) {
                mViewModel.requestInteractPlay(
                    LivePlayerHelper.getInstance().liveId, mGameId
                )
            } else {
                // Without a logged-in user no request is sent, so the progress dialog is hidden
                // right away.
                if (LoginUserInfoUtil.isLoggedIn()) {
                    mViewModel.startGame(
                        LivePlayerHelper.getInstance().liveId,
                        LivePlayerHelper.getInstance().guestId,
                        LoginUserInfoUtil.getUserId(),
                        mGameId,
                    )
                } else {
                    (context as? BaseActivity)?.dismissProgressDialog()
                }
            }
            CobraClickReport.reportSafely(0)
        }
        // The sheet closes first, and the list dialog is then shown through the activity's
        // fragment manager rather than this dialog's own. This happens only when the context is a
        // FragmentActivity.
        mBinding.tvCancel.setOnClickListener {
            CobraClickReport.startTrace(it)
            dismissAllowingStateLoss()
            if (context is FragmentActivity) {
                LiveInteractivePlayListDialogFragment.show((context as FragmentActivity).supportFragmentManager)
            }
            CobraClickReport.reportSafely(0)
        }
        MethodTracer.o(108320)
    }
}
