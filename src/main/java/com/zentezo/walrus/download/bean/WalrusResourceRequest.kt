/*
 * Base for download requests: subclasses supply the resource type and ID, callers set url, md5 and
 * localPath, and each instance gets a random requestId plus a key joining an ID with those three
 * fields.
 */
package com.zentezo.walrus.download.bean

import java.util.UUID

/**
 * 【资源下载 Bean】资源请求基类
 */
abstract class WalrusResourceRequest {
    companion object {
        const val TAG = "WalrusResourceRequest"
    }

    /**
     * 加载的资源类型
     */
    internal abstract val resourceType: WalrusResourceType

    /**
     * 资源下载 URL 地址
     */
    var url: String = ""

    /**
     * 资源文件的 MD5
     */
    var md5: String = ""

    /**
     * 下载成功保存的文件路径
     */
    var localPath: String = ""

    /**
     * 返回资源 ID
     */
    internal abstract val resourceId: String

    /**
     * 请求唯一 ID
     */
    internal var requestId: String = UUID.randomUUID().toString()

    /**
     * 请求 Key
     */
    internal val key by lazy {
        // Built once on first read, so url, md5 or localPath set after that don't change the key;
        // e.g. fontId f1, md5 a, url u, localPath p gives f1-a-u-p.
        when (this) {
            is WalrusEffectRequest -> "$effectId-$md5-$url-$localPath"
            is WalrusFontRequest -> "$fontId-$md5-$url-$localPath"
            is WalrusAvatarRequest -> "$packageId-$md5-$url-$localPath"
            is WalrusImageRequest -> "$id-$md5-$url-$localPath"
            else -> "$resourceId-$md5-$url-$localPath"
        }
    }

}
