/*
 * A Handler bound to the Looper passed in, with nothing added.
 */
package com.zentezo.zalnera.trend.holders

import android.os.Handler
import android.os.Looper

class MainHandler(
    looper: Looper
) : Handler(looper)
