/*
 * Integer codes for sing-sheet operations, kept in source only.
 */
package com.zalnera.music.event

@Retention(AnnotationRetention.SOURCE)
annotation class SingOperationType {
    companion object {
        const val UPLOAD = 1
        const val DELETE = 2
    }
}
