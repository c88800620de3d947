/*
 * Relays per-frame timing from an SDK-specific frame source to registered listeners. init must run
 * first: it picks the source by SDK level and registers this monitor as its callback. start and
 * stop then control the source, and stop also drops every listener.
 */
package com.zentezo.component.tekiapm.core.frame

import android.content.Context
import android.os.Build

import androidx.annotation.WorkerThread

import com.zentezo.component.tekiapm.logger.ApmLog

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 帧率检测类，需要结合[init]方法使用
 *
 */
class FrameMonitor(private val context: Context) : OnFrameCallback {
    private var frameApiImpl: FrameBase? = null
    /**
     * Copy-on-write, so onFrame, marked worker-thread, iterates a snapshot while listeners are
     * added or removed elsewhere.
     */
    private val callbacks: CopyOnWriteArrayList<OnFrameCallback> by lazy {
        CopyOnWriteArrayList()
    }

    fun addOnFrameCallback(onFrameCallback: OnFrameCallback) {
        callbacks.add(onFrameCallback)
    }

    /**
     * 初始化帧率监听
     *
     */
    fun init() {
        frameApiImpl = if (Build.VERSION.SDK_INT < 24) {
            FrameApi21Impl(context)
        } else {
            FrameApi24Impl(context)
        }
        frameApiImpl?.setOnFrameCallback(this)
    }

    @WorkerThread
    override fun onFrame(uiDuration: Long, dropFrames: Int, frameIntervalNs: Long) {
        callbacks.forEach {
            it.onFrame(uiDuration, dropFrames, frameIntervalNs)
        }
    }

    fun removeOnFrameCallback(onFrameCallback: OnFrameCallback) {
        callbacks.remove(onFrameCallback)
    }

    /**
     * 开始监听
     *
     */
    fun start() {
        // Re-registers because stop resets the source's callback, so start works again after stop.
        frameApiImpl?.setOnFrameCallback(this)
        frameApiImpl?.start() ?: ApmLog.w(TAG, "start but not init")
    }

    /**
     * 停止监听
     *
     */
    fun stop() {
        frameApiImpl?.stop() ?: ApmLog.w(TAG, "stop but not init")
        frameApiImpl?.resetOnFrameCallback()
        // Listeners are not kept across stop; re-add them before the next start.
        callbacks.clear()
    }

    companion object {
        private const val TAG = "FrameMonitor"
    }

}
