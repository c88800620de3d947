/*
 * Builds a list-item trend model from a structPPTrendInfo message and holds it along with
 * client-only state such as upload ids and localExtra. The message constructor copies each
 * optional field only when its has-check passes, so absent fields keep their defaults. It also
 * builds nested beans, recursing into the origin trend. It then rewrites content with link spans
 * and mentions. Helper methods derive answers from the stored fields: whether media is missing,
 * whether the login user is the author, and whether the user is followed. Other helpers merge
 * fields from a fresher remote copy or lazily create localExtra.
 */
package com.zentezo.zalnera.trend.bean

import android.util.Base64

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness.structPPTrendInfo
import com.zentezo.zalnera.trend.utils.TrendContentTextUtil
import com.zentezo.zalnera.trend.utils.TrendUtil
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.isNull
import com.zalnera.base.model.beans.MusicBean
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import com.dorvinia.cylavik.common.base.models.bean.PPUserStatus
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.models.bean.social.UserAvatarWeight
import com.dorvinia.cylavik.common.base.models.bean.trend.TrendShareLiveBean
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * 动态信息实体类
 */
open class TrendInfo : ItemBean, ITrendNumInfoBean, IUserProfileTrendInfoBean {
    companion object {

        /**
         * 将动态类型转换为对应的类型编号
         */
        @JvmStatic
        fun convert(source: Int): Int {
            // Maps a trend type code to another numbering. Example: 8 gives 6 and 3 gives 2. Any
            // code not listed, including 0, 9 and 11, falls to 5.
            return when (source) {
                1 -> 1
                8 -> 6
                3 -> 2
                4 -> 3
                5 -> 4
                else -> 5
            }
        }
    }



    /**
     * 动态详情原始数据
     */
    lateinit var rawData: structPPTrendInfo

    /**
     * 动态id
     */
    override var trendId: Long = 0

    /**
     * 时间戳
     */
    var timestamp: Long = 0

    /**
     * 动态作者
     */
    var author: SimpleUser? = null

    /**
     * 动态类型，1：图片，3：音频，4：图片和音频，5：视频
     */
    var type: Int = 0

    /**
     * 动态状态
     */
    var state: Int = 0

    /**
     * 动态文字内容
     */
    var content: CharSequence? = null

    /**
     * 评论数
     */
    override var commentCount: Int = 0

    /**
     * 点赞数
     */
    override var likeCount: Int = 0

    /**
     * 分享数
     */
    var shareCount: Int = 0

    /**
     * 是否点赞
     */
    override var isLike = false

    //是否本地数据
    var isLocal = false

    /**
     * 动态图片列表
     */
    var trendImages: List<DetailImage>? = null

    /**
     * 动态对应的原始动态信息
     */
    var originTrendInfo: TrendInfo? = null

    /**
     * 动态对应的音乐信息
     */
    var musicBean: MusicBean? = null

    /**
     * @用户对象列表
     */
    var atUserList: ArrayList<AtUser>? = null

    /**
     * 本地数据，上传阶段的唯一标示id
     */
    var uploadIds: List<Long>? = null

    /**
     * 本地额外数据
     */
    var localExtra: TrendLocalExtraBean? = null

    /**
     * 用户关系：0：关系未知，1：关注，2：未关注（粉丝），3：朋友（互相关注)
     */
    var userRelation: Int = 0

    /**
     * 动态音频数据
     */
    var trendAudio: TrendCommonMedia? = null

    /**
     * 动态视频数据
     */
    var trendVideo: TrendCommonMedia? = null

    /**
     *用户状态
     */
    var ppUserStatus: PPUserStatus? = null

    /**
     *用户城市
     */
    var city: String? = null

    /**
     *动态浏览数
     */
    var viewCount: Int = 0

    /**
     * 用户头像框
     */
    var userAvatarWidget: UserAvatarWeight? = null

    /**
     * 作者财富等级
     */
    var authorWealthLevel: String? = null

    /**
     * Filled from the message's authorAge field. This is separate from author?.age, which the
     * constructor takes from exProperty.age, so the two can differ.
     */
    var authorAge: Int = 0

