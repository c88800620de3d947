/*
 * Builds FileInfo records for upload sources given either a content Uri or a file path, and
 * computes Base64-encoded MD5 digests of a whole file or of one byte range. For a path on Android
 * Q and later, MediaStore's image, audio, video and download collections are searched in that
 * order unless the path lies in an app-private directory, and reading the File directly is the
 * fallback. Both routes fill name, size and content type, and an explicit contentType argument
 * always beats a detected one. The accessMode stored in the FileInfo decides how the digest
 * methods later open the data: FILE_MODE reads absolutePath, while URI_MODE opens uri through the
 * ContentResolver. getFileInfo and the digest methods log failures and return null instead of
 * throwing.
 */
package com.zentezo.component.itnet.upload.utils

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Base64
import androidx.annotation.RequiresApi
import com.zentezo.component.itnet.base.appContext
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.upload.common.tag
import com.zentezo.component.itnet.upload.model.FileInfo
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.RandomAccessFile
import java.security.MessageDigest

/**
 * Holds no instance state; every helper lives in the companion object and is called statically.
 */
internal class FileUtils {
    companion object {
        /**
         * Log tag built by appending a suffix to the shared upload tag, so this class's lines can
         * be filtered apart.
         */
        private val TAG = "$tag.FileUtils"

        /**
         * Skips count bytes of the stream, repeating a short skip, or fewer when the stream ends
         * first.
         */
        fun skipUpTo(inputStream: InputStream, count: Long) {
            var toSkip = count
            while (toSkip > 0) {
                val skipped = inputStream.skip(toSkip)
                if (skipped > 0) {
                    toSkip -= skipped
                } else {
                    if (inputStream.read() == -1) break
                    toSkip--
                }
            }
        }

        /**
         * Builds a URI_MODE FileInfo; cursor metadata is read before the content type is settled,
         * so a MIME type from the cursor can satisfy setContentType's second branch without
         * sniffing the stream.
         */
        fun getFileInfo(context: Context, uri: Uri, contentType: String?): FileInfo? {
            MethodTracer.i(82964)
            return try {
                // This stream is passed on to read the size and is closed once that is done.
                val inputStream: InputStream? = context.contentResolver.openInputStream(uri)
                val fileInfo = FileInfo().apply {
                    accessMode = FileInfo.AccessMode.URI_MODE
                    this.uri = uri
                }
                // use accepts a null stream, so when the resolver returns no stream the size comes
                // from the cursor alone.
                inputStream.use { fileInfoSetting(context, uri, it, fileInfo) }
                setContentType(contentType, fileInfo, uri)
                LogUtils.info(TAG, "getFileInfo(uri) info:$fileInfo")
                // 持久化URI权限
                try {
                    // This call throws when the Uri carries no persistable grant; the failure is
                    // only logged, so the FileInfo is still returned.
                    context.contentResolver.takePersistableUriPermission(
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                } catch (e: Exception) {
                    LogUtils.warn(TAG, e.message)
                }
                fileInfo
            } catch (e: Exception) {
                LogUtils.error(TAG, "getFileInfo() Exception: ${e.message}")
                null
            } finally {
                MethodTracer.o(82964)
            }
        }

        /**
         * Fills name, size and MIME type from the first row of a resolver query, then replaces the
         * size with the channel size when the passed stream is a FileInputStream; any other stream
         * type keeps the cursor's SIZE value.
         */
        private fun fileInfoSetting(
            context: Context,
            uri: Uri,
            inputStream: InputStream?,
            fileInfo: FileInfo
        ) {
            MethodTracer.i(82965)
            try {
                val cursor = context.contentResolver.query(
                    uri,
                    arrayOf(
                        MediaStore.Images.Media.MIME_TYPE,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.DATA
                    ),
                    null,
                    null,
                    null
                )
                // A null cursor or an empty result sets nothing here and leaves only the name
                // fallback below.
                cursor?.use {
                    if (it.moveToFirst()) {
                        // getColumnIndex returns -1 for a column the provider does not supply, and
                        // each field is assigned only when its column exists.
                        it.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME).takeIf { it1 ->
                            it1 != -1
                        }
                            ?.let { it1 -> fileInfo.fileName = it.getString(it1) }
                        it.getColumnIndex(MediaStore.Images.Media.SIZE).takeIf { it1 -> it1 != -1 }
                            ?.let { it1 -> fileInfo.fileSize = it.getLong(it1) }
                        it.getColumnIndex(MediaStore.Images.Media.MIME_TYPE).takeIf { it1 -> it1 != -1 }
                            ?.let { it1 -> fileInfo.contentType = it.getString(it1) }
                    }
                }
            } catch (e: Exception) {
                // A query failure is swallowed so that the name fallback and the stream-size step
                // below still run.
                LogUtils.error(TAG, "获取文件信息失败: ${e.message}")
            }

            // Runs after the cursor block; the last path segment of the URI is used only when no
            // DISPLAY_NAME was read from the cursor, and on a null path the name becomes an empty string.
            if (fileInfo.fileName.isNullOrEmpty()) {
                fileInfo.fileName = uri.path?.substringAfterLast("/").orEmpty()
            }
            (inputStream as? FileInputStream)?.let { fileInfo.fileSize = it.channel.size() }
            MethodTracer.o(82965)
        }

        /**
         * Picks the type in fixed priority: the explicit argument, then a type already on
         * fileInfo, then the octet-stream default for a null Uri, and last a guess from the first
         * 10 bytes of the content.
         */
        private fun setContentType(contentType: String?, fileInfo: FileInfo, uri: Uri?) {
            MethodTracer.i(82973)
            when {
                !contentType.isNullOrEmpty() -> {
                    fileInfo.contentType = contentType
                }

                fileInfo.contentType.isNotEmpty() -> {
                    // ignore, already set
                }

                uri == null -> {
                    fileInfo.contentType = "application/octet-stream"
                }

                else -> {
                    try {
                        // The content is opened a second time here because the stream used for the
                        // size was already closed by the caller.
                        appContext.contentResolver.openInputStream(uri)?.use {
                            val header = ByteArray(10)
                            it.read(header)
                            fileInfo.contentType =
                                MimeTypeUtils.getTypeByHeader(header) ?: "application/octet-stream"
                        }
                    } catch (e: Exception) {
                        // If sniffing fails, contentType keeps whatever value it had before this
                        // branch.
                        LogUtils.error(TAG, "setContentType() Exception:${e.message}")
                    }
                }
            }
            MethodTracer.o(82973)
        }

        /**
         * Resolves a plain path into a FileInfo, preferring a MediaStore content Uri on Android Q
         * and later and otherwise describing the File itself.
         */
        fun getFileInfo(context: Context, filePath: String, contentType: String?): FileInfo? {
            MethodTracer.i(82966)
            return try {
                var fileInfo: FileInfo? = null
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // App-private directories are not indexed by MediaStore, so the query is
                    // skipped for them and fromFile handles them.
                    if (!isPrivatePath(context, filePath)) {
                        fileInfo = fromUri(context, filePath, contentType)
                    }
                }
                // && binds tighter than ||, so the File fallback runs when no MediaStore row
                // matched, or when the row's size is 0 and the SDK is not exactly Q. Example: a
                // zero-size row on API 30 is replaced by fromFile, while on API 29 it is kept.
                if (fileInfo == null || fileInfo.fileSize == 0L && Build.VERSION.SDK_INT != Build.VERSION_CODES.Q) {
                    // fromFile throws for a missing file, and the catch below turns that into a
                    // null result.
                    fileInfo = fromFile(filePath, contentType)
                }
                LogUtils.info(TAG, "getFileInfo(filePath) info:$fileInfo")
                fileInfo
            } catch (e: Exception) {
                LogUtils.error(TAG, "getFileInfo() Exception: ${e.message}")
                null
            } finally {
                MethodTracer.o(82966)
            }
        }

