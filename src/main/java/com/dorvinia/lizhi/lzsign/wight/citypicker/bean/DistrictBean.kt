/*
 * District; toString gives the name, or empty, as wheel row text.
 */
package com.dorvinia.lizhi.lzsign.wight.citypicker.bean

/**
 * 区县（地区码与名称）
 */
class DistrictBean {
    var id: String? = null
    var name: String? = null

    override fun toString(): String = name ?: ""
}
