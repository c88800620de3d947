/*
 * Pairs a local source file path with its remote S3 path.
 */
package com.zentezo.component.itnet.upload.model

data class FileNames(
        var source: String? = null, // 资源文件绝对路径，如/usr/data/image.png
        var target: String? = null // 对应S3上的远端文件路径
)
