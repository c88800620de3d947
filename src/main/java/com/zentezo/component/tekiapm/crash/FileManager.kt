package com.zentezo.component.tekiapm.crash

import com.zentezo.component.tekiapm.logger.ApmLog
import java.io.File

/**
 * Keeps the crash log directory: creates the tombstone and info files the handlers write, and
 * trims the directory to the newest tombstones of each kind (Java, native), with their info files.
 * Written from its callers (TKCrashTracer, the crash handlers, RelateInfoUtil).
 */
class FileManager private constructor() {

    private var logDir: String? = null
    private var javaLogCountMax = 0
    private var nativeLogCountMax = 0
    private var placeholderCountMax = 0
    private var placeholderSizeKb = 0
    private var delayMs = 0

    fun initialize(
        logDir: String,
        javaLogCountMax: Int,
        nativeLogCountMax: Int,
        placeholderCountMax: Int,
        placeholderSizeKb: Int,
        delayMs: Int
    ) {
        this.logDir = logDir
        this.javaLogCountMax = javaLogCountMax
        this.nativeLogCountMax = nativeLogCountMax
        this.placeholderCountMax = placeholderCountMax
        this.placeholderSizeKb = placeholderSizeKb
        this.delayMs = delayMs
        File(logDir).mkdirs()
    }

    /** Creates the file at [path] (and its directory); null when it cannot be created. */
    fun createLogFile(path: String): File? {
        val file = File(path)
        return try {
            file.parentFile?.mkdirs()
            if (file.exists() || file.createNewFile()) file else null
        } catch (e: Exception) {
            ApmLog.error(TAG, "createLogFile failed: $path", e)
            null
        }
    }

    /**
     * Deletes the oldest tombstones beyond the configured counts (names sort by start time), each
     * with its "_info" file.
     */
    fun maintain() {
        val dir = logDir?.let { File(it) } ?: return
        trim(dir, JAVA_SUFFIX, javaLogCountMax)
        trim(dir, NATIVE_SUFFIX, nativeLogCountMax)
    }

    private fun trim(dir: File, suffix: String, countMax: Int) {
        val files = dir.listFiles { _, name -> name.startsWith(TOMBSTONE_PREFIX) && name.endsWith(suffix) }
            ?: return
        if (files.size <= countMax) {
            return
        }
        files.sortBy { it.name }
        for (i in 0 until files.size - countMax) {
            File(files[i].absolutePath + "_info").delete()
            if (!files[i].delete()) {
                ApmLog.w(TAG, "maintain: could not delete ${files[i].name}")
            }
        }
    }

    companion object {
        private const val TAG = "FileManager"
        const val TOMBSTONE_PREFIX = "tombstone"
        const val JAVA_SUFFIX = ".java.tkcrash"
        const val NATIVE_SUFFIX = ".native.tkcrash"

        private val instance = FileManager()

        @JvmStatic
        fun getInstance(): FileManager = instance
    }
}
