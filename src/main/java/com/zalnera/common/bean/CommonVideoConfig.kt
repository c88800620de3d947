/*
 * Immutable value holding video length and size limits, compared field by field as a data class.
 */
package com.zalnera.common.bean

data class CommonVideoConfig(
    val maxSeconds: Int,
    val maxSize: Int,
    val maxCompressSize: Int
)
