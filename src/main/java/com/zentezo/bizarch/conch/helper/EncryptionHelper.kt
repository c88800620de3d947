/*
 * Encrypts and decrypts whole files with AES in CBC mode with PKCS5 padding under one fixed
 * 16-byte key, and stores the 16-byte IV as the first bytes of each encrypted file. decryptAudio
 * is the higher-level entry point. It derives a cache file name from the song ID and extension,
 * returns an existing decrypted file at once, and otherwise calls decryptFile and maps each
 * failure to an AudioResourceResult error code. encryptFile and decryptFile share the key and the
 * IV-prefix layout, so decryptFile reads only files laid out as encryptFile writes them. Both
 * stream data in 8192-byte chunks, catch exceptions and return false on failure.
 */
package com.zentezo.bizarch.conch.helper

import com.zentezo.bizarch.conch.constants.ErrorCode
import com.zentezo.bizarch.conch.manager.MetaDataManager
import com.zentezo.bizarch.conch.model.AudioResourceResult
import com.zentezo.bizarch.conch.model.SongResourceContext
import com.zentezo.bizarch.conch.util.logE
import com.zentezo.bizarch.conch.util.logI
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * <p>
 * 加解密助手类，负责 AES 加密和解密操作。
 * 使用 AES/CBC/PKCS5Padding。
 * </p>
 * <p>
 * 主要方法：
 * <ul>
 * <li>{@link #decryptAudio(SongResourceContext, File)} - 解密伴奏音频</li>
 * <li>{@link #encryptFile(File, File)} - 加密文件</li>
 * <li>{@link #decryptFile(File, File)} - 解密文件</li>
 * </ul>
 * </p>
 */
internal object EncryptionHelper {

  private const val TAG = "EncryptionHelper"
  private const val ALGORITHM = "AES"
  private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

  /**
   * copyOf(16) fixes the key at exactly 16 bytes, so SecretKeySpec always gets an AES-128 key. It
   * truncates a longer array and pads a shorter one with zero bytes.
   */
  private val secretKey: ByteArray = byteArrayOf(
    // 密钥占位，需替换为实际的 16 字节 AES 密钥
    0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte(),
    0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte(),
    0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte(),
    0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte()
  ).copyOf(16)

  /**
   * Length of the IV prefix that encryptFile writes and decryptFile reads back. It equals the AES
   * block size.
   */
  private const val IV_SIZE = 16

  private const val KEY_SIZE = 16

  // ========================================
  // 加解密方法
  // ========================================

  /**
   * 解密伴奏音频
   *
   * @param context 资源上下文
   * @param encryptedFile 加密文件
   * @return 音频资源结果
   */
  fun decryptAudio(context: SongResourceContext, encryptedFile: File): AudioResourceResult {
    val param = context.param
    val songID = context.songID
    // Every result, success or failure, carries this value in its md5 field. A null
    // accompDownloadURL falls back to an empty string.
    val md5 = param.accompDownloadURL ?: ""

    return try {
      logI(TAG, "decryptAudio: songID=$songID, encryptedFile=${encryptedFile.path}, traceID=${context.traceID}")

      // 获取解密目录
      val decryptedDir = try {
        // An IllegalStateException here becomes error 5001. The return inside this inner catch
        // leaves decryptAudio directly and skips the outer catch.
        StorageHelper.getDecryptedResourceDir()
      } catch (e: IllegalStateException) {
        logE(TAG, "decryptAudio: StorageHelper not initialized, traceID=${context.traceID}", e)
        return AudioResourceResult(
          songID = songID,
          md5 = md5,
          error = 5001,
          msg = ErrorCode.getErrorMessage(5001)
        )
      }
      // 扩展名为空时取元数据中记录的加密文件扩展名
      val fileExt = encryptedFile.extension.ifEmpty {
        // Consulted only when the encrypted file name has no extension. For example, an encrypted
        // file named abc with a metadata path ending in abc.m4a gives m4a. A missing entry or path
        // yields no extension.
        MetaDataManager().getMetadata(songID)
          ?.accomp?.encryptedFilePath?.let {
            File(it).extension
          } ?: ""
      }
      // Example: songID 42 with extension mp3 gives 42_accomp.mp3, and with no extension the name
      // is 42_accomp.
      val newFileName = if (fileExt.isNotEmpty()) {
        "${songID}_accomp.${fileExt}"
      } else {
        "${songID}_accomp"
      }
      val decryptedFile = File(decryptedDir, newFileName)

      // An existing decrypted file counts as a cache hit. It is returned without checking the
      // encrypted file and without decrypting again.
      if (decryptedFile.exists()) {
        return AudioResourceResult(
          songID = songID,
          md5 = md5,
          accompPath = decryptedFile.path,
          error = 0
        )
      }

      // 验证加密文件
      if (!encryptedFile.exists() || !encryptedFile.isFile || !encryptedFile.canRead()) {
        return AudioResourceResult(
          songID = songID,
          md5 = md5,
          error = 3001,
          msg = ErrorCode.getErrorMessage(3001) + ": 加密文件不存在或无法读取"
        )
      }

      // 执行解密
      val decrypted = decryptFile(encryptedFile, decryptedFile)
      if (!decrypted) {
        // Removes whatever decryptFile wrote before it failed, so the cache check above cannot
        // later return a truncated file.
        decryptedFile.delete()
        return AudioResourceResult(
          songID = songID,
          md5 = md5,
          error = 2002,
          msg = ErrorCode.getErrorMessage(2002)
        )
      }

      // 验证解密后的文件
      if (!decryptedFile.exists() || !decryptedFile.canRead()) {
        // Covers the case where decryptFile reported success but the output is gone or unreadable.
        // This is mapped to 3003 rather than 2002.
        return AudioResourceResult(
          songID = songID,
          md5 = md5,
          error = 3003,
          msg = ErrorCode.getErrorMessage(3003) + ": 解密文件写入失败"
        )
      }

      AudioResourceResult(
        songID = songID,
        md5 = md5,
        accompPath = decryptedFile.path,
        error = 0
      )
    } catch (e: Exception) {
      // Any other exception, for example from the metadata lookup, becomes error -1 with the
      // exception message appended.
      logE(TAG, "decryptAudio: failed, traceID=${context.traceID}", e)
      AudioResourceResult(
        songID = songID,
        md5 = md5,
        error = -1,
        msg = ErrorCode.getErrorMessage(-1) + ": ${e.message}"
      )
    }
  }

  /**
   * 加密文件
   *
   * 使用 AES/CBC/PKCS5Padding 加密，IV 随机生成并存储在输出文件的前 16 字节。
   *
   * @param inputFile 输入文件
   * @param outputFile 输出文件
   * @return true 表示成功，false 表示失败
   */
  fun encryptFile(inputFile: File, outputFile: File): Boolean {
    return try {
      logI(TAG, "encryptFile: inputFile=${inputFile.path}, outputFile=${outputFile.path}")

      // 验证输入文件
      if (!inputFile.exists() || !inputFile.isFile || !inputFile.canRead()) {
        logE(TAG, "encryptFile: input file not found or cannot read, errorCode=3001")
        return false
      }

      // 检查输入文件大小
      if (inputFile.length() == 0L) {
        // An empty input is refused before any output file is created.
        logE(TAG, "encryptFile: input file is empty, errorCode=6001")
        return false
      }

      // 创建输出目录
      val outputDir = outputFile.parentFile
      // parentFile is null for a bare relative name. In that case no directory is created and the
      // file goes to the current directory.
      if (outputDir != null && !outputDir.exists()) {
        if (!outputDir.mkdirs()) {
          logE(TAG, "encryptFile: failed to create output directory, errorCode=3003")
          return false
        }
      }

      // 初始化 Cipher
      val cipher = Cipher.getInstance(TRANSFORMATION)
      val keySpec = SecretKeySpec(secretKey, ALGORITHM)
      // No IV is passed, so the provider generates a random one on init. It must be read from
      // cipher.iv afterwards and written out, because decryptFile needs it.
      cipher.init(Cipher.ENCRYPT_MODE, keySpec)

      // 获取 IV
      val iv = cipher.iv

      // 执行加密并写入输出文件
      FileOutputStream(outputFile).use { fos ->
        // 写入 IV
        fos.write(iv)

        // 加密数据
        FileInputStream(inputFile).use { fis ->
          val buffer = ByteArray(8192)
          var bytesRead: Int
          // update returns null when the buffered input does not yet complete a block. Those bytes
          // come out of a later update or doFinal.
          while (fis.read(buffer).also { bytesRead = it } != -1) {
            val encryptedBuffer = cipher.update(buffer, 0, bytesRead)
            if (encryptedBuffer != null) {
              fos.write(encryptedBuffer)
            }
          }

          // 处理最后的填充
          val finalBuffer = cipher.doFinal()
          // doFinal appends the PKCS5 padding. A 20-byte input and a 16-byte input both become 32
          // bytes of ciphertext, so each output file is 16 + 32 = 48 bytes.
          if (finalBuffer != null) {
            fos.write(finalBuffer)
          }
        }
      }

      // 验证输出文件
      if (!outputFile.exists() || outputFile.length() == 0L) {
        // After a successful run the output holds the IV plus at least one block, at least 32
        // bytes. A zero length therefore means nothing was written.
        logE(TAG, "encryptFile: output file not created or empty, errorCode=3003")
        return false
      }

      logI(TAG, "encryptFile: success")
      true
    } catch (e: Exception) {
      // Failures in cipher setup and I/O land here and are reported only through the log and a
      // false result.
      logE(TAG, "encryptFile: failed, errorCode=2001", e)
      false
    }
  }

  /**
   * 解密文件
   *
   * 使用 AES/CBC/PKCS5Padding 解密，从输入文件的前 16 字节读取 IV。
   *
   * @param inputFile 输入文件
   * @param outputFile 输出文件
   * @return true 表示成功，false 表示失败
   */
  fun decryptFile(inputFile: File, outputFile: File): Boolean {
    try {
      logI(TAG, "decryptFile: inputFile=${inputFile.path}, outputFile=${outputFile.path}")

      val keyBytes = secretKey

      if (keyBytes.isEmpty()) {
        logE(TAG, "decryptFile: secretKey is empty, errorCode=6001")
        return false
      }

      // 验证输入文件
      if (!inputFile.exists() || !inputFile.isFile || !inputFile.canRead()) {
        logE(TAG, "decryptFile: input file not found or cannot read, errorCode=3001")
        return false
      }

      // 检查输入文件大小
      if (inputFile.length() < IV_SIZE) {
        // A file shorter than the IV cannot hold one. A file of exactly 16 bytes passes this check
        // with no ciphertext after the IV.
        logE(TAG, "decryptFile: input file too small, errorCode=3002")
        return false
      }

      // 创建输出目录
      val outputDir = outputFile.parentFile
      if (outputDir != null && !outputDir.exists()) {
        if (!outputDir.mkdirs()) {
          logE(TAG, "decryptFile: failed to create output directory, errorCode=3003")
          return false
        }
      }

      // 执行解密
      FileInputStream(inputFile).use { fis ->
        // 读取 IV（前 16 字节）
        val iv = ByteArray(IV_SIZE)
        // A single read is expected to fill all 16 bytes, and a short read counts as failure
        // without a retry. On success the stream sits right after the IV for the loop below.
        val ivRead = fis.read(iv)
        if (ivRead != IV_SIZE) {
          logE(TAG, "decryptFile: failed to read IV, errorCode=3002")
          return false
        }

        // 初始化 Cipher
        val cipher = Cipher.getInstance(TRANSFORMATION)
        val keySpec = SecretKeySpec(keyBytes, ALGORITHM)
        val ivSpec = IvParameterSpec(iv)
        // Key and IV must match those used by encryptFile. The same stream fis continues from byte
        // 16, so the IV is never fed to the cipher.
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)

        // 解密数据并写入输出文件
        FileOutputStream(outputFile).use { fos ->
          val buffer = ByteArray(8192)
          var bytesRead: Int
          while (fis.read(buffer).also { bytesRead = it } != -1) {
            val decryptedBuffer = cipher.update(buffer, 0, bytesRead)
            if (decryptedBuffer != null) {
              fos.write(decryptedBuffer)
            }
          }

          // 处理最后的填充
          val finalBuffer = cipher.doFinal()
          // doFinal checks and strips the padding. A wrong key or corrupted data usually surfaces
          // here as BadPaddingException, and a ciphertext length that is not a multiple of 16 as
          // IllegalBlockSizeException.
          if (finalBuffer != null) {
            fos.write(finalBuffer)
          }
        }
      }

      // 验证输出文件
      if (!outputFile.exists() || outputFile.length() == 0L) {
        // A non-empty input can decrypt to zero bytes, such as a 32-byte encrypted empty file, and
        // that result is reported as failure here.
        logE(TAG, "decryptFile: output file not created or empty, errorCode=3003")
        return false
      }

      logI(TAG, "decryptFile: success")
      return true
    } catch (e: BadPaddingException) {
      // All three catches log code 2002 and return false. decryptAudio then translates the false
      // result into the same code.
      logE(TAG, "decryptFile: bad padding, possibly wrong key, errorCode=2002", e)
      return false
    } catch (e: IllegalBlockSizeException) {
      logE(TAG, "decryptFile: illegal block size, errorCode=2002", e)
      return false
    } catch (e: Exception) {
      logE(TAG, "decryptFile: failed, errorCode=2002", e)
      return false
    }
  }
}
