/*
 * Exposes two read-only flags: isHost and isReleaseNotEscape.
 */
package com.zalnera.minigame.mvvm.contract

interface IMiniGameInfoProvider {
    val isHost: Boolean
    val isReleaseNotEscape: Boolean
}
