/*
 * Keeps the cast-screen state of a live room and polls the server for it. startPolling registers a
 * LiveCastScreenPollingTask with LiveJobManager. requestCastScreenPolling fetches through a lazily
 * built ScreenCastingServiceClient, retunes or stops that task from the returned interval, and
 * publishes a new LiveCastScreenInfo only when its JSON differs from the stored one. reset and
 * onCleared remove the task, and reset also clears the data and status.
 */
package com.zentezo.zalnera.live.service.roomCastScreen.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.manager.LiveJobManager
import com.zentezo.zalnera.live.service.roomCastScreen.bean.LiveCastScreenInfo
import com.zentezo.zalnera.live.service.roomCastScreen.task.LiveCastScreenPollingTask
import com.dordalio.protocol.activity.request.RequestScreenCastingPolling
import com.dordalio.protocol.activity.service.ScreenCastingServiceClient
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.bean.CommonMediaInfo
import com.dorvinia.cylavik.lzlogan.Logz

class LiveCastScreenViewModel : BaseV2ViewModel() {

    /**
     * 投屏状态 -1:未投屏
     */
    var screenCastingStatus: Int = -1
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /**
     * 投屏中
     */
    fun isScreenCasting(): Boolean {
        return SCREEN_CASTING == screenCastingStatus
    }

    /**
     * 投屏轮询任务
     */
    private var pollingTask: LiveCastScreenPollingTask? = null

    /**
     * Built on first access to mClient and configured once with getIDLConfig. The instance is then
     * reused for every poll.
     */
    private val clientLazy: Lazy<ScreenCastingServiceClient> = lazy {
        MethodTracer.i(12701)
        ScreenCastingServiceClient().apply {
            setConfig(getIDLConfig())
        }.apply {
            MethodTracer.o(12701)
        }
    }

    private val mClient: ScreenCastingServiceClient
        get() {
            MethodTracer.i(12710)
            val client = clientLazy.value
            MethodTracer.o(12710)
            return client
        }

    private val liveDataLazy: Lazy<MutableLiveData<LiveCastScreenInfo?>> = lazy {
        MethodTracer.i(12699)
        MutableLiveData<LiveCastScreenInfo?>().apply {
            MethodTracer.o(12699)
        }
    }

    private val _liveCastScreenLiveData: MutableLiveData<LiveCastScreenInfo?>
        get() {
            MethodTracer.i(12711)
            val liveData = liveDataLazy.value
            MethodTracer.o(12711)
            return liveData
        }

    /**
     * 投屏信息
     */
    val liveCastScreenLiveData: LiveData<LiveCastScreenInfo?>
        get() {
            MethodTracer.i(12712)
            val liveData = _liveCastScreenLiveData
            MethodTracer.o(12712)
            return liveData
        }

    /**
     * 投屏轮询
     */
    fun requestCastScreenPolling(liveId: Long) {
        MethodTracer.i(12713)
        // The first lambda builds the request for liveId and calls screenCastingPolling. The
        // second lambda handles the response.
        idlFetch({
            MethodTracer.i(12703)
            val request = RequestScreenCastingPolling(liveId)
            mClient.screenCastingPolling(request).apply {
                MethodTracer.o(12703)
            }
        },{ response ->
            MethodTracer.i(12707)
            // Only code 0 is applied. Any other code is logged, and the data and polling stay
            // untouched.
            if (response.code == 0) {
                val screenCastingId = response.data?.screenCastingId ?: 0L
                val interval = response.data?.requestInterval?.toLong() ?: 0L
                Logz.tag("tag_live_cast_screen_tool").i("screenCastingId: $screenCastingId, interval: $interval, size: ${response.data?.images?.size ?: 0}")
                // An interval of -1 stops polling. A positive value, for example 5, sets
                // pollingTask.interval to 5. Zero, including a missing value, and other negatives
                // keep the current interval.
                if (interval == -1L) {
                    removePollingTask()
                } else if (interval > 0L) {
                    pollingTask?.interval = interval
                }
                // 序列化后比较, 内容有变化才更新
                val liveCastScreenInfo = LiveCastScreenInfo(
                    liveId = liveId,
                    screenCastingId = screenCastingId,
                    currImageId = response.data?.curImageId ?: 0L,
                    images = response.data?.images?.mapNotNull { CommonMediaInfo.copyFrom(it) }
                )
                val newValue = LtGsonUtil.toJson3(liveCastScreenInfo)
                val oldValue = LtGsonUtil.toJson3(_liveCastScreenLiveData.value)
                // Identical poll results give equal JSON, so no value is set and observers are not
                // notified again. After reset, the stored value is null.
                if (newValue != oldValue) {
                    _liveCastScreenLiveData.value = liveCastScreenInfo
                }
            } else {
                Logz.tag("tag_live_cast_screen_tool").e("投屏轮询: code: ${response.code}")
            }
            MethodTracer.o(12707)
        })
        MethodTracer.o(12713)
    }

    /**
     * 重置投屏数据和状态, 并结束轮询
     */
    fun reset() {
        MethodTracer.i(12716)
        // Setting null notifies observers that the cast-screen info is gone.
        _liveCastScreenLiveData.value = null
        screenCastingStatus = -1
        removePollingTask()
        MethodTracer.o(12716)
    }

    fun startPolling(liveId: Long) {
        MethodTracer.i(12714)
        // Any earlier task is removed first, so repeated calls keep just one polling task
        // registered by this ViewModel.
        removePollingTask()
        Logz.tag("tag_live_cast_screen_tool").d("启动投屏轮询任务！")
        pollingTask = LiveCastScreenPollingTask(liveId, this, 10).also {
            LiveJobManager.getInstance().addTask(it)
        }
        MethodTracer.o(12714)
    }

    private fun removePollingTask() {
        MethodTracer.i(12715)
        pollingTask?.let {
            Logz.tag("tag_live_cast_screen_tool").d("结束投屏轮询任务！")
            // The predicate matches by type, so every LiveCastScreenPollingTask in the manager is
            // removed, not only this instance's.
            LiveJobManager.getInstance().removeTasks(::isPollingTask)
            pollingTask = null
        }
        MethodTracer.o(12715)
    }

    private fun isPollingTask(task: LiveJobManager.RepeatTask): Boolean {
        return task is LiveCastScreenPollingTask
    }

    override fun onCleared() {
        MethodTracer.i(12717)
        // Removes the task so polling does not continue after the ViewModel is cleared.
        super.onCleared()
        removePollingTask()
        MethodTracer.o(12717)
    }

    companion object {
        const val SCREEN_CASTING = 1
    }
}
