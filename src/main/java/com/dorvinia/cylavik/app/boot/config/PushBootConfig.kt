/*
 * A named boot configuration whose tasks run base init, then core init, then app config init, in
 * that order.
 */
package com.dorvinia.cylavik.app.boot.config

import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.app.boot.core.IBootTaskConfig
import com.dorvinia.cylavik.app.boot.task.BootBaseInitTask
import com.dorvinia.cylavik.app.boot.task.BootInitAppConfigTask
import com.dorvinia.cylavik.app.boot.task.BootInitCylaVikCoreTask

class PushBootConfig : IBootTaskConfig {
    override val name: String
        get() = "PushBootConfig"

    override val tasks: List<BootTask>
        get() {
            // Each read of tasks builds a new list, so callers never share or mutate one instance.
            val list = mutableListOf<BootTask>().apply {
                add(BootBaseInitTask())
                add(BootInitCylaVikCoreTask())
                add(BootInitAppConfigTask())
            }
            return list
        }
}
