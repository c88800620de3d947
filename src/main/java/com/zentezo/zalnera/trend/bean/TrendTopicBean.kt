/*
 * A list item for a trend topic, holding selection state, hint text and input text; templates
 * stays null until assigned.
 */
package com.zentezo.zalnera.trend.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class TrendTopicBean : ItemBean {

    var topicId: Long? = 0
    var topicName: String? = ""
    var isSelected: Boolean = false
    var topicTips: String? = ""
    var inputText: String? = ""

    var templates: List<TrendTopicTemplateBean>? = null
}
