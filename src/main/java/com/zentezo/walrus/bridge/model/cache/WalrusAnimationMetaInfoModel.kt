/*
 * Immutable data class for animation size, frame data, duration, estimated memory size and type;
 * every field defaults to zero or null.
 */
package com.zentezo.walrus.bridge.model.cache

import com.zentezo.walrus.bridge.WalrusAnimType

data class WalrusAnimationMetaInfoModel (
    val width: Int = 0,
    val height: Int = 0,
    val frameCount: Int = 0,
    val fps: Int = 0,
    val duration: Long = 0L,
    val estimatedMemorySize: Long = 0L,
    val animType: WalrusAnimType? = null
)