    /**
     * 动态后台报文
     */
    var reportJson: String = ""
        set(value) {
            MethodTracer.i(36255)
            field = value
            MethodTracer.o(36255)
        }

    /**
     * 推荐动态是否置顶
     * 注意：区分用户自己手动置顶
     */
    var isTop: Boolean = false

    /**
     * 动态分享地址
     */
    var shareUrl: String = ""
        set(value) {
            MethodTracer.i(36256)
            field = value
            MethodTracer.o(36256)
        }

    /**
     * 是否官方动态
     */
    var isOfficial: Boolean = false

    /**
     * 动态的话题列表
     */
    var topicList: List<TrendTopicDetailBean>? = null

    /**
     * 动态是否可分享
     */
    var canShare = false

    // 是否有@的人
    var hasAtUser = false

    /**
     * 是否用户置顶，用户手动点击了置顶
     */
    override var userTop: Boolean = false

    /**
     *分享-活动
     */
    var shareActivitiesBean: TrendShareActivitiesBean? = null

    /**
     * 跳转标签
     */
    var jumpTag: TrendJumpTag? = null

    /**
     * 背景色渐变颜色列表
     */
    override var bgGradientColorList: List<String> = emptyList()
        set(value) {
            MethodTracer.i(36259)
            field = value
            MethodTracer.o(36259)
        }

    /**
     *  精选评论
     */
    var featuredComment:String? = null

    /**
     * 直播间分享动态样式
     */
    var shareLiveTrendBean:TrendShareLiveBean? = null

    /**
     * Leaves rawData unset, so reading rawData on an instance built this way throws
     * UninitializedPropertyAccessException.
     */
    constructor() : super() { }

