/*
 * Describes one file to upload by size, path and upload business type, plus an extraJson string;
 * every field may be null.
 */
package com.dordalio.protocol.common

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

data class UploadFileInfo(
    /* 文件大小 */
    @JvmField
    var fileSize: Int?,
    /* 文件路径 */
    @JvmField
    var filePath: String?,
    /* 上传业务类型 */
    @JvmField
    var bizType: Int?,
    @JvmField
    var extraJson: String?,
) : Struct
