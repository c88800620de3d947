package com.zalnera.common.manager.upload.model

import com.dorvinia.cylavik.uploadlibrary.model.datamodel.BaseUpload
import java.io.File

/**
 * The video of a trend being published: the picked file, its length and the trend's extra JSON
 * (the cover and its size) that the server takes with the upload.
 */
class TrendVedioUpload private constructor(
    vedioPath: String,
    val vedioDuration: Int,
    override val extraJson: String
) : BizBaseUpload() {

    init {
        uploadPath = vedioPath
        size = File(vedioPath).length().toInt()
        mediaType = BaseUpload.UPLOAD_VIDEO
        createTime = (System.currentTimeMillis() / 1000).toInt()
    }

    companion object {
        /** An upload of the file at [vedioPath]; null when there is no such file. */
        @JvmStatic
        fun create(vedioPath: String, vedioDuration: Int, extraJson: String): TrendVedioUpload? =
            if (vedioPath.isNotEmpty() && File(vedioPath).isFile) {
                TrendVedioUpload(vedioPath, vedioDuration, extraJson)
            } else {
                null
            }
    }
}
