/*
 * Boot task that loads five native libraries one after another, logging a thrown failure instead
 * of passing it on.
 */
package com.dorvinia.cylavik.app.boot.task

import com.dorvinia.cylavik.sdk.platformtools.LoadLibrary
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.lzlogan.Logz

class BootPlayerProcessLibraryTask : BootTask("BOOT_LOAD_LIBRARY_TASK", "BOOT_BASE_INIT_TASK") {
    companion object {}

    override suspend fun execute() {
        // All five loads share one runCatching block, so the first failure skips the loads after
        // it.
        runCatching {
            LoadLibrary.loadLibrary("audioprocess")
            LoadLibrary.loadLibrary("encoder")
            LoadLibrary.loadLibrary("decoder")
            LoadLibrary.loadLibrary("resample")
            LoadLibrary.loadLibrary("apm-rtmpdump")
        }.onFailure {
            Logz.Companion.e(it)
        }
    }
}
