/*
 * Carries two optional lists of label strings for accompany-order users. Either list may be null.
 */
package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class ResponseAccompanyOrderUserList(
    @JvmField var labelList: List<String>?,
    @JvmField var userLabel: List<String>?,
) : Struct
