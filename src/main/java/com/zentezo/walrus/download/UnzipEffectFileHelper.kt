package com.zentezo.walrus.download

import java.io.File

/**
 * Finds the effect file (pag, svga, html page or mp4) inside the directory an effect zip was
 * unpacked to.
 */
object UnzipEffectFileHelper {

    private val effectSuffixes = listOf(".pag", ".svga", ".html", ".mp4")

    /** The first effect file in [dir], or null when [dir] is no directory or holds none. */
    fun getEffectFileFromDir(dir: File): File? {
        if (!dir.isDirectory) return null
        return dir.listFiles()?.filter { it.isFile }?.sortedBy { it.name }
            ?.firstOrNull { file -> effectSuffixes.any { file.name.endsWith(it) } }
    }
}
