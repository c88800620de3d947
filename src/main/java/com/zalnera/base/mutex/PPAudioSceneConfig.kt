/*
 * Describes one audio scene: its type, a nonzero serial number, and a softly held protocol that
 * decides whether the scene may be entered and is told when the scene is briefly left. Instances
 * are built only through create, which can also wrap two lambdas into a protocol. Equality and
 * hashing go by scene type alone, so the manager's queue treats two configs of one type as the
 * same entry.
 */
package com.zalnera.base.mutex

import java.lang.ref.SoftReference
import kotlinx.atomicfu.atomic

class PPAudioSceneConfig private constructor(
    val sceneType: PPAudioSceneType,
    protocol: PPAudioSceneProtocol
) {
    val serialCode: Int

    /**
     * Serials come from one shared counter. After Int overflow the counter wraps to negative
     * values, and on reaching 0 it takes the next value instead.
     */
    init {
        //跳过0, 0表示无效序列号
        var code = serialCounter.incrementAndGet()
        while (code == 0) {
            code = serialCounter.incrementAndGet()
        }
        serialCode = code
    }

    private val protocolRef = SoftReference(protocol)

    companion object {

        private val serialCounter = atomic(0)

        @JvmStatic
        fun create(
            sceneType: PPAudioSceneType,
            protocol: PPAudioSceneProtocol
        ) = PPAudioSceneConfig(sceneType, protocol)

        @JvmStatic
        fun create(
            sceneType: PPAudioSceneType,
            shouldEnterScene: (Resource) -> Boolean,
            onBriefLeave: (PPAudioSceneType?) -> Unit = {}
        ) = create(
            sceneType,
            object : PPAudioSceneProtocol {

                override fun Resource.shouldEnterScene(): Boolean {
                    return shouldEnterScene.invoke(this)
                }

                override fun onBriefLeave(successor: PPAudioSceneType?) {
                    return onBriefLeave.invoke(successor)
                }
            }
        )
    }

    /**
     * 是否允许进入场景
     * 如果return false会走拒绝流程
     */
    fun Resource.shouldEnterScene(): Boolean {
        // If the soft reference has been cleared, entry is refused here and notifyBriefLeave does
        // nothing.
        return protocolRef.get()?.run { this@shouldEnterScene.shouldEnterScene() } ?: false
    }

    /**
     * 短暂离开此场景
     * successor不为null，表示进入successor场景
     */
    fun notifyBriefLeave(successor: PPAudioSceneType?) = protocolRef.get()?.onBriefLeave(successor)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PPAudioSceneConfig
        if (sceneType != other.sceneType) return false
        return true
    }

    override fun hashCode(): Int {
        return sceneType.hashCode()
    }

    /**
     * 尝试切换到此场景
     * 等价于 [PPAudioSceneManager.switchScene]
     */
    fun activate() = PPAudioSceneManager.switchScene(this, false)

}
