/*
 * Picker result callback with empty default bodies, so a subclass overrides only onSelected,
 * onCancel or both.
 */
package com.dorvinia.lizhi.lzsign.wight.citypicker

import com.dorvinia.lizhi.lzsign.wight.citypicker.bean.CityBean
import com.dorvinia.lizhi.lzsign.wight.citypicker.bean.DistrictBean
import com.dorvinia.lizhi.lzsign.wight.citypicker.bean.ProvinceBean

/**
 * 地区选择结果回调；未到的层级为 null
 */
abstract class OnCityItemClickListener {
    open fun onSelected(province: ProvinceBean?, city: CityBean?, district: DistrictBean?) {}

    open fun onCancel() {}
}
