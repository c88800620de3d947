/*
 * Binds each second-level reply under a post to its row: avatar, display name, text with tappable
 * @-mentions, the replied-to user, time, like count and icon, and an attached image. convert fills
 * or resets every view on each bind because rows are reused. buildContent supplies the text, and
 * previewImages opens the full image list when the image is tapped. Taps on the like count, avatar
 * and target name, and long-presses on the image, are only registered here, so whoever listens to
 * the adapter handles them.
 */
package com.zentezo.zalnera.trend.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.AtUser
import com.zentezo.zalnera.trend.bean.TrendComment
import com.zentezo.zalnera.trend.ui.view.TrendCommentImageView
import com.zentezo.zalnera.trend.utils.ClickableMovementMethod
import com.zentezo.zalnera.trend.utils.TrendUtil
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.manager.user.UserNoteManager
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.listeners.SafeImagePicker
import com.dorvinia.cylavik.common.base.utils.EmptyUtils
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig
import com.dorvinia.cylavik.middleware.imagepicker.model.PreviewMode

/**
 * 帖子二级评论列表 adapter
 *
 */
class TrendInfoSubCommentAdapter :
    BaseQuickAdapter<TrendComment, BaseViewHolder>(R.layout.trend_view_trend_info_sub_comment_item) {

    /**
     * 解析评论内容 .处理@的用户
     */
    private fun buildContent(model: TrendComment): CharSequence {
        MethodTracer.i(37739)
        var contentText = ""
        // Null or empty content yields an empty string, which makes convert hide the text view.
        // Content without an @-user list is returned unchanged.
        val content = model.content ?: run {
            MethodTracer.o(37739)
            return contentText
        }
        if (content.isEmpty()) {
            MethodTracer.o(37739)
            return contentText
        }
        contentText = content
        val atUsers = model.contentAtUser ?: run {
            MethodTracer.o(37739)
            return contentText
        }
        // A non-null but empty @-user list still goes through TrendUtil, so only a null list skips
        // span building.
        val commentSpan = TrendUtil.getTrendAtUserContent(contentText, atUsers)
        MethodTracer.o(37739)
        return commentSpan
    }

    override fun convert(helper: BaseViewHolder, item: TrendComment) {
        MethodTracer.i(37738)
        helper.addOnClickListener(R.id.tvLikeCount)
        helper.addOnClickListener(R.id.ivUserAvatar)
        helper.addOnClickListener(R.id.tvToUsername)
        //头像
        val user = item.user
        // A missing user falls back to an empty URL, ID 0 and an empty name, so the row still
        // binds instead of failing.
        val imageUrl = user?.image ?: ""
        GlideUtils.loadWithDefault(helper.itemView.context, imageUrl, helper.getView<View>(R.id.ivUserAvatar) as ImageView)
        //昵称
        val userId = user?.userId ?: 0L
        val userName = user?.name ?: ""
        UserNoteManager.setNoteNameText(helper.getView<View>(R.id.tvUsername) as TextView, userId, userName)
        val commentContentTextView = helper.getView<View>(R.id.tvCommentContent) as TextView?
        //评论内容
        commentContentTextView?.let { contentTextView ->
            val commentSpan = buildContent(item)
            contentTextView.text = commentSpan
            contentTextView.isVisible = commentSpan.isNotEmpty()
            val atUser = item.contentAtUser
            // The movement method is set or cleared on every bind, since a reused view would
            // otherwise keep link handling from an earlier row.
            if (atUser != null && atUser.isNotEmpty()) {
                ClickableMovementMethod.attach(contentTextView)
            } else {
                contentTextView.movementMethod = null
            }
        }
        //评论给谁的
        val toUserList: List<AtUser>? = item.toUser
        // Shows the self marker only when the commenter's ID equals the logged-in user's. The
        // second setGone argument is true to show and false to hide, as in the image branches
        // below.
        helper.setGone(R.id.tvMyselfIcon,user?.userId == LoginUserInfoUtil.getUserId())

        if (!toUserList.isNullOrEmpty()) {
            helper.setGone(R.id.tvToUsername,true)
            // Only the first entry of toUser is displayed, even if the list holds several.
            val atUser = toUserList[0]
            UserNoteManager.setNoteNameText(helper.getView<View>(R.id.tvToUsername) as TextView, atUser.id, atUser.name ?: "")
        } else {
            helper.setGone(R.id.tvToUsername,false)
        }
        //时间
        helper.setText(R.id.tvCreateTime, TimeTransUtils.formatDate(item.createTime))
        //喜欢数
        val likeView = helper.getView<View>(R.id.tvLikeCount) as AppCompatTextView
        // Zero or negative counts leave the text blank so only the like icon shows.
        if (0 < item.likeCount) {
            likeView.text = item.likeCount.toString()
        } else {
            likeView.text = ""
        }
        // setCompoundDrawables draws with each drawable's existing bounds, so both branches size
        // the icon to a 20dp square first.
        val iconSize = ViewUtils.dpToPx(20f)
        if (item.isLike) {
            val likeDrawable = ContextCompat.getDrawable(helper.itemView.context, R.drawable.trend_like)
            likeDrawable?.setBounds(0, 0, iconSize, iconSize)
            likeView.setCompoundDrawables(likeDrawable, null, null, null)
        } else {
            val dislikeDrawable = ContextCompat.getDrawable(helper.itemView.context, R.drawable.trend_dislike)
            dislikeDrawable?.setBounds(0, 0, iconSize, iconSize)
            likeView.setCompoundDrawables(dislikeDrawable, null, null, null)
        }
        //评论配图
        if (1 == item.commentType) {//文字一键回复
            helper.setGone(R.id.ivCommentImage,false)
            helper.setGone(R.id.ivQuickCommentIcon,true)
            val imageUrl = item.images?.getOrNull(0)?.getBizImage() ?: ""
            GlideUtils.loadWithDefault(helper.itemView.context, imageUrl, helper.getView<View>(R.id.ivQuickCommentIcon) as ImageView)
        }else{
            helper.setGone(R.id.ivQuickCommentIcon,false)
            //普通评论图片
            val image = item.images?.getOrNull(0)
            if (image != null) {
                helper.setGone(R.id.ivCommentImage,true)
                val imageView = helper.getView<View>(R.id.ivCommentImage) as TrendCommentImageView
                imageView.setData(image)
            } else {
                // With no image the view is hidden; the image branch makes the view visible again.
                helper.setGone(R.id.ivCommentImage,false)
            }
        }

        // The listener is set again on every bind so it captures the current item, not the one the
        // reused view showed before.
        helper.setOnClickListener(R.id.ivCommentImage) { view ->
            previewImages(item, view)
        }
        helper.addOnLongClickListener(R.id.ivCommentImage)
        MethodTracer.o(37738)
    }

    /**
     * 预览图片
     */
    private fun previewImages(commentModel: TrendComment, view: View) {
        MethodTracer.i(37740)
        // startTrace and reportSafely wrap the whole method, so the report runs even when the
        // comment has no images.
        CobraClickReport.startTrace(view)
        val images = commentModel.images
        images?.let {
            val mediaList = ArrayList<BaseMedia>(images.size)
            // Each image becomes one BaseMedia in the same order, with path, aspect ratio, and an
            // inside-screen flag set for any biz type other than 0.
            for (image in images) {
                val media = BaseMedia()
                media.originPath = image.getBizImage()
                media.ratio = image.getBizAspect()
                media.isInsideScreen = (image.getBizType() != 0)
                mediaList.add(media)
            }
            // An empty images list gives an empty mediaList, so the picker is not opened.
            if (EmptyUtils.isNotEmpty(mediaList)) { //判空
                SafeImagePicker.getInstance().editImages(
                    view.context,
                    FunctionConfig.Builder().setPreviewMode(PreviewMode.PREVIEW_MODE_NORMAL).setDisplayMode(0)
                        .build(),
                    mediaList
                )
            }
        }
        CobraClickReport.reportSafely(0)
        MethodTracer.o(37740)
    }
}
