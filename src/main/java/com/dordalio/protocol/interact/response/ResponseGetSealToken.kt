/*
 * Response carrying a sealToken, its app id and an expiry time held as a Long.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

data class ResponseGetSealToken (
	//融云token
    @JvmField
	var sealToken:String?,
	//融云appId
    @JvmField
	var sealAppId:String?,
	//失效时间
    @JvmField
	var expireDate:Long?
):Struct
