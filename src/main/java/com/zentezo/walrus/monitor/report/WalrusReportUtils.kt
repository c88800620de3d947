/*
 * Builds flat key-value maps that describe an effect task's playback performance and state
 * changes, and sends each map as an APM event through WalrusApm, then to the optional listener.
 * reportPerformance can send up to two events (FPS and memory), one for each non-null section of
 * the performance bean; reportState always sends one. Each map carries the task's effectId and,
 * when present, its effectType.
 */
package com.zentezo.walrus.monitor.report

import com.google.gson.Gson
import com.zentezo.walrus.apm.WalrusApm
import com.zentezo.walrus.monitor.bean.TaskModel
import com.zentezo.walrus.monitor.performance.bean.GiftPerformanceBean

@Suppress("unused")
internal object WalrusReportUtils {
    /**
     * Forwards an arbitrary event unchanged, so nullable values are allowed here, unlike the maps
     * built below.
     */
    fun reportEvent(eventName: String, map: Map<String, Any?>) {
        WalrusApm.reportEvent(eventName, map)
    }

    /**
     * Optional observer that receives each performance and state event right after it is sent to
     * WalrusApm.
     */
    private var listener: ((eventName: String, map: Map<String, Any>) -> Unit)? = null

    /**
     * 上报性能数据
     */
    fun reportPerformance(taskModel: TaskModel, performanceBean: GiftPerformanceBean) {
        // With no FPS data, no FPS event is sent; inside run, the FPS fields are read from the fps
        // object.
        performanceBean.fps?.run {
            mutableMapOf<String, Any>().apply {
                this["effectId"] = taskModel.effectId
                // this@apply is needed because inside run, this is the effectType; the key is
                // omitted when effectType is null.
                taskModel.effectType?.run {
                    this@apply["effectType"] = type
                }
                this["avgFPS"] = avgFPS
                this["minFPS"] = minFPS
                this["maxFPS"] = maxFPS
                this["midFPS"] = midFPS
                this["hasOther"] = performanceBean.hasOther
                this["isSuccess"] = isSuccess
            }.apply {
                WalrusApm.reportEvent(APM_EVENT_FPS, this)
                listener?.invoke(APM_EVENT_FPS, this)
            }
        }
        // Independent of the FPS block, so a bean with only memory data still sends a memory
        // event.
        performanceBean.memory?.run {
            mutableMapOf<String, Any>().apply {
                this["effectId"] = taskModel.effectId
                taskModel.effectType?.run {
                    this@apply["effectType"] = type
                }
                this["avgMemory"] = avgMemory
                this["minMemory"] = minMemory
                this["maxMemory"] = maxMemory
                this["midMemory"] = midMemory
                this["hasOther"] = performanceBean.hasOther
                this["isSuccess"] = isSuccess
            }.apply {
                WalrusApm.reportEvent(APM_EVENT_MEMORY, this)
                listener?.invoke(APM_EVENT_MEMORY, this)
            }
        }
    }

    /**
     * 上报状态变更
     */
    fun reportState(
        taskModel: TaskModel,
        state: String,
        code: Int,
    ) {
        mutableMapOf<String, Any>().apply {
            this["effectId"] = taskModel.effectId
            this["state"] = state
            this["code"] = code
            taskModel.effectType?.run {
                this@apply["effectType"] = type
            }
            taskModel.message?.run {
                this@apply["message"] = this
            }
            // A non-null reasonCode overwrites the code argument; for example, code 0 with
            // reasonCode 3 reports code 3.
            taskModel.reasonCode?.run {
                this@apply["code"] = this
            }
            taskModel.eventTimes?.run {
                this@apply["eventTimes"] = this
            }
        }.apply {
            WalrusApm.reportEvent(APM_EVENT_STATE, this)
            // this@apply and this both refer to the same map here; the listener sees exactly the
            // map that was sent.
            listener?.invoke(APM_EVENT_STATE, this@apply)
        }
    }

    private val gson by lazy { Gson() }
}
