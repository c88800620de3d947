/*
 * Takes picked media, hands each usable image to action as a DetailImage, and logs the ones it
 * could not handle. GIFs and animated WebPs within gifMaxSize are uploaded first and handed on
 * with the returned url; other images are handed on directly if their file exists. Oversized
 * animations, failed uploads and missing files are collected in list and logged once at the end
 * with their count. An upload tip is shown on the main thread before the first upload, and a
 * result tip only if some upload was attempted.
 */
package com.zalnera.common.emotion.mvvm

import com.zalnera.base.ext.isNotEmpty
import com.zalnera.common.emotion.utils.gifMaxSize
import com.zalnera.common.emotion.utils.isAnimatedWebP
import com.zalnera.common.emotion.utils.isGifPath
import com.zalnera.common.emotion.utils.upload
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun prepareChatImagesInternal(
    mediaList: List<BaseMedia>,
    action: (DetailImage) -> Unit,
    viewModel: EmojiViewModel
) {
    val list = mutableListOf<BaseMedia>()
    var showResultTips = false
    for (media in mediaList) {
        // Entries without a path are dropped silently and are not counted in the failure log.
        if (media.path.isNullOrEmpty()) continue
        val isGif = media.format?.equals(".gif", true) == true || media.path.isGifPath()
        // The extension alone is not enough: the check below also reads the file, so a static WebP
        // is passed on directly.
        val isAnimatedWebp = media.format?.equals(".webp", true) == true || media.path.endsWith(".webp", true)
        // GIFs and animated WebPs have to be uploaded first; static images are passed on directly
        if (isGif || (isAnimatedWebp && File(media.path).isAnimatedWebP())) {
            // Oversized animations are never uploaded and go straight to the failure list.
            if (media.size > gifMaxSize) {
                list.add(media)
                continue
            }
            // The flag is set inside the main-thread block, so the upload tip is shown at most
            // once per call.
            if (!showResultTips) {
                withContext(Dispatchers.Main) {
                    showResultTips = true
                    viewModel.showUploadTips()
                }
            }
            // Wraps the callback upload in a suspending call, so the loop waits for each upload
            // before it starts the next one.
            val url = suspendCoroutine<String?> { continuation ->
                upload(media.path, "privatemsg") { path ->
                    continuation.resume(path)
                }
            }
            // A null or empty url counts as a failed upload.
            if (!url.isNullOrEmpty()) {
                val detailImage = DetailImage()
                detailImage.fromBaeMedia(media)
                detailImage.url = url
                action.invoke(detailImage)
            } else {
                list.add(media)
            }
        } else {
            if (File(media.path).exists()) {
                val detailImage = DetailImage()
                detailImage.fromBaeMedia(media)
                action.invoke(detailImage)
            } else {
                list.add(media)
            }
        }
    }
    withContext(Dispatchers.Main) {
        if (showResultTips) {
            viewModel.showResultTips(1, 0)
        }
    }
    if (list.isNotEmpty()) {
        val stringBuilder = StringBuilder(
            PPResUtil.getString4(
                R.string.common_chat_upload_err_tips,
                list.size
            )
        )
        // Each failed media is appended after a comma in its toString form.
        list.forEach {
            stringBuilder.append(",").append(it)
        }
        PPCommonLogServiceProvider.get().commonEmoji.e(stringBuilder.toString())
    }
}
