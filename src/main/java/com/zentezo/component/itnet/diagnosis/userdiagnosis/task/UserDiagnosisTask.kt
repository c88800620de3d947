/*
 * Holds the state of one user diagnosis run: its coroutine job, result callback, trigger type and
 * id. stop cancels an active job, sends CANCEL with null to the callback, then resets every field
 * to its declared default.
 */
package com.zentezo.component.itnet.diagnosis.userdiagnosis.task

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.diagnosis.userdiagnosis.UserDiagnosisType
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.Job

class UserDiagnosisTask {

    private val TAG = "Diagnosis.UserDiagnosisTask"

    // 诊断执行协程
    internal var job: Job? = null

    // 诊断结果回调
    internal var callback: ((UserDiagnosisType, Any?) -> Unit?)? = null

    // 诊断触发类型
    internal var triggerType = 999

    // 诊断任务id
    internal var diagnosisId: String? = null

    internal fun isRunning(): Boolean {
        MethodTracer.i(79214)
        // A null job counts as not running.
        val running = job?.isActive == true
        MethodTracer.o(79214)
        return running
    }

    internal fun stop() {
        MethodTracer.i(79215)
        // Calling stop on an idle task does nothing, and no CANCEL callback is sent.
        if (isRunning()) {
            LogUtils.warn(
                TAG,
                "stop diagnosis! triggerType=$triggerType, diagnosisId=$diagnosisId"
            )
            job?.cancel()
            // Invoked before callback is cleared, so the current listener gets CANCEL once. Later
            // stop calls find job null and skip it.
            callback?.invoke(UserDiagnosisType.CANCEL, null)
            job = null
            callback = null
            triggerType = 999
            diagnosisId = null
        }
        MethodTracer.o(79215)
    }
}
