/*
 * Turns a content, document or file Uri into a local file path. getPathFromUri dispatches on the
 * document provider authority or the scheme. Primary external-storage documents map onto the
 * external storage directory. Downloads documents, media documents and plain content Uris are
 * looked up through the _data column. When no path comes back, the content is copied into a
 * uniquely named file under the cache "documents" directory. getDisplayName and getPathFromUri
 * call each other, but getDisplayName sends the two copy-fallback cases to getDataColumn or a
 * DISPLAY_NAME query, so they never call back into getPathFromUri.
 */
package com.zentezo.walrus.utils

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object UriTool {

    /**
     * 复制uri指向内容到一个新的文件中
     */
    private fun copyUriToFile(context: Context, sourceUri: Uri, destinationPath: String) {
        // Writes the Uri's bytes over destinationPath. If openInputStream returns null, the first
        // read counts as -1 and an empty file is left behind. An IOException, which includes a
        // missing source, deletes the destination, so callers detect failure with exists().
        // Exceptions other than IOException propagate after the streams are closed.
        MethodTracer.i(64424)
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null

        try {
            inputStream = context.contentResolver.openInputStream(sourceUri)
            outputStream = BufferedOutputStream(FileOutputStream(destinationPath, false))

            val buff = ByteArray(1024)
            var read = inputStream?.read(buff) ?: -1
            while (read != -1) {
                outputStream.write(buff, 0, read)
                read = inputStream?.read(buff) ?: -1
            }
        } catch (e: IOException) {
            e.printStackTrace()
            File(destinationPath).delete()
        } finally {
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            MethodTracer.o(64424)
        }
    }

    fun createUniqueFile(name: String?, directory: File?): File? {
        MethodTracer.i(64423)
        // A null name returns null without touching the disk.
        if (name == null) {
            MethodTracer.o(64423)
            return null
        }

        var file = File(directory, name)
        if (file.exists()) {
            var fileName = name
            var extension = ""
            var i = 0
            // Only a dot after the first character splits off an extension. For example, "a.b.png"
            // gives base "a.b" plus ".png", while ".nomedia" keeps an empty extension.
            name.lastIndexOf('.').let {
                if (it > 0) {
                    fileName = name.substring(0, it)
                    extension = name.substring(it)
                }
            }

            // 循环生成文件名，直到找到不存在的文件名
            while (file.exists()) {
                // Numbering starts at 1 and climbs until a free name is found. With "a.png" and
                // "a(1).png" both present, the result is "a(2).png".
                i++
                file = File(directory, "$fileName($i)$extension")
            }
        }

        try {
            // The canonical-path check returns null for names such as "../x" that resolve outside
            // directory. With a null directory, File treats the name as a path on its own and the
            // check is skipped.
            if (directory != null && !isInsideDirectory(file, directory)) {
                MethodTracer.o(64423)
                return null
            }
            // createNewFile returns false if the name was taken after the existence loop. In that
            // case the method returns null rather than reusing that file. An IOException from
            // either step also yields null.
            if (!file.createNewFile()) {
                MethodTracer.o(64423)
                return null
            }
        } catch (e: IOException) {
            MethodTracer.o(64423)
            return null
        }

        MethodTracer.o(64423)
        return file
    }

    private fun isInsideDirectory(file: File, directory: File): Boolean {
        // Trimming any trailing separator and adding exactly one makes the prefix test match whole
        // path components. With base "/c/docs", the path "/c/docs/a" passes, but "/c/docs2/a" and
        // "/c/docs" itself do not.
        val basePath = directory.canonicalPath
        val filePath = file.canonicalPath
        return filePath.startsWith(basePath.trimEnd(File.separatorChar) + File.separator)
    }

    fun getDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
        // Reads the _data column from the first row of the query. It returns "" instead of null
        // when uri is null, when there is no cursor or no row, or when any Exception occurs, such
        // as getColumnIndexOrThrow finding no such column. A null value stored in the column comes
        // back as null, so callers test for both null and empty.
        MethodTracer.i(64419)
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)
        try {
            if (uri != null) {
                cursor =
                    context.contentResolver.query(uri, projection, selection, selectionArgs, null as String?)
            }
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                val s = cursor.getString(columnIndex)
                cursor.close()
                MethodTracer.o(64419)
                return s
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (t: Throwable) {
            // Throwables that are not Exceptions close the cursor and are rethrown.
            cursor?.close()
            MethodTracer.o(64419)
            throw t
        }
        cursor?.close()
        MethodTracer.o(64419)
        return ""
    }

    fun getDocumentsDir(context: Context): File {
        MethodTracer.i(64422)
        val file = File(context.cacheDir, "documents")
        if (!file.exists()) {
            file.mkdirs()
        }
        MethodTracer.o(64422)
        return file
    }

    fun getDisplayName(context: Context?, uri: Uri): String? {
        MethodTracer.i(64420)
        var fileName: String? = null
        // The context must be non-null or this throws. Without a MIME type, the name comes from
        // the resolved path, else from the last URI segment. Content URIs that getPathFromUri
        // would copy are read through the _data column instead.
        if (context!!.contentResolver.getType(uri) == null) {
            // takeIf turns getDataColumn's empty-string miss into null, so the name then falls
            // back to the last Uri segment.
            val path = if ("content".equals(uri.scheme, ignoreCase = true) &&
                (!DocumentsContract.isDocumentUri(context, uri) || isDownloadsDocument(uri))
            ) getDataColumn(context, uri, null, null)?.takeIf { it.isNotEmpty() } else getPathFromUri(context, uri)
            if (path != null) {
                fileName = File(path).name
            } else {
                fileName = getNameFromPath(uri.toString())
            }
        } else {
            // When a MIME type is known, the name comes from the provider's DISPLAY_NAME column. A
            // null cursor leaves the name null.
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            cursor?.let {
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // An empty cursor or a missing DISPLAY_NAME column leaves the name null.
                if (nameIndex >= 0 && cursor.moveToFirst()) {
                    fileName = cursor.getString(nameIndex)
                }
                cursor.close()
            }
        }
        MethodTracer.o(64420)
        return fileName
    }

    fun getNameFromPath(filename: String?): String? {
        MethodTracer.i(64421)
        if (filename == null) {
            MethodTracer.o(64421)
            return null
        }
        val index = filename.lastIndexOf('/')
        val substring = filename.substring(index + 1)
        MethodTracer.o(64421)
        return substring
    }

    fun getPathFromUri(context: Context, uri: Uri): String? {
        MethodTracer.i(64414)
        // 检查是否是文档Uri
        val isDocumentUri: Boolean = DocumentsContract.isDocumentUri(context, uri)
        if (isDocumentUri) {
            // 检查是否是外部存储的文档
            if (isExternalStorageDocument(uri)) {
                val documentId = DocumentsContract.getDocumentId(uri)
                // An id such as "primary:DCIM/a.jpg" splits into "primary" and "DCIM/a.jpg", which
                // gives "<external storage dir>/DCIM/a.jpg". Ids of other volumes fall through to
                // the final null.
                val split = documentId.split(":".toRegex()).toTypedArray()
                // 如果是主存储设备
                if ("primary".equals(split[0], ignoreCase = true)) {
                    val externalDir = Environment.getExternalStorageDirectory().toString()
                    val filePath: String = "$externalDir/${split[1]}"
                    MethodTracer.o(64414)
                    return filePath
                }
            } else {
                // 检查是否是下载文档
                if (isDownloadsDocument(uri)) {
                    val documentId = DocumentsContract.getDocumentId(uri)
                    // 如果documentId以"raw:"开头，直接返回路径
                    if (documentId != null && documentId.startsWith("raw:")) {
                        // Dropping the four-character "raw:" prefix leaves the absolute path, so
                        // "raw:/x/a.pdf" returns "/x/a.pdf".
                        val fileName = documentId.substring(4)
                        MethodTracer.o(64414)
                        return fileName
                    }

                    val contentUriPrefixesToTry = arrayOf(
                        "content://downloads/public_downloads",
                        "content://downloads/my_downloads"
                    )

                    // Each prefix is tried with the id as a numeric row id. A non-numeric id makes
                    // Long.valueOf throw NumberFormatException, which is swallowed like any other
                    // failure, so the next prefix and then the copy fallback are tried.
                    for (contentUriPrefix in contentUriPrefixesToTry) {
                        try {
                            val contentUri =
                                ContentUris.withAppendedId(
                                    Uri.parse(contentUriPrefix),
                                    java.lang.Long.valueOf(documentId)
                                )
                            val path = getDataColumn(context, contentUri, null, null)
                            if (path != null && path != "") {
                                MethodTracer.o(64414)
                                return path
                            }
                        } catch (e: Exception) {
                            // 继续尝试下一个前缀
                        }
                    }

                    // path could not be retrieved using ContentResolver, therefore copy file to accessible cache using streams
                    val fileName: String? = getDisplayName(context, uri)
                    // If no unique file can be created, the let block is skipped and the method
                    // ends with null. Otherwise null is returned when copyUriToFile deleted the
                    // file after an IOException.
                    createUniqueFile(fileName, getDocumentsDir(context))?.let { cache ->
                        val newPath: String = cache.absolutePath
                        copyUriToFile(context, uri, newPath)
                        MethodTracer.o(64414)
                        return if (cache.exists()) newPath else null
                    }
                } else {
                    // 检查是否是媒体文档
                    if (isMediaDocument(uri)) {
                        val documentId = DocumentsContract.getDocumentId(uri)
                        // A media id like "image:42" gives type "image" and row id "42". The row
                        // id is matched with "_id=?" against the MediaStore external table for
                        // that type.
                        val split = documentId.split(":".toRegex()).toTypedArray()
                        val type = split[0]

                        val contentUri = when (type) {
                            "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            else -> null
                        }
                        // An unknown type leaves contentUri null. getDataColumn then skips the
                        // query, and "" is returned rather than null.
                        @Suppress("SuspiciousIndentation")
                        val filePath: String? =
                            getDataColumn(context, contentUri, "_id=?", arrayOf(split[1]))
                        MethodTracer.o(64414)
                        return filePath
                    }
                }
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) { // 检查是否是内容提供者URI
            // Non-document content Uris try the _data column first and fall back to the same copy
            // as the downloads branch.
            val path: String? = getDataColumn(context, uri, null, null)
            if (path != null && path != "") {
                MethodTracer.o(64414)
                return path
            }

            // path could not be retrieved using ContentResolver, therefore copy file to accessible cache using streams
            val fileName: String? = getDisplayName(context, uri)
            createUniqueFile(fileName, getDocumentsDir(context))?.let { cache ->
                val newPath: String = cache.absolutePath
                copyUriToFile(context, uri, newPath)
                MethodTracer.o(64414)
                return if (cache.exists()) newPath else null
            }
        } else if ("file".equals(uri.scheme, ignoreCase = true)) { // 检查是否是文件URI
            // The path component is returned without checking that the file exists.
            val uriPath = uri.path
            MethodTracer.o(64414)
            return uriPath
        }
        // Reached for other schemes, unknown document authorities, non-primary external volumes,
        // and copy fallbacks whose cache file could not be created.
        MethodTracer.o(64414)
        return null
    }

    /**
     * 检查Uri是否是由外部存储documentsp provider提供的。
     */
    fun isExternalStorageDocument(uri: Uri): Boolean {
        MethodTracer.i(64415)
        // The comparison is exact and case-sensitive, as in the two checks below; a Uri without an
        // authority gives false.
        val isExternalStorage = "com.android.externalstorage.documents" == uri.authority
        MethodTracer.o(64415)
        return isExternalStorage
    }

    /**
     * 检查Uri是否是由下载documentsp provider提供的。
     */
    fun isDownloadsDocument(uri: Uri): Boolean {
        MethodTracer.i(64416)
        val isDownload = "com.android.providers.downloads.documents" == uri.authority
        MethodTracer.o(64416)
        return isDownload
    }

    /**
     * 检查Uri是否是由媒体documentsp provider提供的。
     */
    fun isMediaDocument(uri: Uri): Boolean {
        MethodTracer.i(64418)
        val isMediaDocument = "com.android.providers.media.documents" == uri.authority
        MethodTracer.o(64418)
        return isMediaDocument
    }
}
