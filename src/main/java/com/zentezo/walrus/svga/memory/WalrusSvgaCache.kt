/*
 * Global switch and hook for caching parsed SVGA entities: reads and writes are forwarded to an
 * external strategy only while caching is enabled. The built-in cache is meant for use only when
 * caching is enabled and no strategy is set. Changing the flag notifies weakly held listeners.
 */
package com.zentezo.walrus.svga.memory

import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File
import java.lang.ref.WeakReference

object WalrusSvgaCache {

    private const val TAG = "WalrusSvgaCache"

    var svgaCacheStrategy: SvgaCacheStrategy? = null

    var svgaCacheEnable: Boolean = true
        set(value) {
            field = value
            // A listener whose referent has been collected is skipped but stays in the list.
            listeners?.forEach { it.get()?.onEnableChanged(value) }
        }

    private val listeners by lazy { ArrayList<WeakReference<EnableChangeListener>>() }

    internal fun addEnableChangeListener(listener: WeakReference<EnableChangeListener>) {
        listeners.add(listener)
    }

    internal fun removeEnableChangeListener(listener: WeakReference<EnableChangeListener>) {
        // Removal matches by reference identity, so the same WeakReference object passed to add
        // must be passed here.
        listeners.remove(listener)
    }

    internal fun readOutsideCache(file: File): SVGAVideoEntity? {
        if (svgaCacheEnable) {
            return svgaCacheStrategy?.onSvgaVideoEntityRequest(file)
        }
        return null
    }

    internal fun saveCacheToOutside(file: File, entity: SVGAVideoEntity) {
        if (svgaCacheEnable) {
            svgaCacheStrategy?.onSvgaVideoEntityGranted(file, entity)
        }
    }

    internal fun useInnerCache(): Boolean {
        return svgaCacheEnable && svgaCacheStrategy == null
    }

    interface EnableChangeListener {

        fun onEnableChanged(enable: Boolean)
    }
}
