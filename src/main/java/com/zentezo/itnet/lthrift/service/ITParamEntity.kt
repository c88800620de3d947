package com.zentezo.itnet.lthrift.service

/**
 *
 * 描述：请求参数
 */
class ITParamEntity(
    /**
     * 请求路径
     */
    private val path: String?,
    /**
     * 请求头
     */
    private val headers: Map<String, String>,
    /**
     * 请求体部分
     */
    val params: Map<String, Any?>?
)
