package com.zalnera.flutter.bean

/**
 * The result code a channel reply carries to the Flutter side ([ChannelDataWrapper.wrap] sends
 * [value] as "channelCode"). Written from its callers, which name only SUCCESS; its value 0 is a
 * guess.
 */
enum class ChannelCode(val value: Int) {
    SUCCESS(0)
}