        /**
         * Each collection is queried separately, and the first one with a matching DATA row wins,
         * so a path found among images is never looked up in audio, video or downloads.
         */
        @RequiresApi(Build.VERSION_CODES.Q)
        private fun fromUri(context: Context, filePath: String, contentType: String?): FileInfo? {
            MethodTracer.i(82968)
            queryMediaStore(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, filePath, contentType)?.let {
                MethodTracer.o(82968)
                return it
            }
            queryMediaStore(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, filePath, contentType)?.let {
                MethodTracer.o(82968)
                return it
            }
            queryMediaStore(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, filePath, contentType)?.let {
                MethodTracer.o(82968)
                return it
            }
            queryMediaStore(context, MediaStore.Downloads.EXTERNAL_CONTENT_URI, filePath, contentType)?.let {
                MethodTracer.o(82968)
                return it
            }
            MethodTracer.o(82968)
            return null
        }

        /**
         * Plain prefix test of the path against the app's internal and external files and cache
         * directories.
         */
        private fun isPrivatePath(context: Context, path: String): Boolean {
            MethodTracer.i(82967)
            if (path.isEmpty()) {
                MethodTracer.o(82967)
                return false
            }
            // External directories can be null, for example when external storage is unavailable,
            // and filterNotNull drops those so only available roots are compared.
            val privatePaths = listOf(
                context.filesDir.absolutePath,
                context.cacheDir.absolutePath,
                context.getExternalFilesDir(null)?.absolutePath,
                context.externalCacheDir?.absolutePath
            ).filterNotNull()
            return privatePaths.any {
                path.startsWith(it).also { isPrivate ->
                    if (isPrivate) {
                        LogUtils.debug(TAG, "isPrivatePath() is private path. path=$path")
                    }
                }
            }.also { MethodTracer.o(82967) }
        }

