/*
 * Builds a live-home trend card from a StructTrend protocol model. The from() factory replaces
 * most missing fields with defaults: a blank SimpleUser for a null author, 0 for numbers, an empty
 * string for URLs, and a localized placeholder for content.
 */
package com.zentezo.zalnera.live.livehome.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.social.model.StructTrend
import com.zalnera.common.bean.TrendCommonMedia
import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class LiveHomeTrendBean(
    val user: SimpleUser,
    val content: String,
    val trendId: Long,
    val status: Int,
    val topicIds: List<Long>?,
    val audio: TrendCommonMedia? = null,
    val images: List<DetailImage>? = null
) {
    companion object {
        fun from(tread: StructTrend): LiveHomeTrendBean {
            MethodTracer.i(9495)
            // SimpleUser.fromUser runs only when an author is present; otherwise a blank
            // SimpleUser is used.
            var simpleUser = tread.author?.let {
                SimpleUser.fromUser(it)
            } ?: SimpleUser()
            // The list is always created, so images is empty rather than null when the trend has
            // none.
            val detailImageList = ArrayList<DetailImage>()

            tread.trendImages?.forEach {
                val detailImage = DetailImage().apply {
                    this.width = it.width ?: 0
                    this.height = it.height ?: 0
                    this.url = it.file ?: ""
                }
                detailImageList.add(detailImage)
            }

            // Null content falls back to the live_home_card_empty_content string resource, read
            // through the application context.
            var content: String = tread.content
                ?: ApplicationContext.getAppContext().getString(R.string.live_home_card_empty_content)
            // audio stays null unless trendAudio is present, and then each missing field defaults
            // to 0 or an empty string.
            var audio: TrendCommonMedia? = null
            if (tread.trendAudio != null) {
                audio = TrendCommonMedia().apply {
                    this.id = tread.trendAudio?.mediaId ?: 0
                    this.url = tread.trendAudio?.url ?: ""
                    this.duration = tread.trendAudio?.duration ?: 0
                    this.thumbnail = tread.trendAudio?.thumbnail ?: ""

                }
            }
            // topicIds passes through unchanged and may be null.
            var liveHomeTrendBean = LiveHomeTrendBean(
                simpleUser,
                content,
                tread.trendId ?: 0,
                tread.userStatus ?: 0,
                tread.trendTopicIds,
                audio,
                detailImageList
            )
            MethodTracer.o(9495)
            return liveHomeTrendBean
        }
    }

}
