/*
 * Declares the per-store provider contract: device matching plus opening the rating page.
 */
package com.zalnera.common.market.channel

import android.app.Activity

abstract class CommonAppMarketScoreChannelContract {

    abstract fun isSupported(brand: String, manufacturer: String): Boolean

    abstract fun openScorePage(activity: Activity?)

}
