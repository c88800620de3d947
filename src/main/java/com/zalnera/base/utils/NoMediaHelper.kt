/*
 * Places an empty .nomedia marker file in a given folder on a background executor, then asks the
 * media scanner to scan that new file. Creation is skipped when the file already exists, so
 * repeated calls for the same folder only log.
 */
package com.zalnera.base.utils

import android.media.MediaScannerConnection
import android.net.Uri

import androidx.compose.runtime.internal.StabilityInferred

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

import java.io.File

/**
 * 确保文件夹下面必须存在.nomedia文件，避免文件夹下面的文件被Media扫描扫进去
 */
@StabilityInferred(parameters = 1)
object NoMediaHelper {
    fun ensureNoMedia(parentPath: String) {
        MethodTracer.i(53136)
        try {
            // The call returns at once; errors thrown while scheduling are caught here, and the
            // file work runs later on the executor.
            MyTaskExecutor.execute { runCreateNoMediaFile(parentPath) }
        } catch (e: Throwable) {

        }
        MethodTracer.o(53136)
    }

    private fun runCreateNoMediaFile(parentPath: String) {
        MethodTracer.i(53139)
        createNoMediaFile(parentPath)
        MethodTracer.o(53139)
    }

    private fun createNoMediaFile(parentPath: String) {
        MethodTracer.i(53137)
        val path = "$parentPath/$FILENAME_NOMEDIA"
        val file = File(path)
        if (file.exists()) {
            Logz.tag("NoMediaHelper")
                .i("parentPath:$parentPath, nomedia exists")
            MethodTracer.o(53137)
            return
        }
        // 文件不存在则创建文件
        if (file.createNewFile()) {
            Logz.tag("NoMediaHelper")
                .i("parentPath:$parentPath, nomedia create success!!")
            // 成功后通知媒体扫描，避免被扫描进去
            scanNoMediaFile(file)
        }
        MethodTracer.o(53137)
    }

    private fun scanNoMediaFile(file: File) {
        MethodTracer.i(53138)
        // With null MIME types the scanner works from the path alone, and its completion callback
        // is forwarded to onMediaScanCompleted.
        MediaScannerConnection.scanFile(
            ApplicationContext.getAppContext(),
            arrayOf(file.path),
            null
        ) { path: String?, uri: Uri? ->
            onMediaScanCompleted(
                path,
                uri
            )
        }
        MethodTracer.o(53138)
    }

    private fun onMediaScanCompleted(path: String?, uri: Uri?) {
    }

    private const val FILENAME_NOMEDIA = ".nomedia"
}
