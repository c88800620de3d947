package com.zentezo.zalnera.trend.bean

import com.zalnera.common.bean.PPProgramBean
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 *
 * 用于 TrendProgramsViewHolder 和插件映射使用的加入多布局字段的 [PPProgramBean]
 *
 */
class TrendProgramsBean(
    val programs: List<PPProgramBean>,
    val moreAction: String? = "",
    val force: Boolean, // true: 标签形式固定尺寸，显示标题
) : ItemBean
