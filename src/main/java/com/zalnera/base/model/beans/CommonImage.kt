/*
 * Serializable image description whose width and height default to 0 and aspect to 1.0.
 */
package com.zalnera.base.model.beans

import java.io.Serializable

data class CommonImage(
    val file: String,
    val imageData: Byte?,
    val width: Int? = 0,
    val height: Int? = 0,
    val aspect:Double ?= 1.0,
):Serializable
