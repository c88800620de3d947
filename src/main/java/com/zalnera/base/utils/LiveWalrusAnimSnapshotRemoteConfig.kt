package com.zalnera.base.utils

import androidx.compose.runtime.internal.StabilityInferred

import com.zentezo.walrus.common.config.WalrusCaptureStrategy
import com.dorvinia.cylavik.common.base.utils.DontProguardClass

/**
 * 直播动效快照配置
 *
 * @property enableSnapshot 总开关控制动效快照功能整体开启/关闭。
 * @property scale 缩放比例。
 * @property jpegQuality JPEG画质。
 * @property snapshotEnabledByResourceType 各个动效资源类型单独控制开关
 * @property snapshotOnlyForSender 仅对发送端开启快照的开关
 * @property captureTimeRatioArray 截图采样点比例
 * @property captureStrategy 截图策略
 */
@DontProguardClass
@StabilityInferred(parameters = 0)
class LiveWalrusAnimSnapshotRemoteConfig {
    var enableSnapshot: Boolean = false
    var scale: Float = 0.1f
    var jpegQuality: Float = 0.3f
    /**
     * Null means no per-resource-type override is given.
     */
    var snapshotEnabledByResourceType: Map<String, Boolean>? = null
    var snapshotOnlyForSender: Boolean = false
    var captureTimeRatioArray: List<Float>? = null
    /**
     * Fields are public vars with defaults so a partial remote config leaves the unset values at
     * these defaults.
     */
    var captureStrategy: Int = WalrusCaptureStrategy.Default.nativeInt
}
