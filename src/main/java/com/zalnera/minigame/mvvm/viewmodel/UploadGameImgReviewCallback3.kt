/*
 * Failure callback for the screenshot upload; it takes its five arguments and does nothing.
 */
package com.zalnera.minigame.mvvm.viewmodel

/**
 * 上传回调，不做处理
 */
object UploadGameImgReviewCallback3 : (Boolean, Int, Int, Boolean, List<Long>) -> Unit {
    override fun invoke(p1: Boolean, p2: Int, p3: Int, p4: Boolean, p5: List<Long>) {

    }
}
