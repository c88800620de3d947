/*
 * Describes one topic by id, name, icon and description, all nullable.
 */
package com.dordalio.protocol.social.model

import com.zentezo.itnet.lthrift.Struct

data class TrendTopicDetail(@JvmField var topicId: Long?, @JvmField var topicName: String?, @JvmField var topicIcon: String?, @JvmField var topicDesc: String?) : Struct
