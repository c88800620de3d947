/*
 * Groups a list of UploadFileInfo entries under one business id; either field may be null.
 */
package com.dordalio.protocol.common.request

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.UploadFileInfo

import kotlin.jvm.JvmField

data class RequestCommonUpload(
    /* 业务 ID */
    @JvmField
    var businessId: Long?,
    /* 上传文件列表 */
    @JvmField
    var files: List<UploadFileInfo>?,
) : Struct
