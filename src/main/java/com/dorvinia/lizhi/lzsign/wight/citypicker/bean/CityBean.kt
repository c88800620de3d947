/*
 * City with its districts; its name, through toString, is the wheel row's text.
 */
package com.dorvinia.lizhi.lzsign.wight.citypicker.bean

/**
 * 城市（地区码与名称）及其下属区县
 */
class CityBean {
    var id: String? = null
    var name: String? = null
    var cityList: ArrayList<DistrictBean>? = null

    override fun toString(): String = name ?: ""
}
