/*
 * Writes each log line to logcat through Log.println with the given priority and tag, ignoring the
 * timestamp and thread details; messages of 2048 characters or more are printed as consecutive
 * pieces.
 */
package com.dorvinia.cylavik.lzlogan.tree

import android.util.Log

class DebugPrinter : Printer {

    private val chunkSize = 2048

    override fun printLog(
        priority: Int,
        timeStamp: Long,
        inMainThread: Boolean,
        threadId: Long,
        threadName: String,
        tag: String,
        msg: String
    ) {
        if (msg.length < chunkSize) {
            Log.println(priority, tag, msg)
        } else {
            var position = 0
            val length: Int = msg.length
            while (position < length) {
                var index: Int = position + chunkSize
                // Clamps the last piece to the end: a 5000-character message prints 0–2048,
                // 2048–4096, then 4096–5000.
                if (index > length) {
                    index = length
                }
                val chunk: String = msg.substring(position, index)
                Log.println(priority, tag, chunk)
                position = index
            }
        }
    }
}
