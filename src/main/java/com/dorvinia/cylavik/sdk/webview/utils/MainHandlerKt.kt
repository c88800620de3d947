/*
 * Shared Handler on the main looper, so anything posted to it runs on the main thread.
 */
@file:JvmName("MainHandlerKt")

package com.dorvinia.cylavik.sdk.webview.utils

import android.os.Handler
import android.os.Looper
import kotlin.jvm.JvmField

@JvmField
val webViewMainHandler = Handler(Looper.getMainLooper())
