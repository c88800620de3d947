/*
 * Derives ANR status only from whether AnrInfo's nullable fields are set.
 */
@file:JvmName("AnrInfoKt")

package com.zentezo.component.tekiapm.anr.signal

fun AnrInfo.isAnrDumped(): Boolean {
    return anrDumpTime != null
}

fun AnrInfo.isAnrConfirmed(): Boolean {
    return isSigquit != null
}
