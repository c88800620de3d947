package com.zentezo.component.externalscoped

import android.content.Context
import android.net.Uri

/**
 * File access on shared storage: MediaStoreAccessImp (scoped storage, Android 10 and up) or
 * FileStoreImpl (plain files); FileAccessFactory picks one.
 */
interface IFile {

    fun <T : BaseRequest> newCreateFile(context: Context, file: T): UriResponse

    fun <T : BaseRequest> delete(context: Context, src: T, callback: Callback): UriResponse

    fun delete(context: Context, uri: Uri, callback: Callback): UriResponse

    fun <T : BaseRequest> queryFile(context: Context, request: T): FileResponse

    fun <T : BaseRequest> queryFolder(context: Context, request: T): FilesResponse

    fun <T : BaseRequest> renameTo(context: Context, src: T, target: T): UriResponse

    fun <T : BaseRequest> copyFile(context: Context, src: T, dest: T): UriResponse

    fun <T : BaseRequest> copyFile(context: Context, src: Uri, dest: T): UriResponse

    /** Told the outcome of a delete, also when the user was asked first. */
    fun interface Callback {
        fun onFinish(response: UriResponse)
    }
}
