/*
 * Finishes sending an image comment once the image upload reports back. On success it builds a
 * DetailImage from the returned URL and from the width, height and aspect of the local BizImage.
 * It then passes that image, together with the captured comment fields, to
 * SendCommentPresenter.requestPPSendComment. On failure it reports a send error to the activity
 * and logs the BizImage.
 */
package com.zentezo.zalnera.trend.ui.activity

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.mvvm.viewmodel.SendCommentPresenter
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.dorvinia.cylavik.common.base.models.bean.BizImage
import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import kotlin.jvm.internal.Ref

/**
 * The fields type, toCommentId, commentStr and sourceCommentId are held in Ref boxes, so their
 * element values are read when the upload finishes, not when this callback is created; any change
 * made to them in between is what gets sent.
 */
class EditorImageCallback internal constructor(
        private val activity: TrendInfoActivity,
        private val type: Ref.IntRef,
        private val toCommentId: Ref.ObjectRef<Long>,
        private val toUsers: ArrayList<ZalneRaBusiness.structPPAtUser>,
        private val commentStr: Ref.ObjectRef<String>,
        private val sourceCommentId: Ref.LongRef,
        private val atUsers: List<ZalneRaBusiness.structPPAtUser>,
        private val commentType: Int,
        private val bizImg: BizImage) : Function2<Boolean, String?, Unit> {
    override fun invoke(result: Boolean, cdnUrl: String?) {
        MethodTracer.i(37501);
        if (result) { //发表图片评论
            val mSendCommentPresenter: SendCommentPresenter? = activity.mSendCommentPresenter
            // If there is no presenter, the comment is dropped without any error report.
            if (mSendCommentPresenter != null) {
                val trendId: Long = activity.trendId
                val type = type.element
                val toCommentId = toCommentId.element
                val toUsers = toUsers
                val commentStr = commentStr.element
                val sourceCommentId: Long = sourceCommentId.element
                val detailImage: DetailImage = DetailImage().apply {
                    bizImg.let {
                        this.url = cdnUrl
                        this.aspect = it.getBizAspect()
                        this.width = it.getBizImageWidth()
                        this.height = it.getBizImageHeight()
                    }
                }
                val atUsers = atUsers
                val commentType = commentType
                mSendCommentPresenter.requestPPSendComment(
                        trendId, type, toCommentId, toUsers, commentStr, sourceCommentId,
                        detailImage, atUsers, commentType)
            }
        } else {
            activity.onSendException("")
            PPCommonLogServiceProvider.get().netLog.i("动态评论图片上传罗马失败，bizImage=" + bizImg)
        }
        MethodTracer.o(37501);
    }
}
