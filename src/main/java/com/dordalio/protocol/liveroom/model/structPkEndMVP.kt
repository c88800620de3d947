/*
 * Holds PK end MVP data for a live ID as a Struct; every field is a nullable var exposed as a
 * public Java field.
 */
package com.dordalio.protocol.liveroom.model

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

data class structPkEndMVP(
    @JvmField
    var liveId:Long?,
    @JvmField
    var portrait:String?,
    @JvmField
    var contributionText:String?,
    @JvmField
    var rank:Int?,
    @JvmField
    var contributionValueText:String?,
    @JvmField
    var effectUrl:String?,
    @JvmField
    var pkResult:Int?
):Struct
