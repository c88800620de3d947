/*
 * Encrypts and decrypts whole files with AES-CBC under one built-in key, caches decrypted
 * accompaniment audio, and supplies AES-256-GCM, Base64, HMAC-SHA256 and STK-derivation
 * primitives. encryptFile writes a random 16-byte IV followed by the padded ciphertext, and
 * decryptFile reads that same layout back, so both must keep the same transformation and key.
 * decryptAudio builds a cache path from the storage helper and a file extension and returns it at
 * once if that file exists. Otherwise it runs decryptFile into a temp file in the cache directory
 * and renames it into place. The other functions keep no state: deriveStk packs its inputs into a
 * 32-byte message for hmacSHA256, and aesGCMDecrypt expects the nonce at the head of its input;
 * file routines report failure by Boolean or error code, while these primitives let exceptions
 * propagate.
 */
package com.zentezo.bizarch.conch.helper

import android.util.Base64
import com.zentezo.bizarch.conch.constants.ConchAudioEncryptionMode
import com.zentezo.bizarch.conch.constants.ConchErrorCode
import com.zentezo.bizarch.conch.manager.ConchMetaDataManager
import com.zentezo.bizarch.conch.model.ConchAudioResourceResult
import com.zentezo.bizarch.conch.model.ConchSongResourceContext
import com.zentezo.bizarch.conch.util.logE
import com.zentezo.bizarch.conch.util.logI
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Conch 文件加密/解密工具类
 *
 * 功能：
 * 1. 对加密文件进行解密
 * 2. 对未加密文件进行加密
 * 3. AES-256-GCM 解密与基于 HMAC-SHA256 的 STK 密钥派生
 */
object ConchEncryptionHelper {
    private const val TAG = "ConchEncryptionHelper"

    // AES 算法配置
    private const val ALGORITHM = "AES"
    /**
     * PKCS5 padding always adds 1 to 16 bytes, so ciphertext is a whole number of 16-byte blocks;
     * for example, 100 plaintext bytes become 112 and 32 bytes become 48. encryptFile and
     * decryptFile both use this transformation with secretKey, so files written by one can be read
     * by the other only while both stay the same.
     */
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    // 固定密钥（占位值，需替换为实际密钥）
    private val secretKey: ByteArray =
            byteArrayOf(
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00
            )
    private const val KEY_SIZE = 16 // 128 bits
    /**
     * Length of the IV header that encryptFile writes at the start of its output and decryptFile
     * reads back. It is also the smallest input size decryptFile accepts.
     */
    private const val IV_SIZE = 16 // AES block size

    // AES-256-GCM 配置
    private const val AES256_KEY_SIZE = 32 // 256 bits
    /**
     * Number of leading bytes that aesGCMDecrypt takes as the nonce before the ciphertext.
     */
    private const val GCM_IV_SIZE = 12 // 96 bits (GCM recommended)
    /**
     * The tag length is given to GCMParameterSpec in bits; divided by 8 it gives 16 bytes, so the
     * smallest valid GCM input is 12 + 16 = 28 bytes.
     */
    private const val GCM_TAG_BITS = 128 // 16 bytes auth tag

    // STK 密钥派生配置
    private const val STK_NONCE_SIZE = 16

