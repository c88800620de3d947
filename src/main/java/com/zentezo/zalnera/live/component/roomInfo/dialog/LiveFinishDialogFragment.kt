/*
 * Shows the end-of-live dialog with the host's waveband, name and avatar and a follow button. It
 * is built either by newInstance with a user id or by show from inside a room with a live id and a
 * full-screen theme. Fragment arguments feed the lazy fields and targetUserId, and loadLiveInfo
 * fills the view from the cached live and the player host user or falls back to requestUserInfo.
 * Follow state arrives through the activity-scoped FollowViewModel observer or through the
 * user-info callback, and both set isFollowed, which toggleFollow reads. Cancelling logs a close
 * event, and every dismiss posts EndLiveEvent.
 */
package com.zentezo.zalnera.live.component.roomInfo.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils
import com.zentezo.zalnera.live.service.common.datastore.LiveCache
import com.zentezo.zalnera.live.service.common.event.MySubscribeChangeEvent
import com.zentezo.zalnera.live.service.common.manager.LiveFollowGuideManager
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.events.EndLiveEvent
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.mvvm.v2.helper.getModels
import com.zalnera.common.network.common.viewmodel.FollowViewModel
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveDialogFinishBinding
import org.greenrobot.eventbus.EventBus

class LiveFinishDialogFragment : BaseDialogFragment() {

    // 从房间内打开
    private val fromLiveRoom: Boolean by lazy {
        MethodTracer.i(5242)
        // A missing argument reads as false, so dialogs built by newInstance, or fragments without
        // arguments, use the default theme.
        val it = (arguments?.getBoolean("from_live_room") ?: false)
        MethodTracer.o(5242)
        return@lazy it
    }

    // 关注ViewModel
    private val followViewModel: FollowViewModel? by lazy {
        MethodTracer.i(5240)
        val activity = activity
        // Scoped to the hosting activity so it shares follow state with it. The lazy block runs
        // once, so a null from a first access without an activity is kept.
        val it = activity?.let {
            return@let it.getModels(FollowViewModel::class.java)
        }
        MethodTracer.o(5240)
        return@lazy it
    }

    private val liveId: Long by lazy {
        MethodTracer.i(5244)
        // Only show() stores live_id, so on the newInstance path this is 0, and that 0 is what
        // event logging and the follow calls receive.
        val it = arguments?.getLong("live_id") ?: 0
        MethodTracer.o(5244)
        return@lazy it
    }

    // 用户信息
    private val userInfoViewModel: CommonUserInfoViewModel by lazy {
        MethodTracer.i(5246)
        // Scoped to this fragment, unlike followViewModel, which is scoped to the activity.
        val it = ViewModelProvider(this).get(CommonUserInfoViewModel::class.java)
        MethodTracer.o(5246)
        return@lazy it
    }

    /**
     * Cached flag that toggleFollow reads to choose follow or cancelFollow. Only the follow-state
     * observer and the user-info callback write it.
     */
    private var isFollowed = false
    /**
     * Zero means no target yet. Set from user_id in initData, then overwritten with the jockey id
     * when the cached live matches the player host.
     */
    private var targetUserId = 0L

    private var binding: LiveDialogFinishBinding? = null

    companion object {

        @JvmStatic
        fun newInstance(userId: Long): LiveFinishDialogFragment {
            MethodTracer.i(5231)
            // Only builds the fragment, and the caller must show it. With from_live_room false the
            // base theme is used and liveId reads 0.
            val dialogFragment = LiveFinishDialogFragment()
            val args = Bundle()
            args.putLong("user_id", userId)
            args.putBoolean("from_live_room", false)
            dialogFragment.arguments = args
            MethodTracer.o(5231)
            return dialogFragment
        }

        /**
         * 从房间内打开
         */
        @JvmStatic
        fun show(liveId: Long, fragmentManager: FragmentManager): LiveFinishDialogFragment {
            MethodTracer.i(5230)
            val dialogFragment = LiveFinishDialogFragment()
            val args = Bundle()
            args.putLong("live_id", liveId)
            args.putBoolean("from_live_room", true)
            dialogFragment.arguments = args
            // Shows right away under a fixed tag, while newInstance leaves showing to the caller.
            dialogFragment.show(fragmentManager, "LiveFinishDialogFragment")
            MethodTracer.o(5230)
            return dialogFragment
        }

    }

    override fun initData(savedInstanceState: Bundle?) {
        MethodTracer.i(5274)
        super.initData(savedInstanceState)
        // The room path never stores user_id, so there this is 0, and requestUserInfo returns
        // early unless loadLiveInfo sets the jockey id.
        targetUserId = arguments?.getLong("user_id", 0) ?: 0
        MethodTracer.o(5274)
    }

    override fun getLayoutId(): Int {
        return R.layout.live_dialog_finish
    }

