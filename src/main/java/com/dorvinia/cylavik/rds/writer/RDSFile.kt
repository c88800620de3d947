/*
 * Manages a header file and a log file that share one timestamped name as a single unit in the
 * directory set by init. Header content is written as plain text through FileWriter and read back
 * with hex decoding. Log data instead goes through one LmmapFileWriter shared by every instance.
 * Call init first, since it sets path and the native writer, then get instances from
 * createNewRDSFile or restoreFromFile, and then open, write and flush the log.
 */
package com.dorvinia.cylavik.rds.writer

import com.cylavik.lmmap.LmmapFileWriter
import com.dorvinia.cylavik.rds.protocal.RDSData
import com.dorvinia.cylavik.rds.util.d
import com.dorvinia.cylavik.rds.util.decodeHex
import com.dorvinia.cylavik.rds.util.e
import com.dorvinia.cylavik.rds.util.i
import com.dorvinia.cylavik.rds.util.w
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.Writer
import java.nio.charset.Charset
import java.util.Locale
import okio.buffer
import okio.source

class RDSFile {

    /**
     * Set only by the companion factories, so on any other instance it stays null and headerFile
     * throws on first access.
     */
    private var headerFileName: String? = null
    var logFileName: String? = null
        private set

    /**
     * Resolved once against the shared path, so a later change to path does not move an instance
     * that has already read it; a null name raises NoSuchFieldException.
     */
    val headerFile: File by lazy {
        File(path, headerFileName ?: throw NoSuchFieldException("headerFileName 为空"))
    }
    internal val logFile: File by lazy {
        File(path, logFileName ?: throw NoSuchFieldException("logFileName 为空"))
    }
    val logFileLength: Long
        get() = getFileLength(logFile)
    /**
     * A missing file counts as zero, so this works before the header or log exists.
     */
    val totalLength: Long
        get() = getFileLength(headerFile) + getFileLength(logFile)
    /**
     * Parsed from the header name, for example rds_000000000000123_head gives 123.
     */
    val createdTime: Long by lazy {
        getRDSCreatedTime(headerFile)
    }

    private fun getFileLength(file: File): Long {
        if (!file.exists()) {
            return 0
        }
        return file.length()
    }

