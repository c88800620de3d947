package com.zalnera.common.manager.upload.model

import com.dorvinia.cylavik.uploadlibrary.model.datamodel.BaseUpload
import java.io.File

/**
 * The voice of a trend being published: the recorded file, its length in seconds and the trend's
 * extra JSON (tags and the like) that the server takes with the upload.
 */
class TrendVoiceUpload private constructor(
    voicePath: String,
    val voiceDuration: Int,
    override val extraJson: String
) : BizBaseUpload() {

    init {
        uploadPath = voicePath
        size = File(voicePath).length().toInt()
        mediaType = BaseUpload.UPLOAD_VIOCE
        createTime = (System.currentTimeMillis() / 1000).toInt()
    }

    companion object {
        /** An upload of the file at [voicePath]; null when there is no such file. */
        @JvmStatic
        fun create(voicePath: String, voiceDuration: Int, extraJson: String): TrendVoiceUpload? =
            if (voicePath.isNotEmpty() && File(voicePath).isFile) {
                TrendVoiceUpload(voicePath, voiceDuration, extraJson)
            } else {
                null
            }
    }
}
