package com.zalnera.accompanyorder.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * 陪玩服务评价标签数据
 */
class AccompanyServiceEvaluateLabel(
    val label: String? = "",
    var isSelected: Boolean = false     // 是否被选中
) : ItemBean
