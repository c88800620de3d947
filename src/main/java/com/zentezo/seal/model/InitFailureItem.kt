package com.zentezo.seal.model

/**
 * Why an SDK init failed: the channel whose SDK failed (null when the failure is not tied to one
 * channel, e.g. the config request) and a readable message.
 */
data class InitFailureItem(
    val channel: String? = null,
    val errorMsg: String? = null,
)