    /**
     * Delegates to the empty constructor first, so every default is in place before any field is
     * copied. Fields whose has-check fails keep those defaults, such as 0 counts, null beans and
     * empty strings.
     */
    constructor(structPPTrendInfo: structPPTrendInfo) : this() {
        rawData = structPPTrendInfo
        if (structPPTrendInfo.hasTrendId()) {
            trendId = structPPTrendInfo.trendId
        }
        if (structPPTrendInfo.hasTimestamp()) {
            timestamp = structPPTrendInfo.timestamp
        }
        if (structPPTrendInfo.hasAuthor()) {
            author = com.dorvinia.cylavik.common.base.models.bean.SimpleUser.fromUser(structPPTrendInfo.author)
        }
        if (structPPTrendInfo.hasState()) {
            state = structPPTrendInfo.state
        }
        if (structPPTrendInfo.hasContent()) {
            content = structPPTrendInfo.content
        }
        if (structPPTrendInfo.hasCommentCount()) {
            commentCount = structPPTrendInfo.commentCount
        }
        if (structPPTrendInfo.hasLikeCount()) {
            likeCount = structPPTrendInfo.likeCount
        }
        if (structPPTrendInfo.hasShareCount()) {
            shareCount = structPPTrendInfo.shareCount
        }
        if (structPPTrendInfo.hasIsLike()) {
            isLike = structPPTrendInfo.isLike
        }
        // trendImages stays null, not empty, when the message has no images. Readers such as
        // isMediasEmpty handle both null and empty.
        if (structPPTrendInfo.trendImagesCount > 0) {
            val images = mutableListOf<DetailImage>()
            for (img in structPPTrendInfo.trendImagesList) {
                images.add(DetailImage(img))
            }
            this.trendImages = images
        }
        if (structPPTrendInfo.hasOriginTrendInfo()) {
            // The nested constructor fills the origin's own fields, and may set its musicBean. The
            // next statement then replaces that musicBean, even when the origin has no music work
            // info.
            originTrendInfo = TrendInfo(structPPTrendInfo.originTrendInfo)
            // The origin trend's musicBean uses the origin's trendId, likeCount and commentCount.
            originTrendInfo?.musicBean = MusicBean.parseFrom(
                structPPTrendInfo.originTrendInfo.musicWorkInfo,
                structPPTrendInfo.originTrendInfo?.trendId ?: 0L,
                structPPTrendInfo.originTrendInfo.likeCount,
                structPPTrendInfo.originTrendInfo.commentCount
            )
        }
        // As with images, atUserList stays null when the message lists no mentioned users.
        if (structPPTrendInfo.atUserListCount > 0) {
            val atUserList = ArrayList<AtUser>()
            for (atUser in structPPTrendInfo.atUserListList) {
                atUserList.add(AtUser(atUser))
            }
            this.atUserList = atUserList
        }

        // The type read here decides which branch isMediasEmpty takes.
        if (structPPTrendInfo.hasType())
            type = structPPTrendInfo.type

        if (structPPTrendInfo.hasUserRelation())
            userRelation = structPPTrendInfo.userRelation

        if (structPPTrendInfo.hasTrendAudio())
            trendAudio = TrendCommonMedia(structPPTrendInfo.trendAudio)

        if (structPPTrendInfo.hasTrendVideo())
            trendVideo = TrendCommonMedia(structPPTrendInfo.trendVideo)

        if (structPPTrendInfo.hasUserStatus()) {
            ppUserStatus = PPUserStatus(structPPTrendInfo.userStatus)
        }
        // Setting author?.age depends on author having been built from the message earlier. With
        // no author this step does nothing.
        if (structPPTrendInfo.hasExProperty()) {
            city = structPPTrendInfo.exProperty.city
            if (structPPTrendInfo.exProperty.hasAge()) {
                author?.age = structPPTrendInfo.exProperty.age
            }
        }
        if (structPPTrendInfo.hasViewCount())
            viewCount = structPPTrendInfo.viewCount

        // The widget object is created whenever the message has one. Each URL or effect field is
        // copied only if present, so absent ones keep UserAvatarWeight's defaults.
        if (structPPTrendInfo.hasUserAvatarWidget()) {
            this.userAvatarWidget = UserAvatarWeight()
            if (structPPTrendInfo.userAvatarWidget.hasThumbUrl()) {
                userAvatarWidget?.thumbUrl = structPPTrendInfo.userAvatarWidget.thumbUrl
            }
            if (structPPTrendInfo.userAvatarWidget.hasMaterialUrl()) {
                userAvatarWidget?.materialUrl = structPPTrendInfo.userAvatarWidget.materialUrl
            }
            if (structPPTrendInfo.userAvatarWidget.hasMaterialSvgaUrl()) {
                userAvatarWidget?.materialSvgaUrl = structPPTrendInfo.userAvatarWidget.materialSvgaUrl
            }
            if (structPPTrendInfo.userAvatarWidget.hasMaterialEffectInfo()) {
                userAvatarWidget?.materialEffectInfo = CommonEffectInfo.copyFrom(structPPTrendInfo.userAvatarWidget.materialEffectInfo)
            }
        }

        if (structPPTrendInfo.hasAuthorWealthLevel()) {
            authorWealthLevel = structPPTrendInfo.authorWealthLevel
        }

        if (structPPTrendInfo.hasAuthorAge()) {
            authorAge = structPPTrendInfo.authorAge
        }

        // Stores the report text Base64-encoded with NO_WRAP, so the result has no line breaks.
        // toByteArray uses UTF-8, so consumers must Base64-decode to get the original JSON back.
        if (structPPTrendInfo.hasReportJson() && structPPTrendInfo.reportJson != null) {
            reportJson = String(Base64.encode(structPPTrendInfo.reportJson.toByteArray(), Base64.NO_WRAP))
        }
        // top, official and canShare are read without a has-check, so an absent field yields the
        // message's default value.
        isTop = structPPTrendInfo.top

        if (structPPTrendInfo.hasShareUrl()) {
            this.shareUrl = structPPTrendInfo.shareUrl.orEmpty()
        }

        isOfficial = structPPTrendInfo.official

        // Unlike trendImages, topicList is always a non-null list. It is empty when the message
        // has no topics.
        topicList = mutableListOf<TrendTopicDetailBean>().apply {
            structPPTrendInfo.topicsList?.forEach {
                add(TrendTopicDetailBean.CREATOR.parseFrom(it))
            }
        }

        canShare = structPPTrendInfo.canShare

        // Runs only when content was set above. Link spans are applied first, and the mention step
        // then receives that span-applied text. Reversing the order would pass plain text to the
        // mention step. The local atUserList reads contentAtUserList, not the atUserList field.
        // hasAtUser becomes true only when content exists and this list is non-empty.
        content?.let { rawText ->
            var cont = rawText
            if (structPPTrendInfo.hasH5LinkInfo()) {
                cont = TrendContentTextUtil.applyActionSpans(rawText, structPPTrendInfo.h5LinkInfo)
            }
            val atUserList: List<AtUser>? = structPPTrendInfo.contentAtUserListList?.map { AtUser(it) }
            if (!atUserList.isNullOrEmpty()) {
                cont = TrendUtil.getTrendAtUserContent(cont, atUserList)
                hasAtUser = true
            }
            content = cont
        }

        // The activity bean is built from four fields of shareActivityPage.
        if (structPPTrendInfo.hasShareActivityPage()) {
            shareActivitiesBean = structPPTrendInfo.shareActivityPage?.run {
                TrendShareActivitiesBean(activityId, imageUrl, title, action)
            }
        }

        // jumpTag stays null unless both imageUrl and action are non-null. A tag with a missing
        // image or action is dropped rather than built.
        if (structPPTrendInfo.hasJumpToPublic()) {
            jumpTag = structPPTrendInfo.jumpToPublic?.run {
                val img = imageUrl
                val action = action
                // Inside run these names resolve to the jumpToPublic message, so this type is the
                // tag's own type and not the trend's type field.
                val type = type
                if (img != null && action != null) {
                     TrendJumpTag(img, action, type)
                } else null
            }
        }

        if (structPPTrendInfo.hasUserTop()) {
            userTop = structPPTrendInfo.userTop
        }

        // Replaces the default empty list with the message's colour list only when bgColor is
        // present.
        if (structPPTrendInfo.hasBgColor()) {
            structPPTrendInfo.bgColor?.run {
                bgGradientColorList = this.bgColorList
            }
        }
        // The music bean gets this trend's id, like count and comment count read straight from the
        // message, not from the fields set above.
        if (structPPTrendInfo.hasMusicWorkInfo()){
            musicBean = MusicBean.parseFrom(
                structPPTrendInfo.musicWorkInfo,
                structPPTrendInfo.trendId,
                structPPTrendInfo.likeCount,
                structPPTrendInfo.commentCount
            )
        }
        // Copied without a has-check, so an absent comment gives the message's default string.
        featuredComment = structPPTrendInfo.featuredComment

        if (structPPTrendInfo.hasSimpleLive()) {
            shareLiveTrendBean = structPPTrendInfo.simpleLive?.run {
                // openLive is true only when the live status equals 1. Any other status, including
                // 0, gives false.
                TrendShareLiveBean(this.njId, this.liveId, this.image, this.title, this.introduction, openLive = this.status == 1)
            }
        }
    }

