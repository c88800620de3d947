/*
 * Turns mini program data, given either as an LzMiniProgramKeyShare or a WXMiniProgramBean, into a
 * WeChat SDK request and hands it to an IShareMsgBuildListener. The public makeMiniProgramReq
 * checks the input type and routes it to one of two paths. The launch path builds a
 * WXLaunchMiniProgram.Req and reports it at once on the calling thread. The share path builds a
 * SendMessageToWX.Req and reports it later from a coroutine, once a thumbnail has been found. Bad
 * input throws, while a thumbnail that cannot be found reaches the listener as a message string
 * instead of a request.
 */
package com.zentezo.component.share.sharesdk.weixin.builder

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.zentezo.component.share.lzsharebase.bean.LzMiniProgramKeyShare
import com.zentezo.component.share.lzsharebase.interfaces.IShareMsgBuildListener
import com.zentezo.component.share.lzsharebase.interfaces.ImageDownLoadListener
import com.zentezo.component.share.lzsharebase.utils.ShareBitmapUtils
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import com.zentezo.component.share.sharesdk.weixin.bean.WXMiniProgramBean
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A singleton built on WXBaseBuilder, which supplies the exceptionHandler that every coroutine
 * launched here passes to launch.
 */
object WXMiniBuilder : WXBaseBuilder() {

    /**
     * Builds the launch request from the bean's type, userName and path only, and reports it on
     * the caller's thread before returning.
     */
    private fun makeOpenMiniProgramReq(
        wxMiniProgramBean: WXMiniProgramBean?,
        buildListener: IShareMsgBuildListener?
    ) {
        MethodTracer.i(66683)
        if (wxMiniProgramBean == null) {
            ShareLogzUtil.logE(TAG, "makeMiniProgramReq error  WXMiniProgramBean NULL")
            MethodTracer.o(66683)
            throw Exception("makeMiniProgramReq error  WXMiniProgramBean NULL")
        }
        ShareLogzUtil.logD(TAG, "wxMiniProgramBean=$wxMiniProgramBean")
        val req = WXLaunchMiniProgram.Req()
        req.miniprogramType = wxMiniProgramBean.miniprogramType
        req.userName = wxMiniProgramBean.userName
        req.path = wxMiniProgramBean.path
        // When checkArgs fails, the method throws and the listener is never called.
        if (!req.checkArgs()) {
            ShareLogzUtil.logE(TAG, "makeMiniProgramReq error checkArgs faile")
            MethodTracer.o(66683)
            throw Exception("makeMiniProgramReq error checkArgs faile")
        }
        buildListener?.buildFinish(req)
        MethodTracer.o(66683)
    }

