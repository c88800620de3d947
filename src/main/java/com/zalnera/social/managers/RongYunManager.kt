/*
 * Manages the lifecycle of a single RongCloud IM connection for the logged-in user and exposes
 * thin wrappers over the SDK's message calls. Connect requests go through reconnect, which
 * launches one coroutine job that waits a backoff delay, takes a cached or freshly fetched token,
 * and calls RongIMClient.connect with the shared connectCallback. The SDK's answer then resets the
 * retry counters on success, or routes the error to handleConnectError, which retries, logs out
 * first, clears the token or reinitializes the SDK. Every state change goes through the
 * synchronized transitionTo, and most async steps compare lastSessionUid with the uid they started
 * for, so disConnectRongCloud (which zeroes it) makes late callbacks stop. initClient must run
 * before registerListeners and any connect.
 */
package com.zalnera.social.managers

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.biz.chat.models.db.ReadReceiptMessageStatusStorage
import com.zalnera.social.biz.chat.models.rongyun.RongYunConnectEvent
import com.zalnera.social.biz.chat.models.rongyun.RongYunConnectStateEvent
import com.zalnera.social.biz.chat.models.rongyun.RongYunReadReceiptEvent
import com.zalnera.social.biz.chat.mvvm.viewmodel.IMTokenViewModel
import com.zalnera.social.utils.SocialRdsUtil
import com.dorvinia.cylavik.common.base.models.model.AppConfig
import com.dorvinia.cylavik.common.base.utils.PPRxDB
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.NetworkUtils
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import io.rong.imlib.IRongCallback
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.HistoryMessageOption
import io.rong.imlib.model.InitOption
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.RecallNotificationMessage
import io.rong.push.RongPushClient
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * RongCloud IM lifecycle manager.
 *
 * State machine: see [RongCloudState]. All state mutations go through
 * [transitionTo] which rejects illegal transitions. Reconnect is a single
 * coroutine [reconnectJob] ([kotlinx.coroutines.Job.cancel] on new request).
 */
object RongYunManager {

    // ========================================================================
    // Interfaces
    // ========================================================================

    /** Kept as-is for external callers. */
    interface OnConnectCallBack {
        /**
         * Called from connectCallback.onSuccess, or right away by connectRongCloud when the same
         * user is already CONNECTED.
         */
        fun onSuccess()
        /**
         * Receives the SDK connection error converted to ErrorCode. It is called before the state
         * check in connectCallback.onError, so it also fires while a reinit is in progress.
         */
        fun onError(errorCode: RongIMClient.ErrorCode)
    }

    private const val TAG = "[RongIMClient]"

    // ========================================================================
    // State machine
    // ========================================================================

    /** Authoritative connection FSM. Mutate only via [transitionTo]. */
    @Volatile
    private var state: RongCloudState = RongCloudState.IDLE

    /** DB open state — surfaced as LiveData via [databaseOpenLiveData]. */
    private val databaseOpenState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // ========================================================================
    // Coroutine scope & reconnect job
    // ========================================================================

    /** Root scope for all RongCloud coroutines. Its children are cancelled on logout. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineName("RongYunManager"))

    /** Single active reconnect/auth-retry job. Assigning replaces the previous one. */
    @Volatile
    private var reconnectJob: Job? = null

    // ========================================================================
    // Lifecycle context
    // ========================================================================

    @Volatile private var lastSessionUid: Long = 0L

    /**
     * Attempt number most recently passed to reconnect. Error handlers compute the next attempt as
     * this value plus one, and it is set back to 0 on success and on logout.
     */
    @Volatile private var retryAttempt: Int = 0

    /**
     * Number of SDK reinits since the last successful connect, logout or change of user. tryReinit
     * stops at MAX_REINIT.
     */
    @Volatile private var reinitCount: Int = 0

    /**
     * SystemClock.elapsedRealtime() of the last reinit start.
     * Used when scheduling a reinit cooldown.
     */
    @Volatile private var lastReinitTime: Long = 0L

    /** Single active reinit-cooldown job. Assigning replaces the previous one. */
    private var reinitJob: Job? = null

    /** Unified callback - at most one in-flight listener. */
    @Volatile private var connectCallBack: OnConnectCallBack? = null

    /**
     * Attempts 0 through 5 run; reconnect with attempt 6 or higher moves to FAILED instead of
     * connecting.
     */
    private const val MAX_RETRY = 6
    /**
     * With a limit of 2, the third call to tryReinit before a reset reports -33001 and moves to
     * FAILED.
     */
    private const val MAX_REINIT = 2
    /**
     * Minimum gap in milliseconds between the starts of two reinits done through tryReinit.
     */
    private const val REINIT_COOLDOWN_MS = 5 * 1_000L