        /**
         * Finds the row whose DATA column equals filePath exactly and returns null when the cursor
         * is null or has no rows.
         */
        private fun queryMediaStore(
            context: Context,
            uri: Uri,
            filePath: String,
            contentType: String?,
        ): FileInfo? {
            MethodTracer.i(82969)
            val cursor = context.contentResolver.query(
                uri,
                arrayOf(
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.RELATIVE_PATH,
                    MediaStore.Images.Media.MIME_TYPE,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.DATA
                ),
                "${MediaStore.Images.Media.DATA} = ?",
                arrayOf(filePath),
                null
            )

            // Because info.uri is always set by buildInfo, the Uri overload of setContentType
            // runs, so with no explicit type and no MIME column the first bytes are sniffed.
            val fileInfo = cursor?.use {
                buildInfo(context, uri, it)?.also { info ->
                    setContentType(contentType, info, info.uri)
                }
            }
            MethodTracer.o(82969)
            return fileInfo
        }

        /**
         * Turns the first cursor row into a URI_MODE FileInfo whose uri is the collection Uri plus
         * the row id.
         */
        private fun buildInfo(context: Context, baseUri: Uri, cursor: Cursor): FileInfo? {
            MethodTracer.i(82970)
            if (!cursor.moveToFirst()) {
                MethodTracer.o(82970)
                return null
            }
            val fileInfo = FileInfo().apply {
                accessMode = FileInfo.AccessMode.URI_MODE
            }
            try {
                // Example: _ID 42 under the images collection yields that collection Uri with
                // "/42" appended; a missing _ID column yields "-1" as the last segment instead.
                fileInfo.uri = Uri.withAppendedPath(
                    baseUri,
                    cursor.getColumnIndex(MediaStore.Images.Media._ID)
                        .takeIf { it != -1 }
                        ?.let { cursor.getInt(it) } ?.toString() ?: "-1"
                )
                cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE)
                    .takeIf { it != -1 }
                    ?.let { fileInfo.contentType = cursor.getString(it) }
                cursor.getColumnIndex(MediaStore.Images.Media.SIZE)
                    .takeIf { it != -1 }
                    ?.let { fileInfo.fileSize = cursor.getLong(it) }
                cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                    .takeIf { it != -1 }
                    ?.let { fileInfo.fileName = cursor.getString(it) }
                // 持久化URI权限
                fileInfo.uri?.let {
                    try {
                        val contentResolver = context.contentResolver
                        // Persisting read access lets the Uri be opened again later for the
                        // digests; a refusal is only logged.
                        contentResolver.takePersistableUriPermission(
                            it,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    } catch (e: Exception) {
                        LogUtils.warn(TAG, "Failed to take persistable permission: ${e.message}")
                    }
                }

            } catch (e: Throwable) {
                // Throwable is caught here, so any failure while reading the row discards the
                // partial FileInfo and returns null.
                LogUtils.error(TAG, "Failed to build FileInfo: ${e.message}")
                return null
            } finally {
                MethodTracer.o(82970)
            }
            return fileInfo
        }

