/*
 * Keeps a repeating login-status request running while the user is logged in. Login and logout
 * notifications start and stop the loop, and each request goes through idlFetch. A kick-out code
 * ends the session; any other reply sets the interval and restarts the loop when it changed. The
 * polling flag and pollJob are shared by start, restart and stop, so a start while already polling
 * is ignored.
 */
package com.zalnera.common.mvvm.viewmodel

import android.content.Context

import androidx.lifecycle.viewModelScope

import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.common.request.RequestLoginStatus
import com.dordalio.protocol.common.response.ResponseLoginStatus
import com.dordalio.protocol.common.service.CommonServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.common.base.utils.SessionOutUtil
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver
import com.dorvinia.cylavik.lzlogan.Logz

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GlobalHeartViewModel : BaseV2ViewModel(), NotificationObserver {

    companion object

    // 是否正在轮询
    private var polling = false

    // 轮询任务
    private var pollJob: Job? = null

    // 网络请求，用于轮询
    private val commonClientLazy = lazy {
        CommonServiceClient().apply { setConfig(getIDLConfig()) }
    }

    private val commonClient: CommonServiceClient
        get() = commonClientLazy.value

    // 服务端下发的请求间隔，默认60秒
    private var pollIntervalMillis: Long = 60000L

    /**
     * Polling begins only on a login notification after construction, or on a direct
     * startGlobalPoll call.
     */
    init {
        NotificationCenter.getInstance()
            .addObserver("notifiLoginOk", this)
        NotificationCenter.getInstance()
            .addObserver("notifiLogOutOk", this)
    }

    override fun getObserverContext(): Context? = null

    override fun onCleared() {
        super.onCleared()
        Logz.tag("GlobalHeartViewModel").i("onCleared()")
        NotificationCenter.getInstance()
            .removeObserver("notifiLoginOk", this)
        NotificationCenter.getInstance()
            .removeObserver("notifiLogOutOk", this)
    }

    override fun onNotify(key: String?, obj: Any?) {
        if (key == "notifiLoginOk") {
            Logz.tag("GlobalHeartViewModel").i("onNotify login. startGlobalPoll()")
            startGlobalPoll()
        } else if (key == "notifiLogOutOk") {
            Logz.tag("GlobalHeartViewModel").w("onNotify logout. stopGlobalPoll()")
            stopGlobalPoll()
        }
    }

    /**
     * 开启登录态轮询
     */
    fun startGlobalPoll() {
        if (polling) {
            return
        }
        polling = true
        // One request fires at once, and the loop then waits a full interval before each further
        // one: at 60000 ms the second comes about a minute later.
        requestGlobalHeart()
        pollJob = viewModelScope.launch(Dispatchers.IO) {
            while (true) {
                delay(pollIntervalMillis)
                requestGlobalHeart()
            }
        }
    }

    /**
     * Same as startGlobalPoll but without the immediate request, so a restart after an interval
     * change does not send the request that just answered a second time.
     */
    private fun internalStartGlobalPoll() {
        if (polling) {
            return
        }
        polling = true
        pollJob = viewModelScope.launch(Dispatchers.IO) {
            while (true) {
                delay(pollIntervalMillis)
                requestGlobalHeart()
            }
        }
    }

    /**
     * 停止登录态轮询
     */
    private fun stopGlobalPoll() {
        polling = false
        // The loop ends at its next delay, since delay is cancellable.
        pollJob?.cancel()
    }

    private fun requestGlobalHeart() {
        idlFetch(
            {
                commonClient.loginStatus(RequestLoginStatus())
            },
            { response: ITResponse<ResponseLoginStatus> ->
                val resultCode = response.code
                // Code 153 is a kick-out, so SessionOutUtil handles it and polling stays off until
                // the next login notification.
                if (resultCode == 153) {
                    //被踢
                    SessionOutUtil.handleKickOut(resultCode)
                    stopGlobalPoll()
                    Logz.tag("GlobalHeartViewModel")
                        .i("requestGlobalHeart() kik out.")
                } else {
                    //没被踢掉，更新一下轮询时间即可
                    val pollSeconds =
                        (response.data?.requestInterval ?: 30L)
                    // The server interval is in seconds, and missing data or requestInterval falls
                    // back to 30, giving 30000 ms.
                    val pollInterval = pollSeconds * 1000

                    // Restart only on change: from the 60000 ms default, a reply of 45 gives 45000
                    // and restarts the loop, while a later 45 leaves it running.
                    if (pollInterval != pollIntervalMillis) {
                        Logz.tag("GlobalHeartViewModel").i("时间不相等请求")
                        pollIntervalMillis = pollInterval
                        //重启
                        stopGlobalPoll()
                        internalStartGlobalPoll()
                    }
                }

            },
            {
                // Failures only log, and the loop keeps its interval and tries again after the
                // next delay.
                Logz.tag("GlobalHeartViewModel")
                    .e("requestGlobalHeart() error, errCode = ${it.errCode}")
            }
        )
    }
}
