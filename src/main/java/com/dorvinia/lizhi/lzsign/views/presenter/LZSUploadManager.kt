/*
 * Uploads a local photo for a given type and reports the outcome to a listener. upload registers
 * the listener and reports a click event, then compresses the image in a background coroutine and
 * sends the result through HttpService. If compression yields no file, the original is sent only
 * when its size passes a range check. Failures are posted to the main dispatcher and server
 * results are reported as events. init must run first, since it sets the lateinit context that
 * compression reads and initialises Tiny.
 */
package com.dorvinia.lizhi.lzsign.views.presenter

import android.content.Context
import com.google.gson.Gson
import com.dorvinia.lizhi.lzsign.network.BaseRxResponseListener
import com.dorvinia.lizhi.lzsign.network.HttpService
import com.dorvinia.lizhi.lzsign.network.model.UploadResult
import com.dorvinia.lizhi.lzsign.utils.BitmapUtils
import com.dorvinia.lizhi.lzsign.utils.FileUtils
import com.dorvinia.lizhi.lzsign.utils.LogUtils
import com.dorvinia.lizhi.lzsign.utils.RdsEventUtil
import com.zxy.tiny.Tiny
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * A single instance is created eagerly in the companion, and the private constructor blocks any
 * other.
 */
class LZSUploadManager private constructor() {
    private lateinit var context: Context
    /**
     * Grows on every upload call, and the empty-path branch walks it on the caller's thread.
     */
    private val listeners: MutableList<OnUploadListener> = ArrayList()

    companion object {
        private val instance: LZSUploadManager = LZSUploadManager()

        @JvmStatic
        fun getInstance(): LZSUploadManager{
            return instance
        }
    }

    /**
     * Calling upload before this makes the coroutine throw UninitializedPropertyAccessException
     * when it reads context.
     */
    fun init(context: Context) {
        LogUtils.debug("LZSign", "init LZSUploadManager")
        Tiny.getInstance().init(context)
        this.context = context
    }

    fun removeListener(listener: OnUploadListener) {
        listeners.remove(listener)
    }

    /**
     * Every call adds its listener and only removeListener takes it out. So an empty path reaches
     * every listener still registered, while success and the other failures reach only the
     * listener passed here.
     */
    fun upload(path: String?, listener: OnUploadListener, type: String) {
        listeners.add(listener)
        LogUtils.debug("LZSign", "image path = $path  type = $type")
        if (path.isNullOrEmpty()){
            listeners.forEach {
                it.onUploadFailed(-1, type, "image path is empty")
            }
            return
        }
        RdsEventUtil.reportUploadPhotoClick(type)
        // GlobalScope work is tied to no lifecycle, so it keeps running after the caller goes
        // away.
        GlobalScope.launch  {
            BitmapUtils.compressImage(context, path){
                var uploadFile = it
                if (uploadFile == null){
                    // Compression failed: fall back to the original file only if its size is within range
                    val size = FileUtils.calculatePathSize(path)
                    // For example, a size of 0 or 3000 fails here, while 1500 uploads the original
                    // path.
                    if (size > 2048 || size < 1){
                        GlobalScope.launch(Dispatchers.Main) {
                            listener.onUploadFailed(-1, type, "照片压缩失败，请联系工作人员")
                        }
                        return@compressImage
                    } else {
                        uploadFile = path
                    }
                }

                // uploadFile now holds either the compressed path or the original path.
                HttpService.upload(File(uploadFile),
                    object : BaseRxResponseListener() {
                        override fun onData(code: Int, msg: String?, result: String) {
                            LogUtils.debug("LZSign", "upload success $result")
                            val uploadFileModel = Gson().fromJson(result, UploadResult::class.java)
                            // The original path is passed as localPath even when a compressed file
                            // was sent, and unlike the failure callbacks this runs without
                            // switching to Main.
                            listener.onUploadSuccess(path, type, uploadFileModel)
                            RdsEventUtil.reportUploadPhotoResult(type, code, msg)
                        }

                        override fun onError(code: Int, msg: String?) {
                            LogUtils.debug("LZSign", "upload onError code=$code, msg=$msg")
                            // The error callback is posted to Main, while the event report below
                            // runs right away on the current thread.
                            GlobalScope.launch(Dispatchers.Main) {
                                listener.onUploadFailed(code, type, msg)
                            }
                            RdsEventUtil.reportUploadPhotoResult(type, code, msg)
                        }

                    })
            }

        }
    }

    interface OnUploadListener {
        fun onUploadFailed(code: Int, type: String, msg: String?)
        fun onUploadSuccess(localPath: String, type: String, uploadResult: UploadResult?)
    }

}