        /**
         * Describes the file on disk in FILE_MODE, taking size and name from java.io.File.
         */
        private fun fromFile(filePath: String, contentType: String?): FileInfo {
            MethodTracer.i(82971)
            val file = File(filePath)
            if (!file.exists()) {
                MethodTracer.o(82971)
                throw Exception("The file not exists! path:$filePath")
            }
            val fileInfo = FileInfo().apply {
                accessMode = FileInfo.AccessMode.FILE_MODE
                absolutePath = filePath
                fileSize = file.length()
                fileName = file.name
            }
            // file.path is a String, so this call resolves to the path-based setContentType
            // overload below, never to the Uri one.
            setContentType(contentType, fileInfo, file.path)
            MethodTracer.o(82971)
            return fileInfo
        }

        /**
         * With no explicit type, the type comes from MimeTypeUtils.getContentType on the path, and
         * octet-stream is used when that returns null or no path is given.
         */
        private fun setContentType(contentType: String?, fileInfo: FileInfo, filePath: String?) {
            MethodTracer.i(82972)
            when {
                !contentType.isNullOrEmpty() -> fileInfo.contentType = contentType
                !filePath.isNullOrEmpty() -> {
                    fileInfo.contentType = MimeTypeUtils.getContentType(filePath)
                        ?: "application/octet-stream"
                }

                else -> fileInfo.contentType = "application/octet-stream"
            }
            MethodTracer.o(82972)
        }

        /**
         * Streams the whole content through MD5 in 8192-byte chunks, so memory use does not grow
         * with file size.
         */
        fun calculateFileMD5(
            context: Context,
            fileInfo: FileInfo,
        ): String? {
            MethodTracer.i(82975)
            return try {
                val digest = MessageDigest.getInstance("MD5")
                val buffer = ByteArray(8192)
                when (fileInfo.accessMode) {
                    FileInfo.AccessMode.FILE_MODE -> {
                        // 文件模式
                        val filePath = fileInfo.absolutePath
                        // read returns the count actually filled, so only buffer[0, bytesRead)
                        // enters the digest and a short last chunk is hashed correctly.
                        FileInputStream(filePath).use { fis ->
                            var bytesRead: Int
                            while (fis.read(buffer).also { bytesRead = it } != -1) {
                                digest.update(buffer, 0, bytesRead)
                            }
                        }
                    }

                    FileInfo.AccessMode.URI_MODE -> {
                        // URI模式 - 使用输入流方式
                        val uriString = fileInfo.uri
                        uriString?.let {
                            try {
                                context.contentResolver.openInputStream(it)?.use { inputStream ->
                                    var bytesRead: Int
                                    while (inputStream.read(buffer).also { read -> bytesRead = read } != -1) {
                                        digest.update(buffer, 0, bytesRead)
                                    }
                                }
                            } catch (e: Exception) {
                                LogUtils.error(TAG, "计算文件MD5失败: ${e.message}")
                                // This return leaves calculateFileMD5 itself, not just the let
                                // block, and the finally clause still runs.
                                return null
                            }
                        }
                    }

                    else -> {
                        LogUtils.error(TAG, "不支持的文件访问模式")
                        return null
                    }
                }

                // MD5 always gives 16 bytes, which Base64 with NO_WRAP encodes as 24 characters
                // ending in "==" with no line break.
                val md5Bytes = digest.digest()
                // 转换为Base64编码
                Base64.encodeToString(md5Bytes, Base64.NO_WRAP)
            } catch (e: Exception) {
                LogUtils.error(TAG, "计算文件MD5失败: ${e.message}")
                null
            } finally {
                MethodTracer.o(82975)
            }
        }

