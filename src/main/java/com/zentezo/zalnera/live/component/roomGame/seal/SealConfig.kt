/*
 * Holds the seal SDK app id, which SealHeaderProvider replaces whenever a token response carries
 * one.
 */
package com.zentezo.zalnera.live.component.roomGame.seal

import com.zalnera.itnet.ITNetConfManager
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object SealConfig {

    /**
     * With SOURCE retention, this annotation is absent from compiled classes.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class SudGameID {
        companion object {
        }
    }

    /**
     * appId 在后台返回后会被更新
     */
    var sealAppId = if (ITNetConfManager.isTowerEnv()) "YOUR_SEAL_APP_ID" else ""
        set(value) {
            field = value

        }
}
