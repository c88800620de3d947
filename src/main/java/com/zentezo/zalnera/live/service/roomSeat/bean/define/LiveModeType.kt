package com.zentezo.zalnera.live.service.roomSeat.bean.define

/**
 * The live room's mode, as the server's liveModeId names it (start-live mode list, main data, PK
 * room info). [value] is that id; the seat layout of each mode follows the same order
 * (1 normal/entertainment, 2 radio, 3 interactive, 4 sing).
 */
enum class LiveModeType(val value: Int) {
    Entertainment(1),
    Radio(2),
    Interactive(3),
    Sing(4);

    companion object {
        /** The mode of a liveModeId; null for an id no mode has. */
        @JvmStatic
        fun parseValue(value: Int): LiveModeType? = entries.firstOrNull { it.value == value }

        /** A mode id in words for the logs ("开始渲染:..."). */
        @JvmStatic
        fun parseValueForDes(value: Int): String = when (parseValue(value)) {
            Entertainment -> "娱乐模式"
            Radio -> "电台模式"
            Interactive -> "互动模式"
            Sing -> "点唱模式"
            null -> "未知模式($value)"
        }
    }
}
