package com.zentezo.zalnera.trend.events

/**
 * 沉浸式侧滑退出的是否可用事件
 * @param swipeBackEnable: false 不可以 true: 可用
 * @param verticalScrollEnable: false 不可以 true: 可用
 */
class TrendImmersiveSwipeEnableChangeEvent(val swipeBackEnable: Boolean, val verticalScrollEnable: Boolean = true)
