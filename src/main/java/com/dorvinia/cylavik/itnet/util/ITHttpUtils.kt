package com.dorvinia.cylavik.itnet.util

import java.util.concurrent.ConcurrentHashMap

/**
 * Shared state of the long-link's request timing: the long link puts each task's send time (ms)
 * here under its task id when it writes the request; reading the first reply record of that task
 * measures the time to the first packet from it and removes the entry.
 * Only the members the files in the build use.
 */
object ITHttpUtils {

    /** task id (decimal string) -> time (ms) its request was written */
    val taskMap: ConcurrentHashMap<String, Long> = ConcurrentHashMap()
}