    /**
     * Both deletions are always attempted; only the log level depends on whether both succeeded.
     */
    fun delete() {
        val headerDeleted = headerFile.delete()
        val bodyDeleted = logFile.delete()
        if (headerDeleted && bodyDeleted) {
            d(TAG, "delete $headerFileName:$headerDeleted - $logFileName:$bodyDeleted")
        } else {
            e(TAG, "delete $headerFileName:$headerDeleted - $logFileName:$bodyDeleted")
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (other is RDSFile) {
            headerFileName == other.headerFileName && logFileName == other.logFileName
        } else {
            super.equals(other)
        }
    }

    /**
     * Acts on the writer shared by all instances, not on state held by this object.
     */
    fun flush() {
        lmmapWriter.flush()
        d(TAG, "native flush")
    }

    fun getHeaderContent(): String? {
        val file = headerFile
        if (!file.exists()) {
            e(TAG, "headerFile ${file.name} not existed")
            return null
        }
        // Reads the whole file as UTF-8 hex text, decodes it and builds a String from the bytes
        // with the platform default charset; a null decode result returns null.
        return try {
            val source = file.source().buffer()
            val string = source.use {
                source.readString(Charset.forName("UTF-8")).decodeHex()?.run { String(this) }
            }
            if (string?.isEmpty() == true) {
                e(TAG, "file length = ${file.length()}")
            }
            string
        } catch (ex: IOException) {
            e(TAG, "error when reading headerContent", ex)
            null
        }
    }

    override fun hashCode(): Int {
        return (headerFileName + logFileName).hashCode()
    }


    @Throws(IOException::class)
    fun open() {
        // Opens this instance's log name on the shared writer; -2010 is the only result treated as
        // success, and anything else becomes an IOException.
        val openResult = lmmapWriter.open(logFileName)
        d("native open result:${openResult == -2010}")
        if (openResult != -2010) {
            throw IOException("rds lmmap 文件打开失败，错误码：$openResult")
        }
    }

    override fun toString(): String {
        return "$headerFileName - $logFileName"
    }

    @Throws(IOException::class)
    fun writeHeader(header: RDSData) {
        var writer: Writer? = null
        try {
            val file = headerFile
            if (!file.exists()) {
                file.createNewFile()
            }
            // FileWriter truncates, so an existing header is replaced; if serialize() returns null
            // the file is left empty.
            writer = FileWriter(file)
            val headSerialized = header.serialize()
            if (headSerialized != null) {
                writer.write(headSerialized)
                d(TAG, "header write string = $headSerialized")
            } else {
                w(TAG, "header is null")
            }
            writer.flush()
        } finally {
            if (writer != null) {
                // A failure while closing is logged rather than thrown, so it never hides an
                // exception from the write itself.
                try {
                    writer.close()
                } catch (ex: IOException) {
                    e(ex)
                }
            }
        }
        d(TAG, "header length after write = ${headerFile.length()}")
    }

    @Throws(IOException::class)
    fun writeLog(data: String): Int {
        // The code is returned so callers can tell WRITE_FULL from WRITE_SUCCESS; any other code
        // becomes an IOException.
        val writeResult = lmmapWriter.write(data)
        if (writeResult !in writeSuccessCodes) {
            throw IOException("rds lmmap 文件写入失败，错误码：$writeResult")
        }
        d(TAG, "native write $data result success")
        return writeResult
    }

    companion object {
        /**
         * 写入成功,但不是一个满的日志文件
         */
        const val WRITE_SUCCESS = -4010
        /**
         * 写入成功，是一个满的日志文件
         */
        const val WRITE_FULL = -4030
        private const val SUFFIX_HEADER = "_head"
        private const val SUFFIX_BODY = "_log"
        private const val TAG = "RDSFile"
        /**
         * Must be set through init before any instance resolves its files, otherwise access fails
         * as uninitialized.
         */
        lateinit var path: String
        private val writeSuccessCodes = arrayOf(WRITE_SUCCESS, WRITE_FULL)
        private val lmmapWriter: LmmapFileWriter by lazy {
            LmmapFileWriter()
        }

        @Throws(IOException::class)
        fun createNewRDSFile(header: RDSData, body: RDSData): RDSFile {
            // Both names use this one timestamp, which lets restoreFromFile pair the two halves
            // and getRDSCreatedTime date them.
            val rdsCreatedTime = System.currentTimeMillis()
            val rdsFile = RDSFile()
            rdsFile.headerFileName = getFileName(header, rdsCreatedTime)
            rdsFile.logFileName = getFileName(body, rdsCreatedTime)
            // A failed header write is only logged, so the returned object may lack its header
            // file.
            try {
                rdsFile.writeHeader(header)
            } catch (ex: Exception) {
                e(ex)
            }
            return rdsFile
        }

        private fun getFileName(data: RDSData, timeMillis: Long): String {
            val suffix = getSuffixByType(data)
            // Zero-pads the time to 15 digits, so 123 with a body type gives
            // rds_000000000000123_log.
            return "rds_${String.format(Locale.US, "%015d", timeMillis)}$suffix"
        }

        private fun getRDSType(file: File): Int {
            val path = file.path
            return when {
                path.endsWith(SUFFIX_BODY) -> 1
                path.endsWith(SUFFIX_HEADER) -> 0
                else -> -1
            }
        }

        private fun getSuffixByType(data: RDSData): String {
            return when {
                data.type() == 0 -> SUFFIX_HEADER
                data.type() == 1 -> SUFFIX_BODY
                else -> ""
            }
        }

        fun getRDSCreatedTime(file: File): Long {
            // Strips the prefix and both suffixes and parses the digits that remain; a name
            // outside this pattern makes toLong throw.
            return file.name.replace("rds_", "").replace(SUFFIX_HEADER, "").replace(SUFFIX_BODY, "").toLong()
        }

        fun init(cachePath: String, path: String, maxSize: Long, encryptKey16: String, encryptIv16: String) {
            this.path = path
            lmmapWriter.init(cachePath, path, maxSize.toInt(), encryptKey16, encryptIv16)
        }

        /**
         * Looks for the partner of either half in the shared path rather than in the file's own
         * directory. If the partner is found, it returns a pair with the names assigned by type.
         * Otherwise, as with an unrecognised suffix, it deletes the given file and returns null.
         */
        fun restoreFromFile(file: File): RDSFile? {
            val rdsType = getRDSType(file)
            val filename = file.name
            val anotherFilename = when (rdsType) {
                0 -> filename.replace(SUFFIX_HEADER, SUFFIX_BODY)
                1 -> filename.replace(SUFFIX_BODY, SUFFIX_HEADER)
                else -> null
            }
            return if (anotherFilename != null && File(path, anotherFilename).exists()) {
                val rdsFile = RDSFile()
                rdsFile.headerFileName = if (rdsType == 1) anotherFilename else filename
                rdsFile.logFileName = if (rdsType == 0) anotherFilename else filename
                rdsFile
            } else {
                i(TAG, "another = $anotherFilename delete file ${file.name}")
                // 没有另一半的文件要删除
                file.delete()
                null
            }
        }
    }
}
