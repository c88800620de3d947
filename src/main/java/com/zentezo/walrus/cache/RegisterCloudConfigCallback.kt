/*
 * Acts as a string callback that parses cloud config JSON into a WalrusCloudConfigModel with Gson
 * and passes both model and raw JSON to the cache manager.
 */
package com.zentezo.walrus.cache

import android.text.TextUtils
import com.google.gson.Gson
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.config.WalrusCloudConfigModel

/**
 * 注册云控配置回调函数
 * 解析配置后通过 internal 方法通知 Manager
 */
internal class RegisterCloudConfigCallback(
    private val manager: WalrusAnimationMemoryCacheManager
) : (String?) -> Unit {

    override fun invoke(jsonStr: String?) {
        // Null, empty and the literal {} are ignored, so the manager keeps its current config.
        if (!TextUtils.isEmpty(jsonStr) && !TextUtils.equals(jsonStr, "{}")) {
            // Exceptions from parsing and from applyCloudConfig are both caught here and logged as
            // a parse failure.
            runCatching {
                val cloudConfig = Gson().fromJson(jsonStr, WalrusCloudConfigModel::class.java)
                cloudConfig?.let { config ->
                    manager.applyCloudConfig(config, jsonStr)
                }
            }.onFailure {
                WalrusLog.e("WalrusMemoryCacheMgr", "Failed to parse cloud config: ${it.message}")
            }
        }
    }

}
