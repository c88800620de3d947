/*
 * Builds, synchronously, the parameter Bundle for publishing a video post from either a
 * LzVideoKeyShare or a ready QZonePublishVideoBean. Key-share fields are copied into a bean, so
 * both paths share makePublishBundleByQZonePushBean. Unlike the image builder, nothing is
 * downloaded and the bundle is returned directly. The video path is added only when it names an
 * existing local file. Null or unsupported input is logged and thrown.
 */
package com.zentezo.component.share.sharesdk.qq.builder.qzone

import android.os.Bundle
import android.text.TextUtils
import com.zentezo.component.share.lzsharebase.bean.LzVideoKeyShare
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import com.zentezo.component.share.sharesdk.qq.bean.qzone.QZonePublishVideoBean
import java.io.File

/**
 * Holds no state besides TAG and does not extend BaseBuilder, so every call is independent and
 * returns its result.
 */
object QZonePublishVideoBuilder {

    const val TAG = "QZonePublishVideoBuilder"

    /**
     * 0) build bundle from video key share
     */
    private fun makePublishBundleByLzKeyShare(lzKeyShare: LzVideoKeyShare?): Bundle {
        if (lzKeyShare == null) {
            ShareLogzUtil.logE(TAG, "makePublishBundleByLzKeyShare error keyShare is NULL")
            throw Exception("makePublishBundleByLzKeyShare error keyShare is NULL")
        }
        val qZonePublishBean = QZonePublishVideoBean()
        // videoUrl is later treated as a local file path, so a remote address fails the exists
        // check below and ends up without videoPath in the bundle.
        qZonePublishBean.videoPath = lzKeyShare.videoUrl
        qZonePublishBean.summary = lzKeyShare.text
        qZonePublishBean.targetUrl = lzKeyShare.targetUrl
        qZonePublishBean.title = lzKeyShare.title
        qZonePublishBean.videoPath = lzKeyShare.videoUrl
        return makePublishBundleByQZonePushBean(qZonePublishBean)
    }

    /**
     * check arguments is true (only a null bean is rejected)
     */
    private fun checkArgs(qZonePublishBean: QZonePublishVideoBean?): Boolean {
        if (qZonePublishBean == null) return false
        if (!TextUtils.isEmpty(qZonePublishBean.targetUrl) && !TextUtils.isEmpty(qZonePublishBean.title)) return true
        return true
    }

    /**
     * 1) push video to qzone
     */
    private fun makePublishBundleByQZonePushBean(qZonePublishBean: QZonePublishVideoBean?): Bundle {
        if (qZonePublishBean == null) {
            ShareLogzUtil.logE(TAG, "makePublishBundleByQZonePushBean error qZoneImageBean is NULL")
            throw Exception("makePublishBundleByQZonePushBean error qZoneImageBean is NULL")
        }

        ShareLogzUtil.logD(TAG, "QZonePublishVideoBean=$qZonePublishBean")

        if (!checkArgs(qZonePublishBean)) {
            ShareLogzUtil.logE(
                TAG,
                "makePublishBundleByQZonePushBean error param  title and targetUrl must no null and targetUrl must http/https"
            )
            throw Exception("makePublishBundleByQZonePushBean error param  title and targetUrl must no null and targetUrl must http/https")
        }
        val resultBundle = Bundle()
        // Unlike the image builder, which reads req_type from the bean, this value does not depend
        // on the input.
        resultBundle.putInt(
            "req_type",
            4
        ) // 类型 固定常量
        resultBundle.putString("title", qZonePublishBean.title)
        resultBundle.putString("targetUrl", qZonePublishBean.targetUrl)
        if (!TextUtils.isEmpty(qZonePublishBean.summary)) {
            resultBundle.putString("summary", qZonePublishBean.summary)
        }
        // 视频文件存在时才放入视频路径
        if (!TextUtils.isEmpty(qZonePublishBean.videoPath)) {
            val videoFile = File(qZonePublishBean.videoPath!!)
            // A missing file is only a warning: the bundle still returns with req_type, title,
            // targetUrl and an optional summary, just without videoPath.
            if (!videoFile.exists()) {
                ShareLogzUtil.logW(TAG, "videoPath not exists")
                return resultBundle
            }
            resultBundle.putString("videoPath", qZonePublishBean.videoPath)
        }
        return resultBundle
    }


    /**
     * public method to get Bundle param
     */
    fun makePublishBundle(any: Any?): Bundle {
        any ?: run {
            ShareLogzUtil.logE(TAG, "makePublishBundle error param is NULL")
            throw Exception("makePublishBundle error param is NULL")
        }

        // Dispatch is by runtime type; any other type is logged and thrown, so the function never
        // returns a partial bundle for unknown input.
        return when (any) {
            is LzVideoKeyShare -> {
                makePublishBundleByLzKeyShare(any)
            }
            is QZonePublishVideoBean -> {
                makePublishBundleByQZonePushBean(any)
            }
            else -> {
                "makePublishBundle error param is Not WXWebpageBean obj=$any".let {
                    ShareLogzUtil.logE(TAG, it)
                    throw Exception(it)
                }
            }
        }

    }

}
