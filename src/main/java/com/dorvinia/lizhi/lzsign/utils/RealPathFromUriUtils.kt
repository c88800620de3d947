/*
 * Turns a Uri into a local file path string. A file Uri returns its own path. A content Uri is
 * first copied into an "lzsign" folder under the cache dir, under the provider's display name. If
 * that copy is not made, media and downloads document Uris are looked up through the MediaStore
 * DATA column, and as a last step the Uri itself is queried for DATA. Each method wraps its work
 * in MethodTracer.i/o with a matching number, and calls o before each return statement.
 */
package com.dorvinia.lizhi.lzsign.utils

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.BufferedInputStream
import java.io.File

object RealPathFromUriUtils {
    /**
     * 获取lzsign缓存目录，不存在时创建
     */
    fun getLzsignDir(context: Context): File {
        MethodTracer.i(62329)
        // The folder is under cacheDir, so the system may clear it; a later copy with the same
        // display name overwrites the earlier file.
        val lzsignDir = File(context.cacheDir, "lzsign")
        if (!lzsignDir.exists()) {
            lzsignDir.mkdirs()
        }
        MethodTracer.o(62329)
        return lzsignDir
    }

    /**
     * 根据Uri获取真实路径
     *
     * file类型的[Uri]直接返回[Uri.getPath]；content类型的[Uri]会将
     * 对应的内容拷贝至缓存目录中，并将拷贝的文件路径返回，拷贝失败时再尝试查询真实路径
     *
     * @param context Context
     * @param uri Uri
     *
     * @return 文件路径信息
     */
    fun getRealPath(context: Context, uri: Uri): String? {
        MethodTracer.i(62330)
        val result = resolvePath(context, uri)
        MethodTracer.o(62330)
        return result
    }

    /**
     * The steps are tried in order: copy to cache, then a document-specific DATA lookup, then a
     * plain DATA query; the first path found wins.
     */
    private fun resolvePath(context: Context, uri: Uri): String? {
        MethodTracer.i(62332)
        val lzsignDir = getLzsignDir(context)
        if (ContentResolver.SCHEME_FILE == uri.scheme) {
            val result = uri.path
            MethodTracer.o(62332)
            return result
        } else if (uri.scheme.equals(ContentResolver.SCHEME_CONTENT, true)) {
            val displayName = queryDisplayName(context, uri)
            if (displayName != null) {
                // Wrapping in File(...).name drops any directory parts of the display name, so
                // "../a/b.jpg" becomes "b.jpg".
                val caches = File(lzsignDir, File(displayName).name)
                // A copy is made only when the name has an extension and its canonical parent is
                // the lzsign folder itself; a name like "photo" with no dot skips to the query
                // fallbacks below.
                if (caches.extension.isNotBlank() &&
                    caches.canonicalFile.parentFile == lzsignDir.canonicalFile
                ) {
                    try {
                        // A null stream or an exception during the copy falls through to the
                        // lookups below instead of returning.
                        context.contentResolver.openInputStream(uri)?.let { src ->
                            (src as? BufferedInputStream ?: BufferedInputStream(src, DEFAULT_BUFFER_SIZE)).use { input ->
                                caches.outputStream().use { output ->
                                    input.copyTo(output)
                                }
                            }
                            val result = caches.path
                            MethodTracer.o(62332)
                            return result
                        }
                    } catch (e: Exception) {
                        LogUtils.logException(RealPathFromUriUtils::class.java.name, e)
                    }
                }
            }
        }
        try {
            if (DocumentsContract.isDocumentUri(context, uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                if (isMediaDocument(uri)) {
                    // 使用':'分割
                    val id = docId.split(":")[1]
                    val selection: String? = MediaStore.Images.Media._ID + "=?"
                    val selectionArgs: Array<String>? = arrayOf(id)
                    val result = queryDataPath(
                        context,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        selection,
                        selectionArgs
                    )
                    MethodTracer.o(62332)
                    return result
                } else if (isDownloadsDocument(uri)) {
                    // The download document id must parse as a Long; a non-numeric id throws
                    // NumberFormatException, is caught, and the plain query is tried next.
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        docId.toLong()
                    )
                    val result = queryDataPath(context, contentUri, null, null)
                    MethodTracer.o(62332)
                    return result
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 尝试查询路径
        if (uri.scheme.equals(ContentResolver.SCHEME_CONTENT, true)) {
            val result = queryDataPath(context, uri, null, null)
            // A null or blank DATA value is treated as not found, so the method returns null.
            if (result?.isNotBlank() == true) {
                MethodTracer.o(62332)
                return result
            }
        }
        MethodTracer.o(62332)
        return null
    }

    /**
     * 查询[uri]对应的DATA
     */
    private fun queryDataPath(
        context: Context,
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        // Only the first row's DATA value is read; no cursor or an empty cursor gives null.
        MethodTracer.i(62338)
        val columns = arrayOf(MediaStore.MediaColumns.DATA)
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(uri, columns, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                // A provider without a DATA column makes this throw, and the catch below turns
                // that into null.
                val columnIndex = cursor.getColumnIndexOrThrow(columns[0])
                val result = cursor.getString(columnIndex)
                MethodTracer.o(62338)
                return result
            }
        } catch (e: Exception) {
            // Query errors are ignored and null is returned.
        } finally {
            // The cursor is closed on every path, including the success and no-row paths.
            cursor?.close()
        }
        MethodTracer.o(62338)
        return null
    }

    private fun queryDisplayName(context: Context, uri: Uri): String? {
        MethodTracer.i(62337)
        // A null projection asks for every column; use closes the cursor, and null is returned
        // when there is no row or no DISPLAY_NAME column.
        context.contentResolver.query(uri, null, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0) {
                val result =
                    cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                MethodTracer.o(62337)
                return result
            }
        }
        MethodTracer.o(62337)
        return null
    }

    private fun isMediaDocument(uri: Uri): Boolean {
        MethodTracer.i(62339)
        // The authority must match exactly; any other provider is neither a media nor a downloads
        // document.
        val result: Boolean = "com.android.providers.media.documents" == uri.authority
        MethodTracer.o(62339)
        return result
    }

    private fun isDownloadsDocument(uri: Uri): Boolean {
        MethodTracer.i(62340)
        val result: Boolean = "com.android.providers.downloads.documents" == uri.authority
        MethodTracer.o(62340)
        return result
    }
}
