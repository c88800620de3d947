package com.zalnera.base.model.beans

import com.dordalio.protocol.structure.common.CommonAward
import java.io.Serializable

/**
 * Banner shown above a gift in the gift panel; awards come only with the IDL product.
 */
class GiftTopBanner(
    val style: Int?,
    val picture: String?,
    val text: String?,
    val action: String?,
    val awards: List<CommonAward>?
) : Serializable