    /**
     * 改变用户关系
     */
    fun changeUserRelation(isFollow: Boolean) {
        // Following sets relation 1 and unfollowing sets 0 (unknown), never 2 or 3. So a friend
        // (3) who is unfollowed drops to 0, and refollowing gives 1. isFollowUser counts both 1
        // and 3 as followed.
        userRelation = if (isFollow) 1 else 0
    }

    /**
     * 是否关注了用户
     */
    fun isFollowUser() = (userRelation == 1) || (userRelation == 3)

    /**
     * Decides per type whether the needed media is missing. Types 1 and 9 are empty when there are
     * no images or any image lacks a URL. Type 3 is empty when the audio or its URL is missing,
     * and type 4 needs both images and audio. Types 8 and 11 always count as empty, and any other
     * type never does. Example: a type 5 trend with an empty video URL but a thumbnail returns
     * false.
     */
    fun isMediasEmpty() : Boolean {
        MethodTracer.i(36264)
        return when (type) {
            1 -> {
                MethodTracer.o(36264)
                trendImages.isNullOrEmpty() || trendImages?.find { it.url.isNullOrEmpty() }.isNotNull()
            }
            8 -> {
                MethodTracer.o(36264)
                true
            }
            9 -> {
                MethodTracer.o(36264)
                trendImages.isNullOrEmpty() || trendImages?.find { it.url.isNullOrEmpty() }.isNotNull()
            }
            3 -> {
                MethodTracer.o(36264)
                trendAudio.isNull() || trendAudio?.url.isNullOrEmpty()
            }
            4 -> {
                MethodTracer.o(36264)
                trendImages.isNullOrEmpty() || trendImages?.find { it.url.isNullOrEmpty() }.isNotNull()
                        || trendAudio.isNull() || trendAudio?.url.isNullOrEmpty()
            }
            11 -> {
                MethodTracer.o(36264)
                true
            }
            5 -> {
                MethodTracer.o(36264)
                trendVideo.isNull() || (trendVideo?.url.isNullOrEmpty() && trendVideo?.thumbnail.isNullOrEmpty())
            }
            else -> {
                MethodTracer.o(36264)
                false
            }
        }
    }

