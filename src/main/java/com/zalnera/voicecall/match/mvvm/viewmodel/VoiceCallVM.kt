/*
 * Runs the on-screen call timer. Counting starts once the call state is 2, whether that state is
 * already present at construction or arrives later through the observer. The timingStarted flag
 * makes sure only one self-reposting tick chain is ever posted. Each tick recomputes the elapsed
 * time from VoiceCallManager.connectTime rather than counting ticks, so a delayed tick does not
 * drift.
 */
package com.zalnera.voicecall.match.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.voicecall.biz.VoiceCallManager
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor

/**
 *  语音通话ViewModel，负责通话计时
 */
class VoiceCallVM : BaseVoiceCallVM() {

    /**
     * Set to true once, the first time the task is posted; it is never reset.
     */
    private var timingStarted = false

    /**
     * Reschedules itself every 1000 ms, showing the time elapsed since
     * VoiceCallManager.connectTime; e.g. 65000 ms elapsed is formatted by
     * TimeTransUtils.formatSeconds (01:05).
     */
    private val timingTask = object : Runnable {
        override fun run() {
            MethodTracer.i(30441)
            // Integer division truncates, so 65999 ms becomes 65 seconds.
            val callDuration = System.currentTimeMillis() - VoiceCallManager.connectTime
            getTimeUpdateData.setValue(TimeTransUtils.formatSeconds((callDuration / 1000).toInt()))
            MyTaskExecutor.postToMainDelayed(this, 1000)
            MethodTracer.o(30441)
        }
    }

    /**
     * This start sets timingStarted, so the observer does not post the task again when it later
     * sees state 2.
     */
    init {
        val callState = VoiceCallManager.callStateLiveData.value
        // 通话状态为 2 时开始计时
        if (callState == 2) {
            timingStarted = true
            MyTaskExecutor.postToMain(timingTask)
        }
    }

    companion object {
        /**
         * Kept in the companion, so it takes the ViewModel explicitly. States other than 2 are
         * ignored and do not stop a running timer.
         */
        private fun handleCallState(callVM: VoiceCallVM, callState: Int?) {
            MethodTracer.i(30444)
            when (callState) {
                2 -> {
                    // The early return keeps a single tick chain when state 2 is delivered more
                    // than once.
                    if (callVM.timingStarted) {
                        MethodTracer.o(30444)
                        return
                    }
                    callVM.timingStarted = true
                    MyTaskExecutor.postToMain(callVM.timingTask)
                }
            }
            MethodTracer.o(30444)
        }
    }

    override fun initObserver() {
        MethodTracer.i(30442)
        // LiveData delivers its current value when the owner becomes active, so a state of 2 seen
        // in init also reaches handleCallState, where the flag blocks a second post.
        getVoiceCallState.observe(getLifecycleOwner()) { callState ->
            handleCallState(this, callState)
        }
        MethodTracer.o(30442)
    }

    override fun onCleared() {
        MethodTracer.i(30443)
        MyTaskExecutor.removeIdleHandler(timingTask)
        super.onCleared()
        MethodTracer.o(30443)
    }
}
