package com.dorvinia.cylavik.netcheck.checker.model

import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf
import com.google.protobuf.ByteString

/**
 * A feedback request: the contact, the comments and an optional picture, with the common head, as
 * the server's feedback message.
 */
class FeedBackScene(
    private val contact: String?,
    private val comments: String?,
    private val picture: ByteArray?
) {
    fun requestBody(): ByteArray {
        val request = LZUserCommonPtlbuf.RequestFeedBack.newBuilder()
        request.setHead(PBHelper.buildHead())
        contact?.let { request.setContact(it) }
        comments?.let { request.setComments(it) }
        picture?.let { request.setPicture(ByteString.copyFrom(it)) }
        return request.build().toByteArray()
    }
}
