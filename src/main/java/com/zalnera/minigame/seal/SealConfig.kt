/*
 * Holds the mini-game id constants and the Seal app id. The SudGameID annotation has SOURCE
 * retention, so in practice it serves as a namespace for the Long constants in its companion.
 * appId gets its starting value from the environment. Later, SealHeaderProvider overwrites it with
 * any sealAppId returned by a token request, so readers see the newest value.
 */
package com.zalnera.minigame.seal

import com.zalnera.itnet.ITNetConfManager

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object SealConfig {

    /**
     * SOURCE retention keeps the annotation out of compiled classes. Its const vals are inlined
     * wherever they are used.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class SudGameID {

        companion object {

            const val FEI_XIN_QI = 1468180338417074177L

            const val NI_HUA_WO_CAI = 1461228410184400899L

            const val BLOCK_PARTY = 3039L

            const val SPEED_SHOT = 3067L

            const val HAPPY_STATUES = 3030L

            const val CANDY_CRUSH_GAME_SF  = 3073L

            const val GHOST = 2033469914201100290L

            const val RICH_MINER = 1947922061064572929L

            const val FAKE_ARTIST = 1947917839040417793L

            const val MEI_SHI_8_QIU = 1739914495960793090L

            const val PA_ZI_JIU_GUA = 1866330051351728130L

            const val UMO = 1472142559912517633L

            const val PAI_LEI_BING = 1472142640866779138L

            const val ZHAO_CHA_TGD = 1844296850934181889L

            const val WEREWOLF_GAME_SUD = 1472142747708284929L

            const val WU_ZI_QI = 1676069429630722049L

            /// 狼人杀
            const val WEREWOLF_GAME = 99L
            /// 贪吃蛇
            const val SNAKE_GAME = 102L
            /// 水果消消乐
            const val CANDY_CRUSH_GAME = 107L
            /// 连连看
            const val LIAN_LIAN_KAN = 131L
            /// 跳一跳
            const val TIAO_YI_TIAO = 157L

        }
    }

    /**
     * This is a var so fetchToken can replace it. Until a token response brings a sealAppId, the
     * value depends only on ITNetConfManager.isTowerEnv().
     */
    var appId: String = if (ITNetConfManager.isTowerEnv()) {
        "YOUR_SEAL_APP_ID"
    } else {
        ""
    }
}
