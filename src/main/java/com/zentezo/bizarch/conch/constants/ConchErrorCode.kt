package com.zentezo.bizarch.conch.constants

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Conch error code enum
 * Used to represent various error situations in Conch module
 * 
 * 海螺错误码枚举类
 * 用于表示海螺模块中各种错误情况
 *
 */
enum class ConchErrorCode(val value: Int) {
    // ============ Not defined ============
    UNDEFINED(-1),

    // ============ Success ============
    /**
     * Operation successful
     *
     * 操作成功
     */
    SUCCESS(0),

    // ============ Service err code ============
    /**
     * Resource id removed by request
     *
     * 资源id被请求移除
     */
    RESOURCE_REMOVE(10001),

    // ============ Parameter-related error codes ============
    /**
     * Invalid parameter
     *
     * 参数无效
     */
    INVALID_PARAM(20001),

    /**
     * Get song play info failed
     *
     * 获取歌曲播放信息失败
     */
    NETWORK_SONG_PLAY_INFO_FAILED(20002),

    /**
     * Storage initialization failed
     *
     * 存储初始化失败
     */
    STORAGE_INIT_FAILED(20003),

    // ============ Network-related error codes ============
    /**
     * Download failed
     *
     * 下载失败
     */
    DOWNLOAD_FAILED(30001),

    /**
     * Download timeout
     *
     * 下载超时
     */
    DOWNLOAD_TIMEOUT(30002),

    // ============ File-related error codes ============
    /**
     * File read failed
     *
     * 文件读取失败
     */
    FILE_READ_FAILED(40001),

    /**
     * File write failed
     *
     * 文件写入失败
     */
    FILE_WRITE_FAILED(40002),

    /**
     * Storage create dir failed
     *
     * 存储创建文件夹失败
     */
    STORAGE_CREATE_DIR_FAILED(40003),

    /**
     * File not found
     *
     * 文件不存在
     */
    FILE_NOT_FOUND(40004),

    // ============ Encryption/Decryption-related error codes ============
    /**
     * Encrypt failed
     *
     * 加密失败
     */
    ENCRYPT_FAILED(50001),

    /**
     * Decrypt failed
     *
     * 解密失败
     */
    DECRYPT_FAILED(50002),

    // ============ Lyric-related error codes ============
    /**
     * Lyric parse failed
     *
     * 歌词解析失败
     */
    LYRIC_PARSE_FAILED(50003),

    // ============ Pitch-related error codes ============
    /**
     * Pitch parse failed
     *
     * 音高解析失败
     */
    PITCH_PARSE_FAILED(50004),
    /**
     * The semicolon ends the entry list so members can follow; new codes must be added above it
     * and given a branch in getErrorMessage.
     */
    ;

    /**
     * Get the error message corresponding to the error code
     * 
     * 获取错误码对应的错误消息
     */
    fun getErrorMessage(): String {
        MethodTracer.i(62230)
        // The when is exhaustive over every entry with no else branch, so adding an entry without
        // a message here fails compilation.
        val result = when (this) {
            UNDEFINED -> "未定义错误"
            SUCCESS -> "成功"
            DOWNLOAD_FAILED -> "下载失败"
            DOWNLOAD_TIMEOUT -> "下载超时"
            ENCRYPT_FAILED -> "加密失败"
            DECRYPT_FAILED -> "解密失败"
            FILE_NOT_FOUND -> "文件不存在"
            FILE_READ_FAILED -> "文件读取失败"
            FILE_WRITE_FAILED -> "文件写入失败"
            LYRIC_PARSE_FAILED -> "歌词解析失败"
            PITCH_PARSE_FAILED -> "音高线解析失败"
            STORAGE_CREATE_DIR_FAILED -> "文件夹创建失败"
            STORAGE_INIT_FAILED -> "存储初始化失败"
            INVALID_PARAM -> "参数错误"
            NETWORK_SONG_PLAY_INFO_FAILED -> "获取歌曲播放信息失败"
            RESOURCE_REMOVE -> "资源获取过程中被移除"
        }
        MethodTracer.o(62230)
        return result
    }

    /**
     * Static methods for Java compatibility
     */
    companion object {
        /**
         * Check if it's a success code
         */
        @JvmStatic
        fun isSuccess(errorCode: ConchErrorCode): Boolean {
            MethodTracer.i(62020)
            // Only SUCCESS counts as success; UNDEFINED and every other code are errors.
            val result = errorCode == SUCCESS
            MethodTracer.o(62020)
            return result
        }

        /**
         * Check if it's an error code
         */
        @JvmStatic
        fun isError(errorCode: ConchErrorCode): Boolean {
            MethodTracer.i(62021)
            // Always the negation of isSuccess, so UNDEFINED also reports as an error.
            val result = errorCode != SUCCESS
            MethodTracer.o(62021)
            return result
        }

        @JvmStatic
        fun isUndefined(errorCode: ConchErrorCode): Boolean {
            MethodTracer.i(62022)
            val result = errorCode == UNDEFINED
            MethodTracer.o(62022)
            return result
        }

        @JvmStatic
        fun fromCode(code: Int): ConchErrorCode {
            MethodTracer.i(62017)
            // Unmatched ints, including any code not listed, map to UNDEFINED instead of throwing.
            val result = entries.find { it.value == code } ?: UNDEFINED
            MethodTracer.o(62017)
            return result
        }

        /**
         * Quick get error message
         */
        @JvmStatic
        fun getErrorMessage(code: Int): String {
            MethodTracer.i(62018)
            // Unlike fromCode, an unknown code does not become UNDEFINED's message; it yields a
            // text with the raw number, for example 99999 gives "未知错误码: 99999".
            val result = entries.find { it.value == code }?.getErrorMessage() ?: "未知错误码: $code"
            MethodTracer.o(62018)
            return result
        }

        /**
         * Quick get error message
         */
        @JvmStatic
        fun getErrorMessage(code: ConchErrorCode): String {
            MethodTracer.i(62019)
            // Delegates to the instance method so Java callers get the same text without a
            // separate table.
            val result = code.getErrorMessage()
            MethodTracer.o(62019)
            return result
        }
    }
}
