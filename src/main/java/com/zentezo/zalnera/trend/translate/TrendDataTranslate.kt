/*
 * Converts protocol trend models into the app's TrendInfo and topic beans. Nullable protocol
 * numbers and booleans default to 0 or false. Images, media, music, topics, at-users and link
 * spans are rebuilt into app types. A nested origin trend, stored as a JSON string, is parsed and
 * translated through the same path, so reposts of reposts are handled by recursion. The translate
 * entry point runs the field fill first and the origin fill second.
 */
package com.zentezo.zalnera.trend.translate

import com.zentezo.zalnera.trend.bean.AtUser
import com.zentezo.zalnera.trend.bean.TrendCommonMedia
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.bean.TrendTopicBean
import com.zentezo.zalnera.trend.bean.TrendTopicDetailBean
import com.zentezo.zalnera.trend.bean.TrendTopicTemplateBean
import com.zentezo.zalnera.trend.utils.TrendContentTextUtil
import com.zentezo.zalnera.trend.utils.TrendUtil
import com.dordalio.protocol.social.model.TrendTopic
import com.zalnera.base.model.beans.MusicBean
import com.zalnera.base.utils.LtGsonUtil
import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import com.dorvinia.cylavik.common.base.models.bean.PPUserStatus

object TrendDataTranslate {

    /**
     * A null mediaId or duration becomes 0, and a null url or thumbnail becomes "". Tag names are
     * appended to the new bean's existing list rather than replacing it.
     */
    private fun translateMedia(mediaInfo: com.dordalio.protocol.structure.common.TrendCommonMedia): TrendCommonMedia {
        return TrendCommonMedia().apply {
            this.id = mediaInfo.mediaId ?: 0L
            this.url = mediaInfo.url ?: ""
            this.duration = mediaInfo.duration ?: 0
            this.thumbnail = mediaInfo.thumbnail ?: ""
            mediaInfo.tagNames?.let {
                tagNames.addAll(it)
            }
        }
    }

    /**
     * Content, authorWealthLevel and featuredComment are copied as is, nulls included. Collections
     * whose source is null leave the target's current value untouched.
     */
    private fun fillTrendInfo(target: TrendInfo, src: com.dordalio.protocol.social.model.TrendInfo) {
        target.trendId = src.trendId ?: 0
        target.timestamp = src.timestamp ?: 0
        src.author?.let {
            target.author = com.dorvinia.cylavik.common.base.models.bean.SimpleUser.fromUser(it)
        }
        target.type = src.type ?: 0
        target.state = src.state ?: 0
        target.content = src.content
        target.commentCount = src.commentCount ?: 0
        target.likeCount = src.likeCount ?: 0
        target.shareCount = src.shareCount ?: 0
        target.isLike = src.isLike ?: false
        target.userRelation = src.userRelation ?: 0
        target.viewCount = src.viewCount ?: 0
        target.authorWealthLevel = src.authorWealthLevel
        target.authorAge = src.authorAge ?: 0
        target.isTop = src.top ?: false
        target.shareUrl = src.shareUrl ?: ""
        target.isOfficial = src.official ?: false
        target.canShare = src.canShare ?: false
        target.userTop = src.userTop ?: false
        target.featuredComment = src.featuredComment
        // For each image, a null file becomes "" and a null width or height becomes 0. The Double
        // aspect is narrowed to Float; for example, a null aspect gives 0.0f and 1.5 gives 1.5f.
        src.trendImages?.let {
            val trendImages = arrayListOf<DetailImage>()
            for (trendImage in it) {
                val image = DetailImage().apply {
                    this.url = trendImage.file ?: ""
                    this.width = trendImage.width ?: 0
                    this.height = trendImage.height ?: 0
                    this.aspect = (trendImage.aspect ?: 0.0).toFloat()
                }
                trendImages.add(image)
            }
            target.trendImages = trendImages
        }
        src.trendAudio?.takeIf { it != null }?.let {
            target.trendAudio = translateMedia(it)
        }
        src.trendVideo?.let {
            target.trendVideo = translateMedia(it)
        }
        src.musicWorkInfo?.let {
            // The music bean reuses the trend's id and counts, each defaulting to 0, so it mirrors
            // the enclosing trend.
            target.musicBean = MusicBean.parseFrom(it).apply {
                relatedTrendId = src.trendId ?: 0
                likeCount = src.likeCount ?: 0
                commentCount = src.commentCount ?: 0
            }
        }
        src.topics?.let {
            target.topicList = arrayListOf<TrendTopicDetailBean>().apply {
                for (topic in it) {
                    this.add(TrendTopicDetailBean.parseFrom(topic))
                }
            }
        }
        src.bgColor?.let {
            target.bgGradientColorList = it
        }
        src.userStatus?.let {
            target.ppUserStatus = PPUserStatus(it)
        }

        src.atUserList?.let {
            val atUserList = arrayListOf<AtUser>().apply {
                for (atUser in it) {
                    this.add(AtUser(atUser))
                }
            }
            target.atUserList = atUserList
        }

        // Link spans are applied before the at-user pass below. That pass therefore receives
        // content that has already been rewritten. A blank link string or null content skips this
        // step.
        src.h5LinkInfo?.takeIf {
            it.isNotBlank()
        }?.let { linkInfo ->
            target.content?.let { content ->
                target.content = TrendContentTextUtil.applyActionSpans(content, linkInfo)
            }
        }
        // hasAtUser is set to true only when the mapped list is non-empty and content is non-null.
        // Otherwise the flag keeps its existing value.
        src.contentAtUserList?.let {
            it.map { user -> AtUser(user) }
                .takeIf {
                    it.isNotEmpty()
                }
                ?.let { atUserList ->
                    target.content?.let {
                        target.content = TrendUtil.getTrendAtUserContent(it, atUserList)
                        target.hasAtUser = true
                    }
                }
        }
    }

