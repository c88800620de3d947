/*
 * Response wrapping a single prompt message, which may be null.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt

import kotlin.jvm.JvmField

data class ResponseCloseGame (
	//提示信息
    @JvmField
	var prompt:Prompt?
):Struct
