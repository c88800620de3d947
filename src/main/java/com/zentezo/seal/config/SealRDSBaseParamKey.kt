package com.zentezo.seal.config

/**
 * Seal 接入的 App 在 RDS 打点的 Base 公共参数各个 Key
 *
 */
object SealRDSBaseParamKey
