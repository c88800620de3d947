/*
 * Lets callers set a cache path per resource type and look up paths by type, id and local path.
 */
package com.zentezo.walrus.download.bean

/**
 * 资源配置模块抽象接口
 */
interface ResourceConfig {
    fun setCachePath(type: WalrusResourceType, path: String)

    fun getCachePath(type: WalrusResourceType): String

    fun getCachePath(type: WalrusResourceType, id: String): String

    fun getCachePath(type: WalrusResourceType, id: String, localPath: String): String
}
