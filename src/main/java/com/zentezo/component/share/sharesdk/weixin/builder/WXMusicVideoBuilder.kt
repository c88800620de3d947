/*
 * Builds a WeChat SendMessageToWX.Req for a music-video share and hands it to an
 * IShareMsgBuildListener instead of returning it. makeMusicVideoReq accepts either an
 * LzMusicVideoKeyShare, which is copied into a WXMusicVideoKeyBean, or a WXMusicVideoKeyBean
 * directly, and both paths end in makeMusicVideoReqByWXMusicVideoBean. When the only thumbnail is
 * a path that is not a local file, it is downloaded first, and the build resumes from the download
 * callback. Thumbnail bytes are made on the IO dispatcher and the request is delivered on Main, so
 * the public method returns before the listener is called, while bad input throws at once.
 */
package com.zentezo.component.share.sharesdk.weixin.builder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils

import com.zentezo.component.share.lzsharebase.bean.LzMusicVideoKeyShare
import com.zentezo.component.share.lzsharebase.interfaces.IShareMsgBuildListener
import com.zentezo.component.share.lzsharebase.interfaces.ImageDownLoadListener
import com.zentezo.component.share.lzsharebase.utils.JsonUtils
import com.zentezo.component.share.lzsharebase.utils.ShareBitmapUtils
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import com.zentezo.component.share.sharesdk.weixin.bean.WXMusicVideoKeyBean
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMusicVideoObject

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 微信音乐视频分享构造类
 */
object WXMusicVideoBuilder : WXBaseBuilder() {
    const val TAG = "WXMusicBuilder"

    /**
     * 生成type为WXMusicVideoObject类型的分享SendMessageToWX.Req
     * 根据传进来的参数不同,可能先走下载缩略图的流程,把bitmap传给WXMusicVideoKeyBean后,再执行
     */
    fun makeMusicVideoReq(
        context: Context?,
        param: Any?,
        scene: String?,
        buildListener: IShareMsgBuildListener?
    ) {
        MethodTracer.i(67573)
        // A null param throws synchronously rather than reaching the listener, so callers must
        // catch it.
        if (param == null) {
            ShareLogzUtil.logE(TAG, "makeImageReq error param is NULL")
            MethodTracer.o(67573)
            throw Exception("makeImageReq error param is NULL")
        }

        when (param) {
            is LzMusicVideoKeyShare -> {
                makeMusicVideoReqByLzKeyShare(context, param, scene, buildListener)
            }
            is WXMusicVideoKeyBean -> {
                makeMusicVideoReqByWXMusicVideoBean(context, param, scene, buildListener)
            }
            else -> {
                val error = "makeMusicReq error param is Not WXMusicBean or LzKeyShare obj=$param"
                ShareLogzUtil.logE(TAG, error)
                MethodTracer.o(67573)
                throw Exception(error)
            }
        }
        MethodTracer.o(67573)
    }