    // ========================================================================
    // App key
    // ========================================================================

    /** RongCloud app key; set by initClient and on reinit. */
    @JvmField
    var appKey: String = ""

    // ========================================================================
    // SDK listeners
    // ========================================================================

    private val connectionStatusListener = RongIMClient.ConnectionStatusListener { status ->
        Logz.tag(TAG).i("[RongIMClient]ConnectionStatusListener status = [%s, %s]", status.value, status.message)
        // A status value of -1 is also sent to the connect report before the event is posted.
        if (status.value == -1) {
            SocialRdsUtil.reportImConnect(-1)
        }
        // Every SDK status change is re-posted on EventBus; this listener never changes the
        // manager's own state.
        EventBus.getDefault().post(RongYunConnectStateEvent(status))
    }

    /**
     * Only received read receipts are handled; the request and response callbacks are left empty.
     */
    private val readReceiptListener = object : RongIMClient.ReadReceiptListener {
        override fun onReadReceiptReceived(message: Message?) {
            Logz.tag("recv_receipt").i("onReadReceiptReceived :%s", message?.messageId)
            onHandlerReadReceiptReceived(message)
        }
        override fun onMessageReceiptRequest(conversationType: Conversation.ConversationType?, s: String?, s1: String?) {}
        override fun onMessageReceiptResponse(conversationType: Conversation.ConversationType?, s: String?, s1: String?, hashMap: HashMap<String?, Long?>?) {}
    }

    /** Callback for RongIMClient.connect. */
    private val connectCallback = object : RongIMClient.ConnectCallback() {
        override fun onDatabaseOpened(databaseOpenStatus: RongIMClient.DatabaseOpenStatus?) {
            // Becomes true only for DATABASE_OPEN_SUCCESS; any other status, or null, reads as
            // closed.
            databaseOpenState.value = databaseOpenStatus == RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS
            Logz.tag(TAG).i("[RongIMClient] database open status: %s", databaseOpenStatus)
        }
        override fun onError(connectionErrorCode: RongIMClient.ConnectionErrorCode) {
            // Maps the connection error onto ErrorCode by its numeric value, so the 33001 check in
            // handleConnectError works on the same number.
            val errorCode = RongIMClient.ErrorCode.valueOf(connectionErrorCode.value)
            Logz.tag(TAG).i("[RongIMClient] connect onError errorCode = [%s, %s]", errorCode.value, errorCode.message)
            connectCallBack?.onError(errorCode)
            SocialRdsUtil.reportImConnect(errorCode.value)

            // Ignore onError if a logout or reinit is in progress.
            if (state == RongCloudState.DISCONNECTING
                || state == RongCloudState.DISCONNECTED
                || state == RongCloudState.REINIT_NEEDED
                || state == RongCloudState.REINITING
            ) {
                Logz.tag(TAG).w(
                    "connect onError ignored: state=%s (logout or reinit in progress)",
                    state.name
                )
                // Teardown and reinit own the state at this point, so retrying here would start a
                // second connect alongside theirs.
                return
            }

            handleConnectError(connectionErrorCode, errorCode)
        }
        override fun onSuccess(s: String?) {
            Logz.tag(TAG).i("[RongIMClient] connect onSuccess s = %s", s)
            // If the state machine rejects CONNECTED (for example after a logout raced the
            // connect), the fresh SDK connection is logged out so the SDK does not stay connected
            // while the manager is not.
            if (!transitionTo(RongCloudState.CONNECTED)) {
                Logz.tag(TAG).w(
                    "connect onSuccess but state=%s rejected CONNECTED; logout to release",
                    state.name
                )
                runCatching { RongCoreClient.getInstance().logout(null) }
                return
            }
            // Clearing the budgets means the next failure starts backoff from attempt 1 again and
            // gets the full reinit allowance.
            retryAttempt = 0
            reinitCount = 0
            lastReinitTime = 0L
            connectCallBack?.onSuccess()
            // After connecting, the SDK heartbeat and the push client's heartbeat, service and
            // push are all stopped; each call is independent of the others.
            runCatching { RongIMClient.getInstance().cancelSDKHeartBeat() }
            RongPushClient.cancelPushHeartBeat(ApplicationContext.getAppContext())
            RongPushClient.stopService(ApplicationContext.getAppContext())
            RongPushClient.stopRongPush(ApplicationContext.getAppContext())
            SocialRdsUtil.reportImConnect(0)
        }
    }

    // ========================================================================
    // Public init & lifecycle
    // ========================================================================

    /** Singleton accessor for Java callers. */
    @JvmStatic
    fun getInstance(): RongYunManager = this

