package com.zentezo.walrus.bridge.extention

import android.graphics.Bitmap

/**
 * Result of a frame fetch; a failure always reports one of the negative codes below, and
 * CODE_OTHER covers any case not listed.
 */
interface WalrusGetFrameCallback {
    companion object {
        //不支持当前动画
        const val CODE_UN_SUPPORT_ANIM_TYPE = -1

        //文件不存在
        const val CODE_FILE_NOT_FOUND = -2

        //文件加载异常
        const val CODE_FILE_LOAD_EXCEPTION = -3

        //转换尺寸错误
        const val CODE_SIZE_ERROR = -4

        //转换指定帧错误
        const val CODE_INDEX_FRAME_ERROR = -5

        //其他错误
        const val CODE_OTHER = -6
    }


    /**
     * 成功
     * @param bitmap Bitmap
     */
    fun onSuccess(bitmap: Bitmap)

    /**
     * 失败
     * @param message 失败原因
     * @param errorCode 错误码，见 [CODE_UN_SUPPORT_ANIM_TYPE] 等
     */
    fun onFail(message: String?, errorCode: Int)

}
