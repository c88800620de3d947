package com.zalnera.base.model.beans

import java.io.Serializable

/**
 * One count choice of a box gift in the gift panel, from either the protobuf or the IDL product.
 */
class BoxGiftCountInfo(
    val id: Long?,
    val type: Int?,
    val multiple: Int?
) : Serializable
