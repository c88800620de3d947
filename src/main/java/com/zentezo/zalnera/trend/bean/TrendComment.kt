/*
 * Models one comment on a trend as a multi-type adapter item, filled from either the
 * ZalneRaBusiness struct or the protocol TrendComment model, or left at defaults by the
 * no-argument constructor. Both mapping constructors turn mentioned users into AtUser and images
 * into DetailImage or EmojiInfo according to imgBizType. Only the struct path also builds the
 * quoted originComment and a page of replies, both recursively. Equality and hashing use id alone,
 * and clone relies on Object.clone, so the copy shares its lists and nested objects with the
 * original.
 */
package com.zentezo.zalnera.trend.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.emotion.bean.EmojiInfo
import com.dorvinia.cylavik.common.base.models.bean.BizImage
import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class TrendComment : ItemBean, Cloneable {
    var id = 0L
    var user: SimpleUser? = null
    var content: String? = null
    var createTime = 0L
    /**
     * Left null when a comment has no targets; neither constructor stores an empty list here.
     */
    var toUser: List<AtUser>? = null
    /**
     * Set only by the struct constructor.
     */
    var originComment: TrendComment? = null
    var likeCount = 0
    var isLike = false
    /**
     * Set only by the struct constructor, and only when at least one reply is present.
     */
    var subComments: TrendInfoSubComments? = null
    var images: List<BizImage>? = null
    var isRobot: Boolean = false
    var contentAtUser: List<AtUser>? = null
    var commentType: Int = 0

    /**
     * Each optional field is copied only when the struct reports it present, so missing fields
     * keep their defaults of 0, null or false.
     */
    constructor(trendComment: ZalneRaBusiness.structPPTrendComment) {
        if (trendComment.hasId()) {
            id = trendComment.id
        }
        if (trendComment.hasUser()) {
            user = SimpleUser(trendComment.user)
        }
        if (trendComment.hasContent()) {
            content = trendComment.content
        }
        if (trendComment.hasCreateTime()) {
            createTime = trendComment.createTime
        }
        if (trendComment.toUserCount > 0) {
            val list = ArrayList<AtUser>()
            for (user in trendComment.toUserList) {
                list.add(AtUser(user))
            }
            toUser = list
        }
        if (trendComment.hasOriginComment()) {
            // Builds the quoted comment recursively, so the nesting depth follows the struct.
            originComment = TrendComment(trendComment.originComment)
        }
        if (trendComment.hasLikeCount()) {
            likeCount = trendComment.likeCount
        }
        if (trendComment.hasIsLike()) {
            isLike = trendComment.isLike
        }
        // A page that has no replies leaves subComments null, so its isLastPage flag is dropped.
        val commonts =
            if (trendComment.subComments == null) null else trendComment.subComments.commentsList
        if (commonts?.isNotEmpty() == true) {
            val subComment = trendComment.subComments
            val isLastPage = subComment.isLastPage
            val list = ArrayList<TrendComment>()
            val commentList = subComment.commentsList
            for (comment in commentList) {
                list.add(TrendComment(comment))
            }
            this.subComments = TrendInfoSubComments(isLastPage, list)
        }

        if (trendComment.imageBizListCount > 0) {
            val list = ArrayList<BizImage>()
            for (imageBiz in trendComment.imageBizListList) {
                // Type 0 becomes a DetailImage, and any other type becomes an EmojiInfo that keeps
                // that type. For example, type 2 with imgBizId 15 yields an EmojiInfo with type 2,
                // emotionId 15, and the url and aspect taken from detailImage.
                if (imageBiz.imgBizType == 0) {
                    val bizImage = DetailImage(imageBiz.detailImage)
                    list.add(bizImage)
                } else {
                    val emojiInfo = EmojiInfo()
                    emojiInfo.type = imageBiz.imgBizType
                    emojiInfo.imageUrl = imageBiz.detailImage.url
                    emojiInfo.aspect = imageBiz.detailImage.aspect.toDouble()
                    emojiInfo.emotionId = imageBiz.imgBizId
                    list.add(emojiInfo)
                }
            }
            this.images = list
        }
        if (trendComment.hasRobot()) {
            isRobot = trendComment.robot
        }
        // Unlike toUser, this maps whatever list the struct returns, so it may end up as an empty
        // list rather than null.
        contentAtUser = trendComment.contentAtUserListList?.map {
            AtUser(it)
        }
        commentType = trendComment.commentType
    }

    override fun hashCode(): Int {
        MethodTracer.i(36243)
        // Uses the id alone, consistent with equals.
        var result = id.hashCode()
        MethodTracer.o(36243)
        return result
    }

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(36242)
        if (this === other) {
            MethodTracer.o(36242)
            return true
        }
        // Compares exact classes, so subclass instances are never equal.
        if (TrendComment::class.java != other?.javaClass) {
            MethodTracer.o(36242)
            return false
        }
        other as TrendComment
        if (id != other.id) {
            MethodTracer.o(36242)
            return false
        }
        MethodTracer.o(36242)
        return true
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        MethodTracer.i(36244)
        // A shallow copy: lists, user and nested comments are shared with the original.
        var result = super.clone()
        MethodTracer.o(36244)
        return result
    }

    /**
     * Missing values default to 0, "" or false, so content becomes "" here where the struct path
     * would leave it null. The user field is always given a new SimpleUser.
     */
    constructor(trendComment: com.dordalio.protocol.social.model.TrendComment) {
        id = trendComment.commentId ?: 0
        user = SimpleUser(trendComment.userInfo)
        content = trendComment.content ?: ""
        createTime = trendComment.createTime ?: 0
        if (!trendComment.toUser.isNullOrEmpty()) {
            val list = ArrayList<AtUser>()
            for (user in trendComment.toUser!!) {
                list.add(AtUser(user))
            }
            toUser = list
        }
        likeCount = trendComment.likeCount ?: 0
        isLike = trendComment.isLike ?: false
        if (!trendComment.bizImages.isNullOrEmpty()) {
            val list = ArrayList<BizImage>()
            trendComment.bizImages?.forEach { bizImage ->
                if (bizImage.imgBizType == 0) {
                    // A type-0 entry whose detailImage is null is skipped. Otherwise the aspect is
                    // converted to Float, and a missing width or height becomes 0.
                    bizImage.detailImage?.apply {
                        list.add(
                            DetailImage().apply {
                                this.url = bizImage.detailImage?.file
                                this.aspect = bizImage.detailImage?.aspect?.toFloat() ?: 0F
                                this.width = bizImage.detailImage?.width ?: 0
                                this.height = bizImage.detailImage?.height ?: 0
                            }
                        )
                    }
                } else {
                    list.add(EmojiInfo().apply {
                        type = bizImage.imgBizType ?: 2
                        // A missing file becomes an empty url, and a missing id becomes emotionId
                        // 0.
                        imageUrl = bizImage.detailImage?.file ?: ""
                        aspect = bizImage.detailImage?.aspect ?: 0.0
                        emotionId = bizImage.imgBizId ?: 0
                    })
                }
            }
            images = list
        }
        // A null contentAtUsers stays null; an empty list stays empty.
        contentAtUser = trendComment.contentAtUsers?.map { AtUser(it) }
        commentType = trendComment.commentType ?: 0
    }

    /**
     * Leaves every field at its declared default.
     */
    constructor()

}
