/*
 * Builds string signatures of seat state so that two polls can be compared as plain strings. A
 * list signature sorts the seats by number and joins each seat's signature with "|".
 */
@file:JvmName("LiveFunSeatDataTranslateKt")

package com.zentezo.zalnera.live.service.roomSeat.translator

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat

/**
 * Joins seat, userId, state, userState, speakState, charm, coinNum, portrait and name with "#".
 * For example, seat 2, user 7, state 1, userState 0, speakState 0, charm 5, coinNum 3 and no
 * liveUser give "2#7#1#0#0#5#3##".
 */
fun LiveFunSeat.targetSeatPollSignature(): String {
    MethodTracer.i(15765)
    return "$seat#$userId#$state#$userState#$speakState#$charm#$coinNum#${liveUser?.portrait ?: ""}#${liveUser?.name ?: ""}"
    .apply { MethodTracer.o(15765) }
}

fun List<LiveFunSeat>.targetSeatsPollSignature(): String {
    MethodTracer.i(15766)
    // Sorting by seat number makes the signature independent of the list's order.
    return sortedBy {
        MethodTracer.i(15762)
        val seatNo = it.seat
        MethodTracer.o(15762)
        seatNo
    }.joinToString(separator = "|") {
        MethodTracer.i(15763)
        val signature = it.targetSeatPollSignature()
        MethodTracer.o(15763)
        signature
    }.apply { MethodTracer.o(15766) }
}
