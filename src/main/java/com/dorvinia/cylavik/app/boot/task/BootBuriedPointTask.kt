/*
 * Initialises the buried point provider, but only when the app config enables it. The same config
 * decides whether init runs on the main thread or on the IO dispatcher.
 */
package com.dorvinia.cylavik.app.boot.task

import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.common.base.models.model.AppConfig
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import zalnera.kotlin.provider.BuriedPointProvider

class BootBuriedPointTask(vararg predecessorEvents: String) : BootTask(
    "BOOT_BURIED_POINT_TASK",
    *predecessorEvents
) {
    /**
     * The flag is read from the config each time this is called and is not cached.
     */
    override fun isEnabled(): Boolean {
        return AppConfig.getInstance().isBuriedPointEnabled()
    }

    override suspend fun execute() {
        // Main.immediate runs the block right away if the caller is already on the main thread,
        // and only dispatches otherwise.
        withContext(if (AppConfig.getInstance().isBuriedPointInitOnMain()) Dispatchers.Main.immediate else Dispatchers.IO) {
            try {
                Logz.tag("BootTaskManager").i("启动BootBuriedPointTask")
                BuriedPointProvider.get().init()
            } catch (e: Exception) {
                Logz.e(e)
            }
        }
    }

    companion object
}
