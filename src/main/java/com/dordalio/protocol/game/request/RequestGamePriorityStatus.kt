/*
 * Fieldless request struct with no state to compare, so every instance is treated as equal to
 * every other.
 */
package com.dordalio.protocol.game.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 轮询-是否开启了操作优先级
 *
 */
class RequestGamePriorityStatus : Struct {
    override fun equals(other: Any?): Boolean = other is RequestGamePriorityStatus

    /**
     * Hashing the class object gives all instances the same hash code, which keeps it consistent
     * with equals.
     */
    override fun hashCode(): Int = RequestGamePriorityStatus::class.java.hashCode()

    override fun toString(): String = "RequestGamePriorityStatus()"
}
