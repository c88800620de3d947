package com.zentezo.zalnera.user.profile.mvvm.repository

import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf
import com.google.protobuf.ByteString
import kotlinx.coroutines.Deferred

/**
 * Sends the feedback form (UserFeedBackViewModel): the contact, the comments, the device and an
 * optional picture in one RequestFeedBack; the answer's rcode 0 means the report was taken.
 */
class UserFeedBackRepository {

    /**
     * The request the feedback form sends, without its timeout; the view model also keeps its bytes
     * when sending fails.
     */
    fun requestFeedBackBody(
        contact: String,
        picture: ByteString?,
        comments: String,
        device: String
    ): LZUserCommonPtlbuf.RequestFeedBack.Builder =
        LZUserCommonPtlbuf.RequestFeedBack.newBuilder().apply {
            head = PBHelper.buildHead()
            setContact(contact)
            setComments(comments)
            setDevice(device)
            picture?.let { setPicture(it) }
        }

    fun requestFeedBack(
        contact: String,
        picture: ByteString?,
        comments: String,
        device: String,
        timeout: Long
    ): Deferred<LZUserCommonPtlbuf.ResponseFeedBack.Builder> {
        val task = PBCoTask(
            requestFeedBackBody(contact, picture, comments, device),
            LZUserCommonPtlbuf.ResponseFeedBack.newBuilder()
        )
        task.setOP(OP_FEEDBACK)
        task.setTimeout(timeout)
        return task.sendAsync()
    }

    private companion object {
        // The feedback scene's op: FeedBackActivity listens for the end of its FeedbackScene
        // (the same RequestFeedBack: contact, comments, picture) under op 8.
        const val OP_FEEDBACK = 8
    }
}
