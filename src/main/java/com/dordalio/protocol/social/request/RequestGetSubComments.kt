/*
 * Data-class request Struct naming a trend, a root comment and a last create time, each nullable.
 */
package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct

data class RequestGetSubComments(@JvmField var trendId: Long?,
                                 @JvmField var rootCommentId: Long?,
                                 @JvmField var lastCreateTime: Long?) : Struct
