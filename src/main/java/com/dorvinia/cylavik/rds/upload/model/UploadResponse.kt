/*
 * Holds a server reply to a log upload: a result code that defaults to RCODE_SUCCESS when omitted,
 * and an optional message, with the known codes kept in the companion object.
 */
package com.dorvinia.cylavik.rds.upload.model

data class UploadResponse(
    val rcode: Int? = RCODE_SUCCESS,
    val msg: String? = null
) {
    companion object {
        /**
         * 上传成功
         */
        const val RCODE_SUCCESS = 0

        /**
         * 失败，上传参数不合法
         */
        const val RCODE_ILLEGAL_PARAMS = 1

        /**
         * 失败，上传文件MD5码校验
         */
        const val RCODE_ERR_MD5_VERIFY = 2

        /**
         * 失败，sessionId相同的log文件不能重复上传
         */
        const val RCODE_REPEAT_UPLOAD = 3

        /**
         * 失败，server无法解析上传文件格式
         */
        const val RCODE_ERR_PARSE = 4
    }
}
