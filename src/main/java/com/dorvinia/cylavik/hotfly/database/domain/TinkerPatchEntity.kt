/*
 * Holds one patch log record whose properties read and write entries of the given mutable map,
 * keyed by property name, so the map and object share state. The secondary constructor fills a new
 * empty HashMap from nine values.
 */
package com.dorvinia.cylavik.hotfly.database.domain

import java.util.HashMap

/**
 * tinker升级日志
 */
class TinkerPatchEntity(map: MutableMap<String, Any?>) {
    /**
     * Stored under the key "_id"; reading before it is set throws NoSuchElementException.
     */
    var _id: Long by map
    // build号
    var buildCode: String by map
    // 补丁版本号
    var patchVer: String by map
    // 补丁包url
    var patchUrl: String by map
    // 补丁包签名
    var patchSign: String by map
    // 补丁包下载结果
    var downloadResult: Int by map
    // 补丁请求结果
    var requestResult: Int by map
    // 补丁结果
    var patchResult: Int by map
    // 补丁结果失败次数
    var failRetry: Int by map

    /**
     * Each setter writes its own key into the empty HashMap, so every property becomes readable
     * after this runs.
     */
    constructor(
            _id: Long, buildCode: String, patchVer: String, patchUrl: String, patchSign: String,
            requestResult: Int, downloadResult: Int, patchResult: Int, failRetry: Int) :
            this(HashMap()) {
        this._id = _id
        this.buildCode = buildCode
        this.patchVer = patchVer
        this.patchUrl = patchUrl
        this.patchSign = patchSign
        this.requestResult = requestResult
        this.downloadResult = downloadResult
        this.patchResult = patchResult
        this.failRetry = failRetry
    }

}
