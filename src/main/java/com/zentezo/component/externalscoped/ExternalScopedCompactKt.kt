/*
 * Extension functions let a FileRequest run its own create, delete, query, folder walk, move and
 * copy through FileAccessFactory.getIFile(), each bracketed by paired MethodTracer ids. Unlike
 * ExternalScopedCompact they never store the Context, so they leave getDefaultTag unchanged.
 */
@file:JvmName("ExternalScopedCompactKt")

package com.zentezo.component.externalscoped

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 创建文件/文件夹
 */
fun FileRequest.createNewFile(context: Context): UriResponse {
    MethodTracer.i(72670)
    val createNewFile = FileAccessFactory.getIFile().newCreateFile(context, this)
    MethodTracer.o(72670)
    return createNewFile
}

/**
 * 删除文件/文件夹
 */
fun FileRequest.delete(context: Context): UriResponse {
    MethodTracer.i(72671)
    // Passes a no-op callback and returns the UriResponse that IFile.delete returns directly.
    val delete = FileAccessFactory.getIFile().delete(context, this, IFile.Callback { })
    MethodTracer.o(72671)
    return delete
}

/**
 * 查询文件
 */
fun FileRequest.query(context: Context): FileResponse {
    MethodTracer.i(72674)
    val query = FileAccessFactory.getIFile().queryFile(context, this)
    MethodTracer.o(72674)
    return query
}


/**
 * 文件夹遍历
 */
fun FileRequest.queryFolder(context: Context): FilesResponse {
    MethodTracer.i(72675)
    // The receiver FileRequest is passed where ExternalScopedCompact passes a FolderRequest, so
    // there is no walkInto flag to set.
    val queryFolder = FileAccessFactory.getIFile().queryFolder(context, this)
    MethodTracer.o(72675)
    return queryFolder
}

/**
 * 移动文件
 */
fun FileRequest.renameTo(context: Context, dest: FileRequest): UriResponse {
    MethodTracer.i(72672)
    val renameTo = FileAccessFactory.getIFile().renameTo(context, this, dest)
    MethodTracer.o(72672)
    return renameTo
}

/**
 * 复制文件
 */
fun FileRequest.copy(context: Context, dest: FileRequest): UriResponse {
    MethodTracer.i(72673)
    val copyFile = FileAccessFactory.getIFile().copyFile(context, this, dest)
    MethodTracer.o(72673)
    return copyFile
}
