/*
 * Converts a hexadecimal string to an Int by adding up each digit multiplied by its power of
 * sixteen.
 */
package com.dorvinia.socket.network.util

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

fun hexToDec(hex: String): Int {
    MethodTracer.i(71087)
    var temp: Int
    var num = 0
    // Reading starts at index 2, so the first two characters are skipped, and i starts at the
    // power for that position; for example, "0x1A" (length 4) gives i = 1, so 1*16 + 10*1 = 26.
    var i = hex.length - 2 - 1
    var j = 2
    while (j < hex.length) {
        temp = if (hex[j] == 'A') {
            10 * Math.pow(16.0, i.toDouble()).toInt()
        } else if (hex[j] == 'B') {
            11 * Math.pow(16.0, i.toDouble()).toInt()
        } else if (hex[j] == 'C') {
            12 * Math.pow(16.0, i.toDouble()).toInt()
        } else if (hex[j] == 'D') {
            13 * Math.pow(16.0, i.toDouble()).toInt()
        } else if (hex[j] == 'E') {
            14 * Math.pow(16.0, i.toDouble()).toInt()
        } else if (hex[j] == 'F') {
            15 * Math.pow(16.0, i.toDouble()).toInt()
        } else {
            (hex[j] - '0') * Math.pow(16.0, i.toDouble()).toInt()
        }
        num += temp
        i--
        j++
    }
    MethodTracer.o(71087)
    return num
}
