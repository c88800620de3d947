package com.zentezo.seal.config

/**
 * Seal 接入的 App 在 RDS 打点的各个 Event
 *
 */
object EventName
