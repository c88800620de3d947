package com.zalnera.common.events

/**
 * A web page reports that the charge-back of a chat message was submitted
 * (ChatChargeBackSubmitResultFunction): the message's id.
 */
class ChatChargeBackSubmitEvent(val messageId: String)
