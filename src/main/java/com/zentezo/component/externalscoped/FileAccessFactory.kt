package com.zentezo.component.externalscoped

import android.os.Build
import android.os.Environment
import android.webkit.MimeTypeMap
import com.zentezo.component.externalscoped.impl.FileStoreImpl
import com.zentezo.component.externalscoped.impl.MediaStoreAccessImp

/**
 * Picks the file access of this device and tells which public directory a file name belongs in.
 */
object FileAccessFactory {

    private val fileStore by lazy { FileStoreImpl() }

    /** MediaStore from Android 10 (scoped storage) on, plain files before. */
    @JvmStatic
    fun getIFile(): IFile =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStoreAccessImp.getInstance() else fileStore

    /** The extension of [name] after its last dot, lower case; "" when it has none. */
    @JvmStatic
    fun suffix(name: String?): String {
        val dot = name?.lastIndexOf('.') ?: -1
        return if (name == null || dot < 0 || dot == name.length - 1) "" else name.substring(dot + 1).lowercase()
    }

    /**
     * The public directory for a file of this name, by its MIME type: audio in Music, video in
     * Movies, images in Pictures, anything else in Download.
     */
    @JvmStatic
    fun getFileType(name: String?): String {
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix(name)).orEmpty()
        return when {
            mime.startsWith("audio/") -> Environment.DIRECTORY_MUSIC
            mime.startsWith("video/") -> Environment.DIRECTORY_MOVIES
            mime.startsWith("image/") -> Environment.DIRECTORY_PICTURES
            else -> Environment.DIRECTORY_DOWNLOADS
        }
    }
}