    /**
     * 根据通用类LzMusicVideoKeyShare生成SendMessageToWX.Req
     */
    private fun makeMusicVideoReqByLzKeyShare(
        context: Context?,
        lzMusicVideoKeyShare: LzMusicVideoKeyShare?,
        scene: String?,
        buildListener: IShareMsgBuildListener?
    ) {
        MethodTracer.i(67574)
        if (lzMusicVideoKeyShare == null) {
            ShareLogzUtil.logE(TAG, "makeMusicVideoReq error lzMusicVideoKeyShare is NULL")
            MethodTracer.o(67574)
            throw Exception("makeMusicVideoReq error lzMusicVideoKeyShare is NULL")
        }

        // The fields are copied one by one: the shared object's text becomes the description, and
        // messageExt is not copied.
        val wxMusicVideoKeyBean = WXMusicVideoKeyBean().apply {
            albumName = lzMusicVideoKeyShare.albumName
            musicUrl = lzMusicVideoKeyShare.musicUrl
            musicDataUrl = lzMusicVideoKeyShare.musicDataUrl
            singerName = lzMusicVideoKeyShare.singerName
            duration = lzMusicVideoKeyShare.duration
            songLyric = lzMusicVideoKeyShare.songLyric
            hdAlbumThumbFilePath = lzMusicVideoKeyShare.hdAlbumThumbFilePath
            musicGenre = lzMusicVideoKeyShare.musicGenre
            issueDate = lzMusicVideoKeyShare.issueDate
            identification = lzMusicVideoKeyShare.identification
            title = lzMusicVideoKeyShare.title
            description = lzMusicVideoKeyShare.text
        }

        //本地有封面图时直接使用，否则先下载封面图
        if (lzMusicVideoKeyShare.thumbBitmap != null || (!TextUtils.isEmpty(lzMusicVideoKeyShare.thumbPath)
                    && File(lzMusicVideoKeyShare.thumbPath).exists())
        ) {
            // This branch runs when a bitmap is present or when thumbPath names an existing file;
            // both fields are copied, and getThumb later prefers the bitmap.
            wxMusicVideoKeyBean.thumbBitmap = lzMusicVideoKeyShare.thumbBitmap
            wxMusicVideoKeyBean.thumbPath = lzMusicVideoKeyShare.thumbPath
        } else {
            // Reached with no bitmap and a thumbPath that is empty or not an existing file. A
            // non-empty path is treated as a remote image, and the build continues only in the
            // download callback. An empty path lets the build go on with no thumbnail field
            // copied.
            if (!TextUtils.isEmpty(lzMusicVideoKeyShare.thumbPath)) {
                downLoadImage(context, lzMusicVideoKeyShare.thumbPath, scene, wxMusicVideoKeyBean, buildListener)
                MethodTracer.o(67574)
                return
            }
        }

        makeMusicVideoReqByWXMusicVideoBean(context, wxMusicVideoKeyBean, scene, buildListener)
        MethodTracer.o(67574)
    }

    /**
     * 下载分享网络图片的接口
     */
    private fun downLoadImage(
        context: Context?,
        imagePath: String?,
        scene: String?,
        wxMusicVideoKeyBean: WXMusicVideoKeyBean?,
        buildListener: IShareMsgBuildListener?
    ) {
        MethodTracer.i(67576)
        // Both callbacks close over the same bean instance, which onResourceReady fills in before
        // resuming the build.
        ShareBitmapUtils.downLoadImage(imagePath, object : ImageDownLoadListener {

            override fun onException(url: String?, ex: Exception?) {
                MethodTracer.i(67256)
                val errorMessage = ex?.message
                // On failure the listener receives the exception message, which may be null, in
                // place of a request, and no request is built.
                buildListener?.buildFinish(errorMessage)
                MethodTracer.o(67256)
            }

            override fun onResourceReady(url: String?, bitmap: Bitmap?) {
                //获取到bitmap后，在执行makeMusicVideoReqByWXMusicVideoBean方法
                MethodTracer.i(67257)
                wxMusicVideoKeyBean?.thumbBitmap = bitmap
                // A null bitmap still resumes the build. Because thumbPath was not copied on this
                // path, getThumb then has only thumbData to fall back on.
                makeMusicVideoReqByWXMusicVideoBean(context, wxMusicVideoKeyBean, scene, buildListener)
                MethodTracer.o(67257)
            }
        })
        MethodTracer.o(67576)
    }

