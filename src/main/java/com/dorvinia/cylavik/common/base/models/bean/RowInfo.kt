/*
 * Pairs a row's width and height as mutable integers.
 */
package com.dorvinia.cylavik.common.base.models.bean

data class RowInfo(
        var width: Int,
        var height: Int
)
