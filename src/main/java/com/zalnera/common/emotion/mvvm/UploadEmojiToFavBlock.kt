/*
 * Checks picked media against size caps and uploads the accepted items as favourite emojis in one
 * batch. Items over their cap become failures. If nothing is accepted, the result handler and tips
 * run instead of an upload; otherwise the failure list and finish block go to the upload callback.
 */
package com.zalnera.common.emotion.mvvm

import com.zalnera.base.ext.isNotEmpty
import com.zalnera.common.emotion.utils.gifMaxSize
import com.zalnera.common.emotion.utils.imageMaxSize
import com.zalnera.common.emotion.utils.isAnimatedWebP
import com.zalnera.common.emotion.utils.isGifPath
import com.zalnera.upload.PPRomaUploadManager
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun uploadEmojiToFavBlock(
    images: List<BaseMedia>,
    viewModel: EmojiViewModel,
    finishBlock: (Boolean) -> Unit,
) {
    val failUploadImagePaths = ArrayList<BaseMedia>()
    val uploadImagePaths = ArrayList<String>()
    val metaDataMap = mutableMapOf<String, String>()
    for ((index, baseMedia) in images.withIndex()) {
        // Items without a path are dropped silently and are not counted as failures.
        if (baseMedia.path.isNullOrEmpty()) {
            continue
        }
        val isGifFormat = baseMedia.path.let {
            val format = baseMedia.format
            (!format.isNullOrEmpty() && format.equals(".gif", ignoreCase = true)) || isGifPath(it)
        }
        val isWebPFormat = baseMedia.path.let {
            val format = baseMedia.format
            (!format.isNullOrEmpty() && format.equals(".webp", ignoreCase = true)) || it.endsWith(".webp", ignoreCase = true)
        }
        // 动图（GIF / 动态 WebP）按动图大小上限校验，其它按图片大小上限校验
        val isGifOrAnimatedWebP = isGifFormat || (isWebPFormat && isAnimatedWebP(File(baseMedia.path)))
        val maxSize = if (isGifOrAnimatedWebP) gifMaxSize else imageMaxSize
        if (baseMedia.size > maxSize) {
            failUploadImagePaths.add(baseMedia)
            continue
        }
        uploadImagePaths.add(baseMedia.path)
        // Keys use the position in the original list, so skipped items leave gaps; aspectRatio is
        // height over width, so height 300 and width 200 give 1.5.
        metaDataMap["${index}_${baseMedia.path}"] =
            "{\n\t\"aspectRatio\": ${baseMedia.height / baseMedia.width.toFloat()}\n}"
    }
    if (uploadImagePaths.isNotEmpty()) {
        PPRomaUploadManager.commonUploadPatch(
            uploadImagePaths,
            35, null, null, metaDataMap,"ppemotion",null,
            UploadEmojiToFavCallback(viewModel, failUploadImagePaths, finishBlock)
        )
    } else {
        // Only the result handler is switched to the main dispatcher; the tips call below runs in
        // the caller's context.
        withContext(Dispatchers.Main) {
            uploadEmojiToFavResultBlock(failUploadImagePaths, viewModel, finishBlock)
        }
        viewModel.showUploadResultTips(failUploads = failUploadImagePaths)
    }
}
