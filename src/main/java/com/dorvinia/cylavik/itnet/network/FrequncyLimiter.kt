/*
 * Holds a counter that starts at three and a 420,000-unit window, with no methods that use them.
 */
package com.dorvinia.cylavik.itnet.network

class FrequncyLimiter {
    private var count = maxCount
    private var lastTime: Long = 0

    companion object{
        private val timeWindow: Long = 7 * 60 * 1000
        private var maxCount = 3



    }

}
