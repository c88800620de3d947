/*
 * Builds a WeChat web-page share request from either an LzWebpageKeyShare or a WXWebpageBean and
 * passes it to a build listener. makeWebReq picks the path by input type, and the key-share path
 * copies its fields into a WXWebpageBean before following the bean path. The bean path checks the
 * URL and fills in the title and description. It then resolves thumbnail bytes in a main-thread
 * coroutine, trying existing bytes, then a bitmap, then a local file, then a download. Null input,
 * an unsupported type or a failed URL check throws at once, while the thumbnail outcome reaches
 * the listener later through buildFinish as either the request or an error string.
 */
package com.zentezo.component.share.sharesdk.weixin.builder

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zentezo.component.share.lzsharebase.bean.LzWebpageKeyShare
import com.zentezo.component.share.lzsharebase.interfaces.IShareMsgBuildListener
import com.zentezo.component.share.lzsharebase.interfaces.ImageDownLoadListener
import com.zentezo.component.share.lzsharebase.utils.ShareBitmapUtils
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import com.zentezo.component.share.sharesdk.weixin.bean.WXWebpageBean
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 微信web分享构建类
 */
object WXWebBuilder : WXBaseBuilder() {

    const val TAG = "WXWebBuilder"

    /**
     * Converts the generic key share into a WXWebpageBean and delegates to the bean path, so both
     * inputs share one build process.
     */
    private fun makeWebReqByLzKeyShare(lzKeyShare: LzWebpageKeyShare?, scene: String?, buildListener: IShareMsgBuildListener?) {
        MethodTracer.i(69377)
        if (lzKeyShare == null) {
            ShareLogzUtil.logE("WXTextBuilder", "makeWebReq error keyShare is NULL")
            MethodTracer.o(69377)
            throw Exception("makeWebReq error keyShare is NULL")
        }
        var bean = WXWebpageBean().apply {
            title = lzKeyShare.title
            targetUrl = lzKeyShare.targetUrl
            webpageUrl = lzKeyShare.webpageUrl
            thumbPath = lzKeyShare.thumbPath
            // An empty thumbPath falls back to imageUrl, so a remote URL can end up here and later
            // reach the download branch.
            if (thumbPath.isNullOrEmpty()) {
                thumbPath = lzKeyShare.imageUrl
            }
            thumbBitmap = lzKeyShare.thumbBitmap
            description = lzKeyShare.text
            // Maps 2 to favorites, 3 to timeline and anything else to session; the request scene
            // is later taken from the scene argument, not from this field.
            when (lzKeyShare.scene) {
                2 -> this.scene = SendMessageToWX.Req.WXSceneFavorite
                3 -> this.scene = SendMessageToWX.Req.WXSceneTimeline
                else -> this.scene = SendMessageToWX.Req.WXSceneSession
            }
        }
        makeWebReqByWXWebpageBean(bean, scene, buildListener)
        MethodTracer.o(69377)
    }

