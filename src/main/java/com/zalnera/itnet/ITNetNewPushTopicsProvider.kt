package com.zalnera.itnet

/**
 * 推送订阅主题  集中处理
 */
object ITNetNewPushTopicsProvider
