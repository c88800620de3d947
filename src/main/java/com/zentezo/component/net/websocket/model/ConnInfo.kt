/*
 * Converts the push library's connection info into this package's ConnInfo through parseInfo,
 * copying the error code and message and mapping the status.
 */
package com.zentezo.component.net.websocket.model

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class ConnInfo {
	/** 连接状态 */
	var connStatus: ConnStatus? = null
	/** 错误码 */
	var errorCode: Int = 0
	/** 错误原因 */
	var errorMessage: String? = null

	companion object {

		fun parseInfo(info: com.zentezo.component.itnet.push.model.ConnInfo?): ConnInfo {
			MethodTracer.i(63533)
			val connInfo = ConnInfo()
			// A null info yields error code 0, a null message and the DISCONNECT status.
			connInfo.errorCode = info?.errorCode ?: 0
			connInfo.errorMessage = info?.errorMessage
			when (info?.connStatus) {
				com.zentezo.component.itnet.push.model.ConnStatus.CONNECTING -> {
					connInfo.connStatus = com.zentezo.component.net.websocket.model.ConnStatus.CONNECTING
				}
				com.zentezo.component.itnet.push.model.ConnStatus.CONNECTED -> {
					connInfo.connStatus = com.zentezo.component.net.websocket.model.ConnStatus.CONNECTED
				}
				else -> {
					// Any status other than CONNECTING or CONNECTED maps here, including a null
					// status.
					connInfo.connStatus = com.zentezo.component.net.websocket.model.ConnStatus.DISCONNECT
				}
			}
			MethodTracer.o(63533)
			return connInfo
		}

	}

}
