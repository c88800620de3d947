/*
 * Unbundle-relation list reply: a title, explanation text and nullable list of RelationCard
 * entries, each field mutable.
 */
package com.dordalio.protocol.user.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.user.bean.RelationCard

import kotlin.jvm.JvmField

data class ResponseGetUnbundleRelationList(
    @JvmField
    var title: String?,
    @JvmField
    var unbundleList: List<RelationCard>?,
    @JvmField
    var relationExplain: String?
) : Struct
