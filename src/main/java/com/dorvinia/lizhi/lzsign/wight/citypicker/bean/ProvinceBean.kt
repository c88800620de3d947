/*
 * Province with its cities; toString gives the name, or empty, as wheel row text.
 */
package com.dorvinia.lizhi.lzsign.wight.citypicker.bean

/**
 * 省份（地区码与名称）及其下属城市；服务端的地区列表按此结构下发
 */
class ProvinceBean {
    var id: String? = null
    var name: String? = null
    var cityList: ArrayList<CityBean>? = null

    override fun toString(): String = name ?: ""
}
