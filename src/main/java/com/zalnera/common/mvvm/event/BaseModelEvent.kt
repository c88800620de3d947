/*
 * Base event type carrying only an integer code, what, for subclasses to extend.
 */
package com.zalnera.common.mvvm.event

open class BaseModelEvent(val what: Int) {
}
