/*
 * Immutable settings for CityPickerView, filled through the nested Builder, whose setters each
 * return the builder. build copies every builder field into a new CityConfig. Unset values keep
 * the builder defaults: five visible items, all three levels, no custom row layout, an empty
 * province list, the background shown and the first province chosen.
 */
package com.dorvinia.lizhi.lzsign.wight.citypicker

import com.dorvinia.lizhi.lzsign.wight.citypicker.bean.ProvinceBean

/**
 * 地区选择器的配置
 */
class CityConfig private constructor(builder: Builder) {
    val title: String? = builder.title
    val visibleItems: Int = builder.visibleItems
    val wheelType: WheelType = builder.wheelType
    /**
     * A custom row is used only when both this layout and the text view id are non-zero; otherwise
     * WheelView falls back to a plain activated row.
     */
    val customItemLayout: Int = builder.customItemLayout
    val customItemTextViewId: Int = builder.customItemTextViewId
    val provinceList: List<ProvinceBean> = builder.provinceList
    val showBackground: Boolean = builder.showBackground
    /**
     * Position of the province chosen first; WheelView clamps it into range, so 9 with four
     * provinces chooses the last one.
     */
    val defaultIndex: Int = builder.defaultIndex

    /**
     * 选到哪一级：省、省市、省市区
     */
    enum class WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    class Builder {
        internal var title: String? = null
        internal var visibleItems = 5
        internal var wheelType = WheelType.PRO_CITY_DIS
        internal var customItemLayout = 0
        internal var customItemTextViewId = 0
        internal var provinceList: List<ProvinceBean> = emptyList()
        internal var showBackground = true
        internal var defaultIndex = 0

        fun title(title: String?) = apply { this.title = title }
        fun visibleItemsCount(count: Int) = apply { this.visibleItems = count }
        fun setCityWheelType(type: WheelType) = apply { this.wheelType = type }
        fun setCustomItemLayout(layoutId: Int) = apply { this.customItemLayout = layoutId }
        fun setCustomItemTextViewId(textViewId: Int) = apply { this.customItemTextViewId = textViewId }
        fun setProvinceList(list: List<ProvinceBean>) = apply { this.provinceList = list }
        fun setShowBackground(show: Boolean) = apply { this.showBackground = show }
        fun setDefaultIndex(index: Int) = apply { this.defaultIndex = index }
        fun build() = CityConfig(this)
    }
}