    /** One-time SDK initialization. */
    @JvmStatic
    fun initClient(application: Context, appKey: String) {
        // Only the key and the database flag are reset here; the connection state machine is left
        // as it is.
        Logz.tag(TAG).d("initClient :%s", appKey)
        this.appKey = appKey
        databaseOpenState.value = false
        RongCoreClient.init(application, appKey, sdkInitOption)
    }

    /** Registers listeners + EventBus. Call exactly once after init. */
    @JvmStatic
    fun registerListeners() {
        // EventBus throws if the same subscriber is registered twice, which is why this must run
        // only once.
        EventBus.getDefault().register(this)
        RongIMClient.setConnectionStatusListener(connectionStatusListener)
        RongIMClient.setReadReceiptListener(readReceiptListener)
    }

    /** Starts connecting for [sessionUid]; a no-op when already connected for the same user. */
    @JvmStatic
    fun connectRongCloud(sessionUid: Long, callBack: OnConnectCallBack?) {
        // The remote-config switch is checked first, so a disabled component never touches the
        // state machine or the callback.
        Logz.tag(TAG).d("connectRongCloud uid=%d", sessionUid)
        if (!AppConfig.getInstance().isRongCloudEnabled()) {
            Logz.tag(TAG).w("connectRongCloud skipped: third-party component disabled")
            return
        }
        if (lastSessionUid != sessionUid) {
            // A new uid, including the first one after logout (from 0), marks the database as
            // closed until onDatabaseOpened reports again.
            databaseOpenState.value = false
        }
        if (state == RongCloudState.CONNECTED && lastSessionUid == sessionUid) {
            Logz.tag(TAG).d("connectRongCloud noop: already CONNECTED for uid=%d", sessionUid)
            // The already-connected shortcut calls the caller's callback directly and does not
            // store it.
            callBack?.onSuccess()
            return
        }
        if (callBack != null) {
            // A null callback keeps the listener from an earlier call instead of clearing it.
            connectCallBack = callBack
        }
        // A different user starts with a fresh reinit budget.
        if (lastSessionUid != 0L && lastSessionUid != sessionUid) {
            // Only a switch between two real users resets the reinit budget; after a logout it is
            // already 0.
            reinitCount = 0
            lastReinitTime = 0L
        }
        lastSessionUid = sessionUid
        // Attempt 0 skips the backoff delay, so the connect starts as soon as the job runs.
        reconnect(sessionUid, 0)
    }

    /** Full teardown. */
    @JvmStatic
    fun disConnectRongCloud(logoutCallBack: (() -> Unit)?) {
        Logz.tag(TAG).i("disConnectRongCloud uid=%d", lastSessionUid)
        // Cancels the pending reconnect and reinit-cooldown jobs; zeroing lastSessionUid below
        // also makes in-flight token callbacks abort their uid check.
        scope.coroutineContext.cancelChildren(CancellationException("logout"))
        reconnectJob = null
        connectCallBack = null
        databaseOpenState.value = false
        lastSessionUid = 0L
        retryAttempt = 0
        reinitCount = 0
        lastReinitTime = 0L

        // Entering DISCONNECTING before logout makes connectCallback.onError ignore errors caused
        // by this teardown.
        transitionTo(RongCloudState.DISCONNECTING)
        // Both logout outcomes end in DISCONNECTED and call the caller's callback, so the caller
        // always hears back once logout reports.
        RongCoreClient.getInstance().logout(object : IRongCoreCallback.OperationCallback() {
            override fun onError(coreErrorCode: IRongCoreEnum.CoreErrorCode?) {
                Logz.tag(TAG).e("RongCoreClient logout error: %s", coreErrorCode)
                transitionTo(RongCloudState.DISCONNECTED)
                logoutCallBack?.invoke()
            }
            override fun onSuccess() {
                Logz.tag(TAG).i("RongCoreClient logout onSuccess")
                transitionTo(RongCloudState.DISCONNECTED)
                logoutCallBack?.invoke()
            }
        })
    }

    /**
     * Inspect an SDK error; trigger reinit for errorCode=33001 when a session is logged in.
     * Returns true if reinit was triggered.
     */
    @JvmStatic
    fun checkForRetryInitClient(errorCode: Int): Boolean {
        Logz.tag(TAG).i("checkForRetryInitClient errorCode=%d", errorCode)
        // Without an app key a reinit could not call init, so nothing is attempted.
        if (appKey.isNullOrEmpty()) return false
        return if (errorCode == 33001) {
            val uid = lastSessionUid
            if (uid == 0L) {
                Logz.tag(TAG).w("checkForRetryInitClient skipped: no logged-in session")
                false
            } else {
                // The returned true means a reinit was requested, not that it ran: tryReinit may
                // defer it for the cooldown or end in FAILED because the budget is used up.
                tryReinit(uid, retryAttempt + 1)
                true
            }
        } else {
            false
        }
    }

