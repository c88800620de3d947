/*
 * Builds a WeChat SendMessageToWX.Req that shares an image, taking either an LzImageKeyShare or a
 * WXImageBean. makeImageReq records the scene on the shared base state, checks the argument's type
 * and hands it on; a key share is first converted into a WXImageBean. makeImageReqWXImageBean then
 * launches a Main-thread coroutine. The coroutine resolves the image (a saved bitmap, an existing
 * local file or a downloaded URL), fills in the message and thumbnail, and passes the request to
 * buildListener.buildFinish. Null or unsupported input throws at once to the caller, while
 * everything after the launch completes asynchronously through the listener.
 */
package com.zentezo.component.share.sharesdk.weixin.builder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils

import com.zentezo.component.share.lzsharebase.bean.LzImageKeyShare
import com.zentezo.component.share.lzsharebase.interfaces.IShareMsgBuildListener
import com.zentezo.component.share.lzsharebase.interfaces.ImageDownLoadListener
import com.zentezo.component.share.lzsharebase.utils.CachePathUtils
import com.zentezo.component.share.lzsharebase.utils.ShareBitmapUtils
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import com.zentezo.component.share.sharesdk.weixin.bean.WXImageBean
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 构造微信好友分享的请求,图片分享构造类。
 */
object WXImageBuilder : WXBaseBuilder() {

    /**
     * Tag passed to ShareLogzUtil by most log calls in this object.
     */
    const val TAG = "WXImageBuilder"

