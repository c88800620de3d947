/*
 * Stores a byte blob of extra route addresses in dns/dns_ex_addr.cfg under the app's files
 * directory, reads it back, and turns it into InAddress entries for extraTcpRouter. Saving
 * replaces the whole file, and reading gives null when the file is missing or cannot be read. Each
 * instance reads and parses the file only once, in its constructor, so a later save is not seen by
 * instances that already exist. Debug builds always get an empty router list.
 */
package com.dorvinia.cylavik.itnet.services.coreservices.connpool

import androidx.annotation.Keep
import com.dorvinia.cylavik.itnet.util.ITIOUtils
import com.dorvinia.cylavik.itnet.util.ITInAddressUtils
import com.zentezo.component.basetool.common.ApplicationUtils
import com.dorvinia.socket.network.util.NetUtil
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.JvmStatic

/**
 * 额外dns解析的路由地址。
 */
@Keep
class DNSExtraInAddress : ExtraInAddress {
    companion object {
        
        private const val DNS_EXTRA_INADDRESS_FILE_PARENT_DIR = "dns"
        
        private const val DNS_EXTRA_INADDRESS_FILE = "dns_ex_addr.cfg"
        /**
         * 存储获取的dns路由地址信息到本地文件。
         */
        @JvmStatic
        fun saveDNSExtrInAddressData(data: ByteArray) {
            val file = File(ApplicationUtils.context.filesDir.toString() + "/" + DNS_EXTRA_INADDRESS_FILE_PARENT_DIR + "/" + DNS_EXTRA_INADDRESS_FILE)
            // mkdir creates only this one directory level, and its result is ignored; if it fails,
            // opening the stream throws FileNotFoundException, which is logged and the save is
            // dropped.
            if (!file.parentFile.exists()) {
                file.parentFile.mkdir()
            }
            var out: FileOutputStream? = null
            try {
                if (!file.exists()) {
                    file.createNewFile()
                }
                // Opening without append truncates the file, so each save replaces the previous
                // content instead of adding to it.
                out = FileOutputStream(file)
                out.write(data)
                out.flush()
            } catch (e: FileNotFoundException) {
                // Errors are only logged, not rethrown, so a caller cannot tell whether the data
                // was written.
                NetUtil.info(NetUtil.logger, " the message is " + e.message)
            } catch (e: IOException) {
                NetUtil.info(NetUtil.logger, " the ioexception is " + e.message)
            } finally {
                try {
                    out?.close()
                } catch (e: IOException) {
                    NetUtil.info(NetUtil.logger, " the message is " + e.message)
                }
            }
        }
        
        /**
         * 读取本地文件中保存的dns路由地址信息，文件不存在或读取失败时为null。
         */
        @JvmStatic
        val dnsExtrInAddressData: ByteArray?
            get() {
                val file = File(ApplicationUtils.context.filesDir.toString() + "/" + DNS_EXTRA_INADDRESS_FILE_PARENT_DIR + "/" + DNS_EXTRA_INADDRESS_FILE)
                if (!file.exists()) {
                    return null
                }
                val byteArrayOutputStream = ByteArrayOutputStream()
                var fis: FileInputStream? = null
                // This stays null if opening or copying throws, so callers get the same null for a
                // read error as for a missing file.
                var bytes: ByteArray? = null
                try {
                    fis = FileInputStream(file)
                    ITIOUtils.copy(fis, byteArrayOutputStream)
                    bytes = byteArrayOutputStream.toByteArray()
                } catch (e: FileNotFoundException) {
                    NetUtil.info(NetUtil.logger, " the message is " + e.message)
                } catch (e: IOException) {
                    NetUtil.info(NetUtil.logger, " the message is " + e.message)
                } finally {
                    try {
                        fis?.close()
                    } catch (e: IOException) {
                        NetUtil.info(NetUtil.logger, " IOException is " + e.message)
                    }
                }
                return bytes
            }
    }

    /**
     * Stays the shared empty array unless the constructor parses at least one address.
     */
    private var mInAddresses = InAddress.EMPTY_ADDR

    init {
        val data = dnsExtrInAddressData
        // A missing or zero-length file skips parsing and keeps the empty default.
        if (data != null && data.isNotEmpty()) {
            val list = ArrayList<InAddress>()
            ITInAddressUtils.extract(list, data, 0, 2)
            if (list.size > 0) {
                for (add in list) {
                    NetUtil.info(NetUtil.logger, "request resource extraTcpRouter=$add")
                }
                mInAddresses = list.toTypedArray()
            }
        }
    }

    override fun extraTcpRouter(): Array<InAddress> {
        NetUtil.info(NetUtil.logger, "DNSExtraInAddress extraTcpRouter = " + mInAddresses.contentToString())
        // In debug builds the stored addresses are ignored, even though the log line above still
        // prints them.
        return if (ApplicationUtils.IS_DEBUG) {
            InAddress.EMPTY_ADDR
        } else mInAddresses

    }
}