    // ========================================================================
    // Internal: SDK init
    // ========================================================================

    /** Options passed to every RongCoreClient.init call. */
    private val sdkInitOption: InitOption by lazy { InitOption.Builder().build() }

    /**
     * Enforces the reinit budget and cooldown before calling performReinit, either now or from a
     * delayed job.
     */
    private fun tryReinit(uid: Long, attempt: Int) {
        if (uid == 0L) {
            Logz.tag(TAG).w("tryReinit ignored: sessionUid == 0")
            return
        }
        // Example: after two reinits since the last success, reinitCount is 2, so this call
        // reports -33001 and stops.
        if (reinitCount >= MAX_REINIT) {
            Logz.tag(TAG).e(
                "tryReinit aborted: reinit exhausted (reinitCount=%d MAX_REINIT=%d attempt=%d)",
                reinitCount, MAX_REINIT, attempt
            )
            SocialRdsUtil.reportImConnect(-33001)
            transitionTo(RongCloudState.FAILED)
            return
        }
        // Cooldown between reinits, measured with elapsedRealtime().
        val now = SystemClock.elapsedRealtime()
        // Example: a reinit started at 100000 ms, and now is 102000 ms, so wait = 105000 − 102000
        // = 3000 ms of delay before the next one.
        val wait = (lastReinitTime + REINIT_COOLDOWN_MS) - now
        // A lastReinitTime of 0 means no reinit since the last reset, so the first one runs at
        // once whatever the computed wait.
        if (wait > 0 && lastReinitTime != 0L) {
            Logz.tag(TAG).i(
                "tryReinit cooldown %dms (reinitCount=%d attempt=%d)",
                wait, reinitCount, attempt
            )
            // Cancelling the earlier cooldown job keeps at most one delayed reinit pending; the
            // newer attempt number wins.
            reinitJob?.cancel()
            reinitJob = scope.launch {
                delay(wait)
                // A logout or user switch during the wait would make this reinit reconnect the
                // wrong session, so it is dropped.
                if (lastSessionUid != uid) {
                    Logz.tag(TAG).w("tryReinit skipped after cooldown: sessionUid changed")
                    return@launch
                }
                // Another reinit may have used up the budget while this job waited.
                if (reinitCount >= MAX_REINIT) return@launch
                performReinit(uid, attempt)
            }
        } else {
            performReinit(uid, attempt)
        }
    }

    /**
     * Counts the reinit and stamps its start time before init, so the cooldown is measured from
     * the start of the reinit.
     */
    private fun performReinit(uid: Long, attempt: Int) {
        reinitCount++
        lastReinitTime = SystemClock.elapsedRealtime()
        Logz.tag(TAG).i(
            "performReinit start uid=%d reinitCount=%d attempt=%d",
            uid, reinitCount, attempt
        )
        resetInitClient(ApplicationContext.getApplication(), appKey, attempt)
    }

    /** Re-initializes the SDK with [appKey] and reconnects the current session. */
    @JvmStatic
    fun againResetInitClient(application: Context, appKey: String) {
        // Public path that reinitializes with attempt 0 and leaves reinitCount and the cooldown
        // untouched.
        resetInitClient(application, appKey, 0)
    }

    /** Hard-reset SDK and schedule a reconnect. */
    private fun resetInitClient(application: Context, appKey: String, attempt: Int) {
        // Cancels any pending reconnect, re-inits the SDK with the given key, then reconnects the
        // current user or settles as DISCONNECTED.
        Logz.tag(TAG).d("againResetInitClient appkey=%s attempt=%d", appKey, attempt)

        // Cancel in-flight reconnect before re-initializing; we will queue a fresh one.
        reconnectJob?.cancel(CancellationException("appkey changed: reinit"))
        // Cleared so a later reconnect does not cancel a job that has already finished.
        reconnectJob = null
        databaseOpenState.value = false
        // The reinit goes through REINIT_NEEDED and then REINITING; while in either state, connect
        // errors from the old SDK instance are ignored.
        transitionTo(RongCloudState.REINIT_NEEDED)
        transitionTo(RongCloudState.REINITING)

        // Re-init synchronously.
        RongCoreClient.init(application, appKey, sdkInitOption)
        // The key is stored after init, so appKey always names the key of the last init call.
        this.appKey = appKey
        if (lastSessionUid != 0L) {
            // The reconnect keeps the attempt number, so reinits triggered by errors keep counting
            // toward MAX_RETRY and the backoff.
            reconnect(lastSessionUid, attempt)
        } else {
            transitionTo(RongCloudState.DISCONNECTED)
        }
    }

