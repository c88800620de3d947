package com.zentezo.component.tekiapm.utils

import android.os.Handler

/**
 * The main thread's handler ([mainHandler]), for callers that post work to the main thread.
 */
fun getMainHandler(): Handler = mainHandler
