package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendTopicBean
import com.zentezo.zalnera.trend.databinding.TrendPublishTrendTopicViewBinding
import com.zentezo.zalnera.trend.ui.provider.TrendPublishTopicProvider

/**
 * The topics a new trend can be filed under (trend_publish_trend_topic_view): a row of topic
 * chips; a tap selects a topic (one at most), a tap on the selected one clears it.
 */
class TrendPublishTrendTopicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val vb: TrendPublishTrendTopicViewBinding
    private val topics = mutableListOf<ItemBean>()
    private val adapter: LzMultipleItemAdapter<ItemBean>

    /** Told with the selected topic, or null when the selection is cleared. */
    var onTopicSelected: ((TrendTopicBean?) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.trend_publish_trend_topic_view, this, true)
        vb = TrendPublishTrendTopicViewBinding.bind(getChildAt(0))
        vb.rvTopic.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = LzMultipleItemAdapter(vb.rvTopic, TrendPublishTopicProvider())
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                val topic = topics.getOrNull(position) as? TrendTopicBean ?: return
                selectTopic(if (topic.isSelected) null else topic.topicId)
            }
        })
        vb.rvTopic.adapter = adapter
    }

    fun setTopics(list: List<TrendTopicBean>) {
        topics.clear()
        topics.addAll(list)
        adapter.setNewData(topics)
        visibility = if (list.isEmpty()) GONE else VISIBLE
    }

    /** Selects the topic of this id (null clears the selection). */
    fun selectTopic(topicId: Long?) {
        var selected: TrendTopicBean? = null
        topics.forEach {
            val topic = it as TrendTopicBean
            topic.isSelected = topicId != null && topic.topicId == topicId
            if (topic.isSelected) {
                selected = topic
            }
        }
        adapter.notifyDataSetChanged()
        onTopicSelected?.invoke(selected)
    }

    fun getSelectedTopic(): TrendTopicBean? =
        topics.firstOrNull { (it as TrendTopicBean).isSelected } as TrendTopicBean?
}
