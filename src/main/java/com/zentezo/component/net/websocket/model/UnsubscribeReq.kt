/*
 * Unsubscribe request whose defaults fill in service, type and seq.
 */
package com.zentezo.component.net.websocket.model

data class UnsubscribeReq(var service:String = "unsubscribe",var type:String = "req",var seq:Long = 0,var data: TopicData?)
