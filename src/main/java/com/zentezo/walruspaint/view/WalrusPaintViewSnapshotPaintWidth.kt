/*
 * Gives a snapshot paint width of 8, converted by dp2px for the Context.
 */
package com.zentezo.walruspaint.view

import android.content.Context

import com.zentezo.walruspaint.dp2px

private val snapshotPaintWidth: (Context) -> Float = { context ->
    8f.dp2px(context)
}
