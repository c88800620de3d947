/*
 * Runs the user card's requests for one target user in one live and renders each answer on the
 * attached view. Most requests go through request, which subscribes on an io thread and delivers
 * success on the main thread only while the view is set. The seat invitation instead runs as a
 * coroutine in a main scope against the live room service client. remoteUserRole and userStatus
 * are shared by the render, manager and banned-talk paths. onDestroy cancels the scope, destroys
 * the model and drops the view.
 */
package com.zentezo.zalnera.live.service.roomMember.mvp.presenter

import android.content.Context
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.UserCardComponent
import com.zentezo.zalnera.live.service.roomMember.mvp.model.UserCardModel
import com.zentezo.zalnera.standard.toast.util.PPToast
import com.dordalio.protocol.liveroom.request.RequestInviteOnSeatOperation
import com.dordalio.protocol.liveroom.service.LiveRoomServiceClient
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.models.bean.UserRole
import com.dorvinia.cylavik.common.base.mvp.BasePresenter
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver
import com.dorvinia.cylavik.livebusiness.common.base.bean.UserStatus
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The user card's requests: the user's live info, profile and target info, follow, the seat
 * invitation, and the manager and banned-talk operations; each answer is rendered on the view.
 */
class UserCardPresenter(
    private var view: UserCardComponent.IView?,
    private val userId: Long,
    private val liveId: Long,
    private val radioId: Long
) : BasePresenter(), UserCardComponent.IPresenter {

    private val model: UserCardComponent.IModel = UserCardModel()
    private val scope = MainScope()
    /**
     * Built on the first invitation only, with the IDL config applied before any call.
     */
    private val liveRoomService by lazy { LiveRoomServiceClient().apply { setConfig(getIDLConfig()) } }

    /** The target's role and status in the room; no answer carries them yet. */
    private var remoteUserRole: UserRole? = null
    private var userStatus: UserStatus? = null

    /**
     * T is whatever the model's Observable emits for that call; only onSuccess is overridden, so
     * errors take MvpBaseObserver's own path.
     */
    private fun <T> request(observable: Observable<*>, onSuccess: (T) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (observable as Observable<T>).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MvpBaseObserver<T>(this) {
                override fun onSuccess(t: T) {
                    if (view != null) onSuccess(t)
                }
            })
    }

    override fun remoteUserInfoData() {
        // The answer itself is not read: the user comes from LiveUserCache, and the role and
        // status rendered are the fields held here.
        request<Any>(model.remoteUserInfoData(userId, liveId)) {
            view?.renderViewByLiveUser(LiveUserCache.getInstance().getUser(userId))
            view?.renderUserRole(remoteUserRole, liveId)
            view?.renderBtnBanned(userStatus, remoteUserRole, userId)
        }
    }

    override fun requestUSerPlusData() {
        request<ZalneRaBusiness.ResponsePPUserPlusInfo>(model.remoteUserPlusData(userId, 0)) { response ->
            if (response.rcode == 0 && response.hasUserPlus()) {
                val userPlus = response.userPlus
                view?.renderWaveband(userPlus.band)
                view?.renderMore(userPlus.exProperty.signature)
                view?.renderSheetViews(userPlus.hasStructSong())
            }
            view?.renderFollowViews(userId)
        }
    }

    override fun remoteUserTargetData() {
        request<ZalneRaBusiness.ResponsePPUserTargetInfo>(model.remoteUserTargetData(userId, liveId, 0, 0, 0)) { response ->
            if (response.rcode == 0) {
                view?.renderGiftWallEntrance(if (response.hasGiftWallEntrance()) response.giftWallEntrance else null)
            }
        }
    }

    override fun requestFollowUser(operation: Int) {
        request<ZalneRaBusiness.ResponsePPFollowUser>(model.remoteFollowUser(operation, userId, 0, "")) { response ->
            if (response.hasPrompt()) PromptUtil.getInstance().showPrompt(response.prompt)
            if (response.rcode == 0) view?.renderFollowViews(userId)
        }
    }

    override fun requestInviteSeatOperation(liveId: Long, userId: Long) {
        scope.launch {
            val response = liveRoomService.inviteOnSeatOperation(
                RequestInviteOnSeatOperation(liveId = liveId, targetUserId = userId)
            )
            // A response without data ends silently; the toast shows only for prompt type 0 with a
            // message, and the view updates only on rcode 0.
            val data = response.data ?: return@launch
            data.prompt?.msg?.let { msg ->
                if (data.prompt?.type == 0) PPToast.showNormal(ApplicationContext.getAppContext(), msg)
            }
            if (data.rcode == 0) view?.renderInviteOnMicResult()
        }
    }

    override fun requestManagerOperation(context: Context) {
        // The request toggles: a current manager is removed (MANAGER_REMOVE), anyone else,
        // including an unknown role, is set (MANAGER_SET); on success the view gets the new state,
        // !isManager.
        val isManager = remoteUserRole?.isManager == true
        request<LZLiveBusinessPtlbuf.ResponseLiveSetManager>(
            model.remoteSetManagerData(liveId, userId, if (isManager) MANAGER_REMOVE else MANAGER_SET)
        ) { response ->
            if (response.hasPrompt()) PromptUtil.getInstance().showPromptInContext(response.prompt, context)
            if (response.rcode == 0) {
                // With no role held yet, an empty UserRole is created and stored so the view has
                // one to refresh.
                val role = remoteUserRole ?: UserRole().also { remoteUserRole = it }
                view?.refreshLocalManagerRole(role, !isManager)
            }
        }
    }

    override fun requestBannedTalkOperation(context: Context) {
        // Same toggle for banned talk, where a null status counts as not banned; success re-runs
        // remoteUserInfoData so the card redraws.
        val isBanned = userStatus?.isBannedTalk == true
        request<Any>(
            model.remoteUserManagerData(liveId, if (isBanned) BANNED_TALK_CANCEL else BANNED_TALK, userId, OPERATE_ROOM)
        ) {
            remoteUserInfoData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        model.onDestroy()
        view = null
    }

    companion object {
        private const val MANAGER_SET = 1
        private const val MANAGER_REMOVE = 2
        private const val BANNED_TALK = 1
        private const val BANNED_TALK_CANCEL = 2
        private const val OPERATE_ROOM = 1
    }
}
