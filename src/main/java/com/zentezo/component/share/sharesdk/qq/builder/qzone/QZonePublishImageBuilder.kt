/*
 * Builds the parameter Bundle for publishing a text-and-image post from either a LzImageKeyShare
 * or a ready QZonePublishImageBean. Key-share input is first copied into a bean, so both paths
 * meet in makePublishBundleByQZonePushBean, which fills req_type, title, targetUrl and an optional
 * summary. The result is handed to IShareMsgBuildListener.buildFinish rather than returned. When
 * the first image path is not an existing local file, the image is downloaded and saved to the
 * cache directory on a coroutine, and the bundle is finished later from that callback. Null or
 * unsupported input is logged and thrown, and the listener is not called.
 */
package com.zentezo.component.share.sharesdk.qq.builder.qzone

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import com.zentezo.component.share.lzsharebase.base.BaseBuilder
import com.zentezo.component.share.lzsharebase.bean.LzImageKeyShare
import com.zentezo.component.share.lzsharebase.interfaces.IShareMsgBuildListener
import com.zentezo.component.share.lzsharebase.interfaces.ImageDownLoadListener
import com.zentezo.component.share.lzsharebase.utils.CachePathUtils
import com.zentezo.component.share.lzsharebase.utils.ShareBitmapUtils
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import com.zentezo.component.share.sharesdk.qq.bean.qzone.QZonePublishImageBean
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no state besides TAG, and each call creates its own bean and Bundle, so nothing carries
 * over from one build to the next.
 */
object QZonePublishImageBuilder : BaseBuilder() {

    const val TAG = "QZonePublishImageBuilder"

    /**
     * 0) send text and image msg
     */
    private fun makePublishBundleByLzKeyShare(
        context: Context?,
        lzKeyShare: LzImageKeyShare?,
        builderListener: IShareMsgBuildListener?
    ) {
        // A null key share throws after logging instead of reaching the listener, so callers must
        // catch the exception themselves.
        if (lzKeyShare == null) {
            ShareLogzUtil.logE(TAG, "makePublishBundleByLzKeyShare error keyShare is NULL")
            throw Exception("makePublishBundleByLzKeyShare error keyShare is NULL")
        }
        val qZonePublishBean = QZonePublishImageBean()
        qZonePublishBean.title = lzKeyShare.title
        qZonePublishBean.summary = lzKeyShare.text
        qZonePublishBean.targetUrl = lzKeyShare.targetUrl
        // The list is always created, so an empty list rather than null moves on when imageUrl is
        // empty; at most one image is carried over from a key share.
        qZonePublishBean.imageUrlList = arrayListOf()
        if (!TextUtils.isEmpty(lzKeyShare.imageUrl)) {
            qZonePublishBean.imageUrlList?.add(lzKeyShare.imageUrl!!)
        }
        makePublishBundleByQZonePushBean(context, qZonePublishBean, builderListener)
    }

    /**
     * check arguments is true (only a null bean is rejected)
     */
    private fun checkArgs(qZonePublishBean: QZonePublishImageBean?): Boolean {
        if (qZonePublishBean == null) return false
        if (!TextUtils.isEmpty(qZonePublishBean.targetUrl) && !TextUtils.isEmpty(qZonePublishBean.title)) return true
        return true
    }