    /**
     * Unlike the launch path, this method returns before the request is reported, and the listener
     * is then called from a Default dispatcher thread. Each private builder calls MethodTracer.o
     * before every throw, so each MethodTracer.i stays paired on every exit.
     */
    private fun makeShareMiniProgramReq(
        wxMiniProgramBean: WXMiniProgramBean?,
        scene: String?,
        buildListener: IShareMsgBuildListener?
    ) {
        MethodTracer.i(66681)
        var errMsg: String
        if (wxMiniProgramBean != null) {
            ShareLogzUtil.logD(TAG, "wxMiniProgramBean=$wxMiniProgramBean")
            val miniProgramObject = WXMiniProgramObject()
            miniProgramObject.webpageUrl =
                wxMiniProgramBean.webpageUrl // 兼容低版本的网页链接
            // Both null and "" fall back to the fixed page URL, so webpageUrl is never empty when
            // checkArgs runs.
            if (miniProgramObject.webpageUrl.isNullOrEmpty()) {
                miniProgramObject.webpageUrl = "http://www.lizhi.fm"
            }
            miniProgramObject.miniprogramType =
                wxMiniProgramBean.miniprogramType // 正式版:0，测试版:1，体验版:2
            miniProgramObject.userName = wxMiniProgramBean.userName // 小程序原始id
            miniProgramObject.path = wxMiniProgramBean.path //小程序页面路径；
            if (!miniProgramObject.checkArgs()) {
                errMsg = "makeMiniProgramReq error checkArgs faile"
                ShareLogzUtil.logE(TAG, errMsg)
                MethodTracer.o(66681)
                throw Exception(errMsg)
            }
            val msg = WXMediaMessage()
            msg.mediaObject = miniProgramObject
            // A null title becomes "", while an empty description is left unset on the message.
            msg.title = if (wxMiniProgramBean.title == null) {
                ""
            } else {
                wxMiniProgramBean.title
            }
            if (!TextUtils.isEmpty(wxMiniProgramBean.description)) {
                msg.description = wxMiniProgramBean.description
            }
            val req = SendMessageToWX.Req()
            // The scene argument only feeds the transaction string and has no effect on req.scene.
            req.transaction =
                WXBuilderUtils.buildShareTransaction("miniProgram", scene)
            req.message = msg
            if (wxMiniProgramBean.scene != SendMessageToWX.Req.WXSceneSession) {
                ShareLogzUtil.logW(
                    TAG,
                    "目前小程序分享不支持分享到朋友圈或者收藏"
                )
            }
            // Whatever bean.scene holds, the request always goes to the chat session. Any other
            // value only produces the warning above.
            req.scene = SendMessageToWX.Req.WXSceneSession
            try {
                if (wxMiniProgramBean.thumbData != null) {
                    msg.thumbData = wxMiniProgramBean.thumbData
                }
            } catch (e: Exception) {
                ShareLogzUtil.logE("WXVideoBuilder", e)
            }
            // The thumbnail sources are tried in order: the bean's thumbData, then its bitmap,
            // then a local file at imagePath, and last a download of imagePath. Each later step
            // runs only while thumbData is still null.
            CoroutineScope(Dispatchers.Default).launch(exceptionHandler) {
                if (msg.thumbData == null && wxMiniProgramBean.bitmap != null) {
                    withContext(Dispatchers.IO) {
                        msg.thumbData = ShareBitmapUtils.getThumbImageData(wxMiniProgramBean.bitmap, 32768, 500, 500)
                    }
                }
                // A blank path skips this step, and so does a path that does not name an existing
                // file. A decode that returns null also leaves thumbData null for the next step.
                if (msg.thumbData == null && !wxMiniProgramBean.imagePath.isNullOrBlank()
                    && File(wxMiniProgramBean.imagePath).exists()
                ) {
                    withContext(Dispatchers.IO) {
                        val bmp = BitmapFactory.decodeFile(wxMiniProgramBean.imagePath)
                        if (bmp != null) {
                            msg.thumbData = ShareBitmapUtils.getThumbImageData(bmp, 32768, 500, 500)
                        }
                    }
                }
                // Example: a remote imageUrl from an LzMiniProgramKeyShare fails the File.exists
                // check above, so it is downloaded here. In that case downLoadImage takes over all
                // reporting.
                if (msg.thumbData == null) {
                    if (!TextUtils.isEmpty(wxMiniProgramBean.imagePath)) {
                        downLoadImage(wxMiniProgramBean.imagePath, req, msg, buildListener)
                        return@launch
                    }
                }
                // When no thumbnail was found and imagePath is empty, control falls through to the
                // error report below.
                if (msg.thumbData != null) {
                    buildListener?.buildFinish(req)
                    return@launch
                }
                errMsg = "makeMiniProgramReq error thumbData is NUll"
                ShareLogzUtil.logE(TAG, errMsg)
                // The listener gets the error message instead of a request.
                buildListener?.buildFinish(errMsg)
                MethodTracer.o(66562)
            }
            MethodTracer.o(66681)
            return
        }
        errMsg = "makeMiniProgramReq error  WXMiniProgramBean NULL"
        ShareLogzUtil.logE(TAG, errMsg)
        MethodTracer.o(66681)
        throw Exception(errMsg)
    }

