package com.zentezo.walrus.config

import com.zentezo.walrus.cache.WalrusMemoryCacheConfig

/**
 * @Description 云配数据model
 * @file WalrusCloudConfigModel.kt
 */
data class WalrusCloudConfigModel(
    val memoryCacheConfig: WalrusMemoryCacheConfig? = null
)