    /**
     * 1) get bundle of QZonePublishBean
     */
    private fun makePublishBundleByQZonePushBean(
        context: Context?,
        qZonePublishBean: QZonePublishImageBean?,
        builderListener: IShareMsgBuildListener?
    ) {
        if (qZonePublishBean == null) {
            ShareLogzUtil.logE(TAG, "makePublishBundleByQZonePushBean error qZoneImageBean is NULL")
            throw Exception("makePublishBundleByQZonePushBean error qZoneImageBean is NULL")
        }

        ShareLogzUtil.logD(TAG, "qZoneImageBean=$qZonePublishBean")

        if (!checkArgs(qZonePublishBean)) {
            ShareLogzUtil.logE(
                TAG,
                "makeTextImageBundle error param  title and targetUrl must no null and targetUrl must http/https"
            )
            throw Exception("makeTextImageBundle error param  title and targetUrl must no null and targetUrl must http/https")
        }
        val resultBundle = Bundle()
        // req_type is read from the bean's pushlishType, so on the bean path the caller chooses
        // it; the key-share path leaves the bean's default in place.
        resultBundle.putInt(
            "req_type",
            qZonePublishBean.pushlishType
        )
        resultBundle.putString("title", qZonePublishBean.title)
        resultBundle.putString("targetUrl", qZonePublishBean.targetUrl)
        // An empty summary leaves the key out of the bundle entirely instead of storing an empty
        // string.
        if (!TextUtils.isEmpty(qZonePublishBean.summary)) {
            resultBundle.putString("summary", qZonePublishBean.summary)
        }

        // 如果图片集合不为空并且图片文件不存在 重新拉取
        if (!qZonePublishBean.imageUrlList.isNullOrEmpty()
            && qZonePublishBean.imageUrlList!!.size > 0
            && !File(qZonePublishBean.imageUrlList!![0]).exists()
        ) {
            // Only the first entry is checked and fetched; for a list of two paths whose first is
            // not a local file, the finished bundle holds only the saved copy of the first, or no
            // imageUrl at all if the download fails.
            downLoadImage(
                context,
                qZonePublishBean.imageUrlList?.get(0),
                resultBundle,
                builderListener
            )
            // Returning here matters because buildFinish is called from the download callbacks;
            // falling through would also call it with the unsaved list.
            return
        }
        // Reached when the first path is an existing file or the list is empty; an empty list is
        // still stored under imageUrl.
        resultBundle.putStringArrayList(
            "imageUrl",
            qZonePublishBean.imageUrlList
        )
        builderListener?.buildFinish(resultBundle)
    }

    /**
     * Calls buildFinish from both download outcomes, so a failed download still completes the
     * share, just without an image.
     */
    private fun downLoadImage(
        context: Context?,
        imagePath: String?,
        params: Bundle,
        builderListener: IShareMsgBuildListener?
    ) {
        ShareBitmapUtils.downLoadImage(imagePath, object :
            ImageDownLoadListener {
            override fun onException(url: String?, ex: Exception?) {
                ShareLogzUtil.logE(TAG, ex)
                // On failure params is passed on unchanged, with no imageUrl key.
                builderListener?.buildFinish(params)
            }

            override fun onResourceReady(url: String?, bitmap: Bitmap?) {
                // The save runs on the IO dispatcher and buildFinish then runs on a
                // Default-dispatcher thread, so the listener must not assume it is called on the
                // main thread.
                CoroutineScope(Dispatchers.Default).launch(exceptionHandler) {
                    var saveBitmap: String? = null
                    withContext(Dispatchers.IO) {
                        saveBitmap = ShareBitmapUtils.saveBitmap(
                            bitmap,
                            CachePathUtils.imgCachePath(context)
                        )
                    }
                    // An empty saved path is only logged, and the bundle is finished without
                    // imageUrl.
                    if (!TextUtils.isEmpty(saveBitmap)) {
                        val arrayList = ArrayList<String>()
                        arrayList.add(saveBitmap!!)
                        params.putStringArrayList(
                            "imageUrl", arrayList
                        )
                    } else {
                        ShareLogzUtil.logE(TAG, "downLoadImage error saveBitmap path =$saveBitmap")
                    }

                    builderListener?.buildFinish(params)
                }
            }

        })
    }

    /**
     * public method to get Bundle param
     */
    fun makePublishBundle(
        context: Context?,
        any: Any?,
        builderListener: IShareMsgBuildListener?
    ) {
        any ?: run {
            ShareLogzUtil.logE(TAG, "QZonePublishImageBuilder error param is NULL")
            throw Exception("QZonePublishImageBuilder error param is NULL")
        }

        // Dispatch is by runtime type; anything other than the two accepted types is logged and
        // thrown.
        if (any is LzImageKeyShare) {
            makePublishBundleByLzKeyShare(context, any, builderListener)
        } else if (any is QZonePublishImageBean) {
            makePublishBundleByQZonePushBean(context, any, builderListener)
        } else {
            "QZonePublishImageBuilder error param is Not WXWebpageBean obj=$any".apply {
                ShareLogzUtil.logE(TAG, this)
                throw Exception(this)
            }

        }
    }

    override fun getPlatformType(): Int {
        return 4
    }


}
