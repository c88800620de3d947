/*
 * Adds FLAG_IMMUTABLE to the given flags on API 23 and above; otherwise returns them unchanged.
 */
package com.zentezo.component.push.lzpushbase.utils

import android.app.PendingIntent
import android.os.Build

internal fun compactImmutableFlag(flag: Int): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        flag or PendingIntent.FLAG_IMMUTABLE
    } else {
        flag
    }
