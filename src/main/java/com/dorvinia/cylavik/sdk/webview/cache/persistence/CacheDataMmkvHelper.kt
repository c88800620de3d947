/*
 * Stores web cache metadata with MMKV in two places. Per-URL CacheInfo records live in a dedicated
 * MMKV instance keyed by the URL itself. The last-modified string and the download and delete sets
 * go into MMKV-backed shared preferences under the constants below. The sets are Java-serialized
 * and stored as URL-encoded strings, and decodeObject gives null for empty or unreadable data so
 * the getters fall back to empty sets. Each get counts as an access and rewrites the record, and
 * add overwrites any existing record for the URL.
 */
package com.dorvinia.cylavik.sdk.webview.cache.persistence

import android.content.Context
import com.zentezo.component.mmkv.MmkvSharedPreferences
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.tencent.mmkv.MMKV
import com.dorvinia.cylavik.sdk.webview.cache.persistence.bean.CacheInfo
import com.dorvinia.cylavik.sdk.webview.cache.request.ResponseCacheInfoBean.CacheResource
import com.dorvinia.cylavik.sdk.webview.utils.LogUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URLDecoder
import java.net.URLEncoder

@Suppress("DEPRECATION")
// mmkv store config
private const val KEY_LAST_MODIFIED: String = "lzRush_lastModified"
private const val KEY_DOWNLOAD_LIST: String = "lzRush_downloadList"
private const val KEY_DELETE_LIST: String = "lzRush_deleteList"

