/*
 * Wraps a nullable list of TrendQuickComment entries as a Struct response.
 */
package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.social.model.TrendQuickComment

data class ResponseGetTrendQuickComments(
    @JvmField var comments: List<TrendQuickComment>?
) : Struct
