/*
 * Turns a downloaded zip archive into a usable effect file. delete() unpacks the archive into a
 * folder named after fileName under the configured cache directory and marks that cache entry as
 * accessed. It then asks UnzipEffectFileHelper for the effect file inside that folder. getFile()
 * returns that result, so it stays null until delete() has run and found one.
 */
package com.zentezo.walrus.download

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.WalrusAnimManager
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.common.utils.ZipUtils
import java.io.File

class ZipProcessor(
    downloadedFile: File, fileName: String
) : DownloadedProcessor(downloadedFile, fileName) {

    private val cacheDir = WalrusAnimManager.config.cacheDir
    private var effectFile: File? = null
    override fun getFile(): File? {
        return effectFile
    }

    override fun delete(): Boolean {
        MethodTracer.i(60156)
        val downloadedFile = downloadedFile
        try {
            ZipUtils.extractZipTo(
                downloadedFile.path, "$cacheDir/${fileName}"
            )
            WalrusAnimManager.animCache.updateAccessTime(fileName)
            val effectFile =
                UnzipEffectFileHelper.getEffectFileFromDir(File("$cacheDir/${fileName}"))
            this.effectFile = effectFile
            // The archive is removed only when an effect file was found; otherwise it stays on
            // disk and false is returned.
            if (effectFile != null) {
                downloadedFile.delete()
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            WalrusLog.d(this@ZipProcessor, "ZipUtils.unZip e=" + e.message)
            return false
        } finally {
            MethodTracer.o(60156)
        }
        return false
    }
}
