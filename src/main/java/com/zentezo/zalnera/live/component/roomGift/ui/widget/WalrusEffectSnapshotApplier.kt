/*
 * Decides whether a web gift animation should have frames captured and, if so, fills its snapshot
 * parameters from remote config. applySnapshotParams runs its gates in order: the master switch,
 * then the sender-only rule, then the per-resource-type switch via isSnapshotEnabledForType. Any
 * failed gate clears the parameters.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget

import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zentezo.walrus.bridge.model.WalrusAnimSnapshotParams
import com.zentezo.walrus.common.config.WalrusCaptureStrategy
import com.zalnera.base.utils.LiveWalrusAnimSnapshotRemoteConfig
import com.zalnera.base.utils.PPCloudConfigUtils
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect
import java.util.Locale

/**
 * 根据 [PPCloudConfigUtils.getLiveWalrusSnapshotConfig] 写入 [WalrusAnimParams.animSnapshotParams]。
 */
object WalrusEffectSnapshotApplier {

    /**
     * 应用快照参数
     *
     * @param effect [LiveWebAnimEffect]
     * @param params [WalrusAnimParams]
     */
    fun applySnapshotParams(effect: LiveWebAnimEffect, params: WalrusAnimParams) {
        // Without a config the params are left untouched, so any snapshot parameters already set
        // survive; the later gates clear them instead.
        val cfg = PPCloudConfigUtils.getLiveWalrusSnapshotConfig() ?: return
        if (!cfg.enableSnapshot) {
            params.animSnapshotParams = null
            return
        }
        if (cfg.snapshotOnlyForSender && !effect.isLocalSend) {
            params.animSnapshotParams = null
            return
        }
        if (!isSnapshotEnabledForType(effect.giftResourceType, cfg)) {
            params.animSnapshotParams = null
            return
        }

        // An unknown strategy code falls back to the default strategy instead of failing.
        val strategy = WalrusCaptureStrategy.entries.find { it.nativeInt == cfg.captureStrategy }
            ?: WalrusCaptureStrategy.Default

        // A missing ratio array becomes an empty array.
        val ratios = cfg.captureTimeRatioArray?.toTypedArray() ?: emptyArray()
        params.animSnapshotParams = WalrusAnimSnapshotParams(
            cfg.enableSnapshot,
            scale = cfg.scale,
            jpegQuality = cfg.jpegQuality,
            traceID = params.traceId,
            effectUrl = effect.url,
            captureStrategy = strategy,
            captureTimeRatioArray = ratios
        )
    }

    /**
     * 判断是否启用快照
     *
     * @param type [LiveWebAnimEffect.giftResourceType]
     * @param cfg [LiveWalrusAnimSnapshotRemoteConfig]
     */
    private fun isSnapshotEnabledForType(type: Int, cfg: LiveWalrusAnimSnapshotRemoteConfig): Boolean {
        // Resource type codes map to names that are used as config keys; unknown codes disable
        // snapshots.
        val typeName = when (type) {
            1 -> "IMAGE"
            2 -> "H5"
            3 -> "SVGA"
            4 -> "MP4"
            5 -> "PAG"
            6 -> "PAINT"
            7 -> "TREASURE"
            else -> null
        }

        if (typeName == null) return false

        val map = cfg.snapshotEnabledByResourceType
        // An empty or absent map enables every recognised type.
        if (map.isNullOrEmpty()) {
            // 没有具体配置，默认全部开启
            return true
        }

        // Keys are matched in upper case; a missing key or a false value disables the type.
        return map[typeName.uppercase(Locale.US)] == true
    }
}
