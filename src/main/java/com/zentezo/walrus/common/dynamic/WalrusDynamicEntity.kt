/*
 * Holds per-key dynamic content in concurrent maps: bitmaps, image URLs and styled text.
 * Registered listeners are told when an image or text is added, but URLs are stored without any
 * notification. Each bitmap is wrapped in an ImageCache, so on newer Android versions a stored
 * image can later read back as null once the collector clears it. The bitmap map is created
 * lazily, and every bitmap accessor reaches it through getDynamicBitmapMap. clearAll empties all
 * three maps and drops the listeners, while clearMaps keeps the listeners.
 */
package com.zentezo.walrus.common.dynamic

import android.graphics.Bitmap
import android.os.Build
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.utils.WalrusLog
import java.lang.ref.SoftReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
class WalrusDynamicEntity {

    /**
     * Wraps one bitmap, chosen once at construction, because the setter is private and only init
     * writes it.
     */
    class ImageCache(bitmap: Bitmap?) {

        private var strongBitmap: Bitmap? = null
        private var softRef: SoftReference<Bitmap?>? = null


        // Up to Android 10 the bitmap is held strongly, above that through a soft reference
        private val isLowVersion: Boolean
            get() {
                MethodTracer.i(62197)
                val result = Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
                WalrusLog.i(result, "isLowVersion=$result")
                MethodTracer.o(62197)
                return result
            }

        /**
         * The version check gives the same answer for the whole process, so the getter always
         * reads the slot the setter wrote. Above Q, it returns null once the soft reference has
         * been cleared.
         */
        var bitmap: Bitmap?
            get() {
                MethodTracer.i(62199)
                val result = if (isLowVersion) {
                    strongBitmap
                } else {
                    softRef?.get()
                }
                MethodTracer.o(62199)
                return result
            }
            private set(value) {
                MethodTracer.i(62198)
                if (isLowVersion) {
                    strongBitmap = value
                } else {
                    // A SoftReference is created even for a null bitmap, so softRef itself is
                    // non-null after init on these versions.
                    softRef = SoftReference(value)
                }
                MethodTracer.o(62198)
            }

        init {
            this.bitmap = bitmap
        }
    }

    /**
     * Both callbacks are invoked synchronously on the thread that called addDynamicImage or
     * addDynamicText.
     */
    interface OnWalrusDynamicEntityChangeListenter {
        fun onDynamicImageChange(key: String, bitmap: Bitmap)
        fun onDynamicTextChange(key: String, text: String, textStyle: WalrusTextStyle?)
    }

    private val logTag = "WalrusDynamicEntity"

    private var enabled = true

    /**
     * A copy-on-write list lets the add methods iterate over a snapshot, so listeners may add or
     * remove listeners from inside a callback.
     */
    private var listeners: CopyOnWriteArrayList<OnWalrusDynamicEntityChangeListenter?> = CopyOnWriteArrayList()

    // key : 动态图参数
    private val dynamicBitmapMapLazy = lazy { ConcurrentHashMap<String, ImageCache>() }

    // 动态url
    private val dynamicUrlMap = ConcurrentHashMap<String, String>()

    // key : 动态文本参数
    private var dynamicTextMap = ConcurrentHashMap<String, Pair<String, WalrusTextStyle?>>()

    /**
     * Replaces any earlier image for the same key. Listeners receive the bitmap passed in, not the
     * value read back from the ImageCache.
     */
    fun addDynamicImage(key: String, bitmap: Bitmap) {
        MethodTracer.i(62372)
        // Reading the map size here forces the lazy map to be created.
        WalrusLog.i(logTag, "addDynamicImage invoke key:$key,$bitmap existMapSize:${getDynamicBitmapMap().size} listenerSize:${listeners.size}")
        val ref = ImageCache(bitmap)
        getDynamicBitmapMap()[key] = ref
        for (listenter in listeners) {
            listenter?.onDynamicImageChange(key, bitmap)
        }
        MethodTracer.o(62372)
    }

    /**
     * Not included in hasDynamicKey, and no listener is notified.
     */
    fun addDynamicImageUrl(key: String, httpUrl: String) {
        MethodTracer.i(62373)
        WalrusLog.i(logTag, "addDynamicImageUrl invoke key:$key,$httpUrl")
        dynamicUrlMap[key] = httpUrl
        MethodTracer.o(62373)
    }

