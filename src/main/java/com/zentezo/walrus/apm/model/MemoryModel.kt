/*
 * Holds one set of integer memory figures (average, minimum, maximum, middle and a before-show
 * value) for an avatar quality level; all start at zero and toString lists them.
 */
package com.zentezo.walrus.apm.model

/**
 * MEMORY 模型数据
 *
 */
class MemoryModel {
    var avgMemory: Int = 0
    var minMemory: Int = 0
    var maxMemory: Int = 0
    var midMemory: Int = 0

    var beforeShowMemory: Int = 0

    var avatarQualityLevel: Int = 0

    override fun toString(): String {
        return "MemoryModel(avgMemory=$avgMemory, minMemory=$minMemory, maxMemory=$maxMemory, midMemory=$midMemory, beforeShowMemory=$beforeShowMemory, avatarQualityLevel=$avatarQualityLevel)"
    }
}
