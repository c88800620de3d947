/*
 * Defines the three server return codes and the Configuration unit, which carries a version, a
 * config map and one of those codes.
 */
package com.zentezo.component.policytower.data

const val CONFIG_CODE_CHANGE: Int = 0
const val CONFIG_CODE_ERROR: Int = 1
const val CONFIG_CODE_NOT_CHANGE: Int = 2

/**
 * 国策塔配置单元
 */
class Configuration {

    //当前配置的版本
    var version: Int? = null

    //配置数据
    var configs: HashMap<String,Any>? = null

    //服务端返回码,默认为-1,取值见 CONFIG_CODE_CHANGE / CONFIG_CODE_ERROR / CONFIG_CODE_NOT_CHANGE
    var code: Int? = -1

}
