/*
 * Result of an avatar download, carrying the avatar package identifier.
 */
package com.zentezo.walrus.download.bean

data class WalrusAvatarResult(var packageId: String = "") : WalrusResourceResult()