    /**
     * If the origin JSON string is null or blank, or does not cast to a protocol TrendInfo, the
     * method returns without touching target.originTrendInfo.
     */
    private fun fillOriginTrendInfo(target: TrendInfo, src: com.dordalio.protocol.social.model.TrendInfo) {
        src.originTrendInfo?.takeIf {
            it.isNotBlank()
        }?.let {
            val parseTrend =
                LtGsonUtil.fromJson(
                    it,
                    com.dordalio.protocol.social.model.TrendInfo::class.java
                ) as? com.dordalio.protocol.social.model.TrendInfo
                    ?: return
            target.originTrendInfo = parseTrend.let {
                // translate is called recursively, so the origin's own originTrendInfo is expanded
                // too. The music bean is then assigned again from the parsed origin.
                TrendDataTranslate.translate(it).apply {
                    it.musicWorkInfo?.let { info ->
                        musicBean = MusicBean.parseFrom(info).apply {
                            relatedTrendId = it.trendId ?: 0
                            // Counts and relatedTrendId come from the parsed origin trend.
                            likeCount = it.likeCount ?: 0
                            commentCount = it.commentCount ?: 0
                        }
                    }
                }
            }
        }
    }

    /**
     * fillTrendInfo must run before fillOriginTrendInfo. Both write into the same new TrendInfo.
     */
    fun translate(src: com.dordalio.protocol.social.model.TrendInfo): TrendInfo {
        return TrendInfo().apply {
            fillTrendInfo(this, src)
            fillOriginTrendInfo(this, src)
        }
    }

    /**
     * A null input gives an empty list. Each topic copies its id, name, tips and input text
     * directly.
     */
    fun translateTopics(topicList: List<TrendTopic>?): List<TrendTopicBean> {
        val trendTopicList = arrayListOf<TrendTopicBean>()
        topicList?.forEach {
            val trendTopicBean = TrendTopicBean().apply {
                this.topicId = it.topicId
                this.topicName = it.topicName
                this.topicTips = it.topicTips
                this.inputText = it.inputText
                val templateList = it.templates
                // When the source templates are null or empty, the bean's templates field is left
                // at its default instead of being set to an empty list.
                if (templateList.isNullOrEmpty().not()) {
                    val templates = arrayListOf<TrendTopicTemplateBean>()
                    it.templates?.forEach { trendTemplate ->
                        templates.add(TrendTopicTemplateBean(trendTemplate.originalTempate, trendTemplate.actTemplate))
                    }
                    this.templates = templates
                }
            }
            trendTopicList.add(trendTopicBean)
        }
        return trendTopicList
    }

}
