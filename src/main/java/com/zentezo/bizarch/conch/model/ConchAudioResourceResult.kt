/*
 * Carries the outcome of fetching a song's original audio: the download URL, the local path on
 * success, the error code and message, the encryption mode, and optional raw bytes. Equality,
 * hashing and string output are overridden so the byte array never takes part in them.
 */
package com.zentezo.bizarch.conch.model

import com.zentezo.bizarch.conch.constants.ConchAudioEncryptionMode
import com.zentezo.bizarch.conch.constants.ConchErrorCode

data class ConchAudioResourceResult(
    val songID: String,                                 // 歌曲id
    val downloadURL: String,                            // 下载原声地址
    val filePath: String? = null,                       // 下载成功时的本地文件路径，失败时为 null
    val errorCode: ConchErrorCode = ConchErrorCode.UNDEFINED,            // 错误码
    val errorMessage: String? = null,                   // 错误信息
    val encryptionMode: ConchAudioEncryptionMode = ConchAudioEncryptionMode.NORMAL,          // 加密模式
    val audioData: ByteArray? = null                    // 原声数据
) {
    // audioData 不参与相等比较和哈希计算
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ConchAudioResourceResult
        if (songID != other.songID) return false
        if (downloadURL != other.downloadURL) return false
        if (filePath != other.filePath) return false
        if (errorCode != other.errorCode) return false
        if (errorMessage != other.errorMessage) return false
        if (encryptionMode != other.encryptionMode) return false
        // Two results that differ only in audioData compare equal, which stays consistent with
        // hashCode, since it also skips that field.
        return true
    }

    override fun hashCode(): Int {
        // Combines the same six fields that equals compares, using multiplier 31, and a null field
        // adds 0.
        var result = songID.hashCode()
        result = 31 * result + downloadURL.hashCode()
        result = 31 * result + (filePath?.hashCode() ?: 0)
        result = 31 * result + errorCode.hashCode()
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + encryptionMode.hashCode()
        return result
    }

    // 只输出音频数据的长度
    override fun toString(): String {
        // Prints audioData as its byte count, 0 when null, instead of the array's contents.
        return "ConchAudioResourceResult(songID=$songID, downloadURL=$downloadURL, filePath=$filePath, " +
            "errorCode=$errorCode, errorMessage=$errorMessage, encryptionMode=$encryptionMode, " +
            "audioDataSize=${audioData?.size ?: 0})"
    }
}
