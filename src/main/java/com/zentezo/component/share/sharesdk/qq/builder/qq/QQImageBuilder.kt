/*
 * Builds the Bundle of QQ image-share parameters and hands it back through
 * IShareMsgBuildListener.buildFinish instead of returning it. makeImageBunder accepts a
 * LzImageKeyShare or a QQImageBean; a key share is first turned into a QQImageBean. The bean is
 * then validated and packed. If imageLocalUrl names an existing file, the listener is called at
 * once on the caller's thread. Otherwise the value is passed to ShareBitmapUtils as an image to
 * download; the bitmap is saved to the image cache on the IO dispatcher and the listener is called
 * from the Main dispatcher. Null or wrong-typed input and failed validation throw Exception rather
 * than reaching the listener.
 */
package com.zentezo.component.share.sharesdk.qq.builder.qq

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import com.zentezo.component.share.lzsharebase.base.BaseBuilder
import com.zentezo.component.share.lzsharebase.bean.LzImageKeyShare
import com.zentezo.component.share.lzsharebase.interfaces.IShareMsgBuildListener
import com.zentezo.component.share.lzsharebase.interfaces.ImageDownLoadListener
import com.zentezo.component.share.lzsharebase.utils.CachePathUtils
import com.zentezo.component.share.lzsharebase.utils.ShareBitmapUtils
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import com.zentezo.component.share.sharesdk.qq.bean.qq.QQImageBean
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 将QQ需要的图片分享所需参数封装成Bundle
 */
object QQImageBuilder : BaseBuilder() {
    /**
     * Log tag shared by every log call in this builder.
     */
    const val TAG = "QQImageBuilder"

    /**
     * Fails for a null bean or a null or empty imageLocalUrl, and for an existing file of 5 * 1024
     * * 1024 = 5,242,880 bytes or more; a path with no file behind it passes, because it is later
     * handed over for download.
     */
    private fun checkArgs(qqImageBean: QQImageBean?): Boolean {
        qqImageBean ?: return false
        if (!qqImageBean.imageLocalUrl.isNullOrEmpty()) {
            File(qqImageBean.imageLocalUrl).apply {
                if (exists()) {
                    // Example: a 6,000,000-byte file is rejected, while a 5,242,879-byte file is
                    // accepted.
                    if (length() >= 5 * 1024 * 1024) {
                        ShareLogzUtil.logE(TAG, "file length =${length()} > 5M")
                        return false
                    }
                }
            }
        } else {
            return false
        }
        return true
    }

    /**
     * The same params Bundle is passed to buildFinish from both download callbacks, so on failure
     * the caller still receives a bundle, just without imageLocalUrl.
     */
    private fun downLoadImage(
        context: Context?,
        imagePath: String?,
        params: Bundle,
        buildListener: IShareMsgBuildListener?
    ) {
        ShareBitmapUtils.downLoadImage(imagePath, object : ImageDownLoadListener {
            override fun onResourceReady(url: String?, bitmap: Bitmap?) {
                // Saving the bitmap runs on IO, then the flow resumes on Main before buildFinish;
                // if the block throws, exceptionHandler receives the exception and buildFinish is
                // not reached here.
                CoroutineScope(Dispatchers.Main).launch(exceptionHandler) {
                    val path = withContext(Dispatchers.IO) {
                        ShareBitmapUtils.saveBitmap(
                            bitmap,
                            CachePathUtils.imgCachePath(context)
                        )
                    }
                    // An empty or null saved path leaves imageLocalUrl out of the bundle instead
                    // of failing the build.
                    if (!path.isNullOrEmpty()) {
                        params.putString("imageLocalUrl", path)
                    } else {
                        ShareLogzUtil.logE(TAG, "downLoadImage error saveBitmap path =$path")
                    }
                    buildListener?.buildFinish(params)
                }
            }

            // Download failure is only logged; the bundle still finishes with whatever was put in
            // before the download started.
            override fun onException(url: String?, ex: Exception?) {
                ShareLogzUtil.logE(TAG, ex)
                buildListener?.buildFinish(params)
            }
        })
    }


    /**
     * 使用lz封装一层共享参数生成qq图片类参数
     */
    private fun makeImageBunderByLzKeyShare(
        context: Context?,
        lzKeyShare: LzImageKeyShare?,
        buildListener: IShareMsgBuildListener?
    ) {
        // A null key share throws straight away, before any listener call.
        lzKeyShare ?: kotlin.run {
            val errorDesp = "makeImageBunderByLzKeyShare error keyShare is NULL"
            ShareLogzUtil.logE(TAG, errorDesp)
            throw Exception(errorDesp)
        }
        // Only imageUrl is copied, so appName is never set on this path; whether the value is a
        // file or something to download is decided later by the file-existence check.
        val qqImageBean = QQImageBean().also {
            it.imageLocalUrl = lzKeyShare.imageUrl
        }
        makeImageBunderByQQImageBean(context, qqImageBean, buildListener)
    }

    /**
     * 使用qq原始参数生成qq图片类参数
     */
    private fun makeImageBunderByQQImageBean(
        context: Context?,
        qqImageBean: QQImageBean?,
        buildListener: IShareMsgBuildListener?
    ) {
        qqImageBean ?: kotlin.run {
            val errorDesp = "makeImageBunderByQQImageBean error qqImageBean is NULL"
            ShareLogzUtil.logE(TAG, errorDesp)
            throw Exception(errorDesp)
        }
        ShareLogzUtil.logD(TAG, "qqImageBean=$qqImageBean")
        // The check does not reject a missing file, so a remote value reaches the download branch
        // below.
        if (!checkArgs(qqImageBean)) {
            val errorDesp = "makeImageBunderByQQImageBean error param " +
                " title and imageLocalUrl must no null"
            ShareLogzUtil.logE(TAG, errorDesp)
            throw Exception(errorDesp)
        }
        val params = Bundle().apply {
            // req_type 5 is written into every image bundle built here, before the optional
            // appName.
            putInt("req_type", 5)
            // app名称
            if (!qqImageBean.appName.isNullOrEmpty()) {
                putString("appName", qqImageBean.appName)
            }
        }
        // 本地文件不存在时先下载图片再保存到缓存目录
        if (File(qqImageBean.imageLocalUrl).exists()) {
            params.putString("imageLocalUrl", qqImageBean.imageLocalUrl)
            buildListener?.buildFinish(params)
        } else {
            downLoadImage(context, qqImageBean.imageLocalUrl, params, buildListener)
        }
    }

    override fun getPlatformType(): Int {
        return 0
    }

    /**
     * Public entry: dispatches on the runtime type of any, and the result arrives only through
     * buildListener.
     */
    fun makeImageBunder(
        context: Context?,
        any: Any?,
        buildListener: IShareMsgBuildListener?
    ) {
        any ?: kotlin.run {
            val errorDesp = "makeImageBunder error param is NULL"
            ShareLogzUtil.logE(TAG, errorDesp)
            throw Exception(errorDesp)
        }
        when (any) {
            is LzImageKeyShare -> {
                makeImageBunderByLzKeyShare(
                    context, any,
                    buildListener
                )
            }

            is QQImageBean -> {
                makeImageBunderByQQImageBean(
                    context, any,
                    buildListener
                )
            }

            else -> {
                val errorDesp = "makeImageBunder error param is Not QQImageBean or " +
                    "LzKeyShare obj=$any"
                ShareLogzUtil.logE(TAG, errorDesp)
                throw Exception(errorDesp)
            }
        }
    }
}
