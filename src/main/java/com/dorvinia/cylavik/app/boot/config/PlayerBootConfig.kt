/*
 * Supplies the player boot configuration: its name and three boot tasks, namely base init, native
 * library loading and app config init.
 */
package com.dorvinia.cylavik.app.boot.config

import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.app.boot.core.IBootTaskConfig
import com.dorvinia.cylavik.app.boot.task.BootBaseInitTask
import com.dorvinia.cylavik.app.boot.task.BootInitAppConfigTask
import com.dorvinia.cylavik.app.boot.task.BootPlayerProcessLibraryTask

class PlayerBootConfig:IBootTaskConfig {
    override val tasks: List<BootTask>
        get() {
        // A new list with new task instances is built on each read of tasks.
        return arrayListOf<BootTask>(
            BootBaseInitTask(),
            BootPlayerProcessLibraryTask(),
            BootInitAppConfigTask()
        )
    }

    override val name: String
        get() {
        return "PlayerBootConfig"
    }
  
}
