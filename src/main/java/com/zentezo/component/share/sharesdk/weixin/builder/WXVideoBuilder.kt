/*
 * Builds WeChat video share requests and hands them to a build listener. makeVideoReq accepts
 * either a generic LzVideoKeyShare, which is first copied into a WXVideoBean, or a WXVideoBean
 * directly. Both paths end in makeVideoReqByWXVideoBean, which validates the video object and
 * fills the media message. It then finishes on a background coroutine that finds a thumbnail and
 * passes the listener either the finished Req or an error string. Null input, an unsupported type
 * or failed argument checks throw synchronously to the caller, while later failures reach the
 * caller only through the listener.
 */
package com.zentezo.component.share.sharesdk.weixin.builder

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.zentezo.component.share.lzsharebase.bean.LzVideoKeyShare
import com.zentezo.component.share.lzsharebase.interfaces.IShareMsgBuildListener
import com.zentezo.component.share.lzsharebase.interfaces.ImageDownLoadListener
import com.zentezo.component.share.lzsharebase.utils.ShareBitmapUtils
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import com.zentezo.component.share.sharesdk.weixin.bean.WXVideoBean
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * <p>description：微信视频 消息组装工厂类.
 */
object WXVideoBuilder : WXBaseBuilder() {

    const val TAG = "WXVideoBuilder"
    /**
     * 组装微信视频分享的Req
     * @param params WXVideoBean or LzVideoKeyShare 的对象
     * @param scene 分享场景
     * @param buildListener 分享消息组装回调
     * @throws Exception 分享对象为空或则类型错误的时候回抛出 Exception
     */
    fun makeVideoReq(params: Any?, scene: String?, buildListener: IShareMsgBuildListener?) {
        // Fails before any coroutine is started, so the caller can catch this exception directly.
        if (params == null) {
            ShareLogzUtil.logE(TAG, "makeVideoReq error param is NULL")
            throw Exception("makeVideoReq error param is NULL")
        }
        // Only these two types are accepted; every other object is logged and rejected with an
        // exception.
        when (params) {
            is LzVideoKeyShare -> {
                makeVideoReqByLzKeyShare(params, scene, buildListener)
                return
            }

            is WXVideoBean -> {
                makeVideoReqByWXVideoBean(params, scene, buildListener)
                return
            }

            else -> {
                val errorMsg = "makeVideoReq error param is Not WXVideoBean or LzKeyShare obj=$params"
                ShareLogzUtil.logE(TAG, errorMsg)
                throw Exception(errorMsg)
            }
        }
    }

    /**
     * 通过标准参数生成 Req分享
     * @param lzKeyShare 分享封装类
     * @param scene 分享场景
     * @throws Exception 标准参数为空时会抛出 Exception
     */
    private fun makeVideoReqByLzKeyShare(lzKeyShare: LzVideoKeyShare?, scene: String?, buildListener: IShareMsgBuildListener?) {
        if (lzKeyShare == null) {
            ShareLogzUtil.logE("WXTextBuilder", "makeVideoReq error keyShare is NULL")
            throw Exception("makeVideoReq error keyShare is NULL")
        }
        // Copies the generic share fields into a WeChat bean so both entry types share one build
        // path.
        val wxVideoBean = WXVideoBean().apply {
            title = lzKeyShare.title
            targetUrl = lzKeyShare.targetUrl
            videoUrl = lzKeyShare.videoUrl
            thumbPath = lzKeyShare.thumbPath
            // When no thumbPath is given, imageUrl is used instead; if that value is not a local
            // file, the thumbnail is later fetched through downLoadImage.
            if (TextUtils.isEmpty(thumbPath)) {
                thumbPath = lzKeyShare.imageUrl
            }
            thumbBitmap = lzKeyShare.thumbBitmap
            description = lzKeyShare.text
            // map the generic share scene onto the WeChat scene value
            this.scene = when (lzKeyShare.scene) {
                2 -> 2
                3 -> 1
                else -> 0
            }
        }
        makeVideoReqByWXVideoBean(wxVideoBean, scene, buildListener)
    }

