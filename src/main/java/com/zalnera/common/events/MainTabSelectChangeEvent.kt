package com.zalnera.common.events

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Home界面底部tab选中的事件
 */
@StabilityInferred(parameters = 1)
class MainTabSelectChangeEvent(val tabIndexId: String)
