/*
 * Holds one operation code; the constructor accepts any Int unchecked.
 */
package com.zalnera.music.event

class SingSheetEvent(private val type: Int /* SingOperationType */) {
    fun getType(): Int {
        return type
    }
}