    /**
     * 通过微信视频对象 生成 Req分享
     * @param wxVideoBean 分享的数据封装类
     * @param scene 分享场景
     * @throws Exception 标准参数为空时会抛出 Exception
     */
    private fun makeVideoReqByWXVideoBean(wxVideoBean: WXVideoBean?, scene: String?, buildListener: IShareMsgBuildListener?) {
        if (wxVideoBean == null) {
            ShareLogzUtil.logE(TAG, "makeVideoReq error wxVideoBean is NULL")
            throw Exception("makeVideoReq error wxVideoBean is NULL")
        }
        ShareLogzUtil.logD(TAG, "wxVideoBean=$wxVideoBean")
        // Only the normal and low-bandwidth video URLs go into the SDK object; title and
        // description go on the message.
        val videoObject = WXVideoObject().apply {
            videoUrl = wxVideoBean.videoUrl
            videoLowBandUrl = wxVideoBean.videoLowBandUrl
        }
         // checkArgs is the WeChat SDK's own validation; when it fails, no message is built and
         // the method throws.
         if(videoObject.checkArgs()){
            val mediaMessage = WXMediaMessage()
            mediaMessage.mediaObject = videoObject
            // A null title is replaced with an empty string, whereas a blank description is simply
            // left unset.
            if (wxVideoBean.title == null) {
                mediaMessage.title = ""
            } else {
                mediaMessage.title = wxVideoBean.title
            }
            if (!TextUtils.isEmpty(wxVideoBean.description)) {
                mediaMessage.description = wxVideoBean.description
            }
             // Everything in this block runs after makeVideoReq has returned, so its results and
             // errors reach the caller only through buildListener. exceptionHandler is attached to
             // this launch.
             CoroutineScope(Dispatchers.Default).launch(exceptionHandler) {
                // Thumbnail sources are tried in order: ready-made thumbData, then thumbBitmap,
                // then a readable local file, and finally a download. Each later step runs only
                // while thumbData is still null.
                if (wxVideoBean.thumbData != null) {
                    mediaMessage.thumbData = wxVideoBean.thumbData
                }
                if (mediaMessage.thumbData == null && wxVideoBean.thumbBitmap != null) {
                    withContext(Dispatchers.IO) {
                        // Uses the same size limit (32768, written elsewhere as 32 * 1024) and 500
                        // by 500 bounds as the downloaded thumbnail.
                        mediaMessage.thumbData = ShareBitmapUtils.getThumbImageData(wxVideoBean.thumbBitmap, 32768, 500, 500)
                    }
                }
                if (mediaMessage.thumbData == null && !wxVideoBean.thumbPath.isNullOrBlank() && File(wxVideoBean.thumbPath).exists()) {
                    withContext(Dispatchers.IO) {
                        // decodeFile returns null for a file it cannot decode, which leaves
                        // thumbData null so the download branch below is tried.
                        var bitmap = BitmapFactory.decodeFile(wxVideoBean.thumbPath)
                        if (bitmap != null) {
                            mediaMessage.thumbData = ShareBitmapUtils.getThumbImageData(bitmap, 32768, 500, 500)
                        }
                    }
                }
                val req = SendMessageToWX.Req()
                req.transaction = WXBuilderUtils.buildShareTransaction("video", scene)
                req.message = mediaMessage
                req.scene = WXBuilderUtils.getSceneType(scene)
                // A path that is still non-blank without thumbData is treated as a remote image.
                // In that case the listener is called later by the download callback instead of
                // here.
                if (mediaMessage.thumbData == null && !wxVideoBean.thumbPath.isNullOrBlank()) {
                    downLoadImage(wxVideoBean.thumbPath, req, mediaMessage, buildListener)
                } else {
                    // This branch is reached only when thumbPath is blank, so a missing thumbnail
                    // here is a final error.
                    if (mediaMessage.thumbData != null) {
                        buildListener?.buildFinish(req)
                    } else {
                        val errorMsg = "makeVideoReq error thumbData is NUll"
                        ShareLogzUtil.logE("WXMusicBuilder", errorMsg)
                        // The listener gets the error message instead of a request.
                        buildListener?.buildFinish(errorMsg)
                    }
                }
            }
        } else {
            val errorMsg = "makeVideoReq error checkArgs faile"
            ShareLogzUtil.logE(TAG, errorMsg)
            throw Exception(errorMsg)
        }

    }

    /**
     * 通过图片链接异步下载缩率图数据
     * @param imagePath 图片路径
     * @param req 微信分享的Req
     * @param msg 微信分享消息的媒体数据
     * @param buildListener 分享消息组装回调
     */
    private fun downLoadImage(imagePath: String?, req: SendMessageToWX.Req?, msg: WXMediaMessage?, buildListener: IShareMsgBuildListener?) {
        ShareBitmapUtils.downLoadImage(imagePath, object : ImageDownLoadListener {
            override fun onException(url: String?, ex: Exception?) {
                // The exception message, which may be null, is passed to the listener in place of
                // a Req.
                buildListener?.buildFinish(ex?.message)
            }

            override fun onResourceReady(url: String?, bitmap: Bitmap?) {
                // The download callback moves compression onto a coroutine and an IO dispatcher.
                // This keeps the callback thread free while the bitmap is compressed.
                CoroutineScope(Dispatchers.Default).launch(exceptionHandler) {
                    withContext(Dispatchers.IO) {
                        msg?.apply {
                            thumbData = ShareBitmapUtils.getThumbImageData(bitmap, (32 * 1024), 500, 500)
                        }
                    }
                    // Runs only after the IO block has finished, so the message's thumbData is
                    // already set when the Req is delivered.
                    buildListener?.buildFinish(req)
                }
            }
        })

    }


}
