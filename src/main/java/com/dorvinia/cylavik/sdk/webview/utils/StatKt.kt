/*
 * Top-level getter that reads Statistic.out again on each access.
 */
@file:JvmName("StatKt")

package com.dorvinia.cylavik.sdk.webview.utils

import com.zentezo.component.basetool.common.Statistic

val statistic get() = Statistic.out
