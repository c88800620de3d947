/*
 * Maps the integer tab codes 1, 2 and 7 to tab-type constants carrying the same value.
 */
package com.zalnera.common.bean

enum class MatchWrapTabType(val value:Int) {

    //空间站
    SPACE_STATION_TAB_TYPE(1),
    //限时喜欢call
    LIMITE_LIKE_CALL_TAB_TYPE(2),
    //陪练接单
    ACCOMPANY_ORDER_TAB_TYPE(7);

    companion object {
        /**
         * For example, formatType(7) gives ACCOMPANY_ORDER_TAB_TYPE, while formatType(3) or
         * formatType(null) reaches else and returns null.
         */
        fun formatType(value: Int?): MatchWrapTabType? {
            return when (value) {
                1 ->{
                    SPACE_STATION_TAB_TYPE
                }
                2 ->{
                    LIMITE_LIKE_CALL_TAB_TYPE
                }
                7 ->{
                    ACCOMPANY_ORDER_TAB_TYPE
                }
                else -> {
                    null
                }
            }
        }
    }

}
