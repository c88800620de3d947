/*
 * Shows an invite-to-room share dialog on the top live activity and fills it with share data
 * fetched for the room. showInviteDialog stores the passed room info, builds a share view provider
 * from any cached share data, opens a fresh dialog wired to the platform share callback, and then
 * asks the presenter for share info. callBackLiveShareInfo caches the reply and hands the open
 * dialog a new provider built from it. The platform callback shows toasts and reports results for
 * cancel and success. On success for a logged-in user it also calls successCallback with a message
 * naming that user; release drops the dialog reference and tears down the provider and presenter.
 */
package com.zentezo.zalnera.live.service.roomShare

import android.app.Activity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomShare.dialog.LiveInviteEnterRoomDialog
import com.zentezo.zalnera.live.component.roomShare.provider.ShareNewLiveViewAndDataProvider
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomShare.bean.LiveShareInfoBean
import com.zentezo.zalnera.live.service.roomShare.contract.LiveShareInfoComponent
import com.zentezo.zalnera.live.service.roomShare.viewmodel.LiveShareInfoPresenter
import com.zalnera.base.ext.isDestroy
import com.zalnera.common.bean.PPSimpleShareLiveInfo
import com.zalnera.common.biz.share.manager.OnThirdPlatformShareCallback
import com.zalnera.common.biz.share.manager.SharePlatformType
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.models.db.UserStorage
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class LiveInviteShareComponent private constructor(build: Builder) :
    LiveShareInfoComponent.IView {

    /**
     * Set once from the builder; a value of 0 makes showInviteDialog return without showing
     * anything or requesting data.
     */
    private var liveId: Long = 0
    /**
     * Last non-null share info from the presenter; it stays null until the first reply, so the
     * provider built on the first show starts without share data.
     */
    private var shareInfoBean: LiveShareInfoBean? = null
    /**
     * Only its source is read when a share result is reported, and it becomes an empty string when
     * this is null.
     */
    private var shareLiveInfo: PPSimpleShareLiveInfo? = null

    //分享直播间
    private var enterRoomDialog: LiveInviteEnterRoomDialog? = null
    private var shareViewProvider: ShareNewLiveViewAndDataProvider? = null
    /**
     * Cancel and success report a share result only when platformId matches a SharePlatformType
     * entry; otherwise they return early, after their other work is already done.
     */
    private val shareCallback: OnThirdPlatformShareCallback = object : OnThirdPlatformShareCallback {
        override fun onShareCanceled(platformId: Int, text: String?) {
            MethodTracer.i(15770)
            // The fail toast is posted to the main thread, so it is shown there whatever thread
            // the cancel callback arrives on.
            MyTaskExecutor.postToMain {
                showShareFailToast()
            }

            val platformType =
                SharePlatformType.entries.find { it.platType == platformId } ?: run {
                    MethodTracer.o(15770)
                    return
                }
            val from = shareLiveInfo?.source.orEmpty()
            LiveHomeCobuber.reportShareResult(platformType, false, from)
            MethodTracer.o(15770)
        }

        override fun onShareSucceeded(platformId: Int, extra: String?) {
            MethodTracer.i(15771)
            reportShareSucceeded(
                platformId,
                extra,
            )
            // This runs before the platform lookup, so the success toast and successCallback still
            // happen for ids not listed in SharePlatformType.
            handleShareSuccess(platformId)

            val platformType =
                SharePlatformType.entries.find { it.platType == platformId } ?: run {
                    MethodTracer.o(15771)
                    return
                }
            val from = shareLiveInfo?.source.orEmpty()
            LiveHomeCobuber.reportShareResult(platformType, true, from)
            MethodTracer.o(15771)
        }

        // Failure only goes to reportShareFailed; unlike cancel, it shows no toast here and sends
        // no LiveHomeCobuber result.
        override fun onShareFailed(platformId: Int, text: String?) {
            MethodTracer.i(15772)
            reportShareFailed(
                platformId,
                text,
            )
            MethodTracer.o(15772)
        }

        private fun showShareFailToast() {
            MethodTracer.i(15773)
            ShowUtils.showToastIfNotEmpty(
                ApplicationContext.getAppContext(),
                ApplicationContext.getAppContext().getString(R.string.toast_share_fail)
            )
            MethodTracer.o(15773)
        }
    }

    //生命周期组件
    private val presenterLazy = lazy { LiveShareInfoPresenter(this) }
    /**
     * The presenter is created on first access with this view; release reads it too, so a
     * component that was never shown creates a presenter just to destroy it.
     */
    private val presenter: LiveShareInfoPresenter
        get() {
            MethodTracer.i(15774)
            val value = presenterLazy.value
            MethodTracer.o(15774)
            return value
        }


    // 分享成功后回调
    private var successCallback: ((content: String, platformId: Int) -> Unit)? = null

    /**
     * Builder values are copied once, so changing the builder after build() does not affect this
     * component.
     */
    init {
        liveId = build.getLiveId()
        successCallback = build.getSuccessCallback()
    }

    /**
     * 展示分享邀约弹框，通过此方法传入分享信息
     * [shareViewProvider] 在此方法中赋值
     */
    fun showInviteDialog(shareLiveInfo: PPSimpleShareLiveInfo) {
        MethodTracer.i(15775)
        // Stored before the checks below, so the source is kept for result reports even when no
        // dialog is shown.
        this.shareLiveInfo = shareLiveInfo
        val activity = ActivityTaskManager.instance.findTopAliveActivity()
        // With no alive top activity, no live id, or a destroyed activity, nothing is shown and no
        // share info is requested.
        if (activity == null || liveId == 0L || activity.isDestroy()) {
            MethodTracer.o(15775)
            return
        }

        // The provider uses the player's current live id, while the share info request below uses
        // this component's liveId.
        shareViewProvider = ShareNewLiveViewAndDataProvider(activity, LivePlayerHelper.getInstance().liveId)
        shareViewProvider?.updateShareInfo(shareInfoBean)

        // Dismissing the previous dialog first means repeated calls leave only the newest dialog
        // open.
        enterRoomDialog?.dismiss()
        enterRoomDialog = LiveInviteEnterRoomDialog(activity).also {
            it.showDialog()
            it.setShareLiveInfo(shareLiveInfo)
            shareViewProvider?.let { it1 -> it.createThirdPlatformManager(it1, shareCallback) }
        }
        //获取直播间分享信息
        requestLiveShareInfo(liveId)

        CobubEventUtils.sendRadioEvent(
            ApplicationContext.getAppContext(),
            "EVENT_LIVE_SHARE",
            LivePlayerHelper.getInstance().hostId,
            LivePlayerHelper.getInstance().liveId
        )
        MethodTracer.o(15775)
    }

    /**
     * 接口返回直播间分享信息
     */
    override fun callBackLiveShareInfo(liveShareInfo: LiveShareInfoBean?) {
        MethodTracer.i(15776)
        // A null reply is ignored and keeps the previously cached share info.
        if (liveShareInfo == null) {
            MethodTracer.o(15776)
            return
        }
        // Cached before the activity check, so a later showInviteDialog can still use this data
        // even if no activity is alive now.
        shareInfoBean = liveShareInfo

        val activity = ActivityTaskManager.instance.findTopAliveActivity()
        if (activity == null) {
            MethodTracer.o(15776)
            return
        }

        shareViewProvider = ShareNewLiveViewAndDataProvider(activity, LivePlayerHelper.getInstance().liveId)
        shareViewProvider?.updateShareInfo(liveShareInfo)
        // The dialog can be null here (never shown, or released), in which case the new provider
        // is not attached; the provider itself was just assigned.
        enterRoomDialog?.setShareDataProvider(shareViewProvider!!)
        MethodTracer.o(15776)
    }

    /**
     * 请求直播间的分享信息
     */
    private fun requestLiveShareInfo(liveId: Long) {
        MethodTracer.i(15777)
        presenter.requestShareInfo(liveId)
        MethodTracer.o(15777)
    }

    fun release() {
        MethodTracer.i(15778)
        // The dialog reference is cleared without calling dismiss, and late presenter replies find
        // no dialog to update.
        enterRoomDialog = null
        shareViewProvider?.release()
        presenter.onDestroy()
        MethodTracer.o(15778)
    }

    /**
     * Both values default to empty: liveId 0 and no success callback.
     */
    class Builder {
        private var liveId: Long = 0
        private var successCallback: ((content: String, platformId: Int) -> Unit)? = null

        fun setLiveId(liveId: Long): Builder {
            this.liveId = liveId
            return this
        }

        fun getLiveId(): Long {
            return this.liveId
        }

        fun getSuccessCallback(): ((content: String, platformId: Int) -> Unit)? {
            return successCallback
        }

        fun setSuccessCallback(successCallBack: ((content: String, platformId: Int) -> Unit)?): Builder {
            successCallback = successCallBack
            return this
        }

        fun build(): LiveInviteShareComponent {
            MethodTracer.i(15767)
            val component = LiveInviteShareComponent(this)
            MethodTracer.o(15767)
            return component
        }
    }

    private fun handleShareSuccess(platformId: Int) {
        MethodTracer.i(15779)
        // 平台为 -1 时不处理
        if (platformId == -1) {
            MethodTracer.o(15779)
            return
        }
        // The success event needs an activity, but the toast below is shown whether or not one is
        // found.
        val activity =
            ActivityTaskManager.instance.findTopAliveActivity()
        activity?.let {
            CobubEventUtils.sendRadioPlatformEvent(
                activity,
                "EVENT_LIVE_SHARE_SUCCESS",
                LivePlayerHelper.getInstance().hostId,
                LivePlayerHelper.getInstance().liveId,
                platformId
            )
        }

        ShowUtils.showToastIfNotEmpty(
            ApplicationContext.getAppContext(),
            ApplicationContext.getAppContext().getString(R.string.toast_share_succ)
        )

        // The callback runs only when a user is logged in and found in UserStorage, and the
        // message is formatted with that user's name.
        if (LoginUserInfoUtil.isLoggedIn()) {
            val user = UserStorage.getInstance().getUser(LoginUserInfoUtil.getUserId())
            user?.let {
                val string = ApplicationContext.getAppContext().getString(
                    R.string.share_live_send_msg, user.name
                )
                successCallback?.invoke(string, platformId)
            }
        }
        MethodTracer.o(15779)
    }
}
