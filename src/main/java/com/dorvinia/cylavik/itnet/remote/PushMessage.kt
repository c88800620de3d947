/*
 * Holds one dispatched push, compared and hashed by value, including its buffer's bytes.
 */
package com.dorvinia.cylavik.itnet.remote

/**
 * The fields are private, so only equals, hashCode and toString reveal them.
 */
class PushMessage(private val taskId: Int, private val cmdId: Int, private val buffer: ByteArray?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushMessage) return false

        if (taskId != other.taskId) return false
        if (cmdId != other.cmdId) return false
        // Compares the buffers byte by byte; two null buffers count as equal.
        if (!buffer.contentEquals(other.buffer)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = taskId
        result = 31 * result + cmdId
        // For taskId 0, cmdId 5 and a null buffer: 31*(31*0+5)+0 = 155.
        result = 31 * result + (buffer?.contentHashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "PushMessage(taskId=$taskId, cmdId=$cmdId, buffer=${buffer.contentToString()})"
    }

}
