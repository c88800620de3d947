/*
 * Turns either a share key object or a ready music bean into a music share request for the WeChat
 * open SDK and hands the result to a build listener. The public entry point sorts the input by
 * type. A key object is first mapped into a music bean, and every path then goes through the
 * bean-based builder. That builder fills a music object and a media message, then runs a coroutine
 * on the main dispatcher that looks for a thumbnail, compressing it off the main thread. When no
 * thumbnail has been found yet but a path remains, it falls back to downloading that path. Bad
 * input throws at once, while the final request or error message reaches the listener
 * asynchronously.
 */
package com.zentezo.component.share.sharesdk.weixin.builder

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.zentezo.component.share.lzsharebase.bean.LzMusicKeyShare
import com.zentezo.component.share.lzsharebase.interfaces.IShareMsgBuildListener
import com.zentezo.component.share.lzsharebase.interfaces.ImageDownLoadListener
import com.zentezo.component.share.lzsharebase.utils.ShareBitmapUtils
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import com.zentezo.component.share.sharesdk.weixin.bean.WXMusicBean
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMusicObject
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 微信音乐消息构建
 */
object WXMusicBuilder : WXBaseBuilder() {
    const val TAG = "WXMusicBuilder"

    /**
     * 下载封面，并统一回调
     */
    private fun downLoadImage(
        imagePath: String,
        req: SendMessageToWX.Req,
        msg: WXMediaMessage?,
        buildListener: IShareMsgBuildListener?
    ) {
        // Used only as the last thumbnail fallback. The listener receives `req` on success or the
        // error message on failure, so each call ends in exactly one `buildFinish`.
        MethodTracer.i(67057)
        ShareBitmapUtils.downLoadImage(
            imagePath,
            object : ImageDownLoadListener {
                override fun onException(url: String?, ex: Exception?) {
                    MethodTracer.i(66940)
                    buildListener.run {
                        this?.buildFinish(ex?.message)
                    }
                    MethodTracer.o(66940)
                }

                override fun onResourceReady(url: String?, bitmap: Bitmap?) {
                    MethodTracer.i(66941)
                    // Download callbacks may arrive on any thread, so compression is moved to IO
                    // and the listener is then called back from the main dispatcher.
                    CoroutineScope(Dispatchers.Main).launch(exceptionHandler) {
                        MethodTracer.i(66919)
                        withContext(Dispatchers.IO) {
                            MethodTracer.i(66850)
                            msg?.run {
                                // `msg` is the same object already attached to `req`, so setting
                                // its thumbnail here updates the request passed on below.
                                thumbData = ShareBitmapUtils.getThumbImageData(bitmap, 32768, 500, 500)
                            }
                            MethodTracer.o(66850)
                        }
                        buildListener.run {
                            this?.buildFinish(req)
                        }
                        MethodTracer.o(66919)
                    }
                    MethodTracer.o(66941)
                }
            })
        MethodTracer.o(67057)
    }

    /**
     * 构建微信音乐消息体
     */
    @Suppress("DEPRECATION")
    private fun makeMusicReqByLzKeyShare(
        keyShare: LzMusicKeyShare?,
        scene: String?,
        buildListener: IShareMsgBuildListener?
    ) {
        MethodTracer.i(67055)
        // Throws to the caller rather than notifying the listener, so a null key never reaches the
        // asynchronous path.
        if (keyShare == null) {
            ShareLogzUtil.logE(
                "WXTextBuilder", "makeMusicReqByLzKeyShare error keyShare is NULL"
            )
            MethodTracer.o(67055)
            throw Exception("makeMusicReqByLzKeyShare error keyShare is NULL")
        }
        val wxMusicBean =
            WXMusicBean()
        wxMusicBean.apply {
            description = keyShare.text
            title = keyShare.title
            targetUrl = keyShare.targetUrl
            thumbPath = keyShare.thumbPath
            // A null or empty thumbnail path falls back to the key's image URL, which may later be
            // downloaded through `downLoadImage`.
            if (thumbPath.isNullOrEmpty()) {
                thumbPath = keyShare.imageUrl
            }
            thumbBitmap = keyShare.thumbBitmap
            //targetUrl, musicUrl 依次进行赋值
            if (!keyShare.targetUrl.isNullOrBlank() && !keyShare.musicUrl.isNullOrBlank()) {
                musicUrl = keyShare.targetUrl
                musicDataUrl = keyShare.musicUrl
            } else if (!keyShare.musicUrl.isNullOrBlank()) {
                musicUrl = keyShare.musicUrl
            } else if (!keyShare.targetUrl.isNullOrBlank()) {
                musicUrl = keyShare.targetUrl
            }
            // Key scene 2 maps to favorite, 3 to timeline, and any other value to session.
            this.scene = when (keyShare.scene) {
                2 -> SendMessageToWX.Req.WXSceneFavorite
                3 -> SendMessageToWX.Req.WXSceneTimeline
                else -> SendMessageToWX.Req.WXSceneSession
            }

        }
        // The `scene` string passed in here, not the bean's mapped scene, is what later sets
        // `req.scene`.
        makeMusicReqByWXMusicBean(wxMusicBean, scene, buildListener)
        MethodTracer.o(67055)

    }

