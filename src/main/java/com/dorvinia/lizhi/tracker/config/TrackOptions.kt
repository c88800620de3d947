/*
 * Carries product id, app name, key and build type as one immutable value with generated equality.
 */
package com.dorvinia.lizhi.tracker.config

const val BUILD_DEBUG = 1
const val BUILD_RELEASE = 0

data class TrackOptions constructor(
    val productId: String, val appName: String, val appKey: String, val buildType: Int
)
