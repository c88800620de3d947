/*
 * Starts activities for result on behalf of callers: each callback is stored under a fresh request
 * code and gets the result data back when it arrives.
 */
package com.zalnera.base.fragments

import android.content.Intent
import androidx.fragment.app.Fragment
import com.zalnera.base.activitys.ActivityLaucher

/**
 * 无界面的代理 Fragment：替调用者 startActivityForResult，结果按 requestCode 交回对应 callback
 */
class CallbackDelegatFragment : Fragment() {

    private val callbacks = mutableMapOf<Int, ActivityLaucher.Callback>()
    private var nextRequestCode = 1

    @Suppress("DEPRECATION")
    fun startForResult(intent: Intent, callback: ActivityLaucher.Callback) {
        // Fragment request codes may only use the lower 16 bits, so the counter is masked; for
        // example, the 65537th call gives 65537 and 0xffff = 1.
        val requestCode = nextRequestCode++ and 0xffff
        callbacks[requestCode] = callback
        startActivityForResult(intent, requestCode)
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Removing the entry means each callback runs at most once, and a code with no stored
        // callback is ignored.
        callbacks.remove(requestCode)?.onResult(requestCode, data)
    }
}