    /**
     * 对文件进行解密
     *
     * @param inputFile 加密文件
     * @param outputFile 解密后输出文件
     * @return 解密是否成功
     */
    fun decryptFile(inputFile: File, outputFile: File, traceID: String = ""): Boolean {
        MethodTracer.i(65470)
        // Failure paths return false rather than throw: the early checks return directly, and
        // cipher or I/O exceptions land in the catch blocks below.
        return try {
            logI(TAG, "[TraceID:$traceID] decryptFile: start | inputFile=${inputFile.path}, outputFile=${outputFile.path}")
            // 检查输入文件
            if (!inputFile.exists() || !inputFile.isFile || !inputFile.canRead()) {
                logE(TAG, "[TraceID:$traceID] decryptFile: input file not found or cannot read | errorCode=${ConchErrorCode.FILE_NOT_FOUND.value}")
                return false
            }

            // 检查文件大小（至少需要 IV 大小）
            if (inputFile.length() < IV_SIZE) {
                // A file shorter than the IV cannot hold the header. A file of exactly 16 bytes
                // passes this check but has no ciphertext, so it still ends in false, either from
                // the cipher or from the empty-output check after decryption.
                logE(
                    "ConchEncryptionHelper",
                        "[TraceID:$traceID] decryptFile: input file too small | errorCode=${ConchErrorCode.FILE_READ_FAILED.value}"
                )
                return false
            }

            // 确保输出目录存在
            val outputDir = outputFile.parentFile
            // mkdirs also creates missing parent directories. A null parent means a bare relative
            // name, which is written to the working directory with no check.
            if (outputDir != null && !outputDir.exists()) {
                val created = outputDir.mkdirs()
                if (!created) {
                    logE(
                            "ConchEncryptionHelper",
                            "[TraceID:$traceID] decryptFile: failed to create output directory | errorCode=${ConchErrorCode.FILE_WRITE_FAILED.value}"
                    )
                    return false
                }
            }

            // 读取加密文件
            FileInputStream(inputFile).use { inputStream ->
                // 读取 IV（前 16 字节）
                val iv = ByteArray(IV_SIZE)
                // The size check above guarantees 16 bytes exist, so this only fails on a short
                // single read. The stream is then positioned just past the IV, which the loop
                // below relies on.
                val ivRead = inputStream.read(iv)
                if (ivRead != IV_SIZE) {
                    logE(
                            "ConchEncryptionHelper",
                            "[TraceID:$traceID] decryptFile: failed to read IV | errorCode=${ConchErrorCode.FILE_READ_FAILED.value}"
                    )
                    return false
                }

                // 创建 Cipher
                val cipher = Cipher.getInstance(TRANSFORMATION)
                val secretKeySpec = SecretKeySpec(secretKey, ALGORITHM)
                val ivSpec = IvParameterSpec(iv)
                // Decryption uses the IV taken from the file head with the object's fixed key, so
                // it matches a file only if encryptFile wrote it with the same key.
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec)

                // 流式解密并写入输出文件
                FileOutputStream(outputFile).use { outputStream ->
                    val buffer = ByteArray(8192) // 8KB buffer
                    var bytesRead: Int

                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        // update may return null or fewer bytes than it received, because the
                        // cipher can hold back a partial block and, when decrypting with padding,
                        // the last block until doFinal. The null check skips the write in that
                        // case.
                        val decryptedChunk = cipher.update(buffer, 0, bytesRead)
                        if (decryptedChunk != null) {
                            outputStream.write(decryptedChunk)
                        }
                    }

                    // 处理最后一块数据（包含 padding）
                    val finalBlock = cipher.doFinal()
                    // doFinal strips the padding. A wrong key or corrupted data usually surfaces
                    // here as BadPaddingException. Ciphertext whose length after the IV is not a
                    // multiple of 16 raises IllegalBlockSizeException. Both are caught below and
                    // yield false.
                    if (finalBlock != null) {
                        outputStream.write(finalBlock)
                    }
                }
            }

            // 验证输出文件是否存在
            if (!outputFile.exists() || outputFile.length() == 0L) {
                // Empty plaintext counts as failure. This matches encryptFile, which refuses empty
                // input, so any file it produced decrypts to at least one byte.
                logE(
                        "ConchEncryptionHelper",
                        "[TraceID:$traceID] decryptFile: output file not created or empty | errorCode=${ConchErrorCode.FILE_WRITE_FAILED.value}"
                )
                return false
            }

