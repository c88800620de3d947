/*
 * Key prefix for cached gift lists; callers append the live id.
 */
@file:JvmName("PlayerToolsRepositoryKt")

package com.zentezo.zalnera.livebusiness.kotlin.tools.mvvm.repository

internal const val PLAYER_TOOLS_CACHE_GIFT_IDS = "PLAYER_TOOLS_CACHE_GIFT"
