package com.zentezo.seal.config

/**
 * Seal 中台接入的各个游戏渠道
 */
object SealChannel
