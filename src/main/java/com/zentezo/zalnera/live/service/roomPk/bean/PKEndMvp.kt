/*
 * Holds one MVP entry for a PK end, defaulting to rank 1 and a successful result, with companion
 * constants naming the rank and pkResult values.
 */
package com.zentezo.zalnera.live.service.roomPk.bean

data class PKEndMvp(
    var portrait: String? = "", //用户头像
    var contributionText: String? = "", //贡献值文案
    var rank: Int? = 1, //榜单排序1,2,3
    var contributionValueText: String? = "", //贡献值文案
    var effectUrl: String? = "", //effectUrl
    var pkResult: Int? = 1, //pk结果		 1成功，2失败
) {
    companion object {
        const val RANK_ONE = 1
        const val RANK_TWO = 2
        const val RANK_THREE = 3

        const val PK_RESULT_SUCESS = 1
        const val PK_RESULT_FAIL = 2
    }
}
