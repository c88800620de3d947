/*
 * Declares a private log tag string scoped to this file.
 */
@file:JvmName("SelectLayoutManagerKt")

package com.zalnera.match.ui.widgets.spaceview

private val TAG = "SelectLayoutManager"
