/*
 * Caches the current user's order state from two protobuf requests and answers UI queries from it.
 * A chat-tab request rebuilds the coming-user uid list and the waiting-answer order list, sets
 * hasRequest and posts PlayerOrderInfoUpdateEvent. A user-plus request passes its response to a
 * database task that stores the business role and posts BizRoleChangedEvent when the role changed.
 * Every subscription goes into one CompositeDisposable, so onLogout can cancel requests in flight
 * before it wipes the cache.
 */
package com.zentezo.zalnera.player.util

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPChatTabInfo
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPUserPlusInfo
import com.zentezo.zalnera.player.bean.OrderInfoBean
import com.zentezo.zalnera.player.network.PlayerOpCodes
import com.zentezo.zalnera.player.ui.dialog.TipDialogManager
import com.zalnera.common.events.PlayerOrderInfoUpdateEvent
import com.zalnera.player.common.events.BizRoleChangedEvent
import com.zalnera.player.common.events.DatePlayOrderCountEvent
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import com.dorvinia.cylavik.common.base.utils.ListUtils
import com.dorvinia.cylavik.common.base.utils.MessageUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.ThreadExecutor
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.network.ProtocolVersion
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

object PlayerOrderMessageHelper {
    /**
     * Both requests add their Disposable here, so clear() in onLogout drops responses still in
     * flight instead of letting them refill the lists after logout.
     */
    private val disposables = CompositeDisposable()
    private val comingUidList: MutableList<Long> by lazy { mutableListOf<Long>() }
    private val waitingAnswerList: MutableList<OrderInfoBean> by lazy { mutableListOf<OrderInfoBean>() }
    private val showedOrderIds: MutableList<Long> by lazy { mutableListOf<Long>() }
    /**
     * Becomes true only after a successful chat-tab response and is reset only by onLogout; it
     * decides whether the check methods fetch or read the cache.
     */
    private var hasRequest = false
    /**
     * One Runnable instance is kept so updateOrderUnreadCount can remove a pending post of it by
     * identity.
     */
    private val requestTask: Runnable = Runnable { runRequestTask() }

    private fun runRequestTask() {
        // Scheduled refreshes pass forceCheck false, so they update the cache without showing tip
        // dialogs.
        fetchOrderUnreadMessage(false)
    }