    /**
     * Returns as soon as the coroutine is launched, so the caller never receives the request
     * directly; only a null bean makes it throw synchronously.
     */
    private fun makeImageReqWXImageBean(
        context: Context?,
        wxImageBean: WXImageBean?,
        scene: String?,
        versionValid: Boolean,
        buildListener: IShareMsgBuildListener?
    ) {
        MethodTracer.i(65582)
        // Holds the message of whichever failure is thrown, both in the coroutine and in the
        // null-bean branch.
        var errMsg: String? = null
        if (wxImageBean != null) {
            ShareLogzUtil.logD(TAG, "WXImageBean=$wxImageBean")
            // Runs on Main and moves bitmap saving and thumbnail work onto IO with withContext;
            // exceptions thrown in here stay inside this launch (started with exceptionHandler)
            // and do not reach makeImageReq's caller.
            CoroutineScope(Dispatchers.Main).launch(exceptionHandler) {
                MethodTracer.i(65359)
                //初始化一个WXImageObject
                var imageObj = WXImageObject()
                //设置分享的图片
                if (wxImageBean.bitmap == null) {
                    // Only an existing file is used here; a non-blank path that is not a file is
                    // left for the download branch below, and a blank path leaves imagePath unset
                    // for checkArgs to judge.
                    if (!wxImageBean.imagePath.isNullOrBlank() && File(wxImageBean.imagePath).exists()) {
                        // versionValid chooses between a URI string from WXBuilderUtils.getFileUri
                        // and the raw file path; the same choice is repeated wherever imagePath is
                        // set.
                        if (versionValid) {
                            imageObj.imagePath =
                                WXBuilderUtils.getFileUri(context, wxImageBean.imagePath)
                        } else {
                            imageObj.imagePath = wxImageBean.imagePath
                        }
                    }
                } else {
                    // A bitmap takes precedence over imagePath: it is written to the image cache
                    // directory on IO, and path is read only after withContext returns.
                    var path: String? = null
                    withContext(Dispatchers.IO) {
                        path = ShareBitmapUtils.saveBitmap(
                            wxImageBean.bitmap,
                            CachePathUtils.imgCachePath(context)
                        )
                    }
                    if (versionValid) {
                        imageObj.imagePath = WXBuilderUtils.getFileUri(context, path)
                    } else {
                        imageObj.imagePath = path
                    }
                }
                //初始化一个WXMediaMessage对象
                var msg = WXMediaMessage()
                msg.mediaObject = imageObj
                // A null title becomes an empty string instead of staying unset.
                if (wxImageBean.title == null) {
                    msg.title = ""
                } else {
                    msg.title = wxImageBean.title
                }
                msg.messageAction = wxImageBean.targetUrl
                // Description is copied only when it is non-null and non-empty.
                if (!TextUtils.isEmpty(wxImageBean.description)) {
                    msg.description = wxImageBean.description
                }
                //设置缩略图
                if (wxImageBean.thumbData != null) {
                    // Thumbnail priority: caller-supplied thumbData first, then the bitmap, then
                    // the decoded local file, then the downloaded bitmap.
                    msg.thumbData = wxImageBean.thumbData
                }
                // Uses the same 32768, 500, 500 arguments as every other thumbnail call in this
                // object.
                if (msg.thumbData == null && wxImageBean.bitmap != null) {
                    withContext(Dispatchers.IO) {
                        msg.thumbData =
                            ShareBitmapUtils.getThumbImageData(wxImageBean.bitmap, 32768, 500, 500)
                    }
                }
                if (msg.thumbData == null && !wxImageBean.imagePath.isNullOrBlank() && File(wxImageBean.imagePath).exists()) {
                    // decodeFile runs before the IO switch and returns null for an unreadable
                    // file, in which case the message keeps no thumbnail.
                    val bitmap = BitmapFactory.decodeFile(wxImageBean.imagePath)
                    if (bitmap != null) {
                        withContext(Dispatchers.IO) {
                            msg.thumbData =
                                ShareBitmapUtils.getThumbImageData(bitmap, 32768, 500, 500)
                        }
                    }
                }
                // The request is assembled before the download decision so that downLoadImage can
                // complete these same req, msg and imageObj instances.
                val req = SendMessageToWX.Req()
                //用于标识请求不同实例，这里方便回调查找
                req.transaction = WXBuilderUtils.buildShareTransaction("img", scene)
                req.message = msg
                // The scene string, not the bean's numeric scene, decides the request's scene
                // type.
                req.scene = WXBuilderUtils.getSceneType(scene)
                // A non-blank imagePath that is not an existing file is treated as remote; the
                // download overwrites imageObj.imagePath even if a bitmap was already saved above.
                if (!wxImageBean.imagePath.isNullOrBlank() && !File(wxImageBean.imagePath).exists()) {
                    downLoadImage(
                        context,
                        wxImageBean.imagePath,
                        req,
                        msg,
                        imageObj,
                        versionValid,
                        buildListener
                    )
                } else {
                    // checkArgs is the WeChat SDK's own validation of the image object; only a
                    // passing object's request reaches the listener.
                    if (imageObj.checkArgs()) {
                        buildListener?.buildFinish(req)
                    } else {
                        errMsg = "makeImageReq error checkArgs faile"
                        ShareLogzUtil.logE(TAG, "makeImageReq error checkArgs faile")
                        MethodTracer.o(65359)
                        // Thrown inside the coroutine, so the listener receives no buildFinish
                        // call for this failure.
                        throw Exception(errMsg)
                    }
                }
                MethodTracer.o(65359)
            }
        } else {
            errMsg = "makeImageReq error wxImageBean is NULL"
            ShareLogzUtil.logE(TAG, "makeImageReq error wxImageBean is NULL")
            MethodTracer.o(65582)
            // Thrown synchronously to the makeImageReq caller before any coroutine starts.
            throw Exception(errMsg)
        }
        MethodTracer.o(65582)
    }

