/*
 * Holds a page of TrendComment entries and an isLastPage flag; either field may be null.
 */
package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.social.model.TrendComment

data class ResponseGetSubComments(
    @JvmField var comments: List<TrendComment>?,
    @JvmField var isLastPage: Boolean?
) : Struct