    /** Reconnect entry point. */
    private fun reconnect(sessionUid: Long, attempt: Int) {
        // Uid 0 means nobody is logged in; every caller that passes lastSessionUid depends on this
        // check after a logout.
        if (sessionUid == 0L) {
            Logz.tag(TAG).w("reconnect ignored: sessionUid == 0 (no logged-in user)")
            return
        }
        if (attempt >= MAX_RETRY) {
            Logz.tag(TAG).w("reconnect aborted: attempt=%d reached MAX_RETRY=%d", attempt, MAX_RETRY)
            transitionTo(RongCloudState.FAILED)
            return
        }
        // Stored before the job starts so that handleConnectError, running later, computes the
        // next attempt from this one.
        retryAttempt = attempt
        // Only one reconnect job may run at a time; a new request always replaces the old one.
        reconnectJob?.cancel(CancellationException("new reconnect (attempt=$attempt)"))
        // Moves a connect that is running or done to RETRYING, so the new job can then ask for
        // FETCHING_TOKEN.
        if (state == RongCloudState.CONNECTING || state == RongCloudState.CONNECTED || state == RongCloudState.FETCHING_TOKEN) {
            transitionTo(RongCloudState.RETRYING)
        }
        reconnectJob = scope.launch {
            try {
                if (attempt > 0) {
                    // Example: attempt 1 waits 2000 ms, attempt 3 waits 8000 ms, and attempt 5
                    // would give 32000 ms but is capped at 30000 ms.
                    val delayMs = computeBackoffDelay(attempt)
                    Logz.tag(TAG).d("reconnect delay %dms (attempt=%d)", delayMs, attempt)
                    delay(delayMs)
                }
                // Gate on the state machine.
                if (!transitionTo(RongCloudState.FETCHING_TOKEN)) {
                    Logz.tag(TAG).w(
                        "abort reconnect: cannot enter FETCHING_TOKEN from %s",
                        state.name
                    )
                    return@launch
                }
                // Session uid may have changed during the backoff delay; bail if so.
                val currentUid = lastSessionUid
                // The delay can last up to 30 s, long enough for a logout or user switch to happen
                // first.
                if (currentUid != sessionUid) {
                    Logz.tag(TAG).w(
                        "abort reconnect: sessionUid changed (%d -> %d) during delay",
                        sessionUid, lastSessionUid
                    )
                    return@launch
                }
                // Returns as soon as the token request is made; the connect result arrives later
                // through connectCallback.
                doConnect(sessionUid, attempt)
            } catch (ce: CancellationException) {
                // Rethrown so a cancelled job ends as cancelled and is not marked FAILED by the
                // handler below.
                throw ce  // do not mis-transition on cancellation
            } catch (e: Throwable) {
                Logz.tag(TAG).e(e, "reconnect job threw")
                // Any other exception from the delay, the transition or the token call marks the
                // connection FAILED and ends the retries.
                transitionTo(RongCloudState.FAILED)
            }
        }
    }

    /**
     * Uses the cached token when there is one, otherwise fetches a new token through
     * tokenViewModel; each callback checks the uid again before connecting.
     */
    private fun doConnect(sessionUid: Long, attempt: Int) {
        LoginUserInfoUtil.getRongYunToken { cachedToken: String ->
            Logz.tag(TAG).d("getRongYunToken from LzSession isEmpty=%s", TextUtils.isEmpty(cachedToken))
            // Concurrent-reset guard: if sessionUid has changed since reconnect()
            // was called, do not continue connect with the old token.
            if (lastSessionUid != sessionUid) {
                Logz.tag(TAG).w(
                    "doConnect abort: sessionUid changed during token fetch"
                )
                return@getRongYunToken
            }
            // The cached token is used without checking it; if the server rejects it,
            // handleConnectError clears it and the next attempt fetches a new one.
            if (!TextUtils.isEmpty(cachedToken)) {
                if (transitionTo(RongCloudState.CONNECTING)) {
                    connectWithToken(cachedToken)
                } else {
                    Logz.tag(TAG).w("doConnect abort: cannot enter CONNECTING from %s", state.name)
                }
            } else {
                Logz.tag(TAG).d("[RongIMClient] requestRongYunTokenAndConnect (attempt=%d)", attempt)
                SocialRdsUtil.reportImGetToken()
                // Both the success and the failure lambda return from getIMToken, so neither one
                // connects after the user changed.
                tokenViewModel.getIMToken({ newToken: String ->
                    if (lastSessionUid != sessionUid) {
                        Logz.tag(TAG).w(
                            "doConnect abort: sessionUid changed during getIMToken success"
                        )
                        return@getIMToken
                    }
                    if (transitionTo(RongCloudState.CONNECTING)) {
                        connectWithToken(newToken)
                    } else {
                        Logz.tag(TAG).w("doConnect abort: cannot enter CONNECTING from %s", state.name)
                    }
                }, {
                    if (lastSessionUid != sessionUid) {
                        Logz.tag(TAG).w(
                            "doConnect abort: sessionUid changed during getIMToken failure"
                        )
                        return@getIMToken
                    }
                    Logz.tag(TAG).d(
                        "[RongIMClient] requestRongYunTokenAndConnect failed; will reconnect (attempt=%d)",
                        attempt + 1
                    )
                    // A failed token fetch counts as a failed attempt, so after enough failures
                    // reconnect reaches MAX_RETRY and moves to FAILED.
                    reconnect(sessionUid, attempt + 1)
                })
            }
        }
    }

