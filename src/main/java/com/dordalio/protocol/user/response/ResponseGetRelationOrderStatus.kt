/*
 * Mutable Struct data class holding a nullable list of RelationOrderStatus entries; a null list
 * and an empty list compare unequal.
 */
package com.dordalio.protocol.user.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.user.bean.RelationOrderStatus
import kotlin.jvm.JvmField

data class ResponseGetRelationOrderStatus(
    @JvmField
    var statusList: List<RelationOrderStatus>?
) : Struct
