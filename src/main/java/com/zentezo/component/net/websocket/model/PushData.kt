/*
 * Mirrors the push library's PushData with a plain model and converts it both ways. parseData
 * builds the local copy from the library object. makePushData builds a library object back from it
 * and wraps that in a Bundle through the library's own makePushData. Field values are assigned
 * across unchanged, apart from null handling of ack and timestamp.
 */
package com.zentezo.component.net.websocket.model

import android.os.Bundle
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class PushData {
	var type: String? = null
	var data: TranDate? = null

	class TranDate {
		var payload: ByteArray? = null
		var payloadId: String? = null
		var deviceId: String? = null
		var alias: String? = null
		var topic: String? = null
		var msgId: String? = null
		var ack: Int? = null
		var seq: String? = null
		/**
		 * Left at 0 when parseData finds no library data to copy from.
		 */
		var timestamp: Long = 0
	}

	companion object{

		/**
		 * The Bundle a push observer receives for this push: the push library's parcelable push
		 * with the same fields.
		 */
		fun makePushData(pushData: PushData): Bundle {
			val parcelable = com.zentezo.component.itnet.push.model.PushData()
			parcelable.type = pushData.type
			// When the local data is null, the library object's data is not assigned.
			pushData.data?.let { tran ->
				parcelable.data = com.zentezo.component.itnet.push.model.PushData.TranDate().also {
					it.payload = tran.payload
					it.payloadId = tran.payloadId
					it.deviceId = tran.deviceId
					it.alias = tran.alias
					it.topic = tran.topic
					it.seq = tran.seq
					it.timestamp = tran.timestamp
					it.msgId = tran.msgId
					// A null ack becomes 0 in the library object, whereas parseData keeps ack
					// nullable.
					it.ack = tran.ack ?: 0
				}
			}
			return com.zentezo.component.itnet.push.model.PushData.makePushData(parcelable)
		}

		/**
		 * Delegates to the library to build the Bundle for an exception push carrying content.
		 */
		fun makeExceptionPushData(content: String?): Bundle =
			com.zentezo.component.itnet.push.model.PushData.makeExceptionPushData(content)

		fun parseData(data: com.zentezo.component.itnet.push.model.PushData?): PushData? {
			MethodTracer.i(63715)
			// Only a null input returns null; a non-null input with null data still gets a
			// TranDate whose fields are null and whose timestamp is 0.
			if (data == null) {
				MethodTracer.o(63715)
				return null
			}
			val pushData = PushData()
			pushData.type = data.type
			val tran = TranDate().also {
				it.payload = data.data?.payload
				it.payloadId = data.data?.payloadId
				it.deviceId = data.data?.deviceId
				it.alias = data.data?.alias
				it.topic = data.data?.topic
				it.seq = data.data?.seq
				it.timestamp = data.data?.timestamp ?: 0
				it.msgId = data.data?.msgId
				it.ack = data.data?.ack
			}
			pushData.data = tran
			MethodTracer.o(63715)
			return pushData
		}
	}

}