    /**
     * The token is passed to the readiness report and then to connect; every result of the connect
     * comes back through the shared connectCallback.
     */
    private fun connectWithToken(token: String) {
        Logz.tag(TAG).i(
            "[RongIMClient] 当前连接状态: %s",
            RongIMClient.getInstance().currentConnectionStatus
        )
        SocialRdsUtil.reportImReadyConnect(token)
        // Shares one callback object with all earlier connects, so a late result from an older
        // attempt goes through the same state checks.
        RongIMClient.connect(token, connectCallback)
    }

    /** Whether the SDK currently reports CONNECTED. */
    @JvmStatic
    fun isConnected(): Boolean =
        RongIMClient.getInstance().currentConnectionStatus ==
            RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED

    /** Used to fetch a fresh IM token. */
    private val tokenViewModel = IMTokenViewModel()

    /**
     * Read live from the SDK; it can differ from the manager's own state, for example while a
     * reinit is running.
     */
    @JvmStatic
    val connectionStatus: RongIMClient.ConnectionStatusListener.ConnectionStatus
        get() = RongIMClient.getInstance().currentConnectionStatus

    // ========================================================================
    // SDK passthrough
    // ========================================================================

    fun getHistoryMessages2(conversationType: Conversation.ConversationType, targetId: String, oldestMessageId: Int, count: Int, callback: RongIMClient.ResultCallback<List<Message>>?) {
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, oldestMessageId, count, callback)
    }

    fun getLatestMessages2(conversationType: Conversation.ConversationType, targetId: String, count: Int, callback: RongIMClient.ResultCallback<List<Message>>?) {
        RongIMClient.getInstance().getLatestMessages(conversationType, targetId, count, callback)
    }

    /**
     * Collects count, pull order and start time into a HistoryMessageOption for the core client's
     * getMessages.
     */
    fun getMessages2(conversationType: Conversation.ConversationType, targetId: String, dateTime: Long, count: Int, pullOrder: HistoryMessageOption.PullOrder, callback: IRongCoreCallback.IGetMessageCallback?) {
        val historyMessageOption = HistoryMessageOption()
        historyMessageOption.setCount(count)
        historyMessageOption.setOrder(pullOrder)
        historyMessageOption.setDataTime(dateTime)
        RongCoreClient.getInstance().getMessages(conversationType, targetId, historyMessageOption, callback)
    }

    fun getRemoteHistoryMessages2(conversationType: Conversation.ConversationType, targetId: String, dateTime: Long, count: Int, callback: RongIMClient.ResultCallback<List<Message>>?) {
        RongIMClient.getInstance().getRemoteHistoryMessages(conversationType, targetId, dateTime, count, callback)
    }

    fun getUnreadCount2(conversationType: Conversation.ConversationType, targetId: String, callback: RongIMClient.ResultCallback<Int>?) {
        RongIMClient.getInstance().getUnreadCount(conversationType, targetId, callback)
    }

    fun insertIncomingMessage2(type: Conversation.ConversationType, targetId: String, senderUserId: String, receivedStatus: Message.ReceivedStatus, content: MessageContent, resultCallback: RongIMClient.ResultCallback<Message>?) {
        RongIMClient.getInstance().insertIncomingMessage(type, targetId, senderUserId, receivedStatus, content, resultCallback)
    }

    fun recallMessage2(message: Message, pushContent: String?, callback: RongIMClient.ResultCallback<RecallNotificationMessage>?) {
        RongIMClient.getInstance().recallMessage(message, pushContent, callback)
    }

    fun sendImageMessage2(message: Message, pushContent: String?, pushData: String?, callback: RongIMClient.SendImageMessageCallback?) {
        RongIMClient.getInstance().sendImageMessage(message, pushContent, pushData, callback)
    }

    fun sendMediaMessage2(message: Message, pushContent: String?, pushData: String?, callback: IRongCallback.ISendMediaMessageCallback?) {
        RongIMClient.getInstance().sendMediaMessage(message, pushContent, pushData, callback)
    }

    fun sendMessage2(message: Message, pushContent: String?, pushData: String?, callback: IRongCallback.ISendMessageCallback?) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback)
    }

    fun sendReadReceiptMessage2(conversationType: Conversation.ConversationType, targetId: String, timestamp: Long) {
        RongIMClient.getInstance().sendReadReceiptMessage(conversationType, targetId, timestamp)
    }

    fun setMessageExpansionListener2(listener: RongIMClient.MessageExpansionListener?) {
        RongIMClient.getInstance().setMessageExpansionListener(listener)
    }

    fun setMessageExtra2(messageId: Int, value: String?, callback: RongIMClient.ResultCallback<Boolean>?) {
        RongIMClient.getInstance().setMessageExtra(messageId, value, callback)
    }

    fun updateMessageExpansion2(expansion: Map<String, String>, messageUId: String, callback: RongIMClient.OperationCallback?) {
        RongIMClient.getInstance().updateMessageExpansion(expansion, messageUId, callback)
    }

    fun deleteMessages2(conversationType: Conversation.ConversationType, targetId: String, callback: RongIMClient.ResultCallback<Boolean>?) {
        RongIMClient.getInstance().deleteMessages(conversationType, targetId, callback)
    }

    fun deleteMessagesByIds(messageIds: IntArray, callback: RongIMClient.ResultCallback<Boolean>?) {
        RongIMClient.getInstance().deleteMessages(messageIds, callback)
    }

    fun cleanHistoryMessages2(conversationType: Conversation.ConversationType, targetId: String, callback: RongIMClient.OperationCallback?) {
        // Calls the same SDK method as cleanHistoryMessages below, but with a zero record time and
        // the flag set to true, where that method passes false.
        RongIMClient.getInstance().cleanHistoryMessages(conversationType, targetId, 0L, true, callback)
    }

    /** Deletes the conversation's messages sent up to [recordTime], here only. */
    fun cleanHistoryMessages(conversationType: Conversation.ConversationType, targetId: String, recordTime: Long, callback: RongIMClient.OperationCallback?) {
        RongIMClient.getInstance().cleanHistoryMessages(conversationType, targetId, recordTime, false, callback)
    }

    fun removeConversation(conversationType: Conversation.ConversationType, targetId: String, callback: RongIMClient.OperationCallback?) {
        RongIMClient.getInstance().removeConversation(conversationType, targetId, callback)
    }

    /**
     * The timestamp overload; clearMessagesUnreadStatus2 below clears the conversation's unread
     * status without a time limit.
     */
    fun clearMessagesUnreadStatusBefore(conversationType: Conversation.ConversationType, targetId: String, timestamp: Long, callback: RongIMClient.OperationCallback?) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, timestamp, callback)
    }

    fun clearMessagesUnreadStatus2(conversationType: Conversation.ConversationType, targetId: String, callback: RongIMClient.ResultCallback<Boolean>?) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, callback)
    }

    // ========================================================================
    // Read receipt
    // ========================================================================

    /** Stores the read receipt in the DB, then posts a [RongYunReadReceiptEvent]. */
    private fun onHandlerReadReceiptReceived(message: Message?) {
        // A null receipt is dropped before any DB work, so no event is posted for it.
        if (message == null) return
        // The DB write is handed to PPRxDB; the event below is posted only when it reports
        // success.
        PPRxDB.saveDbData(object : PPRxDB.RxSetDBDataListener<Boolean>() {
            override fun loadData(): Any? =
                ReadReceiptMessageStatusStorage.getInstance().markReadReceiptsDelivered(message)

            override fun onSucceed2(data: Any?) {
                super.onSucceed2(data)
                // Listeners get the event after the delivered status is stored, so anything they
                // read from the DB already reflects the receipt.
                EventBus.getDefault().post(RongYunReadReceiptEvent(message))
            }
        })
    }

    // ========================================================================
    // EventBus @Subscribe
    // ========================================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRongYunConnectEvent(event: RongYunConnectEvent) {
        // With no logged-in session there is no uid to reconnect for.
        if (lastSessionUid == 0L) {
            Logz.tag(TAG).w("onRongYunConnectEvent ignored: lastSessionUid == 0")
            return
        }
        val context = ApplicationContext.getAppContext()
        // Without a network the event is dropped; a later connect event must arrive to retry.
        if (!NetworkUtils.isConnected(context)) {
            Logz.tag(TAG).w("onRongYunConnectEvent 网络不可用")
            return
        }
        // Only skip if a connect is in flight or already done.
        val shouldReconnect = state != RongCloudState.CONNECTED
            && state != RongCloudState.CONNECTING
            && state != RongCloudState.FETCHING_TOKEN
        // REINITING, RETRYING, FAILED and the other states not listed all lead to a fresh attempt
        // from 0, which resets the backoff.
        if (shouldReconnect) {
            // Runs the reconnect call inside the scope, and reconnect then launches its own job.
            scope.launch { reconnect(lastSessionUid, 0) }
        } else {
            Logz.tag(TAG).d("onRongYunConnectEvent ignored: state=%s", state)
        }
    }

    // ========================================================================
    // LiveData
    // ========================================================================

    val databaseOpenLiveData: LiveData<Boolean>
        get() = databaseOpenState.asLiveData().distinctUntilChanged()

    // ========================================================================
    // Private helpers (error dispatch / backoff / transition)
    // ========================================================================

    /** Rejects illegal transitions, logs each change. Returns true if applied. */
    @Synchronized
    private fun transitionTo(target: RongCloudState): Boolean {
        // Read and write happen under this object's lock, so two concurrent transitions cannot
        // both start from the same previous state.
        val previous = state
        // Which moves are allowed is decided entirely by RongCloudState.isValidTransition.
        if (!RongCloudState.isValidTransition(previous, target)) {
            Logz.tag(TAG).w(
                "transitionTo rejected: %s -> %s (illegal)",
                previous.name, target.name
            )
            return false
        }
        // A self-transition that the table allows is still accepted and returns true, but it is
        // not logged.
        if (previous != target) {
            Logz.tag(TAG).i("state %s -> %s", previous.name, target.name)
        }
        state = target
        return true
    }

    /** Exponential backoff 2^n * 1000 ms, capped at 30 s. */
    private fun computeBackoffDelay(attempt: Int): Long =
        minOf((1L shl attempt.coerceAtMost(5)) * 1_000L, 30_000L)

    /**
     * Dispatch a connect error: 33001 triggers reinit, RC_CONNECTION_EXIST logs out
     * and then reconnects, RC_CONN_TOKEN_INCORRECT clears the cached token and
     * reconnects, anything else reconnects with attempt+1.
     */
    private fun handleConnectError(
        connectionErrorCode: RongIMClient.ConnectionErrorCode,
        errorCode: RongIMClient.ErrorCode,
    ) {
        // Error callbacks can come after logout, when the uid is already 0, and must not start a
        // new connect.
        val uid = lastSessionUid
        if (uid == 0L) {
            Logz.tag(TAG).w("handleConnectError ignored: no logged-in session")
            return
        }
        // Example: if the failing connect was attempt 2, every branch retries with attempt 3,
        // which waits 8000 ms before connecting.
        val nextAttempt = retryAttempt + 1
        when {
            errorCode.value == 33001 -> {
                Logz.tag(TAG).i("onError 33001 -> tryReinit attempt=%d", nextAttempt)
                // REINIT_NEEDED is set before tryReinit, so further connect errors are ignored
                // while the reinit is pending or cooling down.
                transitionTo(RongCloudState.REINIT_NEEDED)
                tryReinit(uid, nextAttempt)
            }
            connectionErrorCode == RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST -> {
                Logz.tag(TAG).i("onError RC_CONNECTION_EXIST -> logout then reconnect attempt=%d", nextAttempt)
                // The existing connection is logged out first; both outcomes then go through
                // reconnect, which still enforces MAX_RETRY.
                RongCoreClient.getInstance().logout(object : IRongCoreCallback.OperationCallback() {
                    override fun onSuccess() { reconnect(uid, nextAttempt) }
                    override fun onError(code: IRongCoreEnum.CoreErrorCode?) {
                        // Reconnect even when logout fails.
                        reconnect(uid, nextAttempt)
                    }
                })
            }
            connectionErrorCode == RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT -> {
                Logz.tag(TAG).i("onError RC_CONN_TOKEN_INCORRECT -> refresh token & reconnect attempt=%d", nextAttempt)
                // Clearing the cached token makes doConnect fetch a new token on the next attempt.
                LoginUserInfoUtil.setRongYunToken("")
                reconnect(uid, nextAttempt)
            }
            else -> {
                Logz.tag(TAG).i("onError other(%d) -> reconnect attempt=%d", errorCode.value, nextAttempt)
                // Any other code goes through the plain backoff path.
                reconnect(uid, nextAttempt)
            }
        }
    }
}