    /**
     * 根据微信自身的WXMusicVideoKeyBean类，生成SendMessageToWX.Req
     */
    private fun makeMusicVideoReqByWXMusicVideoBean(
        context: Context?,
        wxMusicVideoKeyBean: WXMusicVideoKeyBean?,
        scene: String?,
        buildListener: IShareMsgBuildListener?
    ) {
        MethodTracer.i(67575)
        // A null bean throws here: synchronously for direct callers, but from inside the download
        // callback on the download path.
        if (wxMusicVideoKeyBean == null) {
            ShareLogzUtil.logE(TAG, "makeMusicVideoReq error wxMusicVideoKeyBean is NULL")
            MethodTracer.o(67575)
            throw Exception("makeMusicVideoReq error wxMusicVideoKeyBean is NULL")
        }

        val musicVideoObject = WXMusicVideoObject().apply {
            musicUrl = wxMusicVideoKeyBean.musicUrl
            musicDataUrl = wxMusicVideoKeyBean.musicDataUrl
            songLyric = wxMusicVideoKeyBean.songLyric
            // Only the HD album art path goes through getFileUri, so on Android N and above it may
            // be passed as a content URI instead of a raw path.
            hdAlbumThumbFilePath = WXBuilderUtils.getFileUri(context, wxMusicVideoKeyBean.hdAlbumThumbFilePath)
            singerName = wxMusicVideoKeyBean.singerName
            albumName = wxMusicVideoKeyBean.albumName
            musicGenre = wxMusicVideoKeyBean.musicGenre
            issueDate = wxMusicVideoKeyBean.issueDate
            identification = wxMusicVideoKeyBean.identification
            duration = wxMusicVideoKeyBean.duration
        }

        // checkArgs is the SDK's own validation of the object; if it fails, this throws before any
        // coroutine starts.
        if (!musicVideoObject.checkArgs()) {
            ShareLogzUtil.logE(TAG, "makeMusicVideoReq error checkArgs failed")
            MethodTracer.o(67575)
            throw Exception("makeMusicVideoReq error checkArgs failed")
        }

        //构造好SendMessageToWX.Req后，将回调传递出去，让外层选择后续的操作
        val message = WXMediaMessage()
        message.mediaObject = musicVideoObject
        message.title = wxMusicVideoKeyBean.title
        message.description = wxMusicVideoKeyBean.description
        message.messageExt = wxMusicVideoKeyBean.messageExt

        //缩略图数据在另一个调度器中生成
        CoroutineScope(Dispatchers.Main).launch(exceptionHandler) {
            MethodTracer.i(67529)
            // Thumbnail work may decode a file or compress a bitmap, so it runs off the main
            // thread; the rest of the block resumes on Main.
            withContext(Dispatchers.IO){
                MethodTracer.i(67414)
                message.thumbData = getThumb(wxMusicVideoKeyBean)
                MethodTracer.o(67414)
            }

            val req = SendMessageToWX.Req()
            // Ids take the form "musicVideo<millis>_share_<scene>", so isShareTransaction returns
            // true for them.
            req.transaction = WXBuilderUtils.buildShareTransaction("musicVideo", scene)
            req.message = message
            req.scene = WXBuilderUtils.getSceneType(scene)
            ShareLogzUtil.logW(TAG, JsonUtils.toJson(req))

            // Without a thumbnail the listener gets the error message instead of a request.
            if (message.thumbData != null) {
                buildListener?.buildFinish(req)
            } else {
                val error = "makeMusicVideoReq error thumbData is NUll"
                ShareLogzUtil.logE(TAG, error)
                buildListener?.buildFinish(error)
            }
            MethodTracer.o(67529)
        }

        MethodTracer.o(67575)
    }

    /**
     * 根据传递进来的图片信息，返回图片压缩的BYTE数组
     */
    private fun getThumb(wxMusicVideoKeyBean: WXMusicVideoKeyBean?): ByteArray? {
        // Sources are tried in order: ready-made thumbData as it is, then thumbBitmap, then a
        // decodable file at thumbPath; the last two go through getThumbImageData with the same
        // arguments.
        MethodTracer.i(67577)
        if (wxMusicVideoKeyBean != null) {
            if (wxMusicVideoKeyBean.thumbData != null) {
                MethodTracer.o(67577)
                return wxMusicVideoKeyBean.thumbData
            }

            if (wxMusicVideoKeyBean.thumbBitmap != null) {
                val datas = ShareBitmapUtils.getThumbImageData(
                    wxMusicVideoKeyBean.thumbBitmap, 32768, 500, 500
                )
                MethodTracer.o(67577)
                return datas
            }

            val thumbPath = wxMusicVideoKeyBean.thumbPath
            // A missing file, or one that decodeFile cannot decode (it returns null), falls
            // through to null, which the caller reports as the thumbData error.
            if (!thumbPath.isNullOrBlank() && File(wxMusicVideoKeyBean.thumbPath).exists()) {
                val decodeFile = BitmapFactory.decodeFile(wxMusicVideoKeyBean.thumbPath)
                if (decodeFile != null) {
                    val datas = ShareBitmapUtils.getThumbImageData(
                        decodeFile, 32768, 500, 500
                    )
                    MethodTracer.o(67577)
                    return datas
                }
            }
        }

        MethodTracer.o(67577)
        return null
    }
}
