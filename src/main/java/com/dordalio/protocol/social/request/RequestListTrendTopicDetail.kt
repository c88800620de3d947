/*
 * Data-class request Struct with a nullable Int source, Long topic id and String performance id.
 */
package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct

data class RequestListTrendTopicDetail(
        @JvmField var source: Int?,
        @JvmField var topicId: Long?,
        @JvmField var performanceId: String?
) : Struct
