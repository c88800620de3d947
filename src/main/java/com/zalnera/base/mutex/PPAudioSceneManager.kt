/*
 * Tracks requested audio scenes in a priority queue and picks the current one. switchScene queues
 * the config, then asks configs through shouldEnterScene with a fresh Resource until one agrees.
 * The winner becomes current: the previous scene hears of a brief leave, any handle set by the
 * check runs, and the type is published on sceneLiveData. destroyScene and exitBySerial remove a
 * config and, if it was current, recover to the next one or clear to null.
 */
package com.zalnera.base.mutex

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnera.base.utils.PPLogUtil
import java.util.PriorityQueue
import java.util.Queue

/**
 * 本地音频资源互斥管理器
 */
object PPAudioSceneManager {

    /**
     * 关注当前场景
     */
    val sceneLiveData: LiveData<PPAudioSceneType?> = MutableLiveData()

    /**
     * 优先队列, 升序排序, 方便快速找到当前优先级最高的场景
     */
    private val sceneQueue = PriorityQueue<PPAudioSceneConfig>(10) { c1, c2 ->
        val p1 = c1.sceneType.priority
        val p2 = c2.sceneType.priority
        // The reversed compare puts higher priority first: with priorities 5 and 3, 3.compareTo(5)
        // = -1 puts 5 ahead. Ties go to the smaller unsigned serial, so a wrapped -1 sorts after
        // 1.
        val pRet = p2.compareTo(p1)
        if (pRet == 0) {
            //优先级一样的, 按序列号(无符号)升序
            c1.serialCode.toUInt().compareTo(c2.serialCode.toUInt())
        } else {
            pRet
        }
    }

    /**
     * 当前场景
     */
    @Volatile
    private var currentConfig: PPAudioSceneConfig? = null

    /**
     * 设置当前场景
     * @param value 新场景
     */
    private fun setCurrentConfig(value: PPAudioSceneConfig?) {
        val oldScene = currentConfig
        if (oldScene != null) {
            currentConfig = value
            // Only a change of type triggers the brief-leave notice, with a null successor when
            // the scene is cleared.
            if (oldScene.sceneType != value?.sceneType) {
                PPLogUtil.logAudioMutex("设置旧场景:${oldScene.sceneType}暂离")
                oldScene.notifyBriefLeave(value?.sceneType)
            }
        } else {
            currentConfig = value
        }
    }

    /**
     * 切换到另外的场景
     * @param isRecover 是否属于系统恢复，而非用户自发的场景切换
     * @return true 成功切换到config场景，false 未切换到config场景
     */
    fun switchScene(config: PPAudioSceneConfig, isRecover: Boolean): Boolean {

        synchronized(sceneQueue) {
            //把目标场景重新放入队列
            sceneQueue.removeFirstMatch {
                it == config
            }
            sceneQueue.offer(config)
        }

        val resource = Resource(isRecover)

        // When nothing is current or this type already is, the target is checked alone. A refusal
        // falls through to the scan, which asks it again.
        if (currentConfig == null || currentConfig == config) {
            //当前无场景或已是目标场景时直接尝试进入
            if (resource.tryEnterScene(config)) {
                resource.doSceneChange(config)
                return true
            }
        }

        //尝试切换到队列中第一个允许进入的场景
        var newConfig: PPAudioSceneConfig? = null
        synchronized(sceneQueue) {
            // PriorityQueue iteration is unordered, so a sorted copy is walked instead.
            for (item in sceneQueue.sortedWith(sceneQueue.comparator())) {
                if (resource.tryEnterScene(item)) {
                    newConfig = item
                    break
                }
            }
        }
        val foundConfig = newConfig
        // A winner that is already current falls through to the failure path; otherwise true means
        // the winner has the requested type.
        if (foundConfig != null && currentConfig != foundConfig) {
            resource.doSceneChange(foundConfig)
            return config == foundConfig
        }

        if (!isRecover) {
            "队列数量:${sceneQueue.size}，期望场景:${config.sceneType}，当前场景:${currentConfig?.sceneType}".also {
                PPLogUtil.logAudioMutex("switchScene --> $it")
                PPAudioSceneRdsUtils.reportError(ErrorCode.SWITCH_SCENE_MSG, it)
            }
        }
        return false
    }

