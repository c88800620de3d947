/*
 * Holds a list entry whose position is read modulo the sign count, plus a selection flag.
 */
package com.zalnera.match.ui.widgets.spaceview

data class LoopDataItem(var position: Int, var isSelected: Boolean = false)
