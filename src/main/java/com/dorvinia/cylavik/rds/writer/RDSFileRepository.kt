/*
 * Keeps an in-memory list of RDS log files, newest first, that mirrors the files on disk, and
 * decides when the file being written is closed off. initRepository must run before writeToFile.
 * In the main process it rebuilds the list from disk and trims it by age, size and count, then
 * hands each remaining file to the cut callback after a delay. writeToFile appends to
 * currentRDSFile, creating one when none is open; a cut flushes that file, passes it to the
 * callback and clears the pointer so the next write starts a new file.
 */
package com.dorvinia.cylavik.rds.writer

import android.content.Context
import com.zentezo.component.basetool.common.ProcessUtil
import com.dorvinia.cylavik.rds.delegate.RDSAgentDelegate
import com.dorvinia.cylavik.rds.protocal.RDSBody
import com.dorvinia.cylavik.rds.protocal.RDSData
import com.dorvinia.cylavik.rds.util.d
import com.dorvinia.cylavik.rds.util.e
import com.dorvinia.cylavik.rds.util.i
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.LinkedList

/// 管理日志目录下的 RDS 文件列表
internal class RDSFileRepository {

    /**
     * New files go in with addFirst, so the trims treat last as the oldest file and remove from
     * the end.
     */
    private val rdsFiles = LinkedList<RDSFile>()
    private var currentRDSFile: RDSFile? = null // 当前 rds 日志文件指针
    /**
     * Called with each finished file, from a cut or from the startup scan; it gets null if a cut
     * happens with no open file.
     */
    private var onCuttedCallback: ((RDSFile?) -> Unit)? = null
    /**
     * Set by initRepository; writeToFile throws while it is null or empty.
     */
    private var path: String? = null

    /**
     * 获取总体积
     */
    private fun getAllFileSize(files: List<RDSFile>): Long {
        var sum: Long = 0
        for (file in files) {
            sum += file.totalLength
        }
        return sum
    }

    /// 获取指定天数以前当天零点的时间戳，如保留5天即为5天前零点的时间戳。
    private fun getCacheTimeMillis(maxCacheDay: Int): Long {
        // Example: maxCacheDay 5 on the 10th gives midnight of the 5th.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -maxCacheDay)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        return calendar.timeInMillis
    }

    // 恢复路径下的文件列表
    private fun scanFileToRDSList(path: String) {
        // Sorts oldest first by the creation time read from each file, and unparseable files sort
        // as 0, the oldest; the addFirst below reverses this into newest first.
        val sortedBy = File(path).listFiles()?.sortedBy {
            try {
                RDSFile.getRDSCreatedTime(it)
            } catch (e: NumberFormatException) {
                e(TAG, "数据路径存在异常文件${it.name}", e)
                0L
            }
        }

        for (file in sortedBy!!) {
            val created = RDSFile.restoreFromFile(file)
            // Skips files that can't be restored (null) and files already listed.
            if (!rdsFiles.contains(created) && created != null) {
                rdsFiles.addFirst(created)
            }
        }


        d(TAG, "scanFileToRDSList FINISH: $rdsFiles")
    }

    private fun shouldBeCutted(maxCutSize: Long, file: RDSFile?): Boolean {
        // False when the file or its log length is null; with cutSize 1000, a length of 1000
        // already cuts.
        return file?.logFileLength?.let { it >= maxCutSize } ?: false
    }

    // 检查是否需要切割
    fun checkIfNeedCut(rdsFile: RDSFile?, forceCut: Boolean) {
        // Falls back to the open file, and on a cut currentRDSFile is cleared even if a different
        // file was passed.
        val realRDSFile = rdsFile ?: this.currentRDSFile
        d(TAG, "checkIfNeedCut $realRDSFile forceCut:$forceCut")
        val cacheTimeMillis =
            RDSAgentDelegate.instance.rdsConfig.cutSize
        if (forceCut || shouldBeCutted(cacheTimeMillis, realRDSFile)) {
            d(TAG, "checkIfNeedCut - result:true")
            realRDSFile?.flush()
            onCuttedCallback?.invoke(realRDSFile)
            this.currentRDSFile = null
        }
    }

    /**
     * 删除文件 & 并从列表中移除
     */
    fun delete(file: RDSFile) {
        d(TAG, "repository delete $file")
        this.rdsFiles.remove(file)
        file.delete()
    }

