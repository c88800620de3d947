package com.dorvinia.cylavik.commonbusiness.base.utils

import io.reactivex.Observable
import java.io.File

/**
 * Finds the music files of a scanned folder as a stream.
 */
object RxMusicFileUtil {

    /**
     * Emits each file under [dir], in its sub folders too, whose extension is one of
     * MusicScanUtils' scan types, then completes; a plain file is checked by itself.
     */
    @JvmStatic
    fun scanMusicFiles(dir: File): Observable<File> = Observable.create { emitter ->
        val types = MusicScanUtils.getScanTypes()
        fun walk(file: File) {
            if (emitter.isDisposed) return
            if (file.isDirectory) {
                file.listFiles()?.forEach { walk(it) }
            } else if (file.extension.lowercase() in types) {
                emitter.onNext(file)
            }
        }
        walk(dir)
        emitter.onComplete()
    }
}