    /**
     * 是否我自己的动态
     */
    fun isMyTrend(): Boolean {
        MethodTracer.i(36262)
        // Compares the author's userId with LoginUserInfoUtil.getUserId(). A trend without an
        // author is never counted as the user's own.
        if (author != null && author?.userId == LoginUserInfoUtil.getUserId()) {
            MethodTracer.o(36262)
            return true
        }
        MethodTracer.o(36262)
        return false
    }

    /**
     * 活动是否为空
     */
    fun isShareActivitiesEmpty(): Boolean {
        MethodTracer.i(36263)
        // A missing bean and an activityId of 0 both count as empty. Example: a bean with
        // activityId 42 returns false.
        var result = (shareActivitiesBean?.activityId ?: 0L) == 0L
        MethodTracer.o(36263)
        return result
    }

    /**
     * 替换远端数据的字段
     */
    fun replaceRemoteInfo(remoteInfo: TrendInfo) {
        // Copies six fields from the remote instance by reference, so both objects then share the
        // same lists and beans. Counts, like state, media, author and local fields such as
        // uploadIds and localExtra are left unchanged.
        MethodTracer.i(36261)
        this.jumpTag = remoteInfo.jumpTag
        this.shareActivitiesBean = remoteInfo.shareActivitiesBean
        this.content = remoteInfo.content
        this.topicList = remoteInfo.topicList
        this.originTrendInfo = remoteInfo.originTrendInfo
        shareLiveTrendBean = remoteInfo.shareLiveTrendBean
        MethodTracer.o(36261)
    }

    /**
     * Lists the core fields and nests originTrendInfo's own toString. For music it prints only
     * workName and workId, and it leaves out rawData, reportJson and the display beans.
     */
    override fun toString(): String {
        MethodTracer.i(36260)
        val result = "TrendInfo(trendId=$trendId, timestamp=$timestamp, author=$author, type=$type, state=$state, content=$content, commentCount=$commentCount, likeCount=$likeCount," +
                " shareCount=$shareCount, isLike=$isLike, trendImages=$trendImages, originTrendInfo=$originTrendInfo, atUserList=$atUserList, uploadIds=$uploadIds, " +
                "musicName=${musicBean?.workName}, musicWorkId=${musicBean?.workId})"
        MethodTracer.o(36260)
        return result
    }

    /**
     * 动态图片序号
     */
    fun updateLocalExtra(imagePosition: Int): TrendInfo {
        // Creates localExtra on first use, then sets only the image position, leaving other extra
        // fields untouched. Returns this so calls can be chained.
        MethodTracer.i(36265)
        if (localExtra == null) {
            localExtra = TrendLocalExtraBean()
        }
        localExtra?.imagePosition = imagePosition
        MethodTracer.o(36265)
        return this
    }

    /**
     * 设置沉浸式动态开关
     */
    fun updateLocalExtra(immersionTrendSwitch: Boolean): TrendInfo {
        // Same lazy creation as the image-position overload, but sets only the immersion switch.
        // Calling both overloads updates one shared localExtra.
        MethodTracer.i(36266)
        if (localExtra == null) {
            localExtra = TrendLocalExtraBean()
        }
        localExtra?.immersionTrendSwitch = immersionTrendSwitch
        MethodTracer.o(36266)
        return this
    }

}
