/*
 * Folder names StorageHelper builds under filesDir: conch, with temp inside.
 */
@file:JvmName("StorageHelperKt")

package com.zentezo.bizarch.conch.helper

internal const val DEFAULT_DIRECTORY = "conch"
internal const val DEFAULT_TMP_DIRECTORY = "temp"