    /** Inside the room, whose screen has no status bar, the dialog is full screen as well. */
    private fun getLiveRoomTheme(): Int = android.R.style.Theme_Translucent_NoTitleBar_Fullscreen

    override fun getDefaultTheme(): Int {
        MethodTracer.i(5283)
        // Example: show() sets from_live_room true and gets the translucent full-screen theme,
        // while newInstance sets false and keeps the base class theme.
        val theme = if (fromLiveRoom) getLiveRoomTheme() else super.getDefaultTheme()
        MethodTracer.o(5283)
        return theme
    }

    override fun onCancel(dialog: DialogInterface) {
        MethodTracer.i(5281)
        super.onCancel(dialog)
        // Runs only on cancellation, so closing through the back icon's dismissAllowingStateLoss
        // does not log this close event.
        CobubEventUtils.sendLiveTypeEvent(context, "EVENT_LIVE_END_POPUP_CLOSE", liveId, LiveFollowGuideManager.getInstance().isInTestBucket())
        MethodTracer.o(5281)
    }

    override fun onDismiss(dialog: DialogInterface) {
        MethodTracer.i(5280)
        super.onDismiss(dialog)

        // Posted on every dismissal, whether the dialog was cancelled or closed by the back icon.
        EventBus.getDefault().post(EndLiveEvent())
        MethodTracer.o(5280)
    }

    override fun initData() {
        MethodTracer.i(5275)
        // Needs targetUserId to already hold the user_id argument, because requestUserInfo returns
        // early when it is not positive.
        loadLiveInfo()
        MethodTracer.o(5275)
    }

    override fun initListeners() {
        MethodTracer.i(5271)
        binding?.backIcon?.click {
            MethodTracer.i(5233)
            // Allows state loss, so a tap after the state is saved still closes the dialog instead
            // of throwing.
            dismissAllowingStateLoss()
            MethodTracer.o(5233)
        }

        binding?.coverImage?.click {
            MethodTracer.i(5234)
            // Both the navigation and the avatar event need a context, so a detached fragment
            // ignores the tap.
            if (null != context) {
                ModuleServiceUtil.HostService.hostModuleService.startUserPlusActivity(context, getTargetUserId())
                CobubEventUtils.sendLiveTypeEvent(context, "EVENT_LIVE_END_POPUP_AVATAR_CLICK", liveId, LiveFollowGuideManager.getInstance().isInTestBucket())
            }
            MethodTracer.o(5234)
        }

        binding?.followButton?.click {
            MethodTracer.i(5236)
            // Logged-out users are sent to the login entrance instead, and nothing here retries
            // the follow afterwards.
            if (LoginUserInfoUtil.isLoggedIn()) {
                toggleFollow()
            } else {
                val loginService = ModuleServiceUtil.LoginService.loginModuleService
                loginService?.loginEntrance(context)
            }
            MethodTracer.o(5236)
        }

        // Bound to this fragment's lifecycle. Every emission, including the reply to
        // getFollowState, restyles the button and posts a subscription change event.
        followViewModel?.followStateLiveData?.observe(this) {
            MethodTracer.i(5238)
            // Values 1 and 3 count as followed. Example: 3 gives true and
            // MySubscribeChangeEvent(1), while 2 gives false and MySubscribeChangeEvent(2).
            isFollowed = (it == 1) || (it == 3)
            renderFollowStatus(isFollowed)
            val followChangeType = if (isFollowed) 1 else 2
            EventBus.getDefault().post(MySubscribeChangeEvent(followChangeType))
            MethodTracer.o(5238)
        }
        MethodTracer.o(5271)
    }

    override fun initViews(view: View) {
        MethodTracer.i(5270)
        MethodTracer.o(5270)
    }

    override fun initView(view: View) {
        MethodTracer.i(5269)
        super.initView(view)

        // Bound once here. Every other binding access is null-safe, so rendering before this point
        // does nothing.
        binding = LiveDialogFinishBinding.bind(view)
        MethodTracer.o(5269)
    }

    /**
     * 加载个人信息
     */
    private fun loadLiveInfo() {
        MethodTracer.i(5276)
        // There are three outcomes. A cached live whose jockey is the player host renders from the
        // host and fetches follow state. No cached live, or no host, falls back to
        // requestUserInfo. A host who is not the jockey renders nothing, because let then yields a
        // non-null Unit and the elvis branch is skipped.
        val live = LiveCache.getInstance().getLive(liveId)
        if (null != live) {
            val userPlus = LivePlayerHelper.getInstance().hostUser
            userPlus?.let {
                if (live.jockey == it.user?.userId) {
                    val waveband = userPlus.waveband ?: ""
                    val name = userPlus.user?.name ?: ""
                    val avatar = userPlus.user?.portrait?.thumbUrl ?: ""

                    renderLiveInfo(waveband, name, avatar)
                    // 关注状态
                    targetUserId = live.jockey
                    followViewModel?.getFollowState(targetUserId)
                }
            } ?: requestUserInfo()
        } else {
            requestUserInfo()
        }
        MethodTracer.o(5276)
    }

