/*
 * Names three server environments and maps each to the lowercase tag string returned by
 * stringValue.
 */
package com.zentezo.bizarch.conch.network

enum class ConchEnvironmentType {
    PRODUCT,
    PRETEST,
    TOWER;

    val stringValue: String
        get() {
            return when (this) {
                PRODUCT -> "product"
                PRETEST -> "pre"
                TOWER -> "tower"
            }
        }
}
