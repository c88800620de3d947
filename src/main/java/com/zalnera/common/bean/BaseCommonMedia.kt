/*
 * Open, mutable base holder for one media item; every field starts at zero or an empty string and
 * is never null.
 */
package com.zalnera.common.bean

open class BaseCommonMedia {
    var id: Long = 0L
    var url: String = ""
        set(value) {
            field = value
        }
    var thumbnail: String = ""
        set(value) {
            field = value
        }
    var duration: Int = 0
}
