/*
 * Singleton holding one private, mutable string field, initialised empty.
 */
package com.zalnera.common.constant

object CommonConstant {
    private var empty5String: String = ""
}
