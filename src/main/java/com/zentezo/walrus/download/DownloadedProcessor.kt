package com.zentezo.walrus.download

import java.io.File

/**
 * @ProjectName: walrus
 * @Description:  下载完成后的特效文件；
 */
abstract class DownloadedProcessor(val downloadedFile: File, val fileName: String) {

    /**
     * 获取文件对象, 如果为空的话。
     */
    abstract fun getFile(): File?

    /**
     * 删除特效文件；
     */
    abstract fun delete(): Boolean
}
