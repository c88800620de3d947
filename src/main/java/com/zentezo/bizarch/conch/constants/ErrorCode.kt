/*
 * Defines the integer error codes reported by the resource component, grouped in ranges of a
 * thousand by failure area. It also turns a code into a Chinese description or a success/error
 * test.
 */
package com.zentezo.bizarch.conch.constants

/**
 * 错误码定义对象
 * 
 * 定义了组件运行过程中可能出现的所有错误码
 */
object ErrorCode {
    
    /** 成功 */
    const val SUCCESS = 0
    
    /** 未定义错误 */
    const val UNDEFINED = -1
    
    // ===== 下载错误 (1001-1999) =====
    
    /** 下载失败 */
    const val DOWNLOAD_FAILED = 1001
    
    /** 下载超时 */
    const val DOWNLOAD_TIMEOUT = 1002
    
    // ===== 加密错误 (2001-2999) =====
    
    /** 加密失败 */
    const val ENCRYPT_FAILED = 2001
    
    /** 解密失败 */
    const val DECRYPT_FAILED = 2002
    
    // ===== 文件错误 (3001-3999) =====
    
    /** 文件不存在 */
    const val FILE_NOT_FOUND = 3001
    
    /** 文件读取失败 */
    const val FILE_READ_FAILED = 3002
    
    /** 文件写入失败 */
    const val FILE_WRITE_FAILED = 3003
    
    // ===== 解析错误 (4001-4999) =====
    
    /** 歌词解析失败 */
    const val LYRIC_PARSE_FAILED = 4001
    
    // ===== 存储错误 (5001-5999) =====
    
    /** 存储初始化失败 */
    const val STORAGE_INIT_FAILED = 5001
    
    // ===== 参数错误 (6001-6999) =====
    
    /** 参数错误 */
    const val INVALID_PARAM = 6001
    
    // ===== 网络错误 (7001-7999) =====
    
    /** 网络错误 */
    const val NETWORK_ERROR = 7001
    
    /**
     * 获取错误码描述
     * 
     * @param errorCode 错误码
     * @return 错误描述
     */
    fun getErrorMessage(errorCode: Int): String {
        // Unlisted codes fall through to the else branch, which echoes the number. For example,
        // 8001 gives "未知错误码: 8001", which differs from the text returned for UNDEFINED (-1).
        return when (errorCode) {
            // Only 0 counts as success. isError is true for every other value, including UNDEFINED
            // and codes not listed here.
            SUCCESS -> "成功"
            UNDEFINED -> "未定义错误"
            DOWNLOAD_FAILED -> "下载失败"
            DOWNLOAD_TIMEOUT -> "下载超时"
            ENCRYPT_FAILED -> "加密失败"
            DECRYPT_FAILED -> "解密失败"
            FILE_NOT_FOUND -> "文件不存在"
            FILE_READ_FAILED -> "文件读取失败"
            FILE_WRITE_FAILED -> "文件写入失败"
            LYRIC_PARSE_FAILED -> "歌词解析失败"
            STORAGE_INIT_FAILED -> "存储初始化失败"
            INVALID_PARAM -> "参数错误"
            // Each constant has exactly one branch here, so a newly added constant needs a
            // matching branch or it falls into the unknown-code text.
            NETWORK_ERROR -> "网络错误"
            else -> "未知错误码: $errorCode"
        }
    }
    
    /**
     * 判断是否为成功码
     */
    fun isSuccess(errorCode: Int): Boolean = errorCode == SUCCESS
    
    /**
     * 判断是否为错误码
     */
    fun isError(errorCode: Int): Boolean = errorCode != SUCCESS
    
    /**
     * 判断是否为未定义错误码
     */
    fun isUndefined(errorCode: Int): Boolean = errorCode == UNDEFINED
}
