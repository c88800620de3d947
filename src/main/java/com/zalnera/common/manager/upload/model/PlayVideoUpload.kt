package com.zalnera.common.manager.upload.model

import com.dorvinia.cylavik.uploadlibrary.model.datamodel.BaseUpload
import org.json.JSONObject

/**
 * A video of the user's gallery: the file, its length in seconds and its cover (encoded).
 */
class PlayVideoUpload(
    videoPath: String,
    val videoDuration: Int,
    val coverData: String,
    videoSize: Int
) : BizBaseUpload() {

    init {
        uploadPath = videoPath
        size = videoSize
        mediaType = BaseUpload.UPLOAD_VIDEO
        createTime = (System.currentTimeMillis() / 1000).toInt()
    }

    override val extraJson: String
        get() = JSONObject().put("duration", videoDuration).put("cover", coverData).toString()
}
