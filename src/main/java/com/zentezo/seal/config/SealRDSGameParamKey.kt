package com.zentezo.seal.config

/**
 * Seal 接入的 App 在 RDS 打点的各个不同 Event 独有参数各个 Key
 *
 */
object SealRDSGameParamKey
