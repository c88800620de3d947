package com.zalnera.minigame.mvvm.livedata

import androidx.lifecycle.LiveData
import com.zalnera.common.utils.MultiStateLiveData
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider

/**
 * 狼人杀麦位状态管理器
 * 封装了 nightMic 和 dayMic 两个 LiveData 的状态管理
 * 这两个 LiveData 内部通过 MultiStateLiveData 管理各状态位的 0/1 改变
 *
 * @param enableLog 是否启用调试日志，默认为 true
 */
class WerewolvesMicLiveData(
    enableLog: Boolean = true
) {

    /**
     * Empty companion object, so extension members can be attached to the class itself.
     */
    companion object {}

    // 第一个参数为初始状态值
    private val nightMic = SceneMicLiveData(187, "night", enableLog)
    /**
     * Night and day keep separate state words. A flag set on one scene never changes the other
     * unless both are set explicitly, as the setAll* methods do.
     */
    private val dayMic = SceneMicLiveData(199, "day", enableLog)

    /**
     * 场景麦位数据
     * 通过 MultiStateLiveData 的 setState() 和 changeState() 方法来管理此LiveData各状态位的置0和置1改变
     *
     * @param sceneId 初始状态值，重置时恢复为该值
     * @param sceneName 场景名称，用于日志
     * @param enableLog 是否打印状态变化日志
     */
    private class SceneMicLiveData(
        private val sceneId: Int,
        private val sceneName: String,
        enableLog: Boolean
    ): MultiStateLiveData<Int>(sceneId) {
        // The listener is only registered when enableLog is true. With logging off, state changes
        // stay silent.
        init {
            // 打印 MultiStateLiveData 内部状态变化（通过 setOnStateChangeListener 监听）
            // 仅在 enableLog 为 true 时启用日志
            if (enableLog) {
                setOnStateChangeListener { state ->
                    MiniGameLogServiceProvider.get().miniGameLog
                        .i("WerewolvesMicLiveData内部状态，scene=$sceneName，当前值state=$state")
                }
            }
        }

        // Restores the constructor value, so every flag goes back to its initial setting, not to
        // zero.
        fun resetState() {
            setState(sceneId)
        }

        // changeState takes a signed value: a positive flag sets that bit, and its negation clears
        // it. For example, setFlag(8, false) passes -8. Flag values must be positive for the sign
        // to carry meaning.
        fun setFlag(flag: Int, open: Boolean) {
            changeState((if (!open) {
                // 置0，传入相反数
                -flag
            } else {
                // 置1，正常传入
                flag
            }))
        }
    }

    /**
     * Both scenes go back to their own initial values. Flags set afterwards start from those
     * values again.
     */
    fun reset() {
        nightMic.resetState()
        dayMic.resetState()
    }

    val dayLiveData: LiveData<Int>
        get() = dayMic

    val nightLiveData: LiveData<Int>
        get() = nightMic

    /**
     * A scene's mic button shows when only its active flag (1) and its phase flag (night 8, day 4)
     * are set: no ban (2), pause (128), lock (night 32, day 64) or night role flag (16).
     */
    fun isNightMicShown(): Boolean = nightMic.value == (1 or 8)

    fun isDayMicShown(): Boolean = dayMic.value == (1 or 4)

    // 根据阶段更新昼夜麦位的状态位
    fun setPhase(phase: Int) {
        // Only phase 2 sets the night bit (8) and only phase 1 sets the day bit (4). Any other
        // phase clears both.
        nightMic.setFlag(8, phase == 2)
        dayMic.setFlag(4, phase == 1)
    }

    fun setDayLocked(locked: Boolean) {
        dayMic.setFlag(64, locked)
    }

    fun setNightLocked(locked: Boolean) {
        nightMic.setFlag(32, locked)
    }

    /**
     * 128 is the same bit in both scenes, so pausing always changes night and day together.
     */
    fun setAllPaused(paused: Boolean) {
        nightMic.setFlag(128, paused)
        dayMic.setFlag(128, paused)
    }

    fun setAllBanned(banned: Boolean) {
        nightMic.setFlag(2, banned)
        dayMic.setFlag(2, banned)
    }

    fun setNightFlag(state: Int) {
        // Only state 1 sets bit 16. Every other value clears it.
        nightMic.setFlag(16, state == 1)
    }

    fun setAllActive(active: Boolean) {
        nightMic.setFlag(1, active)
        dayMic.setFlag(1, active)
    }


}