    /**
     * @功能描述 下载网络图片，构建请求
     * @param context 上下文
     * @param imagePath 图片文件地址或网络地址url
     * @param req 发送请求实例
     * @param msg 消息实例
     * @param imageObj  图片实例
     * @param versionValid 版本值
     * @param buildListener 回调接口
     */
    private fun downLoadImage(
        context: Context?,
        imagePath: String?,
        req: SendMessageToWX.Req?,
        msg: WXMediaMessage?,
        imageObj: WXImageObject?,
        versionValid: Boolean,
        buildListener: IShareMsgBuildListener?
    ) {
        MethodTracer.i(65583)
        // The outcome arrives later through exactly one of the two callbacks below, and this
        // method returns before either of them runs.
        ShareBitmapUtils.downLoadImage(
            imagePath,
            object : ImageDownLoadListener {
                override fun onResourceReady(url: String?, bitmap: Bitmap?) {
                    MethodTracer.i(64927)
                    // The ready bitmap is handled in a new Main coroutine: it is saved to the
                    // cache on IO and the file path is then stored on the shared imageObj.
                    CoroutineScope(Dispatchers.Main).launch(exceptionHandler) {
                        MethodTracer.i(64921)
                        var path: String? = null
                        withContext(Dispatchers.IO) {
                            path =
                                ShareBitmapUtils.saveBitmap(
                                    bitmap,
                                    CachePathUtils.imgCachePath(context)
                                )
                        }
                        if (versionValid) {
                            imageObj?.imagePath =
                                WXBuilderUtils.getFileUri(context, path)
                        } else {
                            imageObj?.imagePath = path
                        }
                        ShareLogzUtil.logD("imagePath file:${imageObj?.imagePath}")
                        // Keeps any thumbnail already set from the bean or the local file, and
                        // fills one from the downloaded bitmap only when none exists.
                        if (msg?.thumbData == null) {
                            withContext(Dispatchers.IO) {
                                msg?.thumbData =
                                    ShareBitmapUtils.getThumbImageData(
                                        bitmap,
                                        32768,
                                        500,
                                        500
                                    )
                            }
                        }
                        //校验参数
                        if (imageObj?.checkArgs()!!) {
                            // Delivers the same req whose message already refers to the updated
                            // imageObj.
                            buildListener?.buildFinish(req)
                        } else {
                            val errMsg = "makeImageReq error checkArgs faile"
                            ShareLogzUtil.logE(TAG, errMsg)
                            MethodTracer.o(64921)
                            throw Exception(errMsg)
                        }
                        MethodTracer.o(64921)
                    }
                    MethodTracer.o(64927)
                }

                override fun onException(url: String?, e: Exception?) {
                    MethodTracer.i(64926)
                    // On download failure the listener receives the exception's message, which may
                    // be null, instead of a request.
                    buildListener?.buildFinish(e?.message)
                    MethodTracer.o(64926)
                }

            })
        MethodTracer.o(65583)
    }

    /**
     * Copies a key share into a WXImageBean, mapping scene 3 to 1 and 2 to 2, with any other value
     * such as 5 mapping to 0; this numeric scene is stored but the scene string parameter is what
     * is passed on.
     */
    private fun makeImageReqByLzKeyShare(context: Context?, keyShareImageObj: LzImageKeyShare?, scene: String?, versionValid: Boolean, buildListener: IShareMsgBuildListener?) {
        MethodTracer.i(65581)
        if (keyShareImageObj == null) {
            val errMsg = "makeImageReq error keyShare is NULL"
            ShareLogzUtil.logE("WXTextBuilder", errMsg)
            MethodTracer.o(65581)
            throw Exception(errMsg)
        }
        val wxImageBean = WXImageBean()
        wxImageBean.title = keyShareImageObj.title
        wxImageBean.targetUrl = keyShareImageObj.targetUrl
        // imageUrl becomes imagePath, so a URL that is not a local file leads to the download
        // branch.
        wxImageBean.imagePath = keyShareImageObj.imageUrl
        wxImageBean.bitmap = keyShareImageObj.bitmap

        when (keyShareImageObj.scene) {
            3 ->  {
                wxImageBean.scene = 1
            }
            2 ->  {
                wxImageBean.scene = 2
            }
            else-> {
                wxImageBean.scene = 0
            }
        }
        makeImageReqWXImageBean(
            context,
            wxImageBean,
            scene,
            versionValid,
            buildListener
        )
        MethodTracer.o(65581)
    }


    /**
     * 构造微信好友分享的请求
     *
     * @throws Exception Exception参数构造异常
     */
    fun makeImageReq(context: Context?, any: Any?, scene: String?, versionValid: Boolean, buildListener: IShareMsgBuildListener?) {
        MethodTracer.i(65580)
        // Stored on the shared base before any validation, so even a call that fails and throws
        // leaves its scene on the singleton.
        this.scene = scene
        if (any == null) {
            val errMsg = "makeImageReq error param is NULL"
            ShareLogzUtil.logE(TAG, errMsg)
            MethodTracer.o(65580)
            throw Exception(errMsg)
        }
        // Dispatches by runtime type; any other type throws with the object's string form included
        // in the message.
        if (any is LzImageKeyShare) {
            makeImageReqByLzKeyShare(context, any, scene, versionValid, buildListener)
        } else if (any is WXImageBean) {
            makeImageReqWXImageBean(context, any, scene, versionValid, buildListener)
        } else {
            val errMsg = "makeImageReq error param is Not WXImageBean or LzKeyShare obj=$any"
            ShareLogzUtil.logE(TAG, errMsg)
            MethodTracer.o(65580)
            throw Exception(errMsg)
        }
        MethodTracer.o(65580)
    }
}