    /**
     * 检查是否允许进入指定场景
     * @return true 允许进入config场景
     */
    private fun Resource.tryEnterScene(config: PPAudioSceneConfig): Boolean {
        // Both are cleared before each check, so the handle left by the accepting check is the one
        // doSceneChange runs.
        handle = null
        refuseMsg = ""
        return if (with(config) { this@tryEnterScene.shouldEnterScene() }) {
            true
        } else {
            "切换场景:${config.sceneType} 被拒绝 refuseMsg->${refuseMsg}".also {
                PPLogUtil.logAudioMutex(it)
                PPAudioSceneRdsUtils.reportError(1103, it)
            }
            false
        }
    }

    /**
     * 处理场景切换的实际操作
     */
    private fun Resource.doSceneChange(
        config: PPAudioSceneConfig
    ) {
        // Current is set first, so the old scene's brief-leave callback runs before the new handle
        // and before observers see the change.
        setCurrentConfig(config)
        handle?.invoke()
        postSceneLive(config.sceneType)
        val queueSize = sceneQueue.size
        val sceneType = config.sceneType
        val hasHandle = handle != null
        val recover = isRecover
        PPLogUtil.logAudioMutex("doSceneChange --> 队列数量:${queueSize}，切换场景:${sceneType}，hasHandle=${hasHandle}，isRecover=${recover}")
    }


    /**
     * 尝试销毁场景, 退出场景
     */
    fun exitBySerial(serialCode: Int) {
        if (serialCode == 0) return
        synchronized(sceneQueue) {
            // The config is found by serial, but removed by its scene type.
            sceneQueue.firstOrNull { it.serialCode == serialCode }
        }?.also {
            destroyScene(it.sceneType)
        }
    }

    /**
     * 尝试销毁场景, 退出场景
     * @param sceneType 场景类型
     */
    fun destroyScene(sceneType: PPAudioSceneType) {
        val oldConfig: PPAudioSceneConfig?
        val newConfig: PPAudioSceneConfig?
        synchronized(sceneQueue) {
            oldConfig = sceneQueue.removeFirstMatch {
                it.sceneType == sceneType
            }
            //尝试获取最新的场景
            newConfig = sceneQueue.peek()
        }
        try {
            //如果要销毁的元素是当前场景，需要弹出队列切换到下一个场景
            if (currentConfig?.sceneType == sceneType) {
                // The new head is tried as a recovery, which skips the error report. The scene is
                // cleared when the queue is empty, or when that switch fails and the current type
                // is still the removed one.
                if (newConfig == null || (!switchScene(newConfig, true) && currentConfig?.sceneType == sceneType)) {
                    setCurrentConfig(null)
                    postSceneLive(null)
                }
            }
        } finally {
            //日志输出
            if (oldConfig != null) {
                // This is logged in finally, and only when a config was removed.
                val logInfo = """
                    destroyScene --> 移除场景:${oldConfig.sceneType}，队列数量:${sceneQueue.size}${
                    if (sceneQueue.size > 0) {
                        "，栈顶场景:${newConfig?.sceneType}，当前场景:${currentConfig?.sceneType}"
                    } else {
                        ""
                    }
                }
                """.trimIndent()
                PPLogUtil.logAudioMutex(logInfo)
            }
        }
    }


    /**
     * 获取符合条件的第一个元素, 并从原队列中移除
     * @param filter 条件
     */
    private fun <T> Queue<T>.removeFirstMatch(
        filter: (T) -> Boolean
    ): T? {
        val iterator = iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (filter(item)) {
                iterator.remove()
                return item
            }
        }
        return null
    }

    private fun postSceneLive(sceneType: PPAudioSceneType?) {
        (sceneLiveData as? MutableLiveData)?.also {
            // Off the main thread postValue is used, and posts made before it runs collapse to the
            // last one.
            if (Looper.getMainLooper().thread == Thread.currentThread()) {
                it.value = sceneType
            } else {
                it.postValue(sceneType)
            }
        }
    }

}
