/*
 * Holds fixed integer view IDs; the adapter finds each item's icon by CONTENT_ICON_ID.
 */
@file:JvmName("ChildViewKt")

package com.zalnera.match.ui.widgets.spaceview

import kotlin.jvm.JvmField

val CONTENT_LAYOUT_ID = 9503289

val CONTENT_TEXT_ID = 9503337

@JvmField
val CONTENT_ICON_ID = 9503369
