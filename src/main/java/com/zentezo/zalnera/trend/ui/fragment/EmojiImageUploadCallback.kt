/*
 * Runs once the image for a trend comment has been uploaded. On success it sends the comment
 * through the fragment's send presenter with the uploaded image attached; on failure it reports
 * the failure to the fragment and writes a network log entry. The Ref holders are read only when
 * invoke runs, so any values the caller changed after construction are the ones sent.
 */
package com.zentezo.zalnera.trend.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.dorvinia.cylavik.common.base.models.bean.BizImage
import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

/**
 * 表情图片上传回调
 *
 */
internal class EmojiImageUploadCallback(
    private val fragment: TrendCommentListFragment,
    private val type: Ref.IntRef,
    private val toCommentId: Ref.ObjectRef<Long>,
    private val toUsers: ArrayList<ZalneRaBusiness.structPPAtUser>,
    private val commentStr: Ref.ObjectRef<String>,
    private val sourceCommentId: Ref.LongRef,
    private val atUsers: List<ZalneRaBusiness.structPPAtUser>,
    private val commentType: Int,
    private val bizImg: BizImage
) : Function2<Boolean, String?, Unit> {

    override fun invoke(isSuccess: Boolean, imgUrl: String?) {
        MethodTracer.i(38084)
        if (isSuccess) {
            // Type, target comment id, text and source id come from the Ref holders, while the
            // recipient and mentioned-user lists and the comment type are passed as they were
            // given.
            fragment.sendPresenterOf(fragment).requestPPSendComment(
                fragment.trendId,
                type.element,
                toCommentId.element,
                toUsers,
                commentStr.element,
                sourceCommentId.element,
                DetailImage().apply {
                    // The URL comes from the upload result, while aspect, width and height are
                    // taken from the local BizImage, so the sent image keeps the dimensions of the
                    // picked file.
                    this.url = imgUrl
                    this.aspect = bizImg.getBizAspect()
                    this.width = bizImg.getBizImageWidth()
                    this.height = bizImg.getBizImageHeight()
                },
                atUsers,
                commentType
            )
        } else {
            // The fragment receives an empty string rather than any error text from the upload.
            fragment.onSendException("")
            PPCommonLogServiceProvider.get().netLog
                .i("动态评论图片上传罗马失败，bizImage=${bizImg}")
        }
        MethodTracer.o(38084)
    }

}