    /**
     * Replaces any earlier text and style for the key. The style may be null.
     */
    fun addDynamicText(key: String, text: String, textStyle: WalrusTextStyle?) {
        MethodTracer.i(62374)
        WalrusLog.i(logTag, "addDynamicText invoke key:$key, $text ,existMapSize:${getDynamicBitmapMap().size} listenerSize:${listeners.size}")
        dynamicTextMap[key] = Pair(text, textStyle)
        for (listenter in listeners) {
            listenter?.onDynamicTextChange(key, text, textStyle)
        }
        MethodTracer.o(62374)
    }

    fun addListener(listenter: OnWalrusDynamicEntityChangeListenter) {
        MethodTracer.i(62364)
        // Duplicate registrations, compared with equals, are ignored.
        if (!listeners.contains(listenter)) {
            listeners.add(listenter)
        }
        MethodTracer.o(62364)
    }

    fun clearAll() {
        MethodTracer.i(62370)
        clearMaps()
        clearListeners()
        MethodTracer.o(62370)
    }

    fun clearMaps() {
        MethodTracer.i(62371)
        // Calling this before any image was added creates the empty lazy map just to clear it.
        getDynamicBitmapMap().clear()
        dynamicTextMap.clear()
        dynamicUrlMap.clear()
        MethodTracer.o(62371)
    }

    fun clearListeners() {
        MethodTracer.i(62367)
        listeners.clear()
        MethodTracer.o(62367)
    }

    fun getEnabled(): Boolean {
        return enabled
    }

    fun getDynamicBitmapMap(): ConcurrentHashMap<String, ImageCache> {
        MethodTracer.i(62368)
        val result = dynamicBitmapMapLazy.value
        MethodTracer.o(62368)
        return result
    }

    fun getDynamicImage(key: String): Bitmap? {
        MethodTracer.i(62379)
        var result: Bitmap? = null
        // A present key can still yield null, if the soft reference behind it was cleared.
        val imageCache = getDynamicBitmapMap()[key]
        if (imageCache != null) {
            result = imageCache.bitmap
        }
        MethodTracer.o(62379)
        return result
    }

    fun getDynamicImageKeys(): Set<String> {
        MethodTracer.i(62376)
        // Returns the map's live key view, which reflects later additions and removals. This
        // differs from the URL keys, which are copied.
        val result = getDynamicBitmapMap().keys
        MethodTracer.o(62376)
        return result
    }

    fun getDynamicImageUrl(key: String): String? {
        MethodTracer.i(62380)
        val result = dynamicUrlMap[key]
        MethodTracer.o(62380)
        return result
    }

    fun getDynamicImageUrlKeys(): Set<String> {
        MethodTracer.i(62377)
        // Copied into a new HashSet, so later changes to the URL map do not show in the result.
        val result = dynamicUrlMap.keys.toHashSet()
        MethodTracer.o(62377)
        return result
    }

    fun getDynamicText(key: String): String? {
        MethodTracer.i(62381)
        // Returns only the text and drops the style. Use getDynamicTextPair to get both.
        val result = dynamicTextMap[key]?.first
        MethodTracer.o(62381)
        return result
    }

    fun getDynamicTextKeys(): Set<String> {
        MethodTracer.i(62378)
        // A live view: removing a key from it also removes the entry from the map.
        val result = dynamicTextMap.keys
        MethodTracer.o(62378)
        return result
    }

    /**
     * Returns the backing map itself, so writes through it skip the listener notifications done by
     * addDynamicText.
     */
    fun getDynamicTextMap(): ConcurrentHashMap<String, Pair<String, WalrusTextStyle?>> {
        return dynamicTextMap
    }

    fun getDynamicTextPair(key: String): Pair<String, WalrusTextStyle?>? {
        MethodTracer.i(62382)
        val result = dynamicTextMap[key]
        MethodTracer.o(62382)
        return result
    }

    fun hasDynamicKey(key: String): Boolean {
        MethodTracer.i(62383)
        // URL keys are not checked, so a key added only through addDynamicImageUrl gives false.
        val result = getDynamicBitmapMap().containsKey(key) || dynamicTextMap.containsKey(key)
        MethodTracer.o(62383)
        return result
    }

    fun removeListener(listenter: OnWalrusDynamicEntityChangeListenter) {
        MethodTracer.i(62366)
        // Removing a listener that was never added does nothing.
        listeners.remove(listenter)
        MethodTracer.o(62366)
    }
}
