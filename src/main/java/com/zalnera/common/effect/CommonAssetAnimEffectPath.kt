package com.zalnera.common.effect

import androidx.compose.runtime.internal.StabilityInferred

/**
 * 通用资源动画地址
 */
@StabilityInferred(parameters = 1)
object CommonAssetAnimEffectPath