    fun initRepository(
        context: Context,
        cachePath: String,
        path: String,
        maxSize: Long,
        encryptKey16: String,
        encryptIv16: String
    ) {
        this.path = path
        d(TAG, "仓库初始化, ${ProcessUtil.getCurrProcessName(context)}")
        RDSFile.init(cachePath, path, maxSize, encryptKey16, encryptIv16)
        if (ProcessUtil.isInMainProcess(context)) {
            d(TAG, "进程清理文件, ${ProcessUtil.getCurrProcessName(context)}")
            scanFileToRDSList(path)
            val rdsConfig = RDSAgentDelegate.instance.rdsConfig
            trimDays(rdsConfig.saveDay)
            trimToSize(rdsConfig.maxCacheSize)
            trimToNum(rdsConfig.maxSaveNum, rdsConfig.fixSaveNum)

            // Copy taken so the delayed callbacks get the files as they stood after trimming, not
            // later additions.
            val rdsFiles = rdsFiles.toList()
            // random() picks a delay in seconds from the configured values, so 3 becomes 3000 ms;
            // if mH is null nothing is posted.
            val uploadDelayMill  = rdsConfig.uploadDelay.random() * 1000L
            i(TAG, "扫描到的缓存文件 ${rdsFiles.size}个，延迟上传：${uploadDelayMill / 1000}s")
            RDSAgentDelegate.instance.mH?.postDelayed({
                for (file in rdsFiles) {
                    onCuttedCallback?.invoke(file)
                }
            }, uploadDelayMill)
        }
    }

    fun setOnCuttedCallback(onCuttedCallback: ((RDSFile?) -> Unit)?) {
        this.onCuttedCallback = onCuttedCallback
    }


    /**
     * 清理指定天数以前的文件
     */
    fun trimDays(maxCacheDay: Int) {
        if (rdsFiles.isNotEmpty()) {
            // The loop stops at the first file newer than the cutoff, so it relies on the
            // newest-first order.
            val cacheTimeMillis = getCacheTimeMillis(maxCacheDay)
            d(TAG, "trimDays cacheTimeMillis: $cacheTimeMillis, last rds file time:${rdsFiles.last.createdTime}")
            // 从列表末尾取文件，创建时间戳小于等于保留期开始时间戳时，删除文件
            while (rdsFiles.isNotEmpty() && rdsFiles.last.createdTime <= cacheTimeMillis) {
                d(TAG, "trimDay last " + rdsFiles.last.createdTime + " > " + cacheTimeMillis)
                rdsFiles.removeLast().delete()
            }
            d(TAG, "trimDays Finish, list size: ${rdsFiles.size}")
        }
    }

    /**
     * 按文件数量清理文件
     */
    fun trimToNum(maxCacheNum: Int, fixedCacheNum: Int) {
        // Both limits are halved with integer division: with maxCacheNum 10 and fixedCacheNum 6,
        // trimming starts at 5 files and keeps the newest 3.
        if (rdsFiles.isNotEmpty() && rdsFiles.size >= maxCacheNum / 2) {
            while (rdsFiles.size > fixedCacheNum / 2) {
                rdsFiles.removeLast().delete()
            }
            d(TAG, "trimToNum Finish, list size: ${rdsFiles.size}")
        }
    }

    /**
     * 按文件列表集合总大小清理文件
     * 若集合总大小大于等于指定大小则从旧到新删除文件，直到剩下文件总大小小于指定大小
     */
    @Synchronized
    fun trimToSize(maxCacheSize: Long) {
        if (rdsFiles.isNotEmpty()) {
            var totalSize = getAllFileSize(rdsFiles)
            d(TAG, "totalSize: $totalSize, maxCacheSize: $maxCacheSize")
            // Sums the size again after each deletion; a maxCacheSize of 0 or less empties the
            // list.
            while (totalSize >= maxCacheSize && rdsFiles.isNotEmpty()) {
                rdsFiles.removeLast().delete()
                totalSize = getAllFileSize(rdsFiles)
                d(TAG, "totalSize: $totalSize, maxCacheSize: $maxCacheSize")
            }
            d(TAG, "trimToSize Finish, list size: ${rdsFiles.size}")
        }
    }

    @Throws(IOException::class)
    fun writeToFile(header: RDSData, data: RDSData) {
        d(TAG, "writeToFile $currentRDSFile")
        // 为body设置eid。
        if (data is RDSBody) {
            if (data.EID == null || data.EID!!.isEmpty()) {
                data.reGenEID()
            }
        }

        // 未初始化路径时抛出异常
        if (path.isNullOrEmpty()) {
            throw RuntimeException("未调用 RDSFile 的 initRepository 方法！")
        }


        // 列表为空或当前文件为空时新建文件
        if (rdsFiles.size == 0 || currentRDSFile == null) {
            val newRDSFile = RDSFile.createNewRDSFile(header, data)
            rdsFiles.addFirst(newRDSFile)
            currentRDSFile = newRDSFile
            d("writeToFile createNewFile $newRDSFile")
        }

        // Writes the header only while its file is still empty, so it is written once per file.
        if (currentRDSFile?.headerFile?.length() == 0L) {
            currentRDSFile?.writeHeader(header)
        }

        val serialize = data.serialize()
        // If serialize returns null, nothing is written and result is null, so the normal cut
        // check follows.
        val result = serialize?.let {
           currentRDSFile?.open()
            currentRDSFile?.writeLog(it)
        }
        if (result == -4030) {
            checkIfNeedCut(currentRDSFile, true) // 返回 -4030 时强制切分后重新写入
            // The forced cut cleared currentRDSFile, so this call writes the data into a new file.
            writeToFile(header, data)
        } else {
            checkIfNeedCut(currentRDSFile, false)
        }
    }

    companion object {
        private const val TAG = "RDSFileRepository"
    }
}