    //拉取用户附加信息，业务角色变化时通知
    fun fetchOrderEnrtanceShow() {
        // Requires both a session helper and a positive uid; otherwise only a warning is logged
        // and no request is sent.
        if (SessionManager.getSessionDBHelper() != null && SessionManager.getSessionDBHelper().sessionUid > 0) {
            val requestBuilder =
                ZalneRaBusiness.RequestPPUserPlusInfo.newBuilder().apply {
                    version = ProtocolVersion.current()
                    userId = SessionManager.getSessionDBHelper().sessionUid
                }
            val responseBuilder = ZalneRaBusiness.ResponsePPUserPlusInfo.newBuilder()
            PBRxTask(requestBuilder, responseBuilder).apply {
                setOP(12338)
            }.observe()
                .v {
                    it.buildUserPlusInfo()
                }
                .a(AndroidSchedulers.mainThread())
                .subscribe(
                    object : BaseObserver<ResponsePPUserPlusInfo?>() {
                        override fun onSuccess(response: ResponsePPUserPlusInfo?) {
                            // The receiver may be null; handleUserPlusInfo ignores null, a nonzero
                            // rcode and a missing userPlus.
                            response.handleUserPlusInfo()
                        }

                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            disposables.add(d)
                        }
                    }
                )
        } else {
            Logz.tag(PlayerOrderMessageHelper::class.java.simpleName).w("user unlogin")
        }
    }

    /**
     * Disposing first matters, because a response arriving after the lists are cleared would
     * otherwise repopulate them and set hasRequest again.
     */
    fun onLogout() {
        disposables.clear()
        hasRequest = false
        comingUidList.clear()
        waitingAnswerList.clear()
        showedOrderIds.clear()
    }

    /**
     * Debounce: each call cancels any pending task and posts it again with a delay of 1000, so
     * several calls in quick succession lead to one fetch.
     */
    fun updateOrderUnreadCount() {
        ThreadExecutor.BACKGROUND.removeRunnable(requestTask)
        ThreadExecutor.BACKGROUND.execute(requestTask, 1000)
    }

    fun checkHadRequestUnreadOder() {
        if (hasRequest) return
        updateOrderUnreadCount()
    }

    /**
     * With a cached result, dialogs come from the cache at once; otherwise a forced fetch shows
     * them after its response is handled.
     */
    fun checkUserOrdersForShowTipDialog() {
        if (hasRequest) {
            checkWaitingAnswerList()
        } else {
            fetchOrderUnreadMessage(true)
        }
    }

    private fun checkWaitingAnswerList() {
        if (ListUtils.isNotEmpty(waitingAnswerList)) {
            waitingAnswerList.forEach {
                // showedOrderIds is cleared only by onLogout, so an order already shown stays
                // suppressed even when later refreshes add it again.
                if (!showedOrderIds.contains(it.orderId)) {
                    TipDialogManager.show(it)
                    showedOrderIds.add(it.orderId)
                }
            }
        }
    }

    fun containsComingUser(uid: Long): Boolean {
        if (comingUidList.isEmpty()) return false
        // Looks up the uid in the list from the last successful chat-tab response; it returns
        // false before any fetch has succeeded.
        return comingUidList.contains(uid)
    }

    fun containsWaitingAnswerUser(uid: Long): Boolean {
        if (waitingAnswerList.isEmpty()) return false
        waitingAnswerList.forEach {
            // Matches on each waiting order's payUid and stops at the first hit.
            if (it.payUid == uid) return true
        }
        return false
    }

    private fun fetchOrderUnreadMessage(forceCheck: Boolean, onResult: ((success: Boolean) -> Unit)? = null) {
        val requestBuilder = ZalneRaBusiness.RequestPPChatTabInfo.newBuilder().apply {
            version = ProtocolVersion.current()
        }
        val responseBuilder = ZalneRaBusiness.ResponsePPChatTabInfo.newBuilder()
        PBRxTask(requestBuilder, responseBuilder).apply {
            setOP(PlayerOpCodes.getChatTabInfoOp())
        }.observe()
            .v {
                it.buildChatTabInfo()
            }
            .a(AndroidSchedulers.mainThread())
            .subscribe(
                object : BaseObserver<ResponsePPChatTabInfo?>() {
                    override fun onSuccess(response: ResponsePPChatTabInfo?) {
                        response.handleChatTabInfo(onResult)
                        // Runs after handleChatTabInfo; if that response was rejected, the lists
                        // are left untouched, so the previous cache is used.
                        if (forceCheck) {
                            checkWaitingAnswerList()
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        disposables.add(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // An error leaves the cache and hasRequest unchanged and reports false to
                        // the callback.
                        onResult?.invoke(false)
                    }
                }
            )
    }

    private fun ResponsePPUserPlusInfo.Builder.buildUserPlusInfo() = build()

    private fun ResponsePPUserPlusInfo?.handleUserPlusInfo() {
        // Only rcode 0 counts as success.
        if (this != null && hasRcode() && rcode == 0 && hasUserPlus()) {
            RxDB.execute(BizRoleChangeTask(this))
        }
    }

    private fun ResponsePPChatTabInfo.Builder.buildChatTabInfo() = build()

    private fun ResponsePPChatTabInfo?.handleChatTabInfo(onResult: ((Boolean) -> Unit)?) {
        if (this != null && hasRcode() && rcode == 0) {
            if (hasIngDatePlayOrderCount()) {
                //设置陪玩订单数
                MessageUtils.setDatePlayOrderCount(ingDatePlayOrderCount)
                EventBus.getDefault().post(
                    DatePlayOrderCountEvent(ingDatePlayOrderCount)
                )
            }
            //接收到的用户UID
            comingUidList.clear()
            // The list is cleared even when the count is zero, so a successful response with no
            // entries empties the cache rather than keeping old uids.
            if (comingUidsCount > 0) {
                comingUidList.addAll(comingUidsList)
            }
            waitingAnswerList.clear()
            if (toStartDatePlayOrdersCount > 0) {
                toStartDatePlayOrdersList.forEach {
                    waitingAnswerList.add(OrderInfoBean(it))
                }
            }
            // Set after both lists are rebuilt and before the event, so listeners and the check
            // methods see the new data together.
            hasRequest = true
            EventBus.getDefault().post(PlayerOrderInfoUpdateEvent())
            onResult?.invoke(true)
        } else {
            onResult?.invoke(false)
        }
    }

    private class BizRoleChangeTask(private val info: ResponsePPUserPlusInfo) : RxDB.DBTask<Boolean>() {

        override fun doInBackground(): Boolean {
            // Proceeds only when the response is about the current session user and carries an
            // extended property; any other case returns false and no event is posted.
            if (info.hasUserPlus() && info.userPlus.hasUser() && info.userPlus.user.userId == SessionManager.getSessionDBHelper().sessionUid && info.userPlus.hasExProperty()) {
                val sessionHelper = SessionManager.getSessionDBHelper()
                //1001：业务角色在会话中的存储键
                val oldBizRole: Int? = sessionHelper.getValue(1001, -1)
                val exProperty = info.userPlus.exProperty
                if (exProperty.hasBizRole()) {
                    val bizRole = exProperty.bizRole
                    sessionHelper.setValue(1001, bizRole)
                    // Example: a stored 3 and a new 3 give false; a stored 3 and a new 5 give
                    // true; a null old value counts as a change.
                    return oldBizRole == null || bizRole != oldBizRole
                }
                return false
            }
            return false
        }

        /**
         * The event is posted only when doInBackground reported a change in the business role.
         */
        override fun onComplete(result: Boolean) {
            super.onComplete(result)
            if (result) {
                EventBus.getDefault().post(
                    BizRoleChangedEvent()
                )
            }
        }
    }
}
