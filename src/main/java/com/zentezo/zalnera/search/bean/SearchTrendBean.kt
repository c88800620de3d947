/*
 * Turns a TrendSearchCard from the search protocol into a list item bean for a trend result.
 * Missing ids, type and timestamp become 0, and the text is passed through the trend module
 * service so its at-user mentions can be rewritten. The hand-written equals, hashCode and toString
 * use only the eight constructor properties. Each of them, and the factory, opens a MethodTracer
 * span with a fixed id and closes that same id on every return path.
 */
package com.zentezo.zalnera.search.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.content.model.TrendSearchCard
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

data class SearchTrendBean(
    // 动态id
    val trendId: Long = 0,
    // 动态内容
    var content: CharSequence? = null,
    // 动态类型
    val trendType: Int,
    // 动态内图片列表
    val photos: List<String>? = null,
    // 动态内转发的直播间
    val shareLive: SearchShareLiveCardBean? = null,
    // 发布人
    val user: SimpleUser? = null,
    // 动态发布时间
    val timestamp: Long = 0,
    val reportJson: String? = null
) : ItemBean {

    companion object {
        /**
         * Only the shared-live card is converted when it is present. The author is handed to
         * SimpleUser.fromUser as it is, even when null.
         */
        fun from(card: TrendSearchCard): SearchTrendBean {
            MethodTracer.i(35066)
            val bean = SearchTrendBean(
                trendId = card.trendId ?: 0L,
                content = card.text,
                trendType = card.trendType ?: 0,
                photos = card.imgs,
                shareLive = card.shareLive?.let { SearchShareLiveCardBean.from(it) },
                user = SimpleUser.fromUser(card.author),
                timestamp = card.timestamp ?: 0,
                reportJson = card.reportJson,
            ).apply {
                // The service gets the raw card text and the card's at-user list. A non-null
                // result replaces content, which is why content is a var. On null, the plain card
                // text is kept.
                ModuleServiceUtil.TrendService.trendModuleService.getTrendAtUserContent(
                    this.content,
                    card.contentAtUsers
                )?.let {
                    this.content = it
                }
            }
            // This closes span 35066 before returning. Any new early return must also call o with
            // the same id.
            MethodTracer.o(35066)
            return bean
        }
    }

    /**
     * This flag is declared in the class body, so equals, hashCode and toString ignore it. Two
     * beans that differ only in the divider flag compare equal.
     */
    var isShowDivider = false

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(35071)
        // Same-reference comparison returns true at once without checking any property.
        if (this === other) {
            MethodTracer.o(35071)
            return true
        }
        if (other !is SearchTrendBean) {
            MethodTracer.o(35071)
            return false
        }

        // Properties are compared in constructor order, and the first mismatch returns false after
        // closing span 35071.
        if (trendId != other.trendId) {
            MethodTracer.o(35071)
            return false
        }
        if (content != other.content) {
            MethodTracer.o(35071)
            return false
        }
        if (trendType != other.trendType) {
            MethodTracer.o(35071)
            return false
        }
        if (photos != other.photos) {
            MethodTracer.o(35071)
            return false
        }
        if (shareLive != other.shareLive) {
            MethodTracer.o(35071)
            return false
        }
        if (user != other.user) {
            MethodTracer.o(35071)
            return false
        }
        if (timestamp != other.timestamp) {
            MethodTracer.o(35071)
            return false
        }
        if (reportJson != other.reportJson) {
            MethodTracer.o(35071)
            return false
        }

        MethodTracer.o(35071)
        return true
    }

    override fun hashCode(): Int {
        MethodTracer.i(35070)
        // The hash folds the same properties that equals compares, multiplying by 31 at each step,
        // with 0 for null. This keeps equal beans hashing equally. trendType is added as its raw
        // Int value.
        var result = trendId.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + trendType
        result = 31 * result + (photos?.hashCode() ?: 0)
        result = 31 * result + (shareLive?.hashCode() ?: 0)
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + (reportJson?.hashCode() ?: 0)
        MethodTracer.o(35070)
        return result
    }

    /**
     * The output lists the constructor properties in order and leaves out isShowDivider.
     */
    override fun toString(): String {
        MethodTracer.i(35069)
        val s = "SearchTrendBean(" +
                "trendId=$trendId, " +
                "content=$content, " +
                "trendType=$trendType, " +
                "photos=$photos, " +
                "shareLive=$shareLive, " +
                "user=$user, " +
                "timestamp=$timestamp, " +
                "reportJson=$reportJson" +
                ")"
        MethodTracer.o(35069)
        return s
    }
}
