package com.dorvinia.cylavik.itnet2

/**
 * Fixed settings of a task class, read by AbstractTaskWrapper when a task is made: host and path
 * of the request, which channels (long / short link) carry it, and its command id.
 * Kept at run time, as the wrapper reads it by reflection.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class TaskConfig(
    val host: String = "",
    val path: String = "",
    val longChannelSupport: Boolean = true,
    val shortChannelSupport: Boolean = false,
    val cmdId: Int = -1
)
