/*
 * Keeps the current SVGA entity and up to eight cached entities in an LruCache, and empties their
 * decoded bitmap maps when they leave. Each entry counts as one unit because sizeOf defers to the
 * default. Whenever the cache drops an entry, entryRemoved passes the old entity to
 * clearSVGAVideoEntityImage. That method reads the entity's private images map by reflection on a
 * new thread and empties it. clear() does the same for the current entity first, then evicts every
 * cached one.
 */
package com.zentezo.walrus.svga.memory

import android.graphics.Bitmap
import android.util.LruCache
import com.zentezo.walrus.common.utils.WalrusLog
import com.opensource.svgaplayer.SVGAVideoEntity

class LowSvgaLayoutMemory : ISvgaLayoutMemory {
     override var mySVGAVideoEntity: SVGAVideoEntity? = null

     val TAG = "LiveSvgaLayoutMemory-LowSvgaLayoutMemory"

    /**
     * Created on first use, so if nothing has touched it before, clear() builds it empty.
     */
    private val mCacheSvgaEntityMap by lazy {
        object : LruCache<String, SVGAVideoEntity>(8) {
            override fun sizeOf(key: String?, value: SVGAVideoEntity): Int {
                return super.sizeOf(key, value)
            }

            /**
             * Also called by evictAll and when put replaces an existing key, so every departing
             * entity has its images emptied.
             */
            override fun entryRemoved(
                evicted: Boolean,
                key: String?,
                oldValue: SVGAVideoEntity?,
                newValue: SVGAVideoEntity?
            ) {
                super.entryRemoved(evicted, key, oldValue, newValue)
                WalrusLog.i(TAG, "entryRemoved..")
                clearSVGAVideoEntityImage(oldValue)
            }
        }
    }

    private fun clearSVGAVideoEntityImage(svgaVideoEntity: SVGAVideoEntity?) {
        svgaVideoEntity?.apply {
            Thread {
                val images =  getImages(svgaVideoEntity)
                WalrusLog.i(TAG, "clearSVGAVideoEntityImage,images size:${images.size}")
                if (images.isNotEmpty()) {
                    images.values.forEach {
                    }
                    images.clear()
                }
            }.start()
        }

    }

    /**
     * If the field is missing or cannot be read, the error is logged and an empty map is returned,
     * so the caller finds nothing to clear.
     */
    private fun getImages(svgaVideoEntity: SVGAVideoEntity): HashMap<String, Bitmap> {
        try {
            val declaredField = svgaVideoEntity.javaClass.getDeclaredField("images") //筛选出指定的变量
            if (declaredField != null) { //进行反射时，若成员变量为私有类型，需要设置accessible属性
                declaredField.isAccessible = true
            }
            return declaredField.get(svgaVideoEntity) as HashMap<String, Bitmap>
        } catch (e: NoSuchFieldException) {
            WalrusLog.e(TAG, e.message, e)
        } catch (e: IllegalAccessException) {
            WalrusLog.e(TAG, e.message, e)
        }
        return hashMapOf()
    }

    override fun addSVGAVideoEntityCache(key: String, svgaVideoEntity: SVGAVideoEntity) {

    }

    override fun clear() {
        mySVGAVideoEntity?.apply {
            clearSVGAVideoEntityImage(this)
            mySVGAVideoEntity = null
        }
        mCacheSvgaEntityMap.evictAll()
    }

    override fun getSVGAVideoEntityCache(key: String): SVGAVideoEntity? {
        return mCacheSvgaEntityMap.get(key)
    }

    override fun isMySVGAVideoEntityNull(): Boolean {
        return mySVGAVideoEntity == null
    }
}