            logI(
                    "ConchEncryptionHelper",
                    "[TraceID:$traceID] decryptFile: success | outputFile=${outputFile.path}"
            )
            true
        } catch (e: BadPaddingException) {
            // Both cipher exceptions are subclasses of Exception, so they must come before the
            // general catch to get their own log messages.
            logE(
                    "ConchEncryptionHelper",
                    "[TraceID:$traceID] decryptFile: bad padding, possibly wrong key | errorCode=${ConchErrorCode.DECRYPT_FAILED.value}",
                    e
            )
            false
        } catch (e: IllegalBlockSizeException) {
            logE(
                    "ConchEncryptionHelper",
                    "[TraceID:$traceID] decryptFile: illegal block size | errorCode=${ConchErrorCode.DECRYPT_FAILED.value}",
                    e
            )
            false
        } catch (e: Exception) {
            // The general catch covers I/O errors and cipher setup failures such as an unavailable
            // transformation or a rejected key or IV.
            logE(
                    "ConchEncryptionHelper",
                    "[TraceID:$traceID] decryptFile: failed | errorCode=${ConchErrorCode.DECRYPT_FAILED.value}",
                    e
            )
            false
        } finally {
            // The finally block also runs for each early return inside the try.
            MethodTracer.o(65470)
        }
    }

    /**
     * 对文件进行加密
     *
     * @param inputFile 未加密文件
     * @param outputFile 加密后输出文件（前 16 字节为 IV）
     * @return 加密是否成功
     */
    fun encryptFile(inputFile: File, outputFile: File, traceID: String = ""): Boolean {
        MethodTracer.i(65468)
        return try {
            logI(TAG, "[TraceID:$traceID] encryptFile: start | inputFile=${inputFile.path}, outputFile=${outputFile.path}")
            // 检查输入文件
            if (!inputFile.exists() || !inputFile.isFile || !inputFile.canRead()) {
                logE(
                    "ConchEncryptionHelper",
                        "[TraceID:$traceID] encryptFile: input file not found or cannot read | errorCode=${ConchErrorCode.FILE_NOT_FOUND.value}"
                )
                return false
            }

            // Empty input is rejected, although padding alone would still yield one 16-byte block.
            // This keeps decryptFile's rule that an empty output means failure.
            if (inputFile.length() == 0L) {
                logE(
                    "ConchEncryptionHelper",
                        "[TraceID:$traceID] encryptFile: input file is empty | errorCode=${ConchErrorCode.FILE_READ_FAILED.value}"
                )
                return false
            }

            // 确保输出目录存在
            val outputDir = outputFile.parentFile
            if (outputDir != null && !outputDir.exists()) {
                val created = outputDir.mkdirs()
                if (!created) {
                    logE(
                            "ConchEncryptionHelper",
                            "[TraceID:$traceID] encryptFile: failed to create output directory | errorCode=${ConchErrorCode.FILE_WRITE_FAILED.value}"
                    )
                    return false
                }
            }

            // 生成随机 IV
            val cipher = Cipher.getInstance(TRANSFORMATION)
            val secretKeySpec = SecretKeySpec(secretKey, ALGORITHM)
            // Initialising without an IV in encrypt mode makes the provider generate a random IV.
            // Each encryption of the same file therefore produces a different output.
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec)
            // The generated IV is read back after init so it can be stored as the file header that
            // decryptFile needs.
            val iv = cipher.iv

            // 写入加密文件
            FileOutputStream(outputFile).use { outputStream ->
                // 先写入 IV
                outputStream.write(iv)

                // 流式加密并写入
                FileInputStream(inputFile).use { inputStream ->
                    val buffer = ByteArray(8192) // 8KB buffer
                    var bytesRead: Int

                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        // The same buffering as in decryptFile applies: update may return null
                        // while it holds a partial block.
                        val encryptedChunk = cipher.update(buffer, 0, bytesRead)
                        if (encryptedChunk != null) {
                            outputStream.write(encryptedChunk)
                        }
                    }

                    // 处理最后一块数据（包含 padding）
                    val finalBlock = cipher.doFinal()
                    // doFinal pads the held-back bytes to a full block. A 100-byte input gives a
                    // 16-byte header plus 112 ciphertext bytes, 128 in total.
                    if (finalBlock != null) {
                        outputStream.write(finalBlock)
                    }
                }
            }

            // 验证输出文件
            if (!outputFile.exists() || outputFile.length() == 0L) {
                logE(
                        "ConchEncryptionHelper",
                        "[TraceID:$traceID] encryptFile: output file not created or empty | errorCode=${ConchErrorCode.FILE_WRITE_FAILED.value}"
                )
                return false
            }

            logI(
                    "ConchEncryptionHelper",
                    "[TraceID:$traceID] encryptFile: success | outputFile=${outputFile.path}"
            )
            true
        } catch (e: Exception) {
            // Unlike decryptFile, all failures here share one error code; only the logged
            // exception tells them apart.
            logE(
                    "ConchEncryptionHelper",
                    "[TraceID:$traceID] encryptFile: failed | errorCode=${ConchErrorCode.ENCRYPT_FAILED.value}",
                    e
            )
            false
        } finally {
            MethodTracer.o(65468)
        }
    }

    /**
     * 解密音频文件。 流程：检查持久存储中是否已存在解密文件 → 直接返回路径；不存在则从加密文件解密到持久存储目录 → 返回解密文件路径。
     *
     * @param context 歌曲资源上下文（包含 param、songID、songPlayInfo、traceID）
     * @param encryptedFile 加密文件
     * @return ConchAudioResourceResult，成功时包含解密文件路径，失败时包含错误码与错误信息
     */
    internal fun decryptAudio(context: ConchSongResourceContext, encryptedFile: File): ConchAudioResourceResult {
        MethodTracer.i(65472)
        val param = context.param
        val songID = context.songID
        val songPlayInfo = context.songPlayInfo
        val downloadURL = songPlayInfo?.accompPlayInfo?.downloadURL ?: ""
        val resourceScope = param.resourceScope
        val segmentId = param.segmentID
        // When the play info, its accompaniment info or its mode is null, the mode falls back to
        // NORMAL. It is computed before the try, so every result, including the one from the
        // catch, carries it.
        val encryptionMode = songPlayInfo?.let {
            it.accompPlayInfo?.encryptionMode
        } ?: ConchAudioEncryptionMode.NORMAL
        return try {
            logI(TAG, "[TraceID:${context.traceID}] decryptAudio | songID=$songID, encryptedFile=${encryptedFile.path}")

            // The IllegalStateException is handled here and returns at once with
            // STORAGE_CREATE_DIR_FAILED, so the outer catch never maps it to UNDEFINED.
            val decryptedDir = try {
                ConchStorageHelper.getDecryptedResourceDir()
            } catch (e: IllegalStateException) {
                logE(
                        TAG,
                        "[TraceID:${context.traceID}] decryptAudio: ConchStorageHelper not initialized",
                        e
                )
                val errorCode = ConchErrorCode.STORAGE_CREATE_DIR_FAILED
                return ConchAudioResourceResult(
                        songID = songID,
                        downloadURL = downloadURL,
                        filePath = null,
                        errorCode = errorCode,
                        errorMessage = ConchErrorCode.getErrorMessage(errorCode),
                        encryptionMode = encryptionMode
                )
            }

            // 优先使用加密文件的扩展名，为空时从 metadata 中的加密文件路径取扩展名
            var ext = encryptedFile.extension
            // For example, an encrypted file named without a dot has an empty extension, and a
            // metadata path ending in ".m4a" supplies "m4a". If the metadata or matching resource
            // is null, the extension stays empty.
            if (ext.isEmpty()) {
                val metadata = ConchMetaDataManager().getMetadata(songID)
                val res = ConchMetaDataManager.findResource(metadata?.accomp, resourceScope, segmentId)
                val encryptedPath = res?.encryptedFilePath
                if (encryptedPath != null) ext = File(encryptedPath).extension
            }

            // The cache name comes from song, scope and segment rather than from the encrypted
            // file's own name, so a different encrypted file for the same song and scope shares
            // this cache entry.
            val fileName = ConchStorageHelper.buildAccompFileName(
                    songID = songID,
                    scope = resourceScope,
                    segmentID = segmentId
            )
            // With no extension, no dot is appended, so the cached name is the bare base name.
            val fileNameWithExt = if (ext.isNotEmpty()) {
                "${fileName}.$ext"
            } else {
                fileName
            }
            val decryptedFile = File(decryptedDir, fileNameWithExt)

            // 1.1 持久存储中已存在解密文件，直接返回（文件存在即表示已解密）
            if (decryptedFile.exists()) {
                // The encrypted file is not checked on a cache hit, so this succeeds even after
                // the encrypted source has been removed. The cached file's content is not
                // validated.
                return ConchAudioResourceResult(
                        songID = songID,
                        downloadURL = downloadURL,
                        filePath = decryptedFile.path,
                        errorCode = ConchErrorCode.SUCCESS,
                        encryptionMode = encryptionMode
                )
            }

            // 2. 检查输入文件是否存在且可读
            if (!encryptedFile.exists() || !encryptedFile.isFile || !encryptedFile.canRead()) {
                val errorCode = ConchErrorCode.FILE_NOT_FOUND
                return ConchAudioResourceResult(
                        songID = songID,
                        downloadURL = downloadURL,
                        filePath = null,
                        errorCode = errorCode,
                        errorMessage = ConchErrorCode.getErrorMessage(errorCode) + ": \u52a0\u5bc6\u6587\u4ef6\u4e0d\u5b58\u5728\u6216\u65e0\u6cd5\u8bfb\u53d6",
                        encryptionMode = encryptionMode
                )
            }

            // 3. 执行解密：加密文件 -> 临时文件 -> 重命名为持久存储解密后文件
            val tempFile = File.createTempFile(fileNameWithExt, ".tmp", decryptedDir)
            // The rename is tried only after decryption succeeds. If it fails, an existing target
            // counts as success, since another call may already have placed the same file.
            val success = decryptFile(encryptedFile, tempFile, traceID = context.traceID) &&
                    (tempFile.renameTo(decryptedFile) || decryptedFile.exists())
            // 删除未重命名的临时文件（解密失败，或另一请求已写入解密文件）
            tempFile.delete()

            if (!success) {
                val errorCode = ConchErrorCode.DECRYPT_FAILED
                return ConchAudioResourceResult(
                        songID = songID,
                        downloadURL = downloadURL,
                        filePath = null,
                        errorCode = errorCode,
                        errorMessage = ConchErrorCode.getErrorMessage(errorCode),
                        encryptionMode = encryptionMode
                )
            }

            // 4. 验证解密后的文件
            if (!decryptedFile.exists() || !decryptedFile.canRead()) {
                // This rechecks the final file after the rename, since the success flag can be
                // true merely because the target existed.
                val errorCode = ConchErrorCode.FILE_WRITE_FAILED
                return ConchAudioResourceResult(
                        songID = songID,
                        downloadURL = downloadURL,
                        filePath = null,
                        errorCode = errorCode,
                        errorMessage = ConchErrorCode.getErrorMessage(errorCode) + ": \u89e3\u5bc6\u6587\u4ef6\u5199\u5165\u5931\u8d25",
                        encryptionMode = encryptionMode
                )
            }

            ConchAudioResourceResult(
                    songID = songID,
                    downloadURL = downloadURL,
                    filePath = decryptedFile.path,
                    errorCode = ConchErrorCode.SUCCESS,
                    encryptionMode = encryptionMode
            )
        } catch (e: Exception) {
            // Any other exception becomes UNDEFINED with its message appended; a null message is
            // rendered as the text "null".
            logE(TAG, "[TraceID:${context.traceID}] decryptAudio: failed", e)
            val errorCode = ConchErrorCode.UNDEFINED
            ConchAudioResourceResult(
                    songID = songID,
                    downloadURL = downloadURL,
                    filePath = null,
                    errorCode = errorCode,
                    errorMessage = ConchErrorCode.getErrorMessage(errorCode) + ": ${e.message}",
                    encryptionMode = encryptionMode
            )
        } finally {
            MethodTracer.o(65472)
        }
    }

    /**
     * AES-256-GCM 解密。 密文格式：[12 字节 IV][GCM ciphertext + tag]
     */
    fun aesGCMDecrypt(key: ByteArray, ciphertext: ByteArray): ByteArray {
        MethodTracer.i(65475)
        // Size violations throw IllegalArgumentException to the caller, and nothing here catches
        // them.
        require(key.size == AES256_KEY_SIZE) { "AES-256-GCM key must be $AES256_KEY_SIZE bytes, got ${key.size}" }
        // For example, a 40-byte input splits into a 12-byte nonce and 28 bytes of ciphertext and
        // tag, which decrypts to 12 bytes.
        require(ciphertext.size >= GCM_IV_SIZE + GCM_TAG_BITS / 8) { "ciphertext too short" }
        val iv = ciphertext.copyOfRange(0, GCM_IV_SIZE)
        val ciphertextAndTag = ciphertext.copyOfRange(GCM_IV_SIZE, ciphertext.size)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val keySpec = SecretKeySpec(key, ALGORITHM)
        val paramSpec = GCMParameterSpec(GCM_TAG_BITS, iv)
        cipher.init(Cipher.DECRYPT_MODE, keySpec, paramSpec)
        // doFinal verifies the tag before returning anything. A wrong key, nonce or tampered byte
        // throws AEADBadTagException, which this method does not catch.
        return cipher.doFinal(ciphertextAndTag).also {
            MethodTracer.o(65475)
        }
    }

    /** Base64 解码：先尝试 NO_WRAP，失败再 URL_SAFE。 */
    fun decodeBase64(str: String): ByteArray {
        MethodTracer.i(65473)
        return try {
            // The first attempt uses the standard alphabet. Input containing '-' or '_' fails it
            // and is retried with the URL-safe alphabet; a second failure propagates.
            Base64.decode(str, Base64.NO_WRAP)
        } catch (e: IllegalArgumentException) {
            Base64.decode(str, Base64.URL_SAFE or Base64.NO_WRAP)
        } finally {
            MethodTracer.o(65473)
        }
    }

    /**
     * HMAC-SHA256
     *
     * @param key HMAC key
     * @param message 消息
     * @return 32 字节摘要
     */
    fun hmacSHA256(key: ByteArray, message: ByteArray): ByteArray {
        MethodTracer.i(65474)
        val mac = Mac.getInstance("HmacSHA256")
        // SecretKeySpec rejects an empty key with IllegalArgumentException. Keys of any other
        // length are accepted, and the digest is always 32 bytes.
        mac.init(SecretKeySpec(key, "HmacSHA256"))
        return mac.doFinal(message).also {
            MethodTracer.o(65474)
        }
    }

    /**
     * 解析 songID 为 Long（用于 derive STK）
     *
     * @return 解析成功返回 songID 的 Long 值，失败返回 null
     */
    fun parseSongIdLong(songId: String): Long? {
        MethodTracer.i(65477)
        // Returns null for empty, non-numeric or out-of-range text. For example, "123" gives 123,
        // "12a" gives null, and "9223372036854775808" gives null because it exceeds
        // Long.MAX_VALUE.
        return songId.toLongOrNull().also {
            MethodTracer.o(65477)
        }
    }

    /**
     * 将字节数组全部置 0，用于密钥使用完毕后清除内存。
     *
     * @param data 要清零的字节数组
     */
    fun zeroBytes(data: ByteArray) {
        MethodTracer.i(65478)
        // Only this array is cleared in place; any copies made from it earlier keep their
        // contents.
        data.fill(0)
        MethodTracer.o(65478)
    }

    /**
     * 派生 STK（会话密钥）：HMAC-SHA256(serverSecret, userId || songId || nonce)。
     *
     * @param serverSecret 服务器密钥
     * @param userId 用户 ID
     * @param songId 歌曲 ID
     * @param nonce 随机数（16 字节）
     * @return 派生的 STK（32 字节）
     */
    fun deriveStk(serverSecret: ByteArray, userId: Long, songId: Long, nonce: ByteArray): ByteArray {
        MethodTracer.i(65476)
        // The nonce must be exactly 16 bytes so the message layout stays fixed at 32 bytes.
        require(nonce.size == STK_NONCE_SIZE) { "nonce must be $STK_NONCE_SIZE bytes" }
        // Layout: bytes 0 to 7 hold userId, 8 to 15 hold songId, each big-endian, and 16 to 31
        // hold the nonce. For example, userId 1 is stored as seven zero bytes followed by 0x01.
        val message = ByteBuffer.allocate(8 + 8 + STK_NONCE_SIZE).order(ByteOrder.BIG_ENDIAN)
        message.putLong(userId)
        message.putLong(songId)
        message.put(nonce)
        // The buffer is filled exactly to capacity, so array() yields the full 32-byte message
        // with no unused tail.
        return hmacSHA256(serverSecret, message.array()).also {
            MethodTracer.o(65476)
        }
    }
}