        /**
         * 计算文件分片的MD5
         * @param fileInfo 文件信息
         * @param offset 分片起始位置
         * @param size 分片长度
         * @return 分片的MD5值（Base64编码）
         */
        fun calculatePartMD5(
            context: Context,
            fileInfo: FileInfo,
            offset: Long,
            size: Int,
        ): String? {
            // Hashes only the range [offset, offset + size); the KDoc above gives the parameters.
            MethodTracer.i(82974)

            return try {
                val digest = MessageDigest.getInstance("MD5")
                val buffer = ByteArray(8192)

                when (fileInfo.accessMode) {
                    FileInfo.AccessMode.FILE_MODE -> {
                        val filePath = fileInfo.absolutePath
                        // RandomAccessFile can seek straight to the range start, with no reading
                        // of the bytes before it.
                        RandomAccessFile(filePath, "r").use { file ->
                            file.seek(offset)
                            var remaining = size
                            var bytesRead: Int

                            while (remaining > 0) {
                                // Each read is capped at the bytes still owed to this part.
                                // Example: size 20000 reads 8192, 8192, then 3616.
                                val toRead = buffer.size.coerceAtMost(remaining)
                                bytesRead = file.read(buffer, 0, toRead)
                                // End of file before size bytes stops the loop, and the digest
                                // then covers only the bytes actually read.
                                if (bytesRead == -1) break

                                digest.update(buffer, 0, bytesRead)
                                remaining -= bytesRead
                            }
                        }
                    }

                    FileInfo.AccessMode.URI_MODE -> {
                        val uriString = fileInfo.uri
                        uriString?.let {
                            try {
                                // Content streams offer no seek, so the leading bytes are skipped
                                // by reading past them; if the stream ends inside the skip, the
                                // first read returns -1 and no bytes are hashed.
                                context.contentResolver.openInputStream(it)?.use { inputStream ->
                                    // 跳过到起始位置
                                    skipUpTo(inputStream, offset)
                                    var remaining = size
                                    var bytesRead: Int

                                    while (remaining > 0) {
                                        val toRead = buffer.size.coerceAtMost(remaining)
                                        bytesRead = inputStream.read(buffer, 0, toRead)
                                        if (bytesRead == -1) break

                                        digest.update(buffer, 0, bytesRead)
                                        remaining -= bytesRead
                                    }
                                }
                            } catch ( e: Exception) {
                                LogUtils.error(TAG, "计算分片MD5失败: ${e.message}")
                                return null
                            }
                        }
                    }

                    else -> {
                        LogUtils.error(TAG, "不支持的文件访问模式")
                        return null
                    }
                }

                val md5Bytes = digest.digest()
                // Same 24-character Base64 form as the whole-file digest, so the two results can
                // be compared or sent in the same format.
                Base64.encodeToString(md5Bytes, Base64.NO_WRAP)
            } catch (e: Exception) {
                LogUtils.error(TAG, "计算分片MD5失败: ${e.message}")
                null
            } finally {
                MethodTracer.o(82974)
            }
        }
    }
}
