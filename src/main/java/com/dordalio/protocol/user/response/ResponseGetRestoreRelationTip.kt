/*
 * Restore-relation tip reply holding a nullable status code and tip text.
 */
package com.dordalio.protocol.user.response

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

data class ResponseGetRestoreRelationTip(
    @JvmField
    var operateStatus: Int?,
    @JvmField
    var tipContent: String?
) : Struct
