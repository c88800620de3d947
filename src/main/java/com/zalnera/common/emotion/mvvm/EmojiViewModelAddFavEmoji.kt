/*
 * Asks the repository to add an emoji to favourites. It picks one of three request forms: by
 * emotion id, by network image url, or by uploading a local image and sending the resulting url.
 */
package com.zalnera.common.emotion.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.common.Image
import com.dordalio.protocol.liveroom.response.ResponseAddDiyEmotion
import com.zalnera.common.emotion.utils.isNetImage
import com.dorvinia.cylavik.common.base.models.bean.BizImage
import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun EmojiViewModel.addFavEmoji(
    bizImage: BizImage,
    fromChatPic: Boolean
): ITResponse<ResponseAddDiyEmotion> {

    MethodTracer.i(46537)
    // A positive biz id selects the id-only request (type 2, no image). A zero or negative id
    // falls through to the image paths.
    if (bizImage.getBizId() > 0L) {
        return mEmojiRepository.addDiyEmotion2(
            type = 2,
            image = null,
            emotionId = bizImage.getBizId()
        ).also {
            MethodTracer.o(46537)
        }
    }

    // A network image that comes from a chat picture takes the copy-upload path below rather than
    // being sent by url.
    if (isNetImage(bizImage.getBizImage()) && !fromChatPic) {
        val image = Image(
            bizImage.getBizImage(),
            0.toByte(),
            bizImage.getBizImageWidth(),
            bizImage.getBizImageHeight(),
            bizImage.getBizAspect().toDouble()
        )
        return mEmojiRepository.addDiyEmotion2(
            type = 1,
            image = image,
            emotionId = 0L
        ).also {
            MethodTracer.o(46537)
        }
    }

    // Local image: copy and upload it first, then use the uploaded url
    val detailImage = suspendCoroutine<DetailImage> { continuation ->
        copyUpload(bizImage.getBizImage()) { _, image ->
            continuation.resume(image)
        }
    }

    // Width and height come from the uploaded image, while the aspect still comes from the
    // original bizImage. The url is whatever the upload callback supplied.
    val image = Image(
        detailImage.url,
        0.toByte(),
        detailImage.getBizImageWidth(),
        detailImage.getBizImageHeight(),
        bizImage.getBizAspect().toDouble()
    )
    return mEmojiRepository.addDiyEmotion2(
        type = 1,
        image = image,
        emotionId = 0L
    ).also {
        MethodTracer.o(46537)
    }
}
