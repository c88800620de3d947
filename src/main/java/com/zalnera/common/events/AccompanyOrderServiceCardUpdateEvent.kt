package com.zalnera.common.events

import androidx.compose.runtime.internal.StabilityInferred

/**
 * 定单更新完成后刷新服务卡片的通知
 */
@StabilityInferred(parameters = 1)
class AccompanyOrderServiceCardUpdateEvent
