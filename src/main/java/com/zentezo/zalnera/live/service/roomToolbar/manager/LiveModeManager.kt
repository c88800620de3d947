/*
 * Keeps the live room's current mode as process-wide state and maps an integer id to a
 * LiveModeType. updateMode is the entry point: it reports whether the mode changed and marks the
 * manager initialized. reset and onRoomSwitched go back to Entertainment and clear that flag, so
 * the next updateMode is never skipped. The is* properties and getters read the same shared fields
 * without synchronization.
 */
package com.zentezo.zalnera.live.service.roomToolbar.manager

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import com.dorvinia.cylavik.lzlogan.Logz

object LiveModeManager {
    /**
     * While false, updateMode does not take its early exit, so the first call after reset always
     * reaches the mapping and logs.
     */
    private var initialized = false
    private var currentMode: LiveModeType = LiveModeType.Entertainment

    private val TAG = "LiveModeManager"

    /**
     * 打印模式类型信息便于调试与记录
     * @param isChange 是否发生了变更
     * @param currentLiveModeType 当前模式类型
     */
    private fun logModeChange(isChange: Boolean, currentLiveModeType: LiveModeType) {
        MethodTracer.i(16280)
        Logz.tag(TAG).i(
            "是否发生变更：$isChange  currentLiveModeType:${
                when (currentLiveModeType) {
                    LiveModeType.Interactive -> "互动模式"
                    LiveModeType.Entertainment -> "娱乐模式"
                    LiveModeType.Radio -> "电台模式"
                    LiveModeType.Sing -> "点唱模式"
                }
            }"
        )
        MethodTracer.o(16280)
    }

    fun getCurrentModeValue(): Int {
        MethodTracer.i(16284)
        // This when is exhaustive over LiveModeType, so a new mode won't compile until a branch is
        // added here and in logModeChange.
        return when (currentMode) {
            LiveModeType.Interactive -> LiveModeType.Interactive.value
            LiveModeType.Entertainment -> LiveModeType.Entertainment.value
            LiveModeType.Radio -> LiveModeType.Radio.value
            LiveModeType.Sing -> LiveModeType.Sing.value
        }.also {
            MethodTracer.o(16284)
        }
    }

    fun getCurrentMode() = currentMode

    fun getTag() = TAG

    /**
     * 更新模式，返回模式是否发生变更
     * @param liveModelId liveModelId
     */
    fun updateMode(liveModelId: Int): Boolean {
        MethodTracer.i(16281)
        // Example: if the manager is initialized in Radio and Radio's value is passed, this
        // returns false without the change log.
        if (initialized && currentMode.value == liveModelId) {
            Logz.tag(TAG).d("已经初始化，且当前直播类型与传入的一致，无需二次处理！")
            MethodTracer.o(16281)
            return false
        }

        // An unrecognised id falls through to Entertainment. If the current mode is already
        // Entertainment, that counts as no change.
        val changeelMode = when (liveModelId) {
            LiveModeType.Interactive.value -> {
                LiveModeType.Interactive
            }

            LiveModeType.Radio.value -> {
                LiveModeType.Radio
            }

            LiveModeType.Sing.value -> {
                LiveModeType.Sing
            }

            else -> {
                LiveModeType.Entertainment
            }
        }

        initialized = true

        // After reset, passing Entertainment's value returns false but still sets initialized. Any
        // other known id returns true.
        return if (currentMode != changeelMode) {
            currentMode = changeelMode
            logModeChange(true, changeelMode)
            true
        } else {
            logModeChange(false, currentMode)
            false
        }.also {
            MethodTracer.o(16281)
        }
    }

    val isEntertainment
        get() = currentMode == LiveModeType.Entertainment


    val isInitialized
        get() = initialized


    val isInteractive
        get() = currentMode == LiveModeType.Interactive

    val isRadio
        get() = currentMode == LiveModeType.Radio

    val isSing
        get() = currentMode == LiveModeType.Sing

    /**
     * 重置直播间模式与初始化状态
     */
    fun reset() {
        MethodTracer.i(16282)
        currentMode = LiveModeType.Entertainment
        Logz.tag(TAG).i("重置直播间模式！")
        initialized = false
        MethodTracer.o(16282)
    }

    fun onRoomSwitched() {
        MethodTracer.i(16283)
        Logz.tag(TAG).i("切换了直播间！")
        reset()
        MethodTracer.o(16283)
    }
}