    private fun makeWebReqByWXWebpageBean(wxWebpageBean: WXWebpageBean?, scene: String?, buildListener: IShareMsgBuildListener?) {
        MethodTracer.i(69378)
        if (wxWebpageBean == null) {
            ShareLogzUtil.logE(TAG, "makeWebReq error wxWebpageBean is NULL")
            MethodTracer.o(69378)
            throw Exception("makeWebReq error wxWebpageBean is NULL")
        }
        ShareLogzUtil.logD("WXImageBuilder", "wxWebpageBean=$wxWebpageBean")
        val webpage = WXWebpageObject()
        webpage.webpageUrl = wxWebpageBean.webpageUrl
        // Validation happens before the coroutine starts, so a bad webpage URL surfaces as a
        // thrown exception to the caller rather than through the listener.
        if (!webpage.checkArgs()) {
            ShareLogzUtil.logE(TAG, "shareImage error checkArgs faile")
            MethodTracer.o(69378)
            throw Exception("shareImage error checkArgs faile")
        }
        val msg = WXMediaMessage()
        msg.mediaObject = webpage
        // A null title becomes an empty string, while an empty description is simply left unset.
        if (wxWebpageBean.title == null) {
            msg.title = ""
        } else {
            msg.title = wxWebpageBean.title
        }
        if (!wxWebpageBean.description.isNullOrEmpty()) {
            msg.description = wxWebpageBean.description
        }
        // The method returns before this coroutine finishes, so results arrive only through
        // buildListener.
        CoroutineScope(Dispatchers.Main).launch(exceptionHandler) {
            wxWebpageBean.thumbData?.let {
                msg.thumbData = wxWebpageBean.thumbData    //有原缩略图数据就只用原缩略图数据,没有的话就再下载图片压缩处理生成缩略图数据
            }
            //获取bitmap转data数据
            if (msg.thumbData == null && wxWebpageBean.thumbBitmap != null) {
                withContext(Dispatchers.IO) {
                    // Bitmap compression runs off the main thread, with a size limit of 32 * 1024
                    // = 32768 bytes and 500 by 500 dimensions.
                    msg.thumbData = ShareBitmapUtils.getThumbImageData(wxWebpageBean.thumbBitmap, 32 * 1024, 500, 500)
                }
            }
            //通过path获取图片数据
            if (msg.thumbData == null && !wxWebpageBean.thumbPath.isNullOrBlank()) {
                // A path that is not an existing local file, such as a URL taken from imageUrl,
                // skips this step and falls through to the download below.
                if (File(wxWebpageBean.thumbPath).exists()) {
                    withContext(Dispatchers.IO) {
                        val bitmap = BitmapFactory.decodeFile(wxWebpageBean.thumbPath)
                        msg.thumbData = ShareBitmapUtils.getThumbImageData(bitmap, 32 * 1024, 500, 500)
                    }
                }
            }
            val req = SendMessageToWX.Req()
            // The transaction is tagged "img" together with the scene string.
            req.transaction = WXBuilderUtils.buildShareTransaction("img", scene)
            req.message = msg
            req.scene = WXBuilderUtils.getSceneType(scene)
            //如果data数据都没有但是有路径就下载图片
            if (msg.thumbData == null && !wxWebpageBean.thumbPath.isNullOrBlank()) {
                downLoadImage(wxWebpageBean.thumbPath, req, msg, buildListener)
            } else if (msg.thumbData != null) {
                buildListener?.buildFinish(req)
            } else {
                // With no thumbnail source at all the listener gets the error message instead of a
                // request.
                ShareLogzUtil.logE("WXMusicBuilder", "makeMusicReq error thumbData is NUll")
                buildListener?.buildFinish("makeMusicReq error thumbData is NUll")
            }
        }
        MethodTracer.o(69378)
    }

    /**
     * Public entry point; any input other than the two supported types throws after logging the
     * object.
     */
    fun makeWebReq(param: Any?, scene: String?, buildListener: IShareMsgBuildListener?) {
        MethodTracer.i(69376)
        if (param == null) {
            ShareLogzUtil.logE("WXVideoBuilder", "makeWebReq error param is NULL")
            MethodTracer.o(69376)
            throw Exception("makeWebReq error param is NULL")
        }
        //如果是网页分享的LzWebpageKeyShare
        if (param is LzWebpageKeyShare) {
            makeWebReqByLzKeyShare(param, scene, buildListener)
        } else if (param is WXWebpageBean) {
            makeWebReqByWXWebpageBean(param, scene, buildListener)
        } else {
            ShareLogzUtil.logE(TAG, "makeWebReq error param is Not WXWebpageBean or LzKeyShare obj=$param")
            MethodTracer.o(69376)
            throw Exception("makeWebReq error param is Not WXWebpageBean or LzKeyShare obj=$param")
        }
        MethodTracer.o(69376)
    }

    /**
     * On success, the downloaded bitmap is compressed on the IO dispatcher and the request is
     * delivered back on Main. On failure, the listener receives the exception message, which may
     * be null, instead of a request.
     */
    private fun downLoadImage(imagePath: String?, req: SendMessageToWX.Req, msg: WXMediaMessage?, buildListener: IShareMsgBuildListener?) {
        MethodTracer.i(69379)
        ShareBitmapUtils.downLoadImage(imagePath, object : ImageDownLoadListener {
            override fun onResourceReady(path: String?, resource: Bitmap?) {
                MethodTracer.i(68794)
                CoroutineScope(Dispatchers.Main).launch(exceptionHandler) {
                    withContext(Dispatchers.IO) {
                        //压缩成小于32K的缩略图
                        msg?.thumbData = ShareBitmapUtils.getThumbImageData(resource, 32 * 1024, 500, 500)
                    }
                    buildListener?.buildFinish(req)
                }
                MethodTracer.o(68794)
            }

            override fun onException(path: String?, e: Exception?) {
                MethodTracer.i(68793)
                buildListener?.buildFinish(e?.message)
                MethodTracer.o(68793)
            }
        })
        MethodTracer.o(69379)
    }
}