    /**
     * Validation and message setup run synchronously, so a failure here throws to the caller
     * before any coroutine starts.
     */
    private fun makeMusicReqByWXMusicBean(
        wxMusicBean: WXMusicBean?,
        scene: String?,
        buildListener: IShareMsgBuildListener?
    ) {
        MethodTracer.i(67056)
        if (wxMusicBean == null) {
            ShareLogzUtil.logE(TAG, "makeMusicReq error wxMusicBean is NULL")
            MethodTracer.o(67056)
            throw Exception("makeMusicReq error wxMusicBean is NULL")
        }
        ShareLogzUtil.logD(TAG, "wxMusicBean=${wxMusicBean}")
        val music = WXMusicObject()
        music.apply {
            musicUrl = wxMusicBean.musicUrl
            musicDataUrl = wxMusicBean.musicDataUrl
            musicLowBandDataUrl = wxMusicBean.musicLowBandDataUrl
            musicLowBandUrl = wxMusicBean.musicLowBandUrl
        }
        // Runs before the coroutine is launched, so invalid music URLs are reported as an
        // exception and the listener is never called.
        if (!music.checkArgs()) {
            ShareLogzUtil.logE(TAG, "makeMusicReq error checkArgs faile")
            MethodTracer.o(67056)
            throw Exception("makeMusicReq error checkArgs faile")
        }
        val msg = WXMediaMessage()
        msg.mediaObject = music
        // A null title becomes an empty string, while a null or empty description is simply left
        // unset.
        msg.title =
            if (wxMusicBean.title == null) {
                ""
            }else{
                wxMusicBean.title
            }
        if (!TextUtils.isEmpty(wxMusicBean.description)) {
            msg.description = wxMusicBean.description
        }
        // Thumbnail sources are tried in a fixed order: ready bytes, then the bitmap, then a local
        // file at thumbPath, then a download. Each later step runs only if `msg.thumbData` is
        // still null.
        CoroutineScope(Dispatchers.Main).launch(exceptionHandler) {
            MethodTracer.i(67031)
            if (wxMusicBean.thumbData != null) {
                msg.thumbData = wxMusicBean.thumbData
            }
            if (msg.thumbData == null && wxMusicBean.thumbBitmap != null) {
                withContext(Dispatchers.IO) {
                    MethodTracer.i(66995)
                    msg.thumbData = ShareBitmapUtils.getThumbImageData(wxMusicBean.thumbBitmap, 32768, 500, 500)
                    MethodTracer.o(66995)
                }
            }
            // The local file is used only when it exists and decodes. Otherwise the path stays
            // eligible for the download branch below.
            if (msg.thumbData == null
                && !wxMusicBean.thumbPath.isNullOrBlank()
                && File(wxMusicBean.thumbPath).exists()
            ) {
                withContext(Dispatchers.IO) {
                    MethodTracer.i(67006)
                    // `decodeFile` can return null for a non-image file, which leaves `thumbData`
                    // null and sends control to the download branch.
                    val bitmap = BitmapFactory.decodeFile(wxMusicBean.thumbPath)
                    if (bitmap != null) {
                        msg.thumbData = ShareBitmapUtils.getThumbImageData(bitmap, 32768, 500, 500)
                    }
                    MethodTracer.o(67006)
                }
            }
            val req = SendMessageToWX.Req()
            // The transaction and scene type both come from the caller's `scene` string.
            req.transaction = WXBuilderUtils.buildShareTransaction("music", scene)
            req.message = msg
            req.scene = WXBuilderUtils.getSceneType(scene)

            // The branch order matters. A missing thumbnail with a non-blank path is tried as a
            // download before the error branch is reached, so a path that was neither an existing
            // file nor decodable is treated as something to fetch.
            when {
                msg.thumbData == null
                    && !wxMusicBean.thumbPath.isNullOrBlank() -> {
                    // The `!!` is safe here because the branch condition has just checked that the
                    // path is non-blank.
                    downLoadImage(wxMusicBean.thumbPath!!, req, msg, buildListener)

                }
                msg.thumbData != null -> {
                    buildListener.run {
                        this?.buildFinish(req)
                    }
                }
                else -> {
                    ShareLogzUtil.logE(TAG, "makeMusicReq error thumbData is NUll")
                    // As with a failed download, the listener gets the error message instead of
                    // a request, so the caller's share fails once, on its own platform.
                    buildListener.run {
                        this?.buildFinish("makeMusicReq error thumbData is NUll")
                    }
                }
            }
            MethodTracer.o(67031)

        }
        MethodTracer.o(67056)

    }

    /**
     * 构建微信音乐消息体
     */
    fun makeMusicReq(
        any: Any?, scene: String?,
        buildListener: IShareMsgBuildListener?
    ) {
        MethodTracer.i(67052)
        // Like the other input checks, this throws instead of reporting through the listener.
        if (any == null) {
            ShareLogzUtil.logE(TAG, "makeImageReq error param is NULL")
            MethodTracer.o(67052)
            throw Exception("makeImageReq error param is NULL")
        }
        // Only these two input types are accepted. Any other object is logged and thrown as an
        // error with the object's string form.
        if (any is LzMusicKeyShare) {
            makeMusicReqByLzKeyShare(any, scene, buildListener)

        } else if (any is WXMusicBean) {
            makeMusicReqByWXMusicBean(any, scene, buildListener)

        } else {
            val errmsg = "makeMusicReq error param is Not WXMusicBean or LzKeyShare obj=${any}"
            ShareLogzUtil.logE(TAG, errmsg)
            MethodTracer.o(67052)
            throw Exception(errmsg)
        }
        MethodTracer.o(67052)
    }
}
