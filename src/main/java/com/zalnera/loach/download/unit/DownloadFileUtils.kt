/*
 * Decides whether an animation effect still needs downloading by checking its unzipped folder.
 * needsDownload returns false when the effect is null or has no positive id or url. It also
 * returns false when the folder named after the id holds an index.html, index.svga or index.mp4
 * file, and returns true in every other case.
 */
package com.zalnera.loach.download.unit

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.loach.download.bean.AnimEffect
import java.io.File

object DownloadFileUtils {

    /**
     * 已解压目录中存在任一入口文件时无需下载
     */
    fun needsDownload(animEffect: AnimEffect?): Boolean {
        MethodTracer.i(69552)
        if (animEffect == null || animEffect.effectId <= 0L || animEffect.url.isNullOrEmpty()) {
            MethodTracer.o(69552)
            return false
        }
        // The path is the unzip directory with the id appended directly, for example id 42 gives
        // the unzip directory followed by 42, so that directory value must end with a separator.
        File("${LoachDownloadConfig.getUnzipDir()}${animEffect.effectId}").apply {
            if (exists() && isDirectory) {
                // The three names are checked in order and the first one found ends the check; a
                // directory with one of these names does not count, because isFile is required.
                File(this.absolutePath, "index.html").apply {
                    if (this.isFile && this.exists()) {
                        MethodTracer.o(69552)
                        return false
                    }
                }
                File(this.absolutePath, "index.svga").apply {
                    if (this.isFile && this.exists()) {
                        MethodTracer.o(69552)
                        return false
                    }
                }
                File(this.absolutePath, "index.mp4").apply {
                    if (this.isFile && this.exists()) {
                        MethodTracer.o(69552)
                        return false
                    }
                }
            }
        }
        // Reached when the folder is missing, is not a directory, or holds none of the three entry
        // files.
        MethodTracer.o(69552)
        return true
    }
}
