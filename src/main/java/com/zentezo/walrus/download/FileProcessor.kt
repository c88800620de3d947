/*
 * Serves downloaded effects from the shared animation cache rather than from the file the
 * processor was built with. Each lookup goes through WalrusAnimManager.animCache with fileName as
 * the cache key. Deleting leaves the file on disk and only refreshes its access time, so later
 * size-based trimming decides when the file is evicted.
 */
package com.zentezo.walrus.download

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.WalrusAnimManager
import java.io.File

/**
 * @ProjectName: walrus
 * @Description: 获取文件对象, 如果为空的话。
 */
class FileProcessor(downloadedFile: File, fileName: String) :
    DownloadedProcessor(downloadedFile, fileName) {

    /**
     * 获取文件对象
     */
    override fun getFile(): File? {
        MethodTracer.i(59517)
        // The lookup also refreshes the key's access time, because getCacheFile asks the disk
        // cache to update it on a hit.
        val file = WalrusAnimManager.animCache.getCacheFile(fileName)
        MethodTracer.o(59517)
        return file
    }

    /**
     * 不删除文件，只更新访问时间
     */
    override fun delete(): Boolean {
        MethodTracer.i(59516)
        WalrusAnimManager.animCache.updateAccessTime(fileName)
        MethodTracer.o(59516)
        // This reports success every time because nothing is actually removed here.
        return true
    }

}
