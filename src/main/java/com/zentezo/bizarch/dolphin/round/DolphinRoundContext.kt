package com.zentezo.bizarch.dolphin.round

/**
 * Identity of a dolphin round: business, user, scene instance, session and round,
 * together with the current session / round status and the user's role.
 */
data class DolphinRoundContext(
    val bizID: String,
    val userID: Long,
    val sceneInstanceID: String,
    val sessionID: Long = 0L,
    val roundID: Long = 0L,
    val sessionStatus: String = "",
    val roundStatus: String = "",
    val role: String = "",
)
