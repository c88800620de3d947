package com.zentezo.walrus.download.bean

/**
 * 【资源下载 Bean】资源请求结果基类
 */
abstract class WalrusResourceResult {

    /**
     * 资源保存的本地路径
     */
    var localPath: String = ""

    /**
     * 本地文件的路径
     */
    var filePath: String = ""

    /**
     * 请求结果的唯一ID
     */
    internal var requestId: String = ""

    /**
     * 资源ID
     */
    internal var resourceId: String = ""
}