    /**
     * Copies the key share's fields into a fresh bean. Its imageUrl goes into imagePath, and
     * thumbData and bitmap stay unset, so sharing must get its thumbnail from that path.
     */
    private fun makeMiniProgramReqByLzKeyShare(
        lzKeyShare: LzMiniProgramKeyShare?,
        scene: String?,
        openMin: Boolean,
        buildListener: IShareMsgBuildListener?
    ) {
        MethodTracer.i(66680)
        if (lzKeyShare == null) {
            ShareLogzUtil.logE(TAG, "makeMiniProgramReq error keyShare is NULL")
            MethodTracer.o(66680)
            throw Exception("makeMiniProgramReq error keyShare is NULL")
        }
        val wxMiniProgramBean = WXMiniProgramBean()
        wxMiniProgramBean.webpageUrl = lzKeyShare.webpageUrl
        wxMiniProgramBean.userName = lzKeyShare.userName
        wxMiniProgramBean.miniprogramType = lzKeyShare.miniprogramType
        wxMiniProgramBean.path = lzKeyShare.path
        wxMiniProgramBean.imagePath = lzKeyShare.imageUrl
        wxMiniProgramBean.title = lzKeyShare.title
        wxMiniProgramBean.description = lzKeyShare.text
        // openMin picks the launch path. Otherwise a share request is built and scene is passed on
        // for the transaction.
        if (openMin) {
            makeOpenMiniProgramReq(wxMiniProgramBean, buildListener)
        } else {
            makeShareMiniProgramReq(wxMiniProgramBean, scene, buildListener)
        }
        MethodTracer.o(66680)
    }

    /**
     * 构建分享小程序或打开小程序的请求
     */
    fun makeMiniProgramReq(
        data: Any?,
        scene: String?,
        openMin: Boolean,
        buildListener: IShareMsgBuildListener?
    ) {
        MethodTracer.i(66679)
        if (data == null) {
            ShareLogzUtil.logE(TAG, "makeMiniProgramReq error param is NULL")
            MethodTracer.o(66679)
            throw Exception("makeMiniProgramReq error param is NULL")
        }
        // Only these two types are accepted, and any other type throws with the object included in
        // the message.
        if (data is LzMiniProgramKeyShare) {
            makeMiniProgramReqByLzKeyShare(data, scene, openMin, buildListener)
        } else if (data is WXMiniProgramBean) {
            if (openMin) {
                makeOpenMiniProgramReq(data, buildListener)
            } else {
                makeShareMiniProgramReq(data, scene, buildListener)
            }
        } else {
            val errMsg = "makeMiniProgramReq error param is Not WXMiniProgramBean or LzKeyShare obj=$data"
            ShareLogzUtil.logE(TAG, errMsg)
            MethodTracer.o(66679)
            throw Exception(errMsg)
        }
        MethodTracer.o(66679)
    }

    const val TAG = "WXMiniBuilder"

    /**
     * Asks ShareBitmapUtils to download imagePath and reports through buildListener from the
     * download callbacks. This method itself returns without reporting anything.
     */
    private fun downLoadImage(
        imagePath: String?,
        req: SendMessageToWX.Req?,
        msg: WXMediaMessage?,
        buildListener: IShareMsgBuildListener?
    ) {
        MethodTracer.i(66682)
        ShareBitmapUtils.downLoadImage(
            imagePath,
            object : ImageDownLoadListener {
                override fun onResourceReady(url: String?, bitmap: Bitmap?) {
                    MethodTracer.i(65978)
                    // The thumbnail is built on IO, and the request is reported only after that
                    // work finishes.
                    CoroutineScope(Dispatchers.Default).launch(exceptionHandler) {
                        withContext(Dispatchers.IO) {
                            msg?.thumbData = ShareBitmapUtils.getThumbImageData(bitmap, 32768, 500, 500)
                        }
                        // The request is reported even if getThumbImageData left thumbData null.
                        buildListener?.buildFinish(req)
                    }
                    MethodTracer.o(65978)
                }

                override fun onException(url: String?, ex: Exception?) {
                    MethodTracer.i(65977)
                    // On failure the listener gets the exception's message, which may be null, in
                    // place of a request.
                    buildListener?.buildFinish(ex?.message)
                    MethodTracer.o(65977)
                }
            }
        )
        MethodTracer.o(66682)
    }

}
