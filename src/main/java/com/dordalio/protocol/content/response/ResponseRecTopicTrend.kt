/*
 * Holds an integer style type alongside a list of trends, and either may be null.
 */
package com.dordalio.protocol.content.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.social.model.StructTrend

data class ResponseRecTopicTrend(
    @JvmField
    var styleType: Int?,
    @JvmField
    var trendList: List<StructTrend>?
) : Struct
