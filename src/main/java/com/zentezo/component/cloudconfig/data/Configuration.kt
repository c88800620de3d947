package com.zentezo.component.cloudconfig.data

/**
 * 下发的配置相关的数据有变化
 */
internal const val CONFIG_CODE_CHANGE = 0

/**
 * 下发配置错误
 */
internal const val CONFIG_CODE_ERROR = 1

/**
 * 下发的配置相关的数据与上次比无变化
 */
internal const val CONFIG_CODE_NOT_CHANGE = 2
