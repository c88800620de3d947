/*
 * Static facade for scoped external-storage file operations: each public method stores the passed
 * Context in a shared field, delegates to the IFile returned by FileAccessFactory.getIFile() and
 * returns its result unchanged. Overloads that take a relative path plus a name or type build the
 * FileRequest or FolderRequest themselves, so callers need not construct requests. Each body is
 * bracketed by MethodTracer.i and MethodTracer.o with the same numeric id, with o running after
 * the delegated call and before the return. getDefaultTag reads back the package name of whichever
 * Context was stored last.
 */
package com.zentezo.component.externalscoped

import android.content.Context
import android.net.Uri
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.JvmStatic

object ExternalScopedCompact {
    /**
     * Overwritten by every public call and null until the first one, which is why getDefaultTag
     * can return null.
     */
    private var context: Context? = null

    /**
     * 创建文件/文件夹
     */

    @JvmStatic
    fun createNewFile(context: Context, fileRequest: FileRequest): UriResponse {
        MethodTracer.i(71860)
        this.context = context
        val createNewFile = FileAccessFactory.getIFile().newCreateFile(context, fileRequest)
        MethodTracer.o(71860)
        return createNewFile
    }

    /**
     * 删除文件/文件夹
     */

    @JvmStatic
    fun delete(context: Context, fileRequest: FileRequest, callback: (UriResponse) -> Unit) {
        MethodTracer.i(71862)
        this.context = context
        // Wraps the Kotlin lambda in an IFile.Callback so the outcome reaches the caller through
        // it; whatever IFile.delete returns is dropped here, while FileRequest.delete returns it.
        FileAccessFactory.getIFile().delete(context, fileRequest, IFile.Callback { callback(it) })
        MethodTracer.o(71862)
    }

    /**
     * 查询文件
     */

    @JvmStatic
    fun query(context: Context, fileRequest: FileRequest): FileResponse {
        MethodTracer.i(71868)
        this.context = context
        val query = FileAccessFactory.getIFile().queryFile(context, fileRequest)
        MethodTracer.o(71868)
        return query
    }


    /**
     * 文件夹遍历
     */

    @JvmStatic
    fun queryFolder(context: Context, folderRequest: FolderRequest): FilesResponse {
        MethodTracer.i(71870)
        this.context = context
        val queryFolder = FileAccessFactory.getIFile().queryFolder(context, folderRequest)
        MethodTracer.o(71870)
        return queryFolder
    }

    /**
     * 移动文件
     */

    @JvmStatic
    fun renameTo(context: Context, src: FileRequest, dest: FileRequest): UriResponse {
        MethodTracer.i(71865)
        this.context = context
        val renameTo = FileAccessFactory.getIFile().renameTo(context, src, dest)
        MethodTracer.o(71865)
        return renameTo
    }

    /**
     * 复制文件
     */

    @JvmStatic
    fun copy(context: Context, src: FileRequest, dest: FileRequest): UriResponse {
        MethodTracer.i(71866)
        this.context = context
        val copyFile = FileAccessFactory.getIFile().copyFile(context, src, dest)
        MethodTracer.o(71866)
        return copyFile
    }

    /**
     * 默认标签：最近一次传入的 Context 的包名
     */

    internal fun getDefaultTag(): String? {
        MethodTracer.i(71859)
        // The ?. yields null when no public method has run yet; otherwise it is the package of the
        // latest Context, e.g. after delete(ctxA, …) then query(ctxB, …) it is ctxB's package.
        val packageName = context?.packageName
        MethodTracer.o(71859)
        return packageName
    }

    /**
     * Copies from an existing Uri instead of a FileRequest source; only the destination is
     * described by a request.
     */
    @JvmStatic
    fun copy(context: Context, src: Uri, dest: FileRequest): UriResponse {
        MethodTracer.i(71867)
        this.context = context
        val copyFile = FileAccessFactory.getIFile().copyFile(context, src, dest)
        MethodTracer.o(71867)
        return copyFile
    }

    @JvmStatic
    fun createNewFile(
        context: Context,
        relativePath: String,
        fileName: String
    ): UriResponse {
        MethodTracer.i(71861)
        this.context = context
        // fileName also drives the new request's type and MIME type, which FileRequest derives
        // from its suffix at construction.
        val createNewFile = FileAccessFactory.getIFile().newCreateFile(
            context,
            FileRequest(relativePath, fileName)
        )
        MethodTracer.o(71861)
        return createNewFile
    }


    @JvmStatic
    fun query(
        context: Context,
        relativePath: String,
        fileName: String
    ): FileResponse {
        MethodTracer.i(71869)
        this.context = context
        val query = FileAccessFactory.getIFile().queryFile(
            context,
            FileRequest(relativePath, fileName)
        )
        MethodTracer.o(71869)
        return query
    }


    @JvmStatic
    fun queryFolder(
        context: Context,
        relativePath: String,
        type: String
    ): FilesResponse {
        MethodTracer.i(71871)
        this.context = context
        // type goes straight into FolderRequest.type, and walkInto keeps its default false.
        val queryFolder = FileAccessFactory.getIFile().queryFolder(
            context,
            FolderRequest(relativePath, type)

        )
        MethodTracer.o(71871)
        return queryFolder
    }


    @JvmStatic
    fun delete(
        context: Context,
        relativePath: String,
        fileName: String,
        callback: (UriResponse) -> Unit
    ) {
        MethodTracer.i(71863)
        this.context = context
        FileAccessFactory.getIFile().delete(
            context,
            FileRequest(relativePath, fileName)
        ) { callback(it) }
        MethodTracer.o(71863)
    }

    @JvmStatic
    fun queryFolder(
        context: Context,
        relativePath: String,
        type: String,
        walkInto: Boolean
    ): FilesResponse {
        MethodTracer.i(71872)
        this.context = context
        val folderRequest = FolderRequest(relativePath, type)
        // Set after construction because FolderRequest's constructor takes only path and type; it
        // must be set before the request reaches queryFolder.
        folderRequest.walkInto = walkInto
        val queryFolder = FileAccessFactory.getIFile().queryFolder(context, folderRequest)
        MethodTracer.o(71872)
        return queryFolder
    }

    @JvmStatic
    fun delete(
        context: Context,
        uri: Uri,
        callback: (UriResponse) -> Unit
    ) {
        MethodTracer.i(71864)
        this.context = context
        // Deletes by Uri directly, so no FileRequest is built and no name-derived type or MIME
        // type is involved.
        FileAccessFactory.getIFile().delete(
            context,
            uri
        ) { callback(it) }
        MethodTracer.o(71864)
    }
}
