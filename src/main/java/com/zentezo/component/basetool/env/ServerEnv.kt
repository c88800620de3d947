/*
 * Immutable record of an environment name, an optional host and an optional config map.
 */
package com.zentezo.component.basetool.env

data class ServerEnv(
    val env: String,
    val serverHost: String?,
    val serverConfig: HashMap<String, Any?>?
)
