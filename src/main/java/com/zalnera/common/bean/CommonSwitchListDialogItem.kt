/*
 * A parcelable row for a switch list dialog; checked starts false unless given.
 */
package com.zalnera.common.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CommonSwitchListDialogItem(
    val title: String,
    val subtitle: String,
    val checked: Boolean = false,
) : Parcelable