    private fun toggleFollow() {
        MethodTracer.i(5273)
        val userId = getTargetUserId()
        // Chooses from the cached flag, so a tap before any follow state arrives calls follow. The
        // button changes only when a new state is rendered.
        if (isFollowed) {
            followViewModel?.cancelFollow(userId, 0, liveId)
        } else {
            followViewModel?.follow(userId, 0, liveId)
        }
        MethodTracer.o(5273)
    }

    private fun getTargetUserId(): Long {
        MethodTracer.i(5272)
        // 未传入用户ID时从播放器获取
        val targetId = if (targetUserId == 0L) {
            LivePlayerHelper.getInstance().onlineCount
        } else {
            targetUserId
        }
        MethodTracer.o(5272)
        return targetId
    }

    private fun requestUserInfo() {
        MethodTracer.i(5277)
        val activity = activity
        // Returns when the activity is null or finishing, since the != false test is true for
        // both, or when there is no positive id. The tracer exit runs first so each i has its o.
        if (activity?.isFinishing != false || targetUserId <= 0) {
            MethodTracer.o(5277)
            return
        }
        // The callback renders only on success with a non-null user. On failure the view keeps
        // whatever it already shows.
        userInfoViewModel.requestPPUserPlusInfo(targetUserId, 0) { isSuccess, userPlus, followMedalInfo ->
            MethodTracer.i(5260)
            if (isSuccess && null != userPlus) {
                // 关注状态
                isFollowed = (followMedalInfo?.isFollowed == true)
                renderFollowStatus(isFollowed)

                // 电波名信息
                val waveband = userPlus.waveband ?: ""
                val name = userPlus.user?.name ?: ""
                val avatar = userPlus.user?.portrait?.thumbUrl ?: ""

                renderLiveInfo(waveband, name, avatar)
            }
            MethodTracer.o(5260)
        }
        MethodTracer.o(5277)
    }

    private fun renderLiveInfo(waveBand: String, nick: String, avatar: String) {
        MethodTracer.i(5278)
        // The waveband goes through a format string resource, and the empty-string fallbacks from
        // both callers pass through it too.
        binding?.waveBandText?.text = PPResUtil.getString4(R.string.live_finish_dialog_waveband_format, waveBand)
        binding?.nameText?.text = nick

        binding?.coverImage?.apply {
            GlideUtils.loadRoundedWithBorder(
                    context,
                    avatar,
                    this,
                    12,
                    2,
                    getColor(R.color.nb_white_30)
            )
        }
        MethodTracer.o(5278)
    }

    private fun renderFollowStatus(isFollow: Boolean) {
        MethodTracer.i(5279)
        // Both branches restyle the same button. Followed gets the muted background, icon and
        // followed label, while not followed gets the gradient, a white icon and the follow label.
        if (isFollow) {
            binding?.followButton?.apply {
                removeIconView()
                setButtonShapeStyle {
                    startColor = getColor(R.color.nb_white_10)
                    endColor = getColor(R.color.nb_white_10)
                }
                addIconText(getDp(4f)) {
                    setText("\ue93f")
                    fontSize = 16f
                    fontType = 2
                    fontColor = getColor(R.color.nb_white_40)
                }
                setTextStyle {
                    setText(getString(R.string.live_had_user_plus))
                    fontColor = getColor(R.color.nb_white_40)
                }
            }
        } else {

            binding?.followButton?.apply {
                removeIconView()
                addIconText(getDp(4f)) {
                    setText("\ue90e")
                    fontSize = 16f
                    fontType = 2
                    fontColor = getColor(R.color.nb_white)
                }
                setButtonShapeStyle {
                    startColor = getColor(R.color.nb_primary_gradient1_01)
                    endColor = getColor(R.color.nb_primary_gradient1_02)
                }
                setTextStyle {
                    setText(getString(R.string.followLabel))
                    fontColor = getColor(R.color.nb_white)
                }
            }
        }
        // The button and tip become visible only once some follow state has been rendered, from
        // either the observer or the user-info callback.
        binding?.followButton?.quickVisible(true)
        binding?.followTipText?.quickVisible(true)
        MethodTracer.o(5279)
    }

    /**
     * 判断弹窗是否在显示
     * @return true：显示中，false：不在显示
     */
    fun isDialogShowing(): Boolean {
        MethodTracer.i(5282)
        // True only while the dialog exists and is showing and the fragment is added, so it is
        // false before show() has created the dialog.
        val isShowing = (dialog?.isShowing == true && isAdded)
        MethodTracer.o(5282)
        return isShowing
    }
}