class CacheDataMmkvHelper(
    private val context: Context
) : CacheDataInfoService {
    
    /**
     * The instance is opened on first use, so constructing the helper does not touch MMKV. The ID
     * must stay the same or previously written records become unreachable.
     */
    private val mmkvLazy: Lazy<MMKV> = lazy {
        MethodTracer.i(72973)
        val result = MMKV.mmkvWithID("webviewcache_preferences")
        MethodTracer.o(72973)
        result
    }
    
    private val mmkv: MMKV
        get() {
            MethodTracer.i(73098)
            val result = mmkvLazy.value
            MethodTracer.o(73098)
            return result
        }
    
    /**
     * Returns an empty string when nothing has been stored, so an unset value and a stored empty
     * value look alike.
     */
    override fun getLastModified(): String {
        MethodTracer.i(73099)
        val result =
            MmkvSharedPreferences.getSharedPreferences(context)
                .getString(KEY_LAST_MODIFIED, "") ?: ""
        MethodTracer.o(73099)
        return result
    }
    
    override fun setLastModified(lastModified: String) {
        MethodTracer.i(73100)
        MmkvSharedPreferences.getSharedPreferences(context).edit()
            .putString(KEY_LAST_MODIFIED, lastModified).apply()
        MethodTracer.o(73100)
    }
    
    override fun getDownloadSet(): Set<CacheResource> {
        MethodTracer.i(73101)
        // The decoded object is cast without element checks, and a null from decodeObject (missing
        // key, empty or corrupt data) becomes an empty set.
        return (decodeObject(
            MmkvSharedPreferences.getSharedPreferences(context).getString(KEY_DOWNLOAD_LIST, "")
        )
            as Set<CacheResource>? ?: setOf())
            .apply {
                MethodTracer.o(73101)
            }
    }
    
    /**
     * Replaces the whole stored set. If serialization fails, encodeObject yields an empty string,
     * which getDownloadSet later reads back as an empty set.
     */
    override fun setDownloadSet(downloadSet: Set<CacheResource>) {
        MethodTracer.i(73102)
        MmkvSharedPreferences.getSharedPreferences(context).edit()
            .putString(KEY_DOWNLOAD_LIST, encodeObject(downloadSet)).apply()
        MethodTracer.o(73102)
    }
    
    override fun getDeleteSet(): Set<String> {
        MethodTracer.i(73103)
        return (decodeObject(
            MmkvSharedPreferences.getSharedPreferences(context).getString(KEY_DELETE_LIST, "")
        ) as Set<String>? ?: setOf())
            .apply {
                MethodTracer.o(73103)
            }
    }
    
    override fun setDeleteSet(deleteSet: Set<String>) {
        MethodTracer.i(73104)
        MmkvSharedPreferences.getSharedPreferences(context).edit()
            .putString(KEY_DELETE_LIST, encodeObject(deleteSet)).apply()
        MethodTracer.o(73104)
    }
    
    /**
     * 获取缓存文件信息
     * @param url 加载链接
     * @return 缓存文件信息
     */
    override fun get(url: String?): CacheInfo? {
        MethodTracer.i(73105)
        // Reading has side effects. A hit increments accessCount and refreshes lastAccessTime,
        // then writes the record back. For example, a record stored with accessCount 2 is returned
        // and saved with 3.
        var result: CacheInfo? = mmkv.decodeParcelable(url, CacheInfo::class.java)
        if (result != null) {
            result.accessCount = result.accessCount + 1
            result.lastAccessTime = System.currentTimeMillis()
            mmkv.encode(url, result)
        }
        MethodTracer.o(73105)
        return result
    }
    
    /**
     * 添加缓存文件信息
     * @param url 加载链接
     * @param localFilePath 本地文件存储地址
     * @param priority 优先级
     * @return 是否添加成功
     */
    override fun add(url: String?, localFilePath: String?, priority: Int): Boolean {
        MethodTracer.i(73106)
        // A fresh CacheInfo replaces any previous record, so accessCount restarts from the
        // CacheInfo default instead of carrying over.
        val cacheInfo = CacheInfo()
        cacheInfo.localFilePath = localFilePath
        cacheInfo.priority = priority
        cacheInfo.lastAccessTime = System.currentTimeMillis()
        val result = mmkv.encode(url, cacheInfo)
        MethodTracer.o(73106)
        return result
    }
    
    /**
     * 是否存在
     * @param url 加载链接
     * @return 是否存在
     */
    override fun isExist(url: String?): Boolean {
        MethodTracer.i(73107)
        // Checks only for the key and does not confirm that the file at localFilePath still
        // exists.
        val result = mmkv.contains(url)
        MethodTracer.o(73107)
        return result
    }
    
    /**
     * 删除缓存文件信息
     * @param url 加载链接
     */
    override fun delete(url: String) {
        MethodTracer.i(73108)
        mmkv.remove(url)
        MethodTracer.o(73108)
    }
    
    /**
     * 清空所有数据
     */
    override fun clear() {
        MethodTracer.i(73109)
        // Wipes every per-URL record, then removes the last-modified and download-list entries
        // from the shared preferences.
        mmkv.clear()
        MmkvSharedPreferences.getSharedPreferences(context).removeValueForKey(KEY_LAST_MODIFIED)
        MmkvSharedPreferences.getSharedPreferences(context).removeValueForKey(KEY_DOWNLOAD_LIST)
        MethodTracer.o(73109)
    }
    
    /**
     * 获取所有 keys
     */
    override fun getAllKeys(): Array<String> {
        MethodTracer.i(73110)
        // Records are stored under the URL itself, so these keys are the URLs passed to add.
        val result = mmkv.allKeys()
        MethodTracer.o(73110)
        return result
    }
    
    private fun encodeObject(obj: Any?): String {
        MethodTracer.i(73111)
        var data = ""
        try {
            val outputStream = ByteArrayOutputStream()
            val objectOutputStream = ObjectOutputStream(outputStream)
            objectOutputStream.writeObject(obj)
            // ISO-8859-1 maps each byte to exactly one char and back, so the binary stream
            // survives as a string. URL-encoding then turns it into plain ASCII for storage.
            data = outputStream.toString("ISO-8859-1")
            data = URLEncoder.encode(data, "utf-8")
            objectOutputStream.close()
            outputStream.close()
        } catch (e: Exception) {
            LogUtils.logErrorWithThrowable("LZRushWeb", e)
            // Any failure, such as an object that is not serializable, yields an empty string
            // instead of throwing.
            data = ""
        }
    
        MethodTracer.o(73111)
        return data
    }
    
    private fun decodeObject(str: String?): Any? {
        MethodTracer.i(73112)
        if (str == null || str.isEmpty()) {
            MethodTracer.o(73112)
            return null
        }
        var objValue: Any? = null
        // Reverses encodeObject: URL-decode first, then turn each char back into one byte with
        // ISO-8859-1.
        val data: String = URLDecoder.decode(str, "utf-8")
        val inputStream: ByteArrayInputStream
        try {
            inputStream = ByteArrayInputStream(
                data.toByteArray(charset("ISO-8859-1"))
            )
        } catch (e: Exception) {
            LogUtils.logErrorWithThrowable("LZRushWeb", e)
            MethodTracer.o(73112)
            return null
        }
        val ois: ObjectInputStream
        try {
            ois = ObjectInputStream(inputStream)
        } catch (e: Exception) {
            LogUtils.logErrorWithThrowable("LZRushWeb", e)
            MethodTracer.o(73112)
            return null
        }
        // A failed read leaves objValue null. The finally block closes both streams either way and
        // ignores errors from closing.
        try {
            objValue = ois.readObject()
        } catch (e: Exception) {
            LogUtils.logErrorWithThrowable("LZRushWeb", e)
        } finally {
            try {
                ois.close()
            } catch (e: Exception) {
            }
            try {
                inputStream.close()
            } catch (e: Exception) {
            }
            MethodTracer.o(73112)
        }
        return objValue
    }

}
